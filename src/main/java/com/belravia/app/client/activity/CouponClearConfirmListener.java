/*
 * Handles both buttons of the dialog shown before a coupon is cleared from an order that already
 * has goods. ServiceOrderPage.onSelect passes a SetCouponRefreshRunnable as confirmAction.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.R;
import com.belravia.app.client.ui.CustomAlertDialog;

final class CouponClearConfirmListener implements View.OnClickListener {

	final ServiceOrderPage page;
	final CustomAlertDialog dialog;
	final Runnable confirmAction;

	CouponClearConfirmListener(ServiceOrderPage page, CustomAlertDialog dialog, Runnable confirmAction) {
		this.page = page;
		this.dialog = dialog;
		this.confirmAction = confirmAction;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		dialog.dismiss();
		if (R.id.positiveButton == id) {
			// confirmAction runs only for positiveButton, after the dialog is dismissed.
			confirmAction.run();
		}
	}

}
