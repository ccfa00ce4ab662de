/*
 * Reverses a string by swapping chars from both ends toward the middle; null or empty input is
 * returned as given.
 */
package com.belravia.app.client.util;

import android.text.TextUtils;

public final class StringReverser {

	public static String reverse(String s) {

		if (TextUtils.isEmpty(s)) {
			return s;
		}

		StringBuffer es = new StringBuffer();
		int i, j;

		// 以字符串长度作为循环的重数
		// 便于在循环体内只用两个变量实现对称交互
		for (es.append(s), i = 0, j = es.length() - 1; i < j; i++, j--) {
			char temp = es.charAt(i);
			es.setCharAt(i, es.charAt(j));
			es.setCharAt(j, temp);
		}
		return es.toString();
	}
}
