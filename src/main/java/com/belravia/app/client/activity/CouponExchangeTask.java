/*
 * Redeems a typed coupon code in the background. Back on the main thread it hides the progress
 * indicator, then either shows the error in red or reloads the coupon list so the new coupon
 * appears.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.net.URLEncoder;

import mylib.app.Task;

final class CouponExchangeTask implements Task {

	ApiResponse result;

	final String code;

	final CouponListPage page;

	CouponExchangeTask(CouponListPage page, String code) {
		this.page = page;
		this.code = code;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		} else {
			page.loadCoupons();
		}
	}

	@Override
	public void runBack() {
		try {
			// The code is URL-encoded as UTF-8 into the query string. An encoding or network
			// exception is recorded on result instead of propagating out of runBack.
			StringBuilder queryStr = new StringBuilder(AppConfig.COUPON_EXCHANGE_URL);
			queryStr.append("?code=");
			queryStr.append(URLEncoder.encode(code, "UTF-8"));
			String response = ApiClient.sendRequest(queryStr.toString(), "");
			result.parseResponse(response);
			result.isSuccess();
		} catch (Exception e) {
			result.recordError(e);
		}
	}

}
