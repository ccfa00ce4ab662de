/*
 * Marks one address as the default on the server. runBack sets the link's flag and sends the link
 * as JSON. runFront either takes the flag back and shows the error, or clears the flag on every
 * other address in the adapter so only this one keeps it.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.JsonUtil;
import com.belravia.app.client.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

import mylib.app.Task;

final class SetDefaultLinkTask implements Task {
	final LinkListPage page;
	final LinkInfo link;
	ApiResponse result;

	SetDefaultLinkTask(LinkListPage page, LinkInfo link) {
		this.page = page;
		this.link = link;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
			// only a link that was not the default is sent, so the failure takes its flag back
			this.link.isDefault = false;
		}
		else if (!page.adapter.isEmpty()) {
			// clear the default flag on every other link
			List items = page.adapter.getItems();
			for (Iterator it = items.iterator(); it.hasNext();) {
				LinkInfo link = (LinkInfo) it.next();
				if (link.id != this.link.id) {
					link.isDefault = false;
				}
			}
		}
	}

	@Override
	public void runBack() {
		try {
			// Set before serializing so the request carries the new default state; this is the
			// same object the list shows.
			this.link.isDefault = true;
			String json = JsonUtil.toJson(link);
			String responseText = ApiClient.sendRequest(AppConfig.setDefaultLinkUrl, json);
			result.parseResponse(responseText);
			result.isSuccess();
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
