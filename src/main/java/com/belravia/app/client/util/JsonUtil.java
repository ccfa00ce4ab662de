package com.belravia.app.client.util;

import com.a.a.k;
import com.a.a.r;

import java.util.Date;

public final class JsonUtil {

	private static final k timestampGson;
	private static final k stringGson;

	static {

		r builder = new r();
		builder.a(Date.class, new TimestampDateSerializer()).a(1);
		builder.a(Date.class, new TimestampDateDeserializer()).a(1);
		timestampGson = builder.a();

		builder = new r();
		builder.a(Date.class, new StringDateSerializer()).a(0);
		builder.a(Date.class, new StringDateDeserializer()).a(0);
		stringGson = builder.a();
	}
	private static boolean useTimestampGson = false;

	public static String toJson(Object can) {

		boolean isTimestampGson = useTimestampGson;
		if (can == null) {
			return null;
		} else if (isTimestampGson) {
			return timestampGson.a(can);
		} else {
			return stringGson.a(can);
		}
	}
}
