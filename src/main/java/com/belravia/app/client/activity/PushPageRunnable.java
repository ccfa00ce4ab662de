/*
 * Pushes a new LoginPage onto the container of the given page when run.
 */
package com.belravia.app.client.activity;

final class PushPageRunnable implements Runnable {
	final PageViewHuoDong page;
	PushPageRunnable(PageViewHuoDong page){
		this.page = page;
	}
	@Override
	public void run() {
		LoginPage loginPage = new LoginPage(this.page.container);
        this.page.container.pushPage(loginPage);
	}

}
