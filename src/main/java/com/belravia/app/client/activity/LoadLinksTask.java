/*
 * Loads the address list for LinkListPage and picks a default address. runBack fetches the links
 * and takes the first one flagged default, or else the first in the list. runFront stores the list
 * on the page and uses that default only if the page has no selection yet.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

import mylib.app.Task;

final class LoadLinksTask implements Task {
	LinkInfo defaultLink;// 默认地址
	final LinkListPage page;
	ApiResponse result;
	List links;

	LoadLinksTask(LinkListPage page) {
		this.page = page;
		result = new ApiResponse();
		links = null;
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		}
		else {
			page.links = links;
			// Example: with links (id 5, not default) and (id 8, default) and selectedLinkId -1,
			// the page selects 8; a selection the caller passed in is kept.
			if (defaultLink != null && page.selectedLinkId == -1) {
				page.selectedLinkId = defaultLink.id;
			}
			page.adapter.setItems(page.links);
		}
	}

	@Override
	public void runBack() {
		try {
			links = ApiClient.getLinkInfos(result);
			// A failed, null or empty result leaves defaultLink null, so runFront changes no
			// selection.
			if (!result.isSuccess() || links == null || links.isEmpty()) {
				return;
			}
			for (Iterator it = links.iterator(); it.hasNext();) {
				LinkInfo link = (LinkInfo) it.next();
				if (link.isDefault) {
					defaultLink = link;
					break;
				}
			}
			if (defaultLink == null) {
				defaultLink = (LinkInfo) links.get(0);
			}
		} catch (Exception e) {
			result.recordError(e);
		}
	}
}
