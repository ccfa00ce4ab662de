/*
 * Sets the coupon image height from the screen width; CouponPage posts this to its view, so it
 * runs later on the UI thread and also stores the image view on the page.
 */
package com.belravia.app.client.activity;

import android.view.ViewGroup;

import com.belravia.app.client.R;

import mylib.util.ScreenInfo;

final class CouponHeightAdjuster implements Runnable {

    final CouponPage page;

    CouponHeightAdjuster(CouponPage pg) {
        page = pg;
    }

    @Override
    public final void run() {
        page.couponImage = page.view.findViewById(R.id.coupon);
        ViewGroup.LayoutParams params = page.couponImage
                .getLayoutParams();
        // Keep the 540:216 aspect ratio across the screen width
        params.height = ScreenInfo.screenWidth * 216 / 540;

        // With integer math a screen width of 1080 gives 1080 * 216 / 540 = 432; passing the
        // params back makes the view lay itself out again with the new height.
        page.couponImage.setLayoutParams(params);
    }

}
