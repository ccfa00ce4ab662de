/*
 * Applies the coupon passed from onSelect, null to clear it, and rebuilds the order from scratch.
 * It resets goods and both fixed flags, redraws the goods and price, and reloads the order, with
 * goods too unless it came with a source coupon. Finally it pops the pages above the order page.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.Coupon;

final class SetCouponRefreshRunnable implements Runnable {

	final ServiceOrderPage page;
	final Coupon coupon;

	SetCouponRefreshRunnable(ServiceOrderPage page, Coupon coupon) {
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
		page.reloadOrder(page.orderDto.fromSource.coupon == null);
		// 设置完成回到之前页面
		while (page.container.getCurrentPage() != page && page.container.getPageCount() > 1) {
			page.container.popPage();
		}
	}
}
