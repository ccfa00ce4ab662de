/*
 * Shows the policy web page with the app name as its title. The tab bar is hidden while the page
 * is shown and made visible again when it is hidden.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.R;

import mylib.ui.PageViewContainer;

final class PolicyPage extends WebPage {

    final RegisterPage page;

    PolicyPage(RegisterPage page, PageViewContainer pageContainer, String url) {
        super(pageContainer, url);
        this.page = page;
    }

    @Override
    public void showTitle() {
        activity.titleText.setText(R.string.app_name);
    }

    @Override
    public void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    @Override
    public void onShow() {
        super.onShow();
        setTabBarVisible(false);
    }

}
