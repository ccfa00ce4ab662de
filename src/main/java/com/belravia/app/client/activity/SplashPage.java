/*
 * Shows the splash logo fading in and gives SplashAnimListener this page and the header bar.
 * GuideRunnable later reads this page's container and the listener's header bar to replace the
 * splash as root page with either the guide or the main tabs.
 */
package com.belravia.app.client.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.belravia.app.client.R;

import mylib.ui.PageViewContainer;

final class SplashPage extends PageViewBase {

    private ImageView logoView;
    /**
     * Holds the same container that was passed to super, for use through the listener.
     */
    PageViewContainer container;

    SplashPage(PageViewContainer container, View headerBar) {
        super(container);
        this.container = container;
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.page_splash, null);
        logoView = (ImageView) view.findViewById(R.id.splash);

        // Fades the splash from 30% to full opacity over 1500 ms. The listener holds this page and
        // the header bar that GuideRunnable later uses.
        AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1f);
        fadeIn.setDuration(1500);
        view.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new SplashAnimListener(this, headerBar));
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    /**
     * Clicks on the splash are ignored.
     */
    @Override
    public void onClick(View v) {
    }

}
