/*
 * Forwards a named analytics event with its string parameters to the Umeng MobclickAgent, using
 * TheApp.app as the context.
 */
package com.belravia.app.client.util;

import com.umeng.analytics.MobclickAgent;
import com.belravia.app.client.TheApp;

import java.util.Map;

public final class AnalyticsUtil {

	public static void onEvent(String type, Map<String, String> params) {
		MobclickAgent.onEvent(TheApp.app, type, params);
	}

}
