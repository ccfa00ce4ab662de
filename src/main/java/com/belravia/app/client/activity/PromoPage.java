/*
 * Extends WebPage with a 50 dp call bar pinned to the bottom, lays out the web view above that
 * bar, and shows a different error image. While the page is shown, the tab bar is reported hidden,
 * which raises ToastUtil.toastBottomMargin to 50 dp so toasts clear the bar. Tapping the bar logs
 * an analytics event and dials the service number, while every other click falls through to
 * WebPage.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belravia.app.client.R;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.AppUtil;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;
import mylib.util.UiUtils;

/**
 * Web page with a bottom bar that dials the service number. The title bar shows the title
 * argument.
 */
final class PromoPage extends WebPage {

	private final String title;

	@Override
	public final void setTabBarVisible(final boolean active) {
		super.setTabBarVisible(active);
		// Only the hide case touches the margin; showing the tab bar leaves the margin as it was.
		if (!active) {
			ToastUtil.toastBottomMargin = UiUtils.dpToPx(50.0F);
		}
	}

	@Override
	public final void showTitle() {
		activity.titleText.setText(title);
	}

	PromoPage(PageViewContainer container, String url, String title) {
		super(container, url);
		this.title = title;
		View toast = LayoutInflater.from(activity).inflate(R.layout.adapter_bottom_toast, null);
		toast.setOnClickListener(this);
		toast.setBackgroundResource(R.drawable.toast_bg2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		((ViewGroup)view).addView(toast, params);
		// The ABOVE rule and the click branch both rely on the inflated bar carrying the id
		// toastzzz. The casts require the page root and the web view's layout params to be
		// RelativeLayout types.
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)webView.getLayoutParams();
		params2.addRule(RelativeLayout.ABOVE, R.id.toastzzz);
		webView.setLayoutParams(params2);
		ImageView icon = (ImageView) errorView.findViewById(R.id.image1);
		icon.setImageResource(R.drawable.networkerror);
		errorView.findViewById(R.id.hint).setVisibility(View.GONE);
	}

	@Override
	public final void onClick(final View v) {
		final int id = v.getId();
		if (R.id.toastzzz != id) {
			super.onClick(v);
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("order3", title+"拨打电话");
			AnalyticsUtil.onEvent("order3", map);
			AppUtil.dial("4000000000");
		}
	}

	@Override
	public final void onHide() {
		super.onHide();
		setTabBarVisible(true);
	}

	@Override
	public final void onShow() {
		super.onShow();
		setTabBarVisible(false);
	}
}
