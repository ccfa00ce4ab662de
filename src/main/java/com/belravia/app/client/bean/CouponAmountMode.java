package com.belravia.app.client.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取优惠券默认图片
 * 
 */
public class CouponAmountMode {
	private static final Map resIdMap = new HashMap();
	static {
		resIdMap.put("cashSpecified", 2131427536);
		resIdMap.put("discount", 2131427537);
		resIdMap.put("cashDeduction", 2131427538);
		resIdMap.put("free", 2131427539);
		resIdMap.put("fullReduction", 2131427540);
	}
	/**
	 * A null key, or a key not in the map, gets the default value.
	 */
	public static int getCouponResId(String key) {
		int resId = 2131427510;
		if (key == null) {
		} else {
			if (resIdMap.containsKey(key)) {
				resId = (Integer) resIdMap.get(key);
			}
		}
		return resId;
	}
}
