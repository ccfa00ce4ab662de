/*
 * Logs out through the API in the background and keeps any error on result. Then it hides progress
 * and installs the main tabs page as the root page, whether or not the logout succeeded.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;

import mylib.app.Task;

final class StartupTask implements Task {

	ApiResponse result;

	final MainActivity activity;

	StartupTask(MainActivity activity) {
		this.activity = activity;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		activity.hideProgress();

		MainTabsPage mainTabsPage = new MainTabsPage(activity.pageContainer);

		activity.pageContainer.setRootPage(mainTabsPage);
	}

	@Override
	public void runBack() {
		try {
			ApiClient.logout(result);
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
