package com.belravia.app.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

final class ToastHandler extends MyEventHandler {
	final MainActivity activity;

	ToastHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onToast(final String msg, final Color color) {
		// A pending hide is cancelled so the new toast gets its full 1500 ms.
		TheApp.mainHandler.removeCallbacks(activity.hideToastTask);
		final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.toastText
				.getLayoutParams();
		// The bottom margin comes from ToastUtil.toastBottomMargin, which PromoPage raises to keep
		// toasts above its bottom bar.
		params.bottomMargin = ToastUtil.toastBottomMargin;
		activity.toastText.clearAnimation();
		activity.toastText.setVisibility(View.VISIBLE);
		// background color per toast color, indexed by the enum ordinal
		final int[] backgrounds = { 0xb3b10101, 0xb3000000, 0xb3194595 };
		// Color may have at most three constants, or this index goes out of bounds. The 0xb3 alpha
		// is 179 of 255, about 70% opaque.
		activity.toastText.setBackgroundColor(backgrounds[color.ordinal()]);
		final Animation anim = AnimationUtils.loadAnimation(
				TheApp.instance, R.anim.toast_enter_from_right);
		activity.toastText.startAnimation(anim);
		activity.toastText.setText(msg);
		// The same hideToastTask is removed and posted, so only one is ever queued.
		TheApp.mainHandler.postDelayed(activity.hideToastTask, 1500L);
	}
}
