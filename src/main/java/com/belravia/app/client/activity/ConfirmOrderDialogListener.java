package com.belravia.app.client.activity;

import android.content.DialogInterface;

import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Order;

/**
 * Either button closes the dialog. Only OK shows loading and sends the delete request.
 */
final class ConfirmOrderDialogListener implements DialogInterface.OnClickListener {

	final OrderListPage page;

	final Order order;

	ConfirmOrderDialogListener(OrderListPage page, Order order) {
		this.page = page;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (DialogInterface.BUTTON_POSITIVE == which) {
			page.activity.showWaiting();
			TheApp.runTask(new OrderActionTask(page, true, order));
		}
	}
}
