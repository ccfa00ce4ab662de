/*
 * Called by the Umeng push library once the device registers. It logs the registration id and
 * turns on feedback push through FeedbackAgent and the FeedbackPush instance.
 */
package com.belravia.app.client.activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.IUmengRegisterCallback;

import mylib.app.AppLog;

final class PushRegisterCallback implements IUmengRegisterCallback {
	final UmengBaseActivity activity;

	PushRegisterCallback(final UmengBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRegistered(final String registrationId) {
		final FeedbackAgent agent = new FeedbackAgent(activity);
		final String msg = "umeng push registed: " + registrationId;
		AppLog.logDebug(msg);
		agent.openFeedbackPush();
		FeedbackPush push = FeedbackPush.getInstance(activity);
		push.init(true);
	}
}
