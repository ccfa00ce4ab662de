/*
 * Shows the plan time, goods list and payment type of one order, with buttons to pay again, open
 * the order detail or call. The views are package fields so that OrderPaymentLoadTask can fill
 * them. onShow starts that load only while no order is held and an id was given, and RepayCallback
 * calls loadOrder again after each payment attempt.
 */
package com.belravia.app.client.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.PaymentType;
import com.belravia.app.client.util.AppUtil;
import com.belravia.app.client.util.PayHelper;

import mylib.ui.PageViewContainer;

/**
 * Shows one order and lets the user pay, edit it or call. The order itself is fetched by
 * OrderPaymentLoadTask.
 */
final class OrderPaymentPage extends PageViewBase {

    TextView paymentText;
    TextView planTimeView;
    ViewGroup goodsContainer;
    ViewGroup planTimeContainer;
    /**
     * Set only by OrderPaymentLoadTask.runFront. While it is null, the pay and detail buttons do
     * nothing.
     */
    Order order;
    LayoutInflater inflater;
    Button payButton;
    Button editButton;
    Button callButton;
    private String orderId;
    private String title;

    OrderPaymentPage(PageViewContainer pageContainer, String orderId, String title) {
        super(pageContainer);
        Context ctx = container.getContext();

        this.orderId = orderId;
        this.title = title;
        // Falls back to the app name when no title is given, so the title bar is not left empty.
        if (TextUtils.isEmpty(this.title)) {
            this.title = activity.getString(R.string.app_name);
        }
        activity.titleText.setText(this.title);

        inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.page_order_payment, null);
        // Only these three views get this page as their click listener, and onClick tells them
        // apart by id.
        int[] ids = {R.id.btn_re_pay, R.id.btn_call, R.id.btn_order_detail};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        this.view = view;

        paymentText = (TextView) view.findViewById(R.id.payment);
        planTimeView = (TextView) view.findViewById(R.id.planTime);
        goodsContainer = (ViewGroup) view.findViewById(R.id.list);
        planTimeContainer = (ViewGroup) view.findViewById(R.id.planTimeContainer);
        editButton = (Button) view.findViewById(R.id.btn_order_detail);
        callButton = (Button) view.findViewById(R.id.btn_call);
        payButton = (Button) view.findViewById(R.id.btn_re_pay);
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.titleText.setText(title);
        setTabBarVisible(false);
        // Once an order is held, showing the page again does not refetch it. Reloads after a repay
        // go through loadOrder directly.
        if (null == order && orderId != null) {
            loadOrder(orderId);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_order_detail == id && order != null) {
            // Two pops remove this page and the page beneath it before the detail page is pushed
            // in their place.
            container.popPage();
            container.popPage();
            OrderDetailPage page = new OrderDetailPage(container, null, title);
            page.showOrder(order);
            container.pushPage(page);
        } else if (R.id.btn_re_pay == id && order != null) {
            // Payment types are compared by enum constant name. Only alipay starts a payment;
            // weixin does nothing in this branch.
            if (PaymentType.alipay.name().equals(order.paymentType.name())) {
                // RepayCallback reloads the order with the id it receives, on both success and
                // failure.
                PayHelper.payByOrderId(activity, String.valueOf(order.id), new RepayCallback(this));
            } else if (PaymentType.weixin.name().equals(order.paymentType.name())) {
            }
        } else if (R.id.btn_call == id) {
            //拨打电话
            AppUtil.dial("4000000000");
        }
    }


    /**
     * OrderPaymentLoadTask.runFront hides this loading indicator again.
     */
    void loadOrder(String orderId) {
        activity.showWaiting();
        TheApp.runTask(new OrderPaymentLoadTask(this, orderId));
    }
}
