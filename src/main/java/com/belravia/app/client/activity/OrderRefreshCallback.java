/*
 * Reloads the order list after a successful payment. A failed payment changes nothing.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.PayCallback;

final class OrderRefreshCallback implements PayCallback {

	final OrderListPage page;

	OrderRefreshCallback(OrderListPage page) {
		this.page = page;
	}

	@Override
	public void onPayFailure(String orderId) {

	}

	@Override
	public void onPaySuccess(String orderId) {
		page.loadOrders();
	}
}
