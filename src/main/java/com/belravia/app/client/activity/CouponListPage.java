/*
 * Shows the user's coupons, with a header for redeeming a code and, when opened for choosing, a
 * button to use no coupon. Each showing checks login first: the first time it posts a redirect to
 * login, and after that a logged-out user makes it pop itself. Loading and redeeming run as
 * background tasks. A tap on a valid coupon either reports it to the select listener or opens its
 * detail page.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.CommonUtil;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.AppLog;
import mylib.ui.PageViewContainer;

public final class CouponListPage extends PageViewBase implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button exchangeButton;

	private EditText codeInput, emptyCodeInput;

	/**
	 * Null when the page is opened just for browsing. Then taps open detail pages instead of
	 * reporting a choice.
	 */
	OnCouponSelectListener listener;

	ListView listView;
	
	BaseAdapter adapter = new CouponAdapter(this);

	Button noCouponButton;

	View emptyView;

	/**
	 * Raw list of Coupon objects, replaced by CouponLoadTask on the main thread. It is null until
	 * the first load succeeds.
	 */
	List coupons;

	/**
	 * Decides whether the no-coupon button appears once a non-empty list has loaded.
	 */
	boolean canUse;

	/**
	 * True until the first redirect to login, so the redirect happens only once. A later showing
	 * while still logged out pops this page instead.
	 */
	private boolean needLogin = true;

	CouponListPage(PageViewContainer container, OnCouponSelectListener listener, boolean canUse) {
		super(container);
		this.listener = listener;
		this.canUse = canUse;

		LayoutInflater inflater = LayoutInflater.from(container.getContext());

		view = inflater.inflate(R.layout.page_coupon, null);

		View headerView = inflater.inflate(R.layout.page_coupon_header, null);

		listView = (ListView) view.findViewById(R.id.coupon_list);

		listView.addHeaderView(headerView);

		exchangeButton = (Button) headerView.findViewById(R.id.coupon_exchange_btn);

		noCouponButton = (Button) headerView.findViewById(R.id.use_no_coupon_btn);

		noCouponButton.setOnClickListener(this);

		codeInput = (EditText) headerView.findViewById(R.id.coupon_exchange_code);

		emptyView = view.findViewById(R.id.coupon_empty_view);

		emptyView.findViewById(R.id.coupon_empty_exchange_button).setOnClickListener(this);

		emptyCodeInput = (EditText) emptyView.findViewById(R.id.coupon_empty_exchange_code);

		exchangeButton.setOnClickListener(this);

		listView.setOnItemClickListener(this);

		listView.setAdapter(adapter);
	}

	@Override
	public void onShow() {
		super.onShow();
		setTabBarVisible(false);
		activity.titleText.setText(R.string.my_coupons_text);
		if (!UserBean.get().valid()) {
			if (needLogin) {
				needLogin = false;
				// Posted rather than run directly, so the login page is pushed after this show
				// call has finished.
				container.post(new LoginRedirectTask(this));
			} else {
				container.popPage();
			}
		} else {
			loadCoupons();
		}
	}

	final void loadCoupons() {
		// The waiting indicator appears only when nothing is listed yet. A refresh of a filled
		// list runs without it.
		if (coupons == null || coupons.isEmpty()) {
			activity.showWaiting();
		}
		TheApp.runTask(new CouponLoadTask(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.coupon_exchange_btn == id || R.id.coupon_empty_exchange_button == id) {
			// Reads the input that belongs to the pressed button: the header field or the one in
			// the empty view.
			String code = (R.id.coupon_empty_exchange_button == id ? emptyCodeInput : codeInput).getText().toString();
			if (!CommonUtil.isNotBlank(code)) {
				ToastUtil.showToast("优惠券不能为空", Color.red);
			} else {
				if(!UserBean.get().valid()) {
					ToastUtil.showToast("只有登录了才能兑换优惠券", Color.red);
				} else {
					activity.showWaiting();
					TheApp.runTask(new CouponExchangeTask(this, code));
				}
			}
		} else if (R.id.use_no_coupon_btn == id) {
			if (null != listener)
				listener.onSelect(null);
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		AppLog.logDebug("MyCoupon detach");
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Header rows carry no CouponViewHolder tag, so taps on them do nothing.
		Object tag = view.getTag();
		if (tag != null && tag instanceof CouponViewHolder) {
			Coupon coupon = ((CouponViewHolder) tag).coupon;
			if (coupon != null && !coupon.invalid) {
				if (null != listener) {
					AppLog.logDebug("MyCoupon selected");
					listener.onSelect(coupon);
				} else {
					CouponPage couponPage = new CouponPage(container, coupon, null);
					container.pushPage(couponPage);
				}
			}
		}
	}
}
