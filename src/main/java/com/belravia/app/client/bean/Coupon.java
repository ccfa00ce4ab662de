/*
 * Models a coupon parsed from a JSON object, in which an optional nested couponProject can
 * override the memo and description texts. testData builds a fixed sample list of twenty coupons
 * without any parsing. parseArr returns null for a null array and casts each element to
 * JSONObject.
 */
package com.belravia.app.client.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon extends BaseBean {
	@SerializedName("id")
	public int id;
	public String name;
	public int idUser;
	public double price;
	public double thresholdPrice;
	public String startTime;
	public String endTime;
	public boolean invalid = false;
	public boolean isSpecifiedGoods;
	public boolean isOnlinePay;
	public CouponTimesMode timeMode;
	public String amountMode;
	/**
	 * 代金券说明
	 */
	public String description;
	public String code;
	/**
	 * 价格单位，一般为元 </br>
	 * 当时间费用券或里程费用券时为其它
	 */
	public String unit;
	public String memoto;
	public String owner;
	public String mobile;
	public String obtainTime;
	/** 有效次数 (≥1)，只有当timeMode为duplicate时有效 */
	public int validTimes;
	/** 已使用次数 (≥1)，只有当timeMode为duplicate时有效 */
	public int usedTimes;

	/**
	 * Prices run from 0 to 19, and every fifth coupon (i = 0, 5, 10, 15) is invalid, so 4 of the
	 * 20 are invalid.
	 */
	public static List testData() {
		List list = new LinkedList();
		for (int i = 0; i < 20; i++) {
			Coupon coupon = new Coupon();
			coupon.name = "test " + i;
			coupon.price = i;
			coupon.invalid = i % 5 == 0;
			coupon.amountMode = "优惠券XXX";
			list.add(coupon);
		}
		return list;
	}

	public static Coupon parse(JSONObject jo) throws JSONException {
		Coupon coupon = null;
		if (jo != null) {
			JSONObject couponPro = null;
			if (!jo.isNull("couponProject")) {
				// getJSONObject throws JSONException if couponProject holds something other than
				// an object.
				couponPro = jo.getJSONObject("couponProject");
			}
			coupon = new Coupon();
			coupon.id = jo.optInt("id");
			if (!jo.isNull("name")) {
				coupon.name = jo.optString("name");
			}
			coupon.idUser = jo.optInt("idUser");
			// optDouble with no fallback yields NaN when the key is missing, so price and
			// thresholdPrice can be NaN.
			coupon.price = jo.optDouble("price");
			coupon.thresholdPrice = jo.optDouble("thresholdPrice");
			coupon.startTime = jo.optString("startTime", "");
			// 过期时间需要更新
			if (!jo.isNull("endTime")) {
				coupon.endTime = jo.optString("endTime");
			}
			coupon.obtainTime = jo.optString("obtainTime", "");
			coupon.invalid = jo.optBoolean("invalid");
			coupon.isSpecifiedGoods = jo.optBoolean("isSpecifiedGoods");
			coupon.isOnlinePay = jo.optBoolean("isOnlinePay");
			if (!jo.isNull("timeMode")) {
				// valueOf accepts only the exact names once and duplicate; any other text throws
				// IllegalArgumentException.
				coupon.timeMode = CouponTimesMode.valueOf(jo.getString(
						"timeMode"));
			}
			coupon.amountMode = jo.optString("amountMode");
			coupon.code = jo.optString("code", "");
			coupon.unit = jo.optString("unit", "");
			if (!jo.isNull("memoto")) {
				coupon.memoto = jo.optString("memoto");
			}
			// The memo is chosen in this order: the project's description, then the coupon's own
			// memoto, then the project's memoto. For example, memoto "A" with project description
			// "B" gives "B"; with no project description it stays "A".
			if (couponPro != null) {
				if (!couponPro.isNull("description")) {
					coupon.memoto = couponPro.optString("description");
				} else if (jo.isNull("memoto")) {
					coupon.memoto = couponPro.optString("memoto");
				}
			}
			if (!jo.isNull("owner")) {
				coupon.owner = jo.optString("owner");
			}
			coupon.mobile = jo.optString("mobile", "");
			coupon.idUser = jo.optInt("idUser", 0);
			coupon.validTimes = jo.optInt("validTimes", 0);
			coupon.usedTimes = jo.optInt("usedTimes", 0);
			if (!jo.isNull("description")) {
				coupon.description = jo.optString("description");
			}
			// The description follows the same order: the project's instruction first, then the
			// coupon's own description, then the project's description.
			if (couponPro != null) {
				if (!couponPro.isNull("instruction")) {
					coupon.description = couponPro.optString("instruction");
				} else if (jo.isNull("description")) {
					coupon.description = couponPro.optString("description");
				}
			}
		}
		return coupon;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List result = null;
		if (ja != null) {
			result = new ArrayList();
			for (int i = 0; i < ja.length(); i++) {
				// The cast throws ClassCastException for elements that are not objects.
				result.add(parse((JSONObject) ja.get(i)));
			}
		}
		return result;
	}
}
