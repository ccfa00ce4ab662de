/*
 * Enumerates the stages an order moves through, each paired with a Chinese display label that
 * getName returns.
 */
package com.belravia.app.client.bean;

public enum OrderStatus {
	unsubmitted("未提交")
	,submitted("未支付")
	,postponed("已推迟")
	,cancelled("已取消")
	,paid("已支付")
	,refundApplied("退款已申请")
	,commented("已评论")
	,refunded("已退款")
	,setout("已发出")
	,finished("已完成")
	;
	
	private final String displayName;

	private OrderStatus(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the displayName
	 */
	public final String getName() {
		return displayName;
	}
}
