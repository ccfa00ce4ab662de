package com.belravia.app.client.activity;

/**
 * This runnable pushes a login page onto the same container.
 */
final class PushPageRunnable implements Runnable {
	final PageViewHuoDong page;
	PushPageRunnable(PageViewHuoDong page){
		this.page = page;
	}
	@Override
	public void run() {
		// The local variable shadows the field, so this.page is used for the container.
		LoginPage page = new LoginPage(this.page.container);
        this.page.container.pushPage(page);
	}

}
