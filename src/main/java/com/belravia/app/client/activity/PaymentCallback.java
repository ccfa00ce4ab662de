/*
 * Pay callback for the order form. On success it records the order3 analytics event and replaces
 * the form with a PaymentPage showing the pay-success message. On failure it replaces the form
 * with an OrderPaymentPage for the same order id. Both pages take their title from the order's
 * name, not the form's orderName.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.R;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.PayCallback;

import java.util.HashMap;
import java.util.Map;

final class PaymentCallback implements PayCallback {

    final OrderFormPage owner;

    PaymentCallback(OrderFormPage owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPaySuccess(String orderId) {
        // 添加统计事件
        Map<String,String> stats = new HashMap<String,String>();
        stats.put("order3", "" + this.owner.orderName);     
        AnalyticsUtil.onEvent("order3", stats);
        // 切换到完成页面
        PaymentPage pp = new PaymentPage(this.owner.container, orderId, this.owner.order.name, this.owner.activity.getResources().getString(R.string.msg_pay_success));
        this.owner.container.replacePage(pp);
    }

    @Override
    public final void onPayFailure(String orderId) {
        OrderPaymentPage op = new OrderPaymentPage(this.owner.container, orderId, this.owner.order.name);
        this.owner.container.replacePage(op);
    }
}
