/*
 * Loads all orders in the background through fetchOrderGroups, then on the main thread reports any
 * error and gives each tab its group. The tabs are updated even after an error, and a tab with no
 * group gets null.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

final class OrderLoadTask implements Task {

	ApiResponse result;

	List[] groups;

	final OrderListPage page;

	OrderLoadTask(OrderListPage page) {
		this.page = page;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		}

		for (int i = 0; i < page.tabs.length; i++) {
			if (null != groups && i < groups.length) {
				page.tabs[i].setItems(groups[i]);
			} else {
				page.tabs[i].setItems((List) null);
			}
		}
	}

	@Override
	public void runBack() {
		groups = OrderListPage.fetchOrderGroups(result);
	}
}
