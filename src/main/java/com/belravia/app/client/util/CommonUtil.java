/*
 * Holds a shared default of 22 and a check that a string contains non-whitespace text.
 */
package com.belravia.app.client.util;

public final class CommonUtil {

	public static int defaultLimit = 22;

	public static boolean isNotBlank(String str) {
		return str != null && !str.trim().equals("");
	}
}
