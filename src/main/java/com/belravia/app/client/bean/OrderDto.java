/*
 * Collects the user's choices for creating an order. The transient car, contact, coupon and goods
 * are skipped by Java serialization and by Gson's default rules.
 */
package com.belravia.app.client.bean;

import com.belravia.app.client.bean.car.CarType;

import java.util.List;

/**
 * 用于生成订单的数据
 */
public class OrderDto extends BaseBean {
	public transient CarType car;
	public transient LinkInfo linkInfo;
	public transient Coupon coupon;
	public transient List<Goods> goods;
	public PaymentType paymentType;
	public String memoto;
	public final SourceType sourceType = SourceType.android;
	/** 服务时间 */
	public String planTime;

	/**
	 * Resets the selections and planTime but keeps paymentType and memoto.
	 */
	public void clear() {
		car = null;
		linkInfo = null;
		coupon = null;
		goods = null;
		planTime = null;
	}
}
