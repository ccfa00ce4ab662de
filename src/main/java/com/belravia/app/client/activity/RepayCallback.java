/*
 * Reloads the payment page's order after a repay attempt, whether the payment succeeded or failed,
 * so the page shows the order as the server now reports it.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.PayCallback;

final class RepayCallback implements PayCallback {
    final OrderPaymentPage page;

    RepayCallback(OrderPaymentPage page) {
        this.page = page;
    }

    @Override
    public void onPaySuccess(String orderId) {
        page.loadOrder(orderId);
    }

    @Override
    public void onPayFailure(String orderId) {
        page.loadOrder(orderId);
    }
}
