/*
 * Password login for LoginPage. runBack calls ApiClient.loginByPassword into result. runFront
 * hides the waiting indicator, then on failure logs out and shows the error. On success it chooses
 * where to go. If showLoginHint opened the page, it just pops the page. Otherwise it unwinds the
 * login page's container back to a tab page, if the container holds one. If there is none, it
 * finishes the activity and starts MainActivity again.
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

final class PasswordLoginTask
    implements Task
{
    final LoginPage page;
    final String mobile;
    final String password;

    ApiResponse result;

    PasswordLoginTask(LoginPage page, String mobile, String password)
    {
        this.page = page;
        this.mobile = mobile;
        this.password = password;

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
            // A failed login clears the stored user, so nothing from the rejected attempt stays
            // logged in.
            UserBean.logout();
            ToastUtil.showToast(result.errorMessage, Color.red);
        }
        else
        {
            // 是否登录后返回
            if( page.loginRequested )
            {
                // The flag is reset before popping, so a later login from a reused page takes the
                // normal path.
                page.loginRequested = false;
                page.container.popPage();
                return;
            }

            boolean found = false;
            // Scans from index 0 upward only to learn whether any tab-type page (user center,
            // activity or booking) is in this container. All three branches set found, so their
            // order does not matter.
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
                        // If the container runs out of pages, the activity is finished and
                        // RestartMainTask relaunches MainActivity.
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
            ApiClient.loginByPassword(mobile, password, result);
        }catch (Exception e) { result.recordError(e); }
    }
}
