/*
 * Counts down 60 seconds in one-second ticks. On each tick it keeps the send-code button disabled
 * and shows the whole seconds left; when it finishes it re-enables the button.
 */
package com.belravia.app.client.activity;

import android.os.CountDownTimer;

import com.belravia.app.client.R;

final class RegisterCodeTimer extends CountDownTimer {

    final RegisterPage page;

    public RegisterCodeTimer(RegisterPage page) {
        // The total is 60,000 ms with a tick every 1000 ms. For example, 42,600 ms left divides to
        // 42 shown.
        super(60 * 1000, 1000);
        this.page = page;
    }

    @Override
    public void onFinish() {
        page.sendCodeButton.setEnabled(true);
        page.sendCodeButton.setText(page.activity.getString(R.string.send_sms_code));
        // Clearing the field lets PhoneCheckTask start a fresh timer after the next successful
        // send.
        page.countDownTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        page.sendCodeButton.setEnabled(false);
        page.sendCodeButton.setText(String.format(page.activity.getString(R.string.sms_waiting), millisUntilFinished / 1000));
    }

}
