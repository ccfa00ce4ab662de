/*
 * Runnable posted after a successful login when no tab page is found in the login page's
 * container. It starts MainActivity with the FLAG_ACTIVITY_NEW_TASK flag and with the "splash"
 * extra set to false.
 */
package com.belravia.app.client.activity;

import android.content.Intent;

import com.belravia.app.client.TheApp;

final class LaunchMainTask
    implements Runnable
{
    final LoginPage page;

    LaunchMainTask(LoginPage page)
    {
        this.page = page;
    }

    @Override
    public void run()
    {
        // 显示首页
        Intent intent = new Intent();
        intent.setClass(TheApp.app, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("splash", false);
        TheApp.app.startActivity(intent);
    }
}
