/*
 * Re-logs in silently with a stored mobile and password. MainEventHandler starts it when the
 * server reports the user as unauthorized. runBack runs the password login and writes the outcome
 * into result. runFront then reads that result: on success it fires onUserRelogin and shows a
 * toast, and on failure it shows the error. A failure that is not a network error also logs the
 * user out and replaces the page stack with a fresh LoginPage.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.EventType;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.EventCenter;
import mylib.app.Task;

// 自动的登录
final class AutoLoginTask
    implements Task
{
    final MainEventHandler handler;
    final String mobile;
    final String password;
    ApiResponse result;

    AutoLoginTask(MainEventHandler handler, String mobile, String pass)
    {
        this.handler = handler;
        this.mobile = mobile;
        this.password = pass;

        // Created in the constructor so both halves of the task share one non-null result, even
        // when runBack ends in an exception that recordError captures.
        this.result = new ApiResponse();
    }

    @Override
    public void runFront()
    {
        try {
            // The catch-all means that any failure to hide the progress display cannot stop the
            // result handling below.
            handler.owner.activity.hideProgress();
        }
        catch (Throwable e) {
        }

        // 显示处理结果
        if( !result.isSuccess() )
        {
            ToastUtil.showToast(result.errorMessage, Color.red);

            // A network error keeps the stored login, so a later unauthorized event can try again.
            // Any other failure clears the user and sends them to a manual login.
            if( !result.isNetworkError() )
            {
                UserBean.logout();
                ToastUtil.showToast("为了您的安全，请重新登录示例应用", Color.red);

                // 跳转到登录页面
                handler.owner.activity.pageContainer.setRootPage(
                        new LoginPage(handler.owner.activity.pageContainer));
            }
        }
        else
        {
            // 通知用户
            EventCenter.notifyEvent(EventType.onUserRelogin);

            // 显示提示
            ToastUtil.showToastRes(R.string.login_success, Color.blue);
        }
    }

    @Override
    public void runBack()
    {
        try
        {
            // Same password login as PasswordLoginTask; exceptions go into result for runFront.
            ApiClient.loginByPassword(mobile, password, result);
        }catch (Exception e) { result.recordError(e); }
    }
}
