/*
 * Handles both buttons of the delete-address confirmation dialog built by LinkListPage. Any button
 * closes the dialog; only the positive one shows the waiting indicator and starts FetchLinkTask,
 * which deletes the address and refreshes the list.
 */
package com.belravia.app.client.activity;

import android.content.DialogInterface;

import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.LinkInfo;

final class DeleteLinkDialogListener implements DialogInterface.OnClickListener {
	final LinkListPage page;
	final LinkInfo link;

	DeleteLinkDialogListener(LinkListPage page, LinkInfo link) {
		this.page = page;
		this.link = link;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			page.activity.showWaiting();
			TheApp.runTask(new FetchLinkTask(page, link));
		}
	}
}
