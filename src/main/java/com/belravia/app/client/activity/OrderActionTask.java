package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderOperation;
import com.belravia.app.client.bean.OrderUserAction;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.JsonUtil;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

/**
 * Deletes or cancels one order. On success it refetches all orders and redistributes them to the
 * tabs.
 */
final class OrderActionTask implements Task {

	final boolean isDelete;

	final Order order;

	ApiResponse result;

	List[] groups;

	final OrderListPage page;

	OrderActionTask(OrderListPage page, boolean isDelete, Order order) {
		this.page = page;
		this.isDelete = isDelete;
		this.order = order;
		result = new ApiResponse();
	}

	@Override
	public void runFront() {
		page.activity.hideProgress();
		// Redraws the current tab before the result check, so this happens on failure too.
		page.tabs[page.selectedTab].notifyDataSetChanged();
		if (!result.isSuccess()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		} else {
			for (int i = 0; i < page.tabs.length; i++) {
				if (null != groups && i < groups.length) {
					page.tabs[i].setItems(groups[i]);
				} else {
					page.tabs[i].setItems((List) null);
				}
			}
		}

	}

	@Override
	public void runBack() {
		try {
			String json;
			if (isDelete) {
				// A delete sends a form-style body with only the order id. A cancel sends a JSON
				// action that also carries the user id.
				json = "orderId=" + order.id;
			} else {
				OrderUserAction action = new OrderUserAction();
				action.orderId = order.id;
				action.userId = order.userId;
				action.operation = OrderOperation.cancel;
				action.extra.put("memoto", "");
				json = JsonUtil.toJson(action);
			}
			String response = ApiClient.sendRequest((isDelete ? AppConfig.deleteOrderUrl
					: AppConfig.ORDER_CANCEL_URL), json);

			result.parseResponse(response);

			if (result.isSuccess()) {
				// The list fetch reuses result and parses its own response into it. Fetch errors
				// are swallowed there.
				groups = OrderListPage.fetchOrderGroups(result);
			}
		} catch (Exception e) {
			result.recordError(e);
		}
	}

}
