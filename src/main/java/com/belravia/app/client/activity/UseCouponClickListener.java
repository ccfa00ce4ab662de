/*
 * Handles the use area of a valid coupon row. With a select listener the coupon is reported to it.
 * Without one, a service order page is built with the coupon as its source and shown with
 * replacePage rather than pushed on top.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.OrderDtoWithSourceBean.FromSource;

final class UseCouponClickListener implements View.OnClickListener {

	final Coupon coupon;

	final CouponViewHolder holder;

	UseCouponClickListener(CouponViewHolder holder, Coupon coupon) {
		this.holder = holder;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (coupon != null && !coupon.invalid) {
			if (null != holder.page.listener) {
				holder.page.listener.onSelect(coupon);
			} else {
				FromSource from = new FromSource();
				from.coupon = coupon;
				OrderDtoWithSourceBean orderDtoWithSourceBean = new OrderDtoWithSourceBean(from, "优惠券");
				ServiceOrderPage serviceOrderPage = new ServiceOrderPage(holder.page.container, orderDtoWithSourceBean);
				holder.page.container.replacePage(serviceOrderPage);
			}
		}
	}
}
