/*
 * Turns a JSON string into a Date by trying DateUtil's date-time, date-minute and date-only
 * parsers in turn, keeping the first that succeeds.
 */
package com.belravia.app.client.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

final class StringDateDeserializer implements JsonDeserializer<Date> {

	@Override
	public final Date deserialize(JsonElement jElement, Type typeOfT, JsonDeserializationContext context) {

		return parseDate(jElement);
	}

	private static Date parseDate(JsonElement jElement) {
		Date date = null;
		// getAsJsonPrimitive throws for an object or array. A non-string primitive such as a
		// number leaves dateStr null, so the result is a null Date.
		JsonPrimitive j = jElement.getAsJsonPrimitive();
		String dateStr = null;
		if (j.isString()) {
			dateStr = j.getAsString();
		}

		if (dateStr != null) {
			try {
				date = DateUtil.parseDateTime(dateStr);
			} catch (ParseException e) {
				if (dateStr != null) {
					try {
						date = DateUtil.parseDateMinute(dateStr);
					} catch (ParseException e1) {
						if (dateStr != null) {
							try {
								date = DateUtil.parseDate(dateStr);
							} catch (ParseException e2) {
								// Only when all three parsers fail is a JsonParseException raised,
								// carrying the date-only parser's message.
								throw new JsonParseException(e2.getMessage());
							}
						}
					}
				}
			}
		}
		return date;
	}
}
