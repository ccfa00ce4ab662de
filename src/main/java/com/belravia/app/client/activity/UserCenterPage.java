/*
 * Builds the user tab. Its menu rows are looked up once, then detached and re-added by
 * refreshLoginState on every show and after logout. A logged-in user sees the header, address,
 * orders, coupons, after-sale and feedback rows, plus a logout action in the shared status text. A
 * guest sees the header, after-sale, feedback and a guest hint, along with login and register
 * entries. Row clicks log a 'user' analytics event and push the matching page, and logout goes
 * through a confirmation dialog and LogoutConfirmListener.
 */
package com.belravia.app.client.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;

class UserCenterPage extends PageViewBase implements View.OnClickListener {
	ViewGroup menuContainer;
	/**
	 * The header and rows are held in fields so that refreshLoginState can add them back after
	 * removeAllViews detaches them.
	 */
	ViewGroup headerView;
	private ViewGroup loginEntry;
	private TextView nameText;
	ViewGroup feedbackItem;
	ViewGroup guestHintItem;
	ViewGroup afterSaleItem;
	ViewGroup addressItem;
	ViewGroup orderItem;
	ViewGroup couponItem;
	private TextView registerText;
	ImageView avatarView;

	UserCenterPage(PageViewContainer container) {
		super(container);

		view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.page_mymain, null);

		// Click listeners set here survive the rows being detached and re-added; the feedback row
		// is registered separately below.
		int[] clickButtons = {R.id.order, R.id.coupon, R.id.aftersale, R.id.btn_login, R.id.btn_register, R.id.address, R.id.ll_unlogin_container};
		for (final int id : clickButtons) {
			view.findViewById(id).setOnClickListener(this);
		}

		// These casts require the container and the rows to be LinearLayouts in page_mymain, even
		// though the fields are typed ViewGroup.
		menuContainer = (LinearLayout) view.findViewById(R.id.container);
		headerView = (ViewGroup) view.findViewById(R.id.headerview);

		view.findViewById(R.id.feedback).setOnClickListener(this);
		loginEntry = (ViewGroup) view.findViewById(R.id.ll_unlogin_container);
		nameText = (TextView) view.findViewById(R.id.name);
		avatarView = (ImageView) view.findViewById(R.id.avatar);
		registerText = (TextView) view.findViewById(R.id.point_to_login);
		afterSaleItem = (LinearLayout) view.findViewById(R.id.aftersale);
		feedbackItem = (LinearLayout) view.findViewById(R.id.feedback);
		addressItem = (LinearLayout) view.findViewById(R.id.address);
		orderItem = (LinearLayout) view.findViewById(R.id.order);
		couponItem = (LinearLayout) view.findViewById(R.id.coupon);
		guestHintItem = (LinearLayout) view.findViewById(R.id.guest_hint);
	}

	@Override
	public void onShow() {
		super.onShow();
		refreshLoginState();
	}

	/**
	 * Chooses the layout from UserBean.get().valid() on each call, so logins and logouts made
	 * elsewhere show up once the page is shown again.
	 */
	final void refreshLoginState() {
		final UserBean user = UserBean.get();
		if (user.valid()) {
			guestHintItem.setVisibility(View.GONE);
			registerText.setVisibility(View.GONE);
			// Clearing the container first matters because addView rejects a view that already has
			// a parent. The add order below is the display order.
			menuContainer.removeAllViews();
			menuContainer.addView(headerView);
			menuContainer.addView(addressItem);
			menuContainer.addView(orderItem);
			menuContainer.addView(couponItem);
			menuContainer.addView(afterSaleItem);
			menuContainer.addView(feedbackItem);
			// The shared status text becomes the logout entry, with this page as its click
			// listener.
			activity.statusText.setVisibility(View.VISIBLE);
			activity.statusText.setText(R.string.logout);
			activity.statusText.setOnClickListener(this);
			loginEntry.setVisibility(View.GONE);
			avatarView.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(user.name);
		} else {
			// INVISIBLE keeps the status text's space while its listener is dropped; onHide uses
			// GONE and also clears the text.
			activity.statusText.setVisibility(View.INVISIBLE);
			activity.statusText.setOnClickListener(null);
			menuContainer.removeAllViews();
			menuContainer.addView(headerView);
			menuContainer.addView(afterSaleItem);
			menuContainer.addView(feedbackItem);
			menuContainer.addView(guestHintItem);
			avatarView.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
			loginEntry.setVisibility(View.VISIBLE);
			guestHintItem.setVisibility(View.VISIBLE);
			registerText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onHide() {
		super.onHide();
		activity.statusText.setVisibility(View.GONE);
		activity.statusText.setText(null);
		activity.statusText.setOnClickListener(null);
	}

	@Override
	protected final void showTitle() {
		activity.titleText.setText(R.string.title_userpage);
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		Map<String, String> eventMap = new HashMap<String, String>();

		if (R.id.feedback == id) {
			eventMap.put("user", "user_feedback");
			AnalyticsUtil.onEvent("user", eventMap);
			final PageViewBase p = new FeedbackPage(container);
			container.pushPage(p);
		} else if (R.id.address == id) {
			eventMap.put("user", "user_address");
			AnalyticsUtil.onEvent("user", eventMap);
			// Opens the address list with a null listener and -1, whereas WebPage passes itself
			// and 0 so it can receive a pick.
			final PageViewBase p = new LinkListPage(container, null, -1);
			container.pushPage(p);
		} else if (R.id.order == id) {
			eventMap.put("user", "user_myorder");
			AnalyticsUtil.onEvent("user", eventMap);
			final PageViewBase p = new OrderListPage(container);
			container.pushPage(p);
		} else if (R.id.coupon == id) {
			eventMap.put("user", "user_coupon");
			AnalyticsUtil.onEvent("user", eventMap);
			final PageViewBase p = new CouponListPage(container, null, false);
			container.pushPage(p);
		} else if (R.id.aftersale == id) {
			eventMap.put("user", "user_aftersale");
			AnalyticsUtil.onEvent("user", eventMap);
			final PageViewBase p = new AfterSalePage(container);
			container.pushPage(p);
		} else if (R.id.ll_unlogin_container == id) {
			eventMap.put("user", "user_login");
			AnalyticsUtil.onEvent("user", eventMap);
			final LoginPage p = new LoginPage(container);
			container.pushPage(p);
		} else if (R.id.btn_login == id) {
			eventMap.put("user", "user_login");
			AnalyticsUtil.onEvent("user", eventMap);
			final LoginPage p = new LoginPage(container);
			container.pushPage(p);
		} else if (R.id.btn_register == id) {
			eventMap.put("user", "user_register");
			AnalyticsUtil.onEvent("user", eventMap);
			final LoginPage p = new LoginPage(container);
			container.pushPage(p);
		} else if (R.id.status_text == id) {
			// Both dialog buttons share one LogoutConfirmListener, which acts only on the positive
			// button.
			final AlertDialog.Builder b = new AlertDialog.Builder(activity);
			final LogoutConfirmListener listener = new LogoutConfirmListener(
					this);
			b.setTitle(R.string.title_mainpage).setMessage(R.string.logout_hint)
			.setPositiveButton(android.R.string.ok, listener)
			.setNegativeButton(android.R.string.cancel, listener)
			.show();
		}
	}
}
