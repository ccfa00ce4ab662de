/*
 * Asks for a toast by posting an onToast event with the text and a Color to EventCenter.
 * showToastRes first resolves the string resource through the app instance.
 */
package com.belravia.app.client.util;

import com.belravia.app.client.EventType;

import mylib.app.AndroidApp;
import mylib.app.EventCenter;

public final class ToastUtil {

	public static void showToastRes(int resId, Color color) {

		String resStr = AndroidApp.instance.getString(resId);
		EventCenter.notifyEvent(EventType.onToast, resStr, color);
	}

	public static int toastBottomMargin = 0;

	public static void showToast(String s, Color color) {

		EventCenter.notifyEvent(EventType.onToast, s, color);
	}
}
