package com.belravia.app.client.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

/**
 * Registers the account and, only on success, logs in with the same phone number and password.
 */
final class RegisterTask3 implements Task {

    final RegisterPage page;
    final String nickname;
    final String password;
    final String smsCode;
    ApiResponse response;

    RegisterTask3(RegisterPage page, String nickname, String password, String smsCode) {
        this.page = page;
        this.nickname = nickname;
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
            page.container.popPage();
            // The two pops close the register page and the page beneath it.
            page.container.popPage();
        }
    }

    @Override
    public void runBack() {
        try {
            // the phone number doubles as the nickname
            String query = "?nickname=" + encode(nickname) + "&phoneNumber=" + encode(nickname) + "&password=" + encode(password) + "&smsCode=" + encode(smsCode) + "&gender=x";
            String requestUrl = AppConfig.registerUrl + query;
            String responseString = ApiClient.sendRequest(requestUrl, "");
            response.parseResponse(responseString);
            // Login reuses the response object that registration already filled.
            if (response.isSuccess()) {
                ApiClient.loginByPassword(nickname, password, response);
            }
        } catch (Exception e) {
            response.recordError(e);
        }

    }

    /**
     * Encodes with UTF-8, which is always available. Spaces become '+', and any exception still
     * lands in runBack's catch.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

}
