/*
 * Finishes the pay button flow: hides the progress, drops the pending price task and opens
 * OrderFormPage on the same orderDto.
 */
package com.belravia.app.client.activity;

final class SubmitOrderRunnable implements Runnable {

	final ServiceOrderPage page;

	SubmitOrderRunnable(ServiceOrderPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.activity.hideProgress();
		page.pendingPriceTask = null;
		OrderFormPage orderDetail = new OrderFormPage(page.container, page.orderDto);
		page.container.pushPage(orderDetail);
	}
}
