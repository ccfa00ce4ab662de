package com.belravia.app.client.util;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.v;
import com.a.a.w;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

final class StringDateDeserializer implements v {

	@Override
	public final Object a(w jElement, Type typeOfT) {

		return parseDate(jElement);
	}

	private static Date parseDate(w jElement) {
		Date date = null;
		ab j = jElement.m();
		String dateStr = null;
		if (j.p()) {
			dateStr = j.b();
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
								throw new aa(e2.getMessage());
							}
						}
					}
				}
			}
		}
		return date;
	}
}
