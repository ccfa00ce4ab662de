/*
 * Runnable posted after a successful login when unwinding the login container found no tab page.
 * Like LaunchMainTask, it starts MainActivity in a new task with the "splash" extra set to false.
 */
package com.belravia.app.client.activity;

import android.content.Intent;

import com.belravia.app.client.TheApp;

final class RestartMainTask
    implements Runnable
{
    final LoginPage page;

    RestartMainTask(LoginPage page)
    {
        this.page = page;
    }

    @Override
    public void run()
    {
        // 重启Main的Activity
        Intent intent = new Intent();
        intent.setClass(TheApp.app, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("splash", false);
        TheApp.app.startActivity(intent);
    }
}
