/*
 * Hides the main activity's progress indicator when run.
 */
package com.belravia.app.client.activity;

final class RefreshMainRunnable implements Runnable {
	final MainActivity activity;

	RefreshMainRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideProgress();
	}
}
