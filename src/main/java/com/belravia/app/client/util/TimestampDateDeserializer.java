/*
 * Reads a JSON number as epoch milliseconds into a Date. A negative number or a non-number gives
 * null, matching the -1 that TimestampDateSerializer writes for null.
 */
package com.belravia.app.client.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Date;

final class TimestampDateDeserializer implements JsonDeserializer<Date> {

	@Override
	public final Date deserialize(JsonElement jElement, Type typeOfT, JsonDeserializationContext context) {
		JsonPrimitive j = jElement.getAsJsonPrimitive();
		long time = -1;
		if (j.isNumber()) {
			time = j.getAsLong();
		}

		if (time < 0) {
			return null;
		}

		return new Date(time);
	}
}
