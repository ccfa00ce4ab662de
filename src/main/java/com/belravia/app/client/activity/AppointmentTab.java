/*
 * Booking tab page held in the first slot of the main tab pager. Each time it is shown, it turns
 * the bottom tab bar back on and logs one "nav" analytics event for this tab.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.ViewPager;

import com.belravia.app.client.util.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;

final class AppointmentTab
    extends HomePage
{
    final MainTabsPage owner;

    AppointmentTab(MainTabsPage owner,
            PageViewContainer container, ViewPager pager, MainTabsPage barManager)
    {
        super(container, pager, barManager);
        this.owner = owner;
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // LoginPage hides the tab bar while it is shown, so every tab page shows the bar again on
        // display.
        setTabBarVisible(true);
        //统计
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("nav", "nav_yuyue");
        AnalyticsUtil.onEvent("nav", kv);
    }
}
