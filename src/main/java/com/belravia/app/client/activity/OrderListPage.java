/*
 * Shows the user's orders split over four tabs in a ViewPager, with a header row that tracks the
 * current page. Loading fetches the whole order list in the background and sorts it into one list
 * per tab, which each OrderListAdapter then shows. The same grouping is run again after a delete
 * or cancel. Depending on the order's status, row buttons open a delete or cancel dialog or start
 * payment, and a row tap opens the order's detail page.
 */
package com.belravia.app.client.activity;

import android.app.AlertDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderStatus;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.PayHelper;

import org.json.JSONArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mylib.app.AppLog;
import mylib.ui.PageViewContainer;

final class OrderListPage extends PageViewBase implements View.OnClickListener, AdapterView.OnItemClickListener, OrderListener {

	/**
	 * -1 until the constructor selects tab 0, so that first selectTab has no old tab to grey out.
	 */
	int selectedTab = -1;

	/**
	 * Moves the dark text colour and the marker from the old tab to the new one and refreshes the
	 * new tab's list. Selecting the current tab again does nothing.
	 */
	void selectTab(int i) {
		if (selectedTab != i) {
			if (selectedTab >= 0) {
				tabs[selectedTab].tabText.setTextColor(0xff9b9b9b);
				tabs[selectedTab].tabMarker.setVisibility(View.GONE);
			}
			selectedTab = i;
			tabs[selectedTab].tabText.setTextColor(0xff3b3b3b);
			tabs[selectedTab].tabMarker.setVisibility(View.VISIBLE);
			tabs[selectedTab].notifyDataSetChanged();
		}
	}

	private PagerAdapter pagerAdapter;

	private OnPageChangeListener pageListener;

	private ViewPager viewPager;

	OrderListAdapter[] tabs;

	OrderListPage(PageViewContainer container) {
		super(container);
		pagerAdapter = new OrderPagerAdapter(this);

		pageListener = new OrderPageChangeListener(this);

		view = LayoutInflater.from(container.getContext()).inflate(R.layout.page_order_list, null);
		// The index order must match the ViewPager pages, the tab ids in onClick and the group
		// indexes from fetchOrderGroups.
		tabs = new OrderListAdapter[4];

		tabs[0] = new OrderListAdapter(this, activity, view.findViewById(R.id.order_tab_pending));
		tabs[1] = new OrderListAdapter(this, activity, view.findViewById(R.id.order_tab_outstanding));
		tabs[2] = new OrderListAdapter(this, activity, view.findViewById(R.id.order_tab_confirmed));
		tabs[3] = new OrderListAdapter(this, activity, view.findViewById(R.id.order_tab_cancelled));

		for (OrderListAdapter tab : tabs) {
			tab.tabView.setOnClickListener(this);
		}

		viewPager = (ViewPager) view.findViewById(R.id.order_list_slider);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageListener);
		viewPager.setCurrentItem(0);
		selectTab(0);
	}

	@Override
	protected void showTitle() {
		activity.titleText.setText(R.string.order_list_title);
	}

	final void loadOrders() {
		if (tabs[0].isEmpty()) {
			activity.showWaiting();
		}
		TheApp.runTask(new OrderLoadTask(this));
	}

	/**
	 * Runs on a background thread. A logged-out user or any fetch or parse exception leaves the
	 * order list empty instead of throwing, and only a warning is logged.
	 */
	static List[] fetchOrderGroups(ApiResponse result) {
		List orders = null;
		if (UserBean.get().valid()) {
			try {
				String response = ApiClient.sendRequest(AppConfig.ORDER_LIST_URL, null);

				result.parseResponse(response);

				JSONArray arr = result.json.getJSONArray("data");

				orders = Order.parseArr(arr);
			} catch (Exception e) {
				AppLog.logWarn(e.toString());
			}
		}
		if (null == orders) {
			orders = new LinkedList();
		}

		// Slots 1 to 3 stay null when no order falls into them, and the load tasks then pass that
		// null to setItems.
		List[] ret = new List[4];

		// Group 0 starts as a copy of all orders. The loop removes orders whose status is set but
		// is not paid, finished, cancelled or submitted. So a submitted order stays in group 0 and
		// is also added to group 1, while an order with a null status stays only in group 0.
		ret[0] = new LinkedList();
		ret[0].addAll(orders);

		Iterator iter = ret[0].iterator();
		while (iter.hasNext()) {
			Order order = (Order) iter.next();
			if (null != order.status) {
				int index;
				if (OrderStatus.paid == order.status || OrderStatus.finished == order.status) {
					index = 2;
				} else if (OrderStatus.cancelled == order.status) {
					index = 3;
				} else if (OrderStatus.submitted == order.status) {
					index = 1;
				} else {
					// Removing through the iterator keeps the loop valid while ret[0] is being
					// changed.
					iter.remove();
					continue;
				}

				if (null == ret[index]) {
					ret[index] = new LinkedList();
				}

				ret[index].add(order);
			}
		}
		return ret;
	}

	@Override
	public void onShow() {
		super.onShow();
		setTabBarVisible(false);
		loadOrders();
	}

	@Override
	public void onHide() {
		super.onHide();
		// Restores the tab bar that onShow hid.
		setTabBarVisible(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both row buttons carry their Order as the view tag.
		if (R.id.btn_return == id || R.id.btn_pay == id) {
			Order order = (Order) v.getTag();
			// Paid, finished or cancelled orders get a delete dialog, whichever of the two
			// buttons was tapped.
			if (OrderStatus.paid == order.status || OrderStatus.finished == order.status || OrderStatus.cancelled == order.status) { /*
																													 * 完成||已取消（都是确认动作
																													 * ）
																													 */
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// One listener serves both dialog buttons. It acts only on the positive button,
				// which deletes.
				ConfirmOrderDialogListener dialogListener = new ConfirmOrderDialogListener(this, order);

				builder
						.setTitle(R.string.dialog_title_info)
						.setMessage(String.format(activity.getString(R.string.dialog_msg_action_order_true), activity.getString(R.string.alertdialog_confirm_order))).setPositiveButton(android.R.string.ok,
								dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).show();
			} else {/* 待付款（取消和付款） */
				// Any other status, null included, counts as open: the return button offers
				// cancellation and the pay button starts payment, which reloads the list on
				// success.
				if (R.id.btn_return == id) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					CancelOrderDialogListener cancelDialogListener = new CancelOrderDialogListener(this,
							order);
					builder
							.setTitle(R.string.dialog_title_info)
							.setMessage(
									String.format(activity.getString(R.string.dialog_msg_cancel_order),
											activity.getString(R.string.alertdialog_confirm_order)))
							.setPositiveButton(android.R.string.ok, cancelDialogListener)
							.setNegativeButton(android.R.string.cancel, cancelDialogListener).show();
				} else { /* 付款 */
					PayHelper.pay(activity, order, new OrderRefreshCallback(this));
				}
			}
		} else if (R.id.order_tab_pending == id) {
			viewPager.setCurrentItem(0);
		} else if (R.id.order_tab_outstanding == id) {
			viewPager.setCurrentItem(1);
		} else if (R.id.order_tab_confirmed == id) {
			viewPager.setCurrentItem(2);
		} else if (R.id.order_tab_cancelled == id) {
			viewPager.setCurrentItem(3);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Order order = (Order) tabs[selectedTab].getItem(position);
		OrderDetailPage orderDetailPage = new OrderDetailPage(container, this, null);
		orderDetailPage.showOrder(order);
		container.pushPage(orderDetailPage);
	}

}
