/*
 * Writes a Date as its epoch milliseconds and a null date as -1, which TimestampDateDeserializer
 * reads back as null.
 */
package com.belravia.app.client.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

final class TimestampDateSerializer implements JsonSerializer<Date> {

	@Override
	public final JsonElement serialize(Date theDate, Type typeOfSrc, JsonSerializationContext context) {
		// A date before 1970 also gives a negative value, so it too reads back as null.
		long time = theDate == null ? -1 : theDate.getTime();
		return new JsonPrimitive(time);
	}
}
