/*
 * Handles both buttons of the car-change dialog that PriceQueryTask builds when no price came back
 * for the current goods under the new car. Confirming switches the order to the new car, drops its
 * goods, coupon and price, redraws each part and reloads the order.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.ui.CustomAlertDialog;

import java.util.LinkedList;

final class CarChangeConfirmListener implements View.OnClickListener {

	final PriceQueryTask task;
	final CustomAlertDialog dialog;

	CarChangeConfirmListener(PriceQueryTask task, CustomAlertDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// The dialog closes on either button, and only positiveButton applies the change.
		dialog.dismiss();
		if (R.id.positiveButton == id) {
			task.page.orderDto.car = task.car;
			task.page.showCarName();
			task.page.orderDto.isFixedGoods = false;
			task.page.orderDto.goods = new LinkedList<Goods>();
			task.page.showGoods();
			task.page.orderDto.coupon = null;
			task.page.showCoupon();
			task.page.orderDto.cash = null;
			task.page.updatePrice();
			// Goods are reloaded only when the order did not come with a source coupon.
			task.page.reloadOrder(task.page.orderDto.fromSource.coupon == null);
		}
	}
}
