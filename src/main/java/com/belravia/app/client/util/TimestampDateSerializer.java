package com.belravia.app.client.util;

import com.a.a.ab;
import com.a.a.ad;
import com.a.a.w;

import java.util.Date;

final class TimestampDateSerializer implements ad {

	@Override
	public final w a(Object o) {
		Date theDate = (Date) o;
		long time = theDate == null ? -1 : theDate.getTime();
		return new ab(time);
	}
}
