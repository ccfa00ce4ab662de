/*
 * SMS code login for LoginPage. runBack sends the page's phoneNumber and the entered code to
 * ApiClient.loginBySms, and the outcome lands in result. runFront then handles failure and success
 * exactly as PasswordLoginTask does. A failure logs out and shows the error. A success pops a
 * hint-opened page, or unwinds the container to a tab page, or restarts MainActivity.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;
import mylib.ui.Page;

final class VerifyCodeTask
    implements Task
{
    final LoginPage page;
    final String code;
    ApiResponse result;

    VerifyCodeTask(LoginPage page, String code)
    {
        this.page = page;
        this.code = code;

        // Created up front so that runFront always has a result to read, even when runBack ends in
        // an exception that recordError captures.
        this.result = new ApiResponse();
    }

    @Override
    public void runFront()
    {
        // Pairs with showWaiting in LoginPage and runs on both outcomes.
        page.activity.hideProgress();

        // 显示处理的结果
        if( !result.isSuccess() )
        {
            // A failed code login clears the stored user before the server's error message is
            // shown.
            UserBean.logout();
            ToastUtil.showToast(result.errorMessage, Color.red);
        }
        else
        {
            // 是否登录后返回
            if( page.loginRequested )
            {
                // The flag is reset before popping, so a later login from the same page does not
                // pop again.
                page.loginRequested = false;
                page.container.popPage();
                return;
            }

            boolean found = false;
            // Only checks whether any user center, activity or booking page exists in the
            // container. The first match ends the scan.
            for(int i = 0; i < page.container.getPageCount(); ++i)
            {
                Page p = page.container.getPage(i);

                if( p instanceof UserCenterPage )
                {
                    found = true;
                    break;
                }
                else if( p instanceof PageViewHuoDong )
                {
                    found = true;
                    break;
                }
                else if( p instanceof HomePage )
                {
                    found = true;
                    break;
                }
            }

            if( found )
            {
                // 循环退回到指定的容器
                while(true)
                {
                    Page p = page.container.getCurrentPage();
                    if( p == null )
                    {
                        // An empty container finishes the activity, and the posted RestartMainTask
                        // starts MainActivity again.
                        page.activity.finish();

                        TheApp.mainHandler.post(new RestartMainTask(page));
                        return;
                    }
                    else if( p instanceof UserCenterPage )
                    {
                        return;
                    }
                    else if( p instanceof PageViewHuoDong )
                    {
                        return;
                    }
                    else if( p instanceof HomePage )
                    {
                        return;
                    }
                    else
                    {
                        page.container.popPage();
                    }
                }
            }
            else
            {
                // 关闭当前页面
                page.activity.finish();

                // 显示首页
                TheApp.mainHandler.post(new LaunchMainTask(page));
            }
        }
    }

    @Override
    public void runBack()
    {
        try{
            // phoneNumber is read from the page when runBack executes. It holds the value that the
            // code-login click stored just before this task was queued.
            ApiClient.loginBySms(page.phoneNumber, code, result);
        }catch (Exception e) { result.recordError(e); }
    }
}
