/*
 * Click listener for the goods lines of a fixed-goods order. Any tap shows the red isprev toast
 * instead of toggling the item.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.R;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

final class ToastClickListener implements View.OnClickListener {

	final ServiceOrderPage page;

	ToastClickListener(ServiceOrderPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		ToastUtil.showToastRes(R.string.isprev, Color.red);
	}
}
