package com.belravia.app.client.util;

import com.a.a.ab;
import com.a.a.ad;
import com.a.a.w;

import java.util.Date;

final class StringDateSerializer implements ad {

	@Override
	public final w a(Object o) {

		Date theDate = (Date) o;
		String str = theDate == null ? null : DateUtil.formatDateTime(theDate);
		return new ab(str);
	}
}
