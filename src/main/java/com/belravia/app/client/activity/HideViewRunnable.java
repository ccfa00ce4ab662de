/*
 * Hides the main activity's toast text at once and plays a fade-out on it. It also drops any
 * scheduled hide that is still pending.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;

/**
 * Cancels activity.hideToastTask, hides toastText and plays a fade-out on it.
 */
final class HideViewRunnable implements Runnable {
    final MainActivity activity;

    HideViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Removing the pending hideToastTask first stops a delayed hide from running again after
        // this one.
        TheApp.mainHandler.removeCallbacks(activity.hideToastTask);

        activity.toastText.clearAnimation();
        activity.toastText.setVisibility(View.GONE);
        Animation fadeOut = AnimationUtils.loadAnimation(TheApp.instance, R.anim.alpha_show_to_hide);
        activity.toastText.startAnimation(fadeOut);
    }
}
