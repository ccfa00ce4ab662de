/*
 * Extends the order data with the order's source, which has an id and an optional bound coupon. It
 * also holds local selection state in transient fields.
 */
package com.belravia.app.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 带有来源信息的订单数据
 */
public class OrderDtoWithSourceBean extends OrderDto {
	/** 订单来源 */
	public static class FromSource implements Serializable {
		/** 来源ID，当为-1时，就固定套餐，-11123时为代金券ID */
		public int id = -100;
		/**
		 * 绑定的代金券
		 */
		public Coupon coupon = null;
	}
	/**
	 * 订单来源
	 */
	public transient final FromSource fromSource;
	/**
	 * 订单名称
	 */
	public transient final String name;
	/**
	 * 本地有效字段，不可修改
	 */
	public transient long longId;
	/**
	 * 是否固定了套餐，默认为false
	 */
	public transient boolean isFixedGoods = false;

	/**
	 * 是否通过种类来选择商品，默认为false
	 */
	public transient boolean isFixGoodsClass = false;
	/**
	 * 可选择的全部商品
	 */
	public transient List allGoods;

	public transient PriceBean cash = null;

	public OrderDtoWithSourceBean(FromSource source, String name) {
		this.fromSource = source;
		this.name = name;
		// A coupon bound to the source becomes the order's coupon; source must not be null.
		if (source.coupon != null) {
			this.coupon = source.coupon;
		}
	}

	/**
	 * 是否来自包组
	 * 
	 * @return
	 */
	public boolean fromGroup() {
		// True for positive ids or -1; the default id of -100 gives false.
		return fromSource.id > 0 || fromSource.id == -1;
	}

	/**
	 * 包组来源ID，绑定代金券时为-11123
	 * 
	 * @return
	 */
	public int getGroupId() {
		int id = fromSource.id;
		if (fromSource.coupon != null) {
			// For example, source id 5 with a bound coupon returns -11123; without a coupon it
			// returns 5.
			id = -11123;
		}
		return id;
	}
}
