/*
 * Lets a caller receive the coupon chosen on the list page, or null for no coupon.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.Coupon;

public interface OnCouponSelectListener {

	/**
	 * 优惠券使用回调函数
	 */
	void onSelect(Coupon coupon);
}
