/*
 * Web page that registers a JSObject bridge so its scripts can call back into the app, and that
 * acts as a coupon listener by opening an order page for the chosen coupon. activateSession can be
 * reached from the bridge or the debug menu. It sends the unauthorized-user event when the current
 * user is valid, and otherwise posts a PushPageRunnable to the main handler.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.EventType;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.UserBean;

import mylib.app.EventCenter;
import mylib.ui.PageViewContainer;

class PageViewHuoDong extends WebPage
        implements OnCouponSelectListener {

    @Override
    public void showTitle() {
        activity.titleText.setText(R.string.page_huodong);
    }

    public final void activateSession() {
        if (UserBean.get().valid()) {
            EventCenter.notifyEvent(EventType.onUserUnAuth);
        } else {
            TheApp.mainHandler.post(new PushPageRunnable(this));
        }
    }

    @Override
    public final void onSelect(Coupon coupon) {
        openOrderWithCoupon(coupon);
    }

    PageViewHuoDong(PageViewContainer container, String url) {
        super(container, url);
        // The bridge name matches the one JSObject.toString returns.
        webView.addJavascriptInterface(new JSObject(this), "ykxJsBridge");
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

}
