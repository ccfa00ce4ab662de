package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.util.ApiBase;

/**
 * Replaces the splash as root page. The guide is shown while "showGuide" is set; otherwise the
 * header bar is shown and the main tabs become root.
 */
final class GuideRunnable implements Runnable {
    final SplashAnimListener listener;

    GuideRunnable(SplashAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean showGuide = ApiBase.getInstance().getBoolean("showGuide");
        if (showGuide) {
            GuidePage page = new GuidePage(listener.page.container);
            listener.page.container.setRootPage(page);
        } else {
            listener.headerBar.setVisibility(View.VISIBLE);
            listener.page.container.setRootPage(new MainTabsPage(listener.page.container));
        }
    }
}
