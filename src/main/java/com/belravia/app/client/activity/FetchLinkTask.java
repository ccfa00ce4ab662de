/*
 * Deletes one address on the server, then reloads the address list into LinkListPage. runBack
 * sends the delete request and, on success, gets the new list through ApiClient.getLinkInfos with
 * the same result object. runFront reads what runBack stored, so it relies on running after it. It
 * hides the progress indicator, then either shows the error in a red toast or replaces page.links
 * and the adapter items.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

final class FetchLinkTask implements Task {
	/**
	 * Stays null unless the delete succeeded; runFront reads it only on success.
	 */
	List links;
	final LinkListPage page;
	final LinkInfo link;
	ApiResponse result;

	FetchLinkTask(LinkListPage page, LinkInfo link) {
		this.page = page;
		this.link = link;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		}
		else {
			page.links = links;
			page.adapter.setItems(page.links);
		}
	}

	@Override
	public void runBack() {
		try {
			String responseText = ApiClient.sendRequest(AppConfig.deleteLinkUrl, "linkInfoId="
					+ link.id);
			result.parseResponse(responseText);
			if (result.isSuccess()) {
				links = ApiClient.getLinkInfos(result);
			}
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
