package com.belravia.app.client.util;

import com.a.a.ab;
import com.a.a.v;
import com.a.a.w;

import java.lang.reflect.Type;
import java.util.Date;

final class TimestampDateDeserializer implements v {

	@Override
	public final Object a(w jElement, Type typeOfT) {
		ab j = jElement.m();
		long time = -1;
		if (j.o()) {
			time = j.d();
		}

		if (time < 0) {
			return null;
		}

		return new Date(time);
	}
}
