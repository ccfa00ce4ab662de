/*
 * Applies the coupon that onSelect passes to CouponApplyTask and resets goods, both fixed flags
 * and the price. It reloads the order with reloadGoods false, unlike SetCouponRefreshRunnable,
 * then pops back to the order page.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.Coupon;

final class SetCouponRunnable implements Runnable {

	final ServiceOrderPage page;
	final Coupon coupon;

	SetCouponRunnable(ServiceOrderPage page, Coupon coupon) {
		this.page = page;
		this.coupon = coupon;
	}

	@Override
	public final void run() {
		page.orderDto.coupon = coupon;
		page.showCoupon();
		page.orderDto.goods = null;
		page.orderDto.isFixedGoods = false;
		page.orderDto.isFixGoodsClass = false;
		page.showGoods();
		page.orderDto.cash = null;
		page.updatePrice();
		page.reloadOrder(false);
		// 设置完成回到之前页面
		while (page.container.getCurrentPage() != page && page.container.getPageCount() > 1) {
			page.container.popPage();
		}
	}
}
