package com.belravia.app.client.activity;

import mylib.ui.PageViewContainer;

final class ActivityPage extends PageViewHuoDong {
	final HomePage host;

	ActivityPage(final HomePage host, final PageViewContainer container,
			final String pageUrl) {
		super(container, pageUrl);
		this.host = host;
	}

	/**
	 * Hiding reports true to setTabBarVisible and showing reports false, the same pairing as
	 * PromoPage.
	 */
	@Override
	public final void onHide() {
		super.onHide();
		setTabBarVisible(true);
	}

	@Override
	public final void onShow() {
		super.onShow();
		setTabBarVisible(false);
	}
}
