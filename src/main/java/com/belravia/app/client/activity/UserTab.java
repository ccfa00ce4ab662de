/*
 * User center tab page in the third slot of the main tab pager. Each show restores the bottom tab
 * bar, which LoginPage hides, and logs a "nav" analytics event for this tab.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;

final class UserTab
    extends UserCenterPage
{
    final MainTabsPage owner;

    UserTab(MainTabsPage owner,
            PageViewContainer container)
    {
        super(container);
        this.owner = owner;
    }

    @Override
    public void onShow()
    {
        super.onShow();
        setTabBarVisible(true);

        Map<String, String> kv = new HashMap<String, String>();
        kv.put("nav", "nav_user");
        AnalyticsUtil.onEvent("nav", kv);
    }

}
