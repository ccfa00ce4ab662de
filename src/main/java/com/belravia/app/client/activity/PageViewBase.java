/*
 * Base for app pages shown in a PageViewContainer whose context is MainActivity. It ties each page
 * to the activity header: the constructor makes the page the home button's click handler, onShow
 * sets the title through the showTitle hook and hides the status text, and onHide clears the
 * title, title icons and subtitle. Subclasses also get helpers to show or hide the root tab bar
 * and to open an order page for a coupon.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.OrderDtoWithSourceBean.FromSource;

import mylib.ui.Page;
import mylib.ui.PageViewContainer;

public abstract class PageViewBase extends Page implements View.OnClickListener {

    public PageViewBase(PageViewContainer container) {
        // The cast fails unless the container's context is MainActivity; each newly built page
        // replaces the previous home button listener.
        activity = (MainActivity) container.getContext();
        this.container = container;
        activity.homeButton.setOnClickListener(this);
    }

    public final void openOrderWithCoupon(Coupon coupon) {
        FromSource fs = new FromSource();
        fs.coupon = coupon;
        ServiceOrderPage order = new ServiceOrderPage(container,
                new OrderDtoWithSourceBean(fs,
                        activity.getString(R.string.booking_service_category)));
        // Pops the current page before pushing, so the order page takes its place rather than
        // stacking above it.
        container.popPage();
        container.pushPage(order);
    }
    
    protected void setTabBarVisible(boolean visible) {
        if (container == null) {
            return;
        }
        // Only a MainPageViewContainer with a root tab page has a tab bar to change; in every
        // other case nothing happens.
        if (container instanceof MainPageViewContainer) {
            MainPageViewContainer mc = (MainPageViewContainer) container;
            if (mc.rootPage != null) {
                mc.rootPage.setTabBarVisible(visible);
            }
        }
    }

    protected final MainActivity activity;
    protected final PageViewContainer container;

    protected void showTitle() {}

    @Override
    public void onShow() {
        super.onShow();
        showTitle();
        activity.statusText.setVisibility(View.INVISIBLE);
        getClass().getSimpleName();
    }

    @Override
    public void onHide() {
        super.onHide();
        activity.titleText.setText(null);
        activity.titleText.setCompoundDrawables(null, null, null, null);
        activity.subtitleText.setText(null);
        getClass().getSimpleName();
    }

}
