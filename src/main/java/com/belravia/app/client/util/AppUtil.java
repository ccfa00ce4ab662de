/*
 * Extends UiUtils with a check for 11-digit phone numbers, a latitude and longitude bounding-box
 * test, and a helper that opens the dialer through the application context.
 */
package com.belravia.app.client.util;

import android.content.Intent;
import android.net.Uri;

import com.belravia.app.client.TheApp;

import java.util.regex.Pattern;

import mylib.util.UiUtils;

public final class AppUtil extends UiUtils {

	// 处理电话号码文本框
	static Pattern phonePattern = null;

	static {
		// The pattern needs 1, then 3, 4, 5 or 8, then nine digits, e.g. 13912345678 matches and
		// 12912345678 does not.
		phonePattern = Pattern.compile("^[1][3458][0-9]{9}$");
	}

	public static boolean isPhoneNumber(String s) {

		return s != null && s.length() >= 11 && //
				phonePattern.matcher(s).matches();
	}

	public static boolean isInBeijing(double la, double ln) {

		// The bounds are strict, so a point exactly on an edge counts as outside.
		return la > 39.922969 && la < 40.652077 && ln > 115.177679 && ln < 116.449392;
	}

	public static void dial(String num) {

		try {
			Intent intent;
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + num));
			// NEW_TASK is required because the activity is started from the application context,
			// not from an Activity; any failure is silently ignored.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			TheApp.app.startActivity(intent);
		} catch (Exception e) {
		}
	}

}
