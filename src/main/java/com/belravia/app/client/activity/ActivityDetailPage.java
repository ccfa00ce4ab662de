/*
 * Shows an activity web page opened by the "web" action of OpenWindowRunnable. It hides the tab
 * bar while visible and, on return, reloads its URL if the user's login state changed while it was
 * hidden.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.UserBean;

import mylib.ui.PageViewContainer;

/**
 * 活动详情页
 * <p>
 */
final class ActivityDetailPage extends PageViewHuoDong {
	final OpenWindowRunnable openWindowRunnable;

	/**
	 * Login validity taken at construction and again in onHide; onShow compares the current state
	 * against it.
	 */
	private boolean loggedIn = UserBean.get().valid();

	ActivityDetailPage(OpenWindowRunnable openWindowRunnable, PageViewContainer container, String url) {
		super(container, url);
		this.openWindowRunnable = openWindowRunnable;
	}

	@Override
	public void onHide() {
		super.onHide();
		// Restores the tab bar that onShow hid.
		setTabBarVisible(true);
		loggedIn = UserBean.get().valid();
	}

	@Override
	public void onShow() {
		super.onShow();

		// reload when the login state changed while the page was hidden
		if (UserBean.get().valid() != loggedIn) {
			loadUrl(buildUrl(url));
		}
		setTabBarVisible(false);
	}

	@Override
	public void showTitle() {
		activity.titleText.setText("活动详情");
	}
}
