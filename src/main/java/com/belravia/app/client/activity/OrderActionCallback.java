/*
 * Hands the payment outcome back to OrderDetailPage. reloadOrder shows the waiting indicator and
 * runs an OrderReloadTask, whose result is redrawn through showOrder.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.PayCallback;

final class OrderActionCallback implements PayCallback {

    final OrderDetailPage page;
    
    // 支付结束后, 进行订单状态刷新
    OrderActionCallback(OrderDetailPage page) {
        this.page = page;
    }
    
    @Override
    public final void onPaySuccess(String orderId) {
        // Both outcomes reload the order.
        this.page.reloadOrder(orderId);
    }

    @Override
    public final void onPayFailure(String orderId) {
        this.page.reloadOrder(orderId);
    }
}
