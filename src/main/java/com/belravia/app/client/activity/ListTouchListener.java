/*
 * Schedules CarTypeView's panel to hide 250 ms after each move on the letter list, and returns
 * false so the list still handles the touch and scrolls.
 */
package com.belravia.app.client.activity;

import android.view.MotionEvent;
import android.view.View;

import com.belravia.app.client.TheApp;

final class ListTouchListener implements View.OnTouchListener {
    final CarTypeView owner;

    ListTouchListener(CarTypeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TheApp.mainHandler.postDelayed(owner.collapseTask, 250);
        }
        return false;
    }
}
