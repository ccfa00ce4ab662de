/*
 * Enumerates the payment methods for an order. Each constant has a display label that getName
 * returns.
 */
package com.belravia.app.client.bean;

public enum PaymentType {
	cash("现金")
	,alipay("支付宝")
	,weixin("微信")
	;
	
	private final String displayName;

	private PaymentType(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the displayName
	 */
	public final String getName() {
		return displayName;
	}
}
