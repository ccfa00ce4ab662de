package com.belravia.app.client.activity;

import android.view.View;
import android.view.animation.Animation;

import com.belravia.app.client.TheApp;

/**
 * Leaves the splash once its animation ends: GuideRunnable then picks the guide or the main tabs.
 * headerBar is hidden while the splash shows.
 */
final class SplashAnimListener implements Animation.AnimationListener {
    final SplashPage page;
    final View headerBar;

    SplashAnimListener(SplashPage page, View headerBar) {
        this.page = page;
        this.headerBar = headerBar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TheApp.mainHandler.post(new GuideRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
