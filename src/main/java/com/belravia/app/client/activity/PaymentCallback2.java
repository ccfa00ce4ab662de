package com.belravia.app.client.activity;

import com.belravia.app.client.util.PayCallback;

/**
 * Both outcomes reload the order, using the orderId passed back by the payment helper.
 */
final class PaymentCallback2 implements PayCallback {
    final OrderPaymentPage paymentState;

    PaymentCallback2(OrderPaymentPage paymentState) {
        this.paymentState = paymentState;
    }

    @Override
    public void onPaySuccess(String orderId) {
        paymentState.loadOrder(orderId);
    }

    @Override
    public void onPayFailure(String orderId) {
        paymentState.loadOrder(orderId);
    }
}
