/*
 * Stand-in for the Umeng feedback SDK's FeedbackPush (outside code that cannot be had here).
 * Plain: there is no push service, so init only keeps its setting in the "umeng_fb" shared
 * preferences.
 */
package com.umeng.fb.push;

import android.content.Context;

public final class FeedbackPush {

    private static FeedbackPush instance;

    private final Context context;

    private FeedbackPush(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush(context);
        }
        return instance;
    }

    public void init(boolean enable) {
        context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE).edit()
                .putBoolean("push_init", enable).commit();
    }
}
