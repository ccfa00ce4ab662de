/*
 * Fetches one order by id and fills the payment page with it. runBack requests the order-detail
 * URL with the id as a query parameter, parses the reply into response and, on success, parses the
 * order. runFront then hands the order to the page and writes the plan time, one row per order
 * detail and the payment type into the page's views. The waiting indicator that the page's
 * loadOrder shows is hidden at the start of runFront.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.widget.TextView;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderDetail;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

final class OrderPaymentLoadTask implements Task {
    final OrderPaymentPage page;
    final String orderId;
    Order order;
    ApiResponse response;

    OrderPaymentLoadTask(OrderPaymentPage orderPaymentPage, String orderId) {
        this.page = orderPaymentPage;
        this.orderId = orderId;
        this.response = new ApiResponse();
    }

    @Override
    public void runFront() {
        page.activity.hideProgress();
        if (!response.isSuccess()) {
            ToastUtil.showToast(response.errorMessage, Color.red);
        } else {
            page.order = order;
            // When order is null, the page's views are left exactly as they were.
            if (order != null) {
                // With no plan time, the whole plan-time row is hidden rather than shown empty.
                if (order.planTime == null) {
                    page.planTimeContainer.setVisibility(View.GONE);
                } else {
                    page.planTimeContainer.setVisibility(View.VISIBLE);
                    page.planTimeView.setText(order.planTime);
                }

                List<OrderDetail> orderDetails = order.details;
                if (orderDetails != null) {
                    // Clearing the rows first means a reload, such as the one RepayCallback
                    // triggers, replaces them instead of appending a second set.
                    page.goodsContainer.removeAllViews();
                    for (OrderDetail od : orderDetails) {
                        View orderDetailView = page.inflater.inflate(R.layout.item_order_detail, null);
                        TextView textView = (TextView) orderDetailView.findViewById(R.id.tv_name);
                        TextView countTextView = ((TextView) orderDetailView.findViewById(R.id.count));
                        // The count field is filled by passing the goods price through the
                        // order-detail count format string.
                        countTextView.setText(String.format(page.activity.getString(R.string.format_order_detail_count), od.goods.price));
                        textView.setTextColor(page.activity.getResources().getColor(R.color.primary_text_light));
                        textView.setText(od.goods.name);
                        page.goodsContainer.addView(orderDetailView);
                    }
                }
                // The label is the payment type's name followed by the fixed suffix "支付".
                page.paymentText.setText(order.paymentType.getName() + "支付");
            }

        }
    }

    @Override
    public void runBack() {
        try {
            String requestUrl = AppConfig.orderDetailUrl + "?orderId=" + orderId;
            String responseString = ApiClient.sendRequest(requestUrl, null);
            response.parseResponse(responseString);
            if (response.isSuccess()) {
                // order stays null unless the response parsed as a success, so runFront only reads
                // it on the success branch.
                order = Order.parse(response.data);
            }
        } catch (Exception e) {
            response.recordError(e);
        }
    }

}
