/*
 * Drives the send-code button of an OrderFormPage. While the timer runs, the button is disabled
 * and shows a seconds countdown. When it ends, the button is enabled again with its send_code
 * label and onCodeTimerFinish is called.
 */
package com.belravia.app.client.activity;

import android.os.CountDownTimer;

import com.belravia.app.client.R;

final class CodeCountDownTimer extends CountDownTimer {

    final OrderFormPage page;
    
    public CodeCountDownTimer(OrderFormPage page) {
        super(60000, 1000);
        this.page = page;
    }

    @Override
    public final void onFinish() {
        this.page.sendCodeButton.setEnabled(true);
        this.page.sendCodeButton.setText(this.page.activity.getString(R.string.send_code));
        this.page.onCodeTimerFinish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.page.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 59,400 ms left is shown as 59.
        this.page.sendCodeButton.setText(String.format(this.page.activity.getString(R.string.resend_code), millisUntilFinished / 1000));
    }
}
