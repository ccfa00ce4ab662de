/*
 * Opens the detail page for one coupon from its row's detail area by pushing a CouponPage onto the
 * list page's container, passing on the list page's select listener.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.bean.Coupon;

final class CouponDetailClickListener implements View.OnClickListener {

	final Coupon coupon;

	final CouponViewHolder holder;

	CouponDetailClickListener(CouponViewHolder holder, Coupon coupon) {
		this.holder = holder;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		CouponPage couponPage = new CouponPage(holder.page.container, coupon, holder.page.listener);
		holder.page.container.pushPage(couponPage);
	}
}
