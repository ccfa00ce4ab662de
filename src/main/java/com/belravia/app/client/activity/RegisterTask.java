/*
 * Sends the registration request built from the phone number, SMS code and password. On success it
 * replaces the page's form with its success layout; otherwise it shows the server or exception
 * message in a red toast. runFront reads the result runBack stored and also hides the waiting
 * indicator that PhoneRegisterPage showed.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.net.URLEncoder;

import mylib.app.Task;

/**
 * 注册
 * 
 */
final class RegisterTask implements Task {
	final PhoneRegisterPage page;
	final String password;
	final String phoneNumber;
	final String smsCode;
	ApiResponse result;

	RegisterTask(PhoneRegisterPage page, String phoneNumber, String smsCode, String password) {
		this.page = page;
		this.phoneNumber = phoneNumber;
		this.smsCode = smsCode;
		this.password = password;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		}
		else {
			page.formLayout.setVisibility(View.GONE);
			page.successLayout.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void runBack() {
		try {
			// Each value is URL-encoded as UTF-8 and sent as a query string with an empty body, so
			// a password "a&b" goes out as "a%26b" and cannot split the parameters.
			String requestBody = String.format("?phoneNumber=%s&smsCode=%s&password=%s",
					URLEncoder.encode(phoneNumber, "UTF-8"), URLEncoder.encode(smsCode, "UTF-8"),
					URLEncoder.encode(password, "UTF-8"));
			String responseText = ApiClient.sendRequest(AppConfig.registerUrl + requestBody, "");
			// Cleared before parsing so a message left from an earlier state cannot show after
			// this response.
			result.errorMessage = null;
			result.parseResponse(responseText);
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
