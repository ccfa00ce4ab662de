package com.belravia.app.client.activity;

/**
 * Pushes a login page over the coupon page. CouponListPage.onShow posts it through the container.
 */
final class LoginRedirectTask implements Runnable {

	final CouponListPage page;

	LoginRedirectTask(CouponListPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		final LoginPage loginPage = new LoginPage(page.container);
		loginPage.showLoginHint();
		page.container.pushPage(loginPage);
	}
}
