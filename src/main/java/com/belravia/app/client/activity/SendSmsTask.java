/*
 * Asks the server to send an SMS code to the given phone number and shows the error in a red toast
 * on failure. Success needs no UI change because PhoneRegisterPage has already started the
 * countdown.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

/**
 * 下发验证码
 */
final class SendSmsTask implements Task {
	final PhoneRegisterPage page;
	final String phoneNumber;
	ApiResponse result;

	SendSmsTask(PhoneRegisterPage page, String phoneNumber) {
		this.page = page;
		this.phoneNumber = phoneNumber;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		}
	}

	@Override
	public void runBack() {
		String url = AppConfig.SEND_CODE_URL;
		// The number goes into the query string as typed; PhoneRegisterPage runs this task only
		// after AppUtil.isPhoneNumber accepts it.
		String requestBody = String.format("?phoneNumber=%s", phoneNumber);

		try {
			String responseText = ApiClient.sendRequest(url + requestBody, "");
			result.errorMessage = null;
			result.parseResponse(responseText);
			result.isSuccess();
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
