package com.belravia.app.client.activity;

import android.os.Bundle;

import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import mylib.app.BaseActivity;
import mylib.app.EventBinding;

/**
 * Base of the app's activities: registers push (feedback replies come by push), reports pages to
 * analytics, and hands BaseActivity's back and event-binding hooks to handleBack and
 * createEventRegistration.
 */
public class UmengBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).register(new PushRegisterCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** True when BACK was handled here and the activity stays. */
	protected boolean handleBack() {
		return false;
	}

	@Override
	protected final boolean isBackBlocked() {
		return handleBack();
	}

	protected EventBinding createEventRegistration() {
		return null;
	}

	@Override
	protected final EventBinding createEventBinding() {
		return createEventRegistration();
	}

	/** Shows a message to the user as a red in-app toast. */
	public void showError(String msg) {
		ToastUtil.showToast(msg, Color.red);
	}
}
