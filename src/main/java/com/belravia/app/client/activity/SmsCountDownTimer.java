/*
 * Counts down 60 seconds in 1-second ticks for the send-code button, keeping it disabled and
 * showing the seconds left. It then re-enables the button and clears page.smsTimer so a new
 * countdown can start.
 */
package com.belravia.app.client.activity;

import android.os.CountDownTimer;

import com.belravia.app.client.R;

final class SmsCountDownTimer extends CountDownTimer {
	final PhoneRegisterPage page;

	public SmsCountDownTimer(PhoneRegisterPage page) {
		super(60000, 1000);
		this.page = page;
	}

	@Override
	public void onFinish() {
		page.sendCodeButton.setEnabled(true);
		page.sendCodeButton.setText(page.activity.getString(R.string.get_code));
		page.smsTimer = null;
	}

	@Override
	public void onTick(long ms) {
		page.sendCodeButton.setEnabled(false);
		// ms / 1000 truncates, so 59500 ms left shows 59.
		page.sendCodeButton.setText(String.format(
				page.activity.getString(R.string.second_to_send_code), ms / 1000));
	}
}
