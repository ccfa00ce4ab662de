/*
 * Maps coupon amountMode keys to string resource ids, falling back to a default string for null or
 * unknown keys.
 */
package com.belravia.app.client.bean;

import com.belravia.app.client.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取优惠券默认图片
 * 
 */
public class CouponAmountMode {
	private static final Map resIdMap = new HashMap();
	static {
		resIdMap.put("cashSpecified", R.string.coupon_mode_cash_specified);
		resIdMap.put("discount", R.string.coupon_mode_discount);
		resIdMap.put("cashDeduction", R.string.coupon_mode_cash_deduction);
		resIdMap.put("free", R.string.coupon_mode_free);
		resIdMap.put("fullReduction", R.string.coupon_mode_full_reduction);
	}
	/**
	 * For example, "discount" gives coupon_mode_discount, while null or an unmapped key such as
	 * "gift" gives coupon_mode_default.
	 */
	public static int getCouponResId(String key) {
		int resId = R.string.coupon_mode_default;
		if (key == null) {
		} else {
			if (resIdMap.containsKey(key)) {
				resId = (Integer) resIdMap.get(key);
			}
		}
		return resId;
	}
}
