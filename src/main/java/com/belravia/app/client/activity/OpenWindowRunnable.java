/*
 * Opens a page for an action name with JSON parameters. "myCoupon" pushes a CouponListPage; "web"
 * reads the "url" field from params and pushes an ActivityDetailPage for it. Any other action is
 * only logged.
 */
package com.belravia.app.client.activity;

import org.json.JSONObject;

import mylib.app.AppLog;

final class OpenWindowRunnable implements Runnable {
	final JSObject jsObject;
	final String action;
	final String params;

	OpenWindowRunnable(final JSObject jsObject, String action, String params) {
		this.jsObject = jsObject;
		this.action = action;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			if ("myCoupon".equals(action)) {
				CouponListPage page = new CouponListPage(jsObject.page.container, jsObject.page, false);
				jsObject.page.container.pushPage(page);
			}
			else if ("web".equals(action)) {
				// A params string that is not JSON, or that lacks "url", throws here, and the
				// catch below leaves no page pushed.
				JSONObject json = new JSONObject(params);
				String url = WebPage.buildUrl(json.getString("url"));
				PageViewHuoDong detailPage = new ActivityDetailPage(this, jsObject.page.container, url);
				jsObject.page.container.pushPage(detailPage);

				AppLog.logDebug("huodong detail: " + url);
			}
			AppLog.logDebug("openWindow " + action + " -> " + params);
		} catch (Exception e) {
			// ignore
		}
	}
}
