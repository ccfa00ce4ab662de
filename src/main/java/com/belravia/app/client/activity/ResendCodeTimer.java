/*
 * Counts down sixty seconds in one-second ticks. On each tick it keeps LoginPage's send-code
 * button disabled and shows the seconds left. At the end it re-enables the button and clears
 * page.countdownTimer, so CheckPhoneTask can start a new countdown.
 */
package com.belravia.app.client.activity;

import android.os.CountDownTimer;

import com.belravia.app.client.R;

final class ResendCodeTimer
    extends CountDownTimer
{
    final LoginPage page;

    public ResendCodeTimer(LoginPage page)
    {
        super(60 * 1000, 1 * 1000);
        this.page = page;
    }

    @Override
    public void onFinish()
    {
        page.sendCodeButton.setEnabled(true);
        page.sendCodeButton.setText(
                page.activity.getString(R.string.fetch_code));

        page.countdownTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        page.sendCodeButton.setEnabled(false);
        // Integer division drops the fraction; for example, 42500 ms left shows 42.
        page.sendCodeButton.setText(String.format(
                page.activity.getString(R.string.fetch_code2),
                millisUntilFinished / 1000));
    }
}
