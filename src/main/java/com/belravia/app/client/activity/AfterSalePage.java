/*
 * Runs the after-sale page. The constructor inflates its layout and wires the call button. onShow
 * sets the title and hides the tab bar, and onHide shows the bar again. Tapping call records an
 * analytics event and then dials the fixed number through AppUtil.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.AppUtil;

import mylib.ui.PageViewContainer;

final class AfterSalePage extends PageViewBase implements View.OnClickListener {

	AfterSalePage(PageViewContainer container) {
		super(container);
		view = LayoutInflater.from(container.getContext()).inflate(R.layout.aftersale, null);
		View call = view.findViewById(R.id.btn_call);
		call.setOnClickListener(this);
	}

	@Override
	public void onShow() {
		super.onShow();
		activity.titleText.setText(R.string.aftersale);
		// The tab bar is hidden while this page shows and restored in onHide, so these two
		// calls must stay paired.
		setTabBarVisible(false);
	}

	@Override
	public void onHide() {
		super.onHide();
		this.setTabBarVisible(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The call button is the only view that has this page as its listener, so other ids do
		// nothing here.
		if (R.id.btn_call == id) {
			MobclickAgent.onEvent(TheApp.instance, "user_aftersale_call");
			AppUtil.dial("4000000000");
		}
	}
}
