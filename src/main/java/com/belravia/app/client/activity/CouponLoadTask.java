package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

/**
 * Fetches the coupon list. runBack fetches it, and runFront sets page.coupons and updates the views
 * from it.
 */
final class CouponLoadTask implements Task {

	final CouponListPage page;

	ApiResponse result;

	/** Handed to the page in runFront: the list reads page.coupons on the main thread. */
	List coupons;

	CouponLoadTask(CouponListPage page) {
		this.page = page;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		} else {
			page.coupons = coupons;
			// A null or empty list shows the empty view, which has its own code field. The list is
			// hidden, and with it the header holding the no-coupon button.
			if (page.coupons == null || page.coupons.isEmpty()) {
				page.emptyView.setVisibility(View.VISIBLE);
				page.noCouponButton.setVisibility(View.GONE);
				page.noCouponButton.setOnClickListener(null);
				page.listView.setVisibility(View.GONE);
			} else {
				page.emptyView.setVisibility(View.GONE);
				// The no-coupon choice is offered only when the page was opened with canUse set.
				if (page.canUse) {
					page.noCouponButton.setVisibility(View.VISIBLE);
					page.noCouponButton.setOnClickListener(page);
				} else {
					page.noCouponButton.setVisibility(View.GONE);
					page.noCouponButton.setOnClickListener(null);
				}
				page.listView.setVisibility(View.VISIBLE);
			}
			page.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void runBack() {
		try {
			// If the request throws, page.coupons keeps its previous value.
			coupons = ApiClient.getCoupons(result);
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
