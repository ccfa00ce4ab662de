/*
 * Reschedules itself every six hours (21,600,000 ms) on the main handler. It starts an
 * ActivityInfoLoader only when the stored info is missing, has no version, is marked invalid, or
 * was last requested six or more hours ago.
 */
package com.belravia.app.client;

import com.belravia.app.client.bean.ActivityInfo;

import mylib.app.AndroidApp;

final class ActivityRefreshTask implements Runnable {
	final TheApp app;
	
	ActivityRefreshTask(TheApp app) {
		this.app = app;
	}
	
	@Override
	public final void run() {
		// Removing pending callbacks first leaves exactly one scheduled run, even when run is
		// called early.
		AndroidApp.mainHandler.removeCallbacks(this);
		AndroidApp.mainHandler.postDelayed(this, 21600000L);
		
		ActivityInfo activityInfo = ActivityInfo.get();
		if (activityInfo == null || activityInfo.version == null || activityInfo.invalid || System.currentTimeMillis() - activityInfo.lastRequestTime >= 21600000L) {
			TheApp.runTask(new ActivityInfoLoader(this));
		}
	}
}
