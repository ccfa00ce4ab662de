/*
 * Enumerates an order's payment states. Each constant carries a Chinese display label that getName
 * returns instead of name().
 */
package com.belravia.app.client.bean;

public enum OrderPaymentStatus {
	unpaid("未支付")
	,paid("已支付")
	,refunded("已退款")
	;
	
	private final String displayName;

	private OrderPaymentStatus(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the displayName
	 */
	public final String getName() {
		return displayName;
	}
}
