package com.belravia.app.client.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public final class JsonUtil {

	private static final Gson timestampGson;
	private static final Gson stringGson;

	static {

		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new TimestampDateSerializer()).setDateFormat(1);
		builder.registerTypeAdapter(Date.class, new TimestampDateDeserializer()).setDateFormat(1);
		timestampGson = builder.create();

		builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new StringDateSerializer()).setDateFormat(0);
		builder.registerTypeAdapter(Date.class, new StringDateDeserializer()).setDateFormat(0);
		stringGson = builder.create();
	}
	private static boolean useTimestampGson = false;

	public static String toJson(Object can) {

		boolean isTimestampGson = useTimestampGson;
		if (can == null) {
			return null;
		} else if (isTimestampGson) {
			return timestampGson.toJson(can);
		} else {
			return stringGson.toJson(can);
		}
	}
}
