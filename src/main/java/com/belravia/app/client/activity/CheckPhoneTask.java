/*
 * Asks the server to send an SMS verification code to LoginPage.phoneNumber. runBack sends the
 * request and parses the reply into result. runFront then shows the error, or on success shows a
 * confirmation and starts the page's resend countdown.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

// 发送手机验证码
final class CheckPhoneTask
    implements Task
{
    final LoginPage page;
    ApiResponse result;

    CheckPhoneTask(LoginPage page)
    {
        this.page = page;
        this.result = new ApiResponse();
    }

    @Override
    public void runFront()
    {
        // 显示处理的结果
        if( !result.isSuccess() ) {
            ToastUtil.showToast(result.errorMessage, Color.red);
        }else{
            ToastUtil.showToastRes(R.string.send_mobile_msg, Color.blue);
            // 开始一倒计时
            if( page.countdownTimer == null )
            {
                page.countdownTimer = new ResendCodeTimer(page);
                page.countdownTimer.start();
            }
        }
    }

    @Override
    public void runBack()
    {
        try
        {
            // The query is built from the number stored by LoginPage, which has already passed
            // AppUtil.isPhoneNumber. For example, a number N gives SEND_CODE_URL plus
            // "?phoneNumber=N".
            String params = String.format("?phoneNumber=%s", page.phoneNumber);
            String json = ApiClient.sendRequest(
                    AppConfig.SEND_CODE_URL + params, "");
            result.parseResponse(json);
        }
        catch (Exception e) {
            result.recordError(e);
        }
    }
}
