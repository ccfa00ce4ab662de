/*
 * Registers an account with the phone number, password and SMS code, then logs in with the same
 * credentials, passing the same response object to the login call. runFront hides the waiting
 * indicator that RegisterPage showed. On success it pops two pages; otherwise it toasts the error
 * message.
 */
package com.belravia.app.client.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

final class RegisterLoginTask implements Task {

    final RegisterPage page;
    final String phoneNumber;
    final String password;
    final String smsCode;
    ApiResponse response;

    RegisterLoginTask(RegisterPage page, String phoneNumber, String password, String smsCode) {
        this.page = page;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.smsCode = smsCode;
        this.response = new ApiResponse();
    }

    @Override
    public void runFront() {
        page.activity.hideProgress();
        if (!response.isSuccess()) {
            ToastUtil.showToast(response.errorMessage, Color.red);
        } else {
            // The two pops remove the register page and the page beneath it.
            page.container.popPage();
            page.container.popPage();
        }
    }

    @Override
    public void runBack() {
        try {
            // the phone number doubles as the nickname
            String query = "?nickname=" + encode(phoneNumber) + "&phoneNumber=" + encode(phoneNumber) + "&password=" + encode(password) + "&smsCode=" + encode(smsCode) + "&gender=x";
            String requestUrl = AppConfig.registerUrl + query;
            String responseString = ApiClient.sendRequest(requestUrl, "");
            response.parseResponse(responseString);
            if (response.isSuccess()) {
                // runFront checks response only after this call, so when registration succeeds,
                // that check follows whatever state the login leaves in response.
                ApiClient.loginByPassword(phoneNumber, password, response);
            }
        } catch (Exception e) {
            response.recordError(e);
        }

    }

    /**
     * Percent-encodes each value as UTF-8, so characters such as & or spaces in the password stay
     * inside their own query parameter.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

}
