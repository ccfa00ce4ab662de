/*
 * Lists the actions an order can undergo. Each constant carries a fixed Chinese display label, and
 * getName returns that label rather than the constant's name().
 */
package com.belravia.app.client.bean;

public enum OrderOperation {
	view("查看")
	,submit("提交")
	,postpone("推迟")
	,cancel("取消")
	,pay("支付")
	,applyRefund("申请退款")
	,comment("评论")
	,refund("退款")
	,setout("发出")
	,finish("已完成")
	;
	
	private final String displayName;

	private OrderOperation(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the displayName
	 */
	public final String getName() {
		// Returns the label given to the constructor, which differs from name(); for example,
		// pay.getName() is "支付", while pay.name() is "pay".
		return displayName;
	}
}
