/*
 * Runs one payment for an order. runBack fetches the order's signing data from the server, builds
 * a quoted key=value order string, signs it and passes it to the call at the end, storing that
 * call's returned text in resultString. runFront then hides the progress view, parses that text
 * with AliPayResult, and turns the status into a toast and, except for a pending result, one
 * callback call.
 */
package com.belravia.app.client.util;

import android.text.TextUtils;

import com.alipay.sdk.app.ae;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.activity.MainActivity;
import com.belravia.app.client.bean.AliPayOrderBean;
import com.belravia.app.client.bean.AliPayResult;

import java.io.IOException;
import java.net.URLEncoder;

import mylib.app.AppLog;
import mylib.app.Task;

final class AlipayPayTask implements Task {

	String resultString;
	final MainActivity activity;
	final String orderId;

	ApiResponse response;
	final PayCallback callback;

	AlipayPayTask(
		final MainActivity activity, final PayCallback callback,
		final String orderId) {
		this.activity = activity;
		this.callback = callback;
		this.orderId = orderId;
		this.response = new ApiResponse();
	}

	@Override
	public final void runFront() {

		this.activity.hideProgress();

		// Only a failed server reply is reported here; when runBack stopped on an IOException,
		// response can still report success with resultString null, so no toast and no callback
		// follow.
		if (!this.response.isSuccess()) {
			ToastUtil.showToast(this.response.errorMessage, Color.red);
		} else  if (this.resultString != null) {

			this.payResult = new AliPayResult(this.resultString);
			final String resultInfo = this.payResult.getResult();
			AppLog.logError(resultInfo);


			final String resultStatus = this.payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.showToast("支付成功", Color.blue);
				this.callback.onPaySuccess(this.orderId);
			} else {
				// "8000"代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					ToastUtil.showToast("支付结果确认中", Color.blue);

				} else {
					// "6001"为取消，其他值按支付失败处理
					if (TextUtils.equals(resultStatus, "6001")) {
						ToastUtil.showToast("操作已经取消", Color.blue);
						this.callback.onPayFailure(this.orderId);
					} else {
						ToastUtil.showToast("支付失败", Color.red);
						this.callback.onPayFailure(this.orderId);
					}

				}
			}

		}
	}

	@Override
	public final void runBack() {
		try {
			final String url = AppConfig.ALIPAY_ORDER_URL 
				+"?orderId="
				+this.orderId;

			final String str = ApiClient.sendRequest(url, null);
			this.response.parseResponse(str);
			if (this.response.isSuccess()) {

				final AliPayOrderBean orderData = AliPayOrderBean.fromJO(this.response.data);


				// Every value is wrapped in double quotes, and the field order matters because the
				// signature below covers exactly this text.
				String orderInfo = "partner=" + "\"" + orderData.partner + "\"";
				orderInfo += "&seller_id=" + "\"" + orderData.sellerId + "\"";
				orderInfo += "&out_trade_no=" + "\"" + orderData.outTradeNo + "\"";
				orderInfo += "&subject=" + "\"" + orderData.subject + "\"";
				orderInfo += "&body=" + "\"" + orderData.body + "\"";
				orderInfo += "&total_fee=" + "\"" + orderData.totalFee + "\"";
				// Both paths from the server are relative and get the server base URL prepended.
				orderInfo += "&notify_url=" + "\"" + AppConfig.SERVER_URL + orderData.notifyUrl + "\"";

				orderInfo += "&service=" + "\"" + orderData.service + "\"";
				orderInfo += "&payment_type=" + "\"" + orderData.paymentType + "\"";
				orderInfo += "&_input_charset=" + "\"" + orderData.inputCharset + "\"";
				// 未付款交易的超时时间：30分钟
				orderInfo += "&it_b_pay=" + "\"" + "30m\"";

				// 支付完成后跳转的页面地址
				orderInfo += "&return_url=" + "\"" + AppConfig.SERVER_URL + orderData.showUrl + "\"";
				// 签名
				orderInfo += "&sign=" + "\"" + URLEncoder.encode(PayHelper.rsaSign(orderInfo, orderData.privateKey), "UTF-8") + "\"";

				// 签名类型
				String signType = orderData.signType;
				// sign_type is appended after signing, so it is not part of the signed content;
				// the signature before it is URL-encoded as UTF-8, since Base64 output can contain
				// +, / and =.
				orderInfo += "&sign_type=" + "\"" + signType + "\"";
				final ae ali = new ae(this.activity);
				this.resultString = ali.a(orderInfo);

			}
		} catch (final IOException e) {
			AppLog.logError(e.toString());
		}
	}

	private AliPayResult payResult;

}
