/*
 * Handles account events for the main tab page. onUserChanged and onUserRelogin reload the
 * activity web page. onUserUnAuth either forces a manual login or starts AutoLoginTask with the
 * stored credentials. MainTabsPage registers this handler in onShow and removes it in onHide, so
 * events are handled only while the tabs are shown.
 */
package com.belravia.app.client.activity;

import android.text.TextUtils;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.UserBean;

import mylib.ui.Page;

// 用户状态变化的通知
final class MainEventHandler
    extends MyEventHandler
{
    final MainTabsPage owner;

    MainEventHandler(MainTabsPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onUserChanged(UserBean u)
    {
        // 用户状态变化后重新刷新活动页面
        try
        {
            String url = WebPage.buildUrl(AppConfig.HUODONG_URL);
            // The exception is swallowed, so a failed reload leaves the page as it was.
            owner.huoDongPage.loadUrl(url);
        }
        catch (Exception e) {
        }
    }

    @Override
    public void onUserRelogin()
    {
        // Unlike onUserChanged, this reloads whatever page sits at index 0 of the third tab
        // container, and only if that page is a PageViewHuoDong. MainTabsPage puts UserTab in that
        // container.
        Page p = owner.pages[2].getPage(0);
        if( p != null && p instanceof PageViewHuoDong )
        {
            PageViewHuoDong page = (PageViewHuoDong) p;
            String url = WebPage.buildUrl(AppConfig.HUODONG_URL);
            page.loadUrl(url);
        }
    }

    @Override
    public void onUserUnAuth()
    {
        // 是否已登录用户
        UserBean user = UserBean.get();
        // Without auto-login enabled and a stored name and password, there is nothing to retry
        // with. In that case the user is logged out and the whole page stack is replaced by
        // LoginPage.
        if( !user.autoLogin || TextUtils.isEmpty(user.name)
                || TextUtils.isEmpty(user.pass) )
        {
            UserBean.logout();
            owner.activity.pageContainer.setRootPage(
                    new LoginPage(owner.activity.pageContainer));
            return;
        }

        // 重新登录的提示
        try
        {
            owner.activity.showError(
                    owner.activity.getString(R.string.login_again));
        }
        catch (Throwable e) {
        }

        // 启动后台任务
        String mobile = user.mobile;
        String pass = user.pass;
        // AutoLoginTask reports its outcome itself. On success it fires onUserRelogin, which leads
        // back to the handler above.
        TheApp.runTask(new AutoLoginTask(this, mobile, pass));
    }
}
