/*
 * Handles both buttons of the logout dialog. Each button dismisses the dialog, but only the
 * positive one logs the user out and rebuilds the UserCenterPage menu.
 */
package com.belravia.app.client.activity;

import android.content.DialogInterface;

import com.belravia.app.client.bean.UserBean;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final UserCenterPage owner;

	LogoutConfirmListener(UserCenterPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			UserBean.logout();
			owner.refreshLoginState();
		}
	}
}
