/*
 * Asks the server to send an SMS code to a phone number. On success, it starts the 60-second
 * resend countdown on the register page. No waiting indicator is shown or hidden around this
 * request.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

final class PhoneCheckTask implements Task {
    final RegisterPage page;
    final String phoneNumber;
    ApiResponse response;

    PhoneCheckTask(RegisterPage page, String phoneNumber) {
        this.page = page;
        this.phoneNumber = phoneNumber;
        this.response = new ApiResponse();
    }

    @Override
    public void runFront() {
        if (!response.isSuccess()) {
            ToastUtil.showToast(response.errorMessage, Color.red);
        } else {
            // A countdown that is already running is left alone, so a second success does not
            // start a parallel timer. RegisterCodeTimer.onFinish sets the field back to null.
            if (page.countDownTimer == null) {
                page.countDownTimer = new RegisterCodeTimer(page);
                page.countDownTimer.start();
            }
        }
    }

    @Override
    public void runBack() {
        try {
            // The number is inserted without URL encoding. RegisterPage only passes numbers that
            // pass AppUtil.isPhoneNumber.
            String query = String.format("?phoneNumber=%s", phoneNumber);
            String requestUrl = AppConfig.SEND_CODE_URL + query;
            String responseString = ApiClient.sendRequest(requestUrl, "");
            response.parseResponse(responseString);
        } catch (Exception e) {
            response.recordError(e);
        }
    }

}
