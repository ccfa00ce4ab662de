/*
 * Activity tab page that loads the given URL, placed in the second slot of the main tab pager. On
 * every show it restores the bottom tab bar and logs a "nav" analytics event for this tab.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;

final class HuoDongTab
    extends PageViewHuoDong
{
    final MainTabsPage owner;

    HuoDongTab(MainTabsPage owner,
            PageViewContainer container, String url)
    {
        super(container, url);
        this.owner = owner;
    }

    @Override
    public void onShow()
    {
        super.onShow();

        setTabBarVisible(true);


        // 统计
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("nav", "nav_huodong");

        AnalyticsUtil.onEvent("nav", kv);
    }
}
