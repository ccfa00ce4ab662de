/*
 * Builds two Gson instances: one writes Date fields as epoch-millisecond numbers, and the other
 * writes them as formatted strings. toJson picks one by useTimestampGson. That flag starts false
 * and nothing here changes it, so the string form is what toJson produces.
 */
package com.belravia.app.client.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;

public final class JsonUtil {

	private static final Gson timestampGson;
	private static final Gson stringGson;

	static {

		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new TimestampDateSerializer()).setDateFormat(DateFormat.LONG);
		builder.registerTypeAdapter(Date.class, new TimestampDateDeserializer()).setDateFormat(DateFormat.LONG);
		timestampGson = builder.create();

		builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new StringDateSerializer()).setDateFormat(DateFormat.FULL);
		builder.registerTypeAdapter(Date.class, new StringDateDeserializer()).setDateFormat(DateFormat.FULL);
		stringGson = builder.create();
	}
	private static boolean useTimestampGson = false;

	public static String toJson(Object src) {

		// Null input gives Java null, not the JSON text "null".
		if (src == null) {
			return null;
		} else if (useTimestampGson) {
			return timestampGson.toJson(src);
		} else {
			return stringGson.toJson(src);
		}
	}
}
