/*
 * Completion page shown after an order is submitted or paid. It shows an optional message under
 * the given title, which falls back to the app name. On show it hides the tab bar and may start
 * OrderFetchTask, which fills order. The map view button swaps this page for an OrderDetailPage
 * built from that order.
 */
package com.belravia.app.client.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Order;

import mylib.ui.PageViewContainer;

/**
 * Completion page. When no order is set, the order with orderId is fetched on
 * show.
 */
final class PaymentPage extends PageViewBase {
    // 显示一段订单说明, 显示一个订单进度
    
    Order order;
    private String orderId;
    private String title;

    PaymentPage(PageViewContainer container, String orderId, String title, String msg) {
        super(container);
        this.orderId = orderId;
        this.title = title;
        if(TextUtils.isEmpty(this.title)) {
            this.title = this.activity.getString(R.string.title_app_name);
        }
        
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        view = inflater.inflate(R.layout.page_payment, null);

        // 设置事件响应程序
        int[] ids = {
            R.id.map_view_button,
        };
        for(int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        // 设置附加信息
        this.messageView = (TextView) view.findViewById(R.id.more_info);
        this.messageView.setText(msg);
    }
    private TextView messageView;

    @Override public void onShow() {
        super.onShow();
        this.activity.titleText.setText(this.title);
        // 禁用俩个按钮
        setTabBarVisible(false);
        // The fetch happens once: after OrderFetchTask sets order, later shows skip the request. A
        // page built without an id never fetches.
        if(this.order == null && this.orderId != null) {
            // 获取订单详情
            // 提交到网络上
            this.activity.showWaiting();
            TheApp.runTask(new OrderFetchTask(this, orderId));
        }
    }

    @Override public void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }
    
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        
        if (R.id.map_view_button == id) {
            // The page pops itself before pushing the detail page, so going back from details
            // skips this completion page. The detail page gets no listener and reuses this page's
            // title.
            this.container.popPage();
            OrderDetailPage odp = new OrderDetailPage(this.container, null, this.title);
            odp.showOrder(order);
            this.container.pushPage(odp);
        } 
    }
}
