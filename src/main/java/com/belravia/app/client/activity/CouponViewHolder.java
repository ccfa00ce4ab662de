/*
 * Looks up the child views of one inflated coupon row once, so CouponAdapter can rebind them on
 * reuse. It also gives the row's click listeners a way back to the list page.
 */
package com.belravia.app.client.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;

/**
 * Cached view references for one coupon row, stored in the row's tag. coupon is the item last
 * bound; CouponListPage.onItemClick reads it.
 */
final class CouponViewHolder {

	/**
	 * Used by the row's click listeners to reach the page container and the select listener.
	 */
	final CouponListPage page;

	TextView useArea;
	
	TextView detailArea;
	
	ViewGroup root;

	TextView nameText;

	TextView validityText;

	ImageView invalidStamp;

	ImageView background;

	ImageView icon;

	Coupon coupon;

	CouponViewHolder(CouponListPage page, ViewGroup root) {
		this.page = page;
		this.root = root;
		useArea = (TextView) root.findViewById(R.id.coupon_use);
		detailArea = (TextView) root.findViewById(R.id.coupon_detail);
		nameText = (TextView) root.findViewById(R.id.coupon_name_text);
		validityText = (TextView) root.findViewById(R.id.coupon_validity_text);
		invalidStamp = (ImageView) root.findViewById(R.id.invalid_stamp);
		background = (ImageView) root.findViewById(R.id.coupon_background_shadow);
		icon = (ImageView) root.findViewById(R.id.coupon_icon);
	}

}
