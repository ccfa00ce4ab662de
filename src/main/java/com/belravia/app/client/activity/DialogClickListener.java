/*
 * Handles both buttons of the coupon mismatch dialog: any click dismisses it, and only the
 * positive button runs the task's callback, and then only when the coupon was found compatible.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.R;
import com.belravia.app.client.ui.CustomAlertDialog;

final class DialogClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;
    final CouponApplyTask task;

    DialogClickListener(CouponApplyTask task, CustomAlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int vid = v.getId();
        dialog.dismiss();
        if (R.id.positiveButton == vid && task.compatible) {
            task.callback.run();
        }
    }

}
