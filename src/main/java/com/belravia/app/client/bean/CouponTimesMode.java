package com.belravia.app.client.bean;

/**
 * 优惠券有效次数模式
 */
public enum CouponTimesMode {
	/** 只有一次 */
	once,
	/** 具有多次有效性 */
	duplicate;
}
