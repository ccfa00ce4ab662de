/*
 * Drives the service-order page for the OrderDtoWithSourceBean it edits, showing its car, goods,
 * coupon and price, and reacts to choices made on the car, coupon and goods pages it pushes.
 * Helper tasks and runnables write changes straight into orderDto and then call showCarName,
 * showGoods, showCoupon or updatePrice. Those display methods must therefore run after any change
 * to the fields they read. Prices are either summed here or fetched through CashPriceTask, whose
 * completion runnable carries the flow on, and reloadOrder refreshes the order through
 * OrderPriceTask.
 */
package com.belravia.app.client.activity;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.PriceBean;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.ui.CustomAlertDialog;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

import mylib.ui.PageViewContainer;
import mylib.util.UiUtils;

class ServiceOrderPage extends PageViewBase implements OnCouponSelectListener, CarTypeSelectListener, GoodsSelectCallback {
	/**
	 * Shared with the helper tasks and runnables in this package, which read and write it
	 * directly.
	 */
	final OrderDtoWithSourceBean orderDto;
	TextView couponNameText;
	LinearLayout goodsList;
	/**
	 * The price request last started by calculatePrice. It is cleared before submitting and by
	 * SubmitOrderRunnable.
	 */
	CashPriceTask pendingPriceTask;
	/**
	 * Set when the page is hidden or has pushed the car picker for an invalid user, so the picker
	 * is pushed automatically at most once.
	 */
	private boolean loginPrompted = false;
	/**
	 * Cleared by reloadOrder and never set back to true in this class, so onShow reloads at most
	 * once.
	 */
	private boolean needsReload = true;
	private TextView totalPriceText;
	View addGoodsRow;
	private TextView carNameText;
	private TextView priceLabel;
	View couponRow;
	private View accountRow;

	ServiceOrderPage(PageViewContainer container, final OrderDtoWithSourceBean order) {
		super(container);
		this.orderDto = order;
		this.view = LayoutInflater.from(activity).inflate(R.layout.service_order2, null);
		priceLabel = (TextView) view.findViewById(R.id.txt_ack_price);
		goodsList = (LinearLayout) view.findViewById(R.id.txt_ack_goods);
		view.findViewById(R.id.btn_pay).setOnClickListener(this);
		accountRow = view.findViewById(R.id.btn_ack_story);
		accountRow.setOnClickListener(this);
		couponRow = view.findViewById(R.id.btn_ack_discount_cashback);
		addGoodsRow = view.findViewById(R.id.btn_add_goods);
		// The add-goods row does nothing until showGoods decides whether goods may be added.
		addGoodsRow.setOnClickListener(null);
		carNameText = (TextView) view.findViewById(R.id.btn_carname);
		couponNameText = (TextView) view.findViewById(R.id.txt_coupon);
		totalPriceText = (TextView) view.findViewById(R.id.txt_goods_price);
	}

	void showCoupon() {
		if (orderDto.coupon == null) {
			couponNameText.setText(null);
		} else {
			couponNameText.setText(orderDto.coupon.name);
		}
		// The coupon row is locked only when the order came with a source coupon and its goods are
		// fixed.
		if (orderDto.fromSource.coupon != null && orderDto.isFixedGoods) {
			couponRow.setOnClickListener(null);
		} else {
			couponRow.setOnClickListener(this);
		}
	}

	void showGoods() {
		List<Goods> orderProducts = orderDto.goods;
		goodsList.removeAllViews();
		boolean isBarginOrder = orderDto.fromSource.coupon != null;
		boolean hasPrev = orderDto.getGroupId() == -1;
		boolean unSelect = orderDto.isFixedGoods;
		ToastClickListener toastClick = new ToastClickListener(this);
		boolean showProdTag = orderDto.coupon != null && "fullReduction".equals(orderDto.coupon.amountMode);
		// With no goods chosen, the full allGoods list is shown instead. This is skipped when
		// groupId is -1, or when the order came with a source coupon and isFixGoodsClass is false.
		if (((orderDto.isFixGoodsClass || !isBarginOrder) && !hasPrev)
				&& (orderProducts == null || orderProducts.isEmpty())) {
			orderProducts = orderDto.allGoods;
		}
		boolean isCouponFixClass = orderDto.coupon != null ? orderDto.isFixGoodsClass : false;
		if (orderProducts != null && !orderProducts.isEmpty()) {
			// Adding goods is offered only when the goods are not fixed and a chosen coupon does
			// not fix the goods class.
			if (!unSelect && !isCouponFixClass) {
				addGoodsRow.setOnClickListener(this);
				addGoodsRow.setVisibility(View.VISIBLE);
			} else {
				addGoodsRow.setOnClickListener(null);
				addGoodsRow.setVisibility(View.GONE);
			}
			// showCheck is false exactly when the fallback allGoods list is shown. Those lines get
			// the unchecked icon, and chosen goods get the checked one that onClick also uses.
			boolean showCheck = orderProducts != orderDto.allGoods;
			LayoutInflater inflater = LayoutInflater.from(activity);
			ViewGroup.LayoutParams dividerLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			int dividerColor = activity.getResources().getColor(R.color.divider_bg_color);
			View divider = new View(activity);
			divider.setBackgroundColor(dividerColor);
			// A non-empty list gets a 12dp top margin and a leading divider; the else branch
			// resets the margin to 0.
			ViewGroup.MarginLayoutParams divParam = (ViewGroup.MarginLayoutParams) goodsList.getLayoutParams();
			divParam.topMargin = UiUtils.dpToPx(12.0F);
			goodsList.setLayoutParams(divParam);
			goodsList.addView(divider, dividerLayout);
			for (Goods temp : orderProducts) {
				View line = inflater.inflate(R.layout.ack_order_item2, null);
				ImageView checkImg = (ImageView) line.findViewById(R.id.ack_item_img);
				checkImg.setImageResource(showCheck ? R.drawable.icon_yk3_0204 : R.drawable.icon_yk3_0327);
				TextView nameText = (TextView) line.findViewById(R.id.txt_goods_name);
				nameText.setText(temp.name);
				// The Goods tag lets onClick find the tapped item. Fixed goods get a listener that
				// only shows a toast.
				line.setTag(temp);
				if (!orderDto.isFixedGoods) {
					line.setOnClickListener(this);
				} else {
					line.setOnClickListener(toastClick);
				}
				TextView priceText = (TextView) line.findViewById(R.id.txt_goods_price);
				priceText.setText(String.format(activity.getString(R.string.format_goods_price), temp.price));
				goodsList.addView(line);
				if (orderProducts.size() - 1 != 0) {
					divider = new View(activity);
					divider.setBackgroundColor(dividerColor);
					goodsList.addView(divider, dividerLayout);
				}
			}
		} else {
			// With nothing to list, adding goods is always offered, even for fixed orders.
			ViewGroup.MarginLayoutParams divParam = (ViewGroup.MarginLayoutParams) goodsList.getLayoutParams();
			divParam.topMargin = 0;
			goodsList.setLayoutParams(divParam);
			addGoodsRow.setVisibility(View.VISIBLE);
			addGoodsRow.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.txt_ack_goods_item == id) {
			// Toggling a line adds or removes its Goods by equality, flips its icon and reprices
			// it. With no coupon, calculatePrice sums the prices locally.
			Goods p = (Goods) v.getTag();
			if (p != null) {
				int group = orderDto.getGroupId();
				List<Goods> orderProds = orderDto.goods;
				if (orderProds == null) {
					orderDto.goods = new LinkedList<Goods>();
					orderProds = orderDto.goods;
				}
				boolean checked = orderProds.contains(p);
				ImageView iconView = (ImageView) v.findViewById(R.id.ack_item_img);
				if (checked) {
					orderProds.remove(p);
					iconView.setImageResource(R.drawable.icon_yk3_0327);
				} else {
					orderProds.add(p);
					iconView.setImageResource(R.drawable.icon_yk3_0204);
				}
				calculatePrice(orderProds, orderDto.coupon, null, false);
			}
		} else if (R.id.btn_add_goods == id) {
			if (this.orderDto.car == null) {
				ToastUtil.showToast(activity.getString(R.string.carfirst), Color.red);
				return;
			} else {
				ServiceSelectView selectView = new ServiceSelectView(container, this);
				selectView.setModelId(this.orderDto.car.id);
				if (this.orderDto.fromSource.id > 0) {
					selectView.setSourceId(orderDto.fromSource.id);
				}
				if (orderDto.coupon != null) {
					selectView.setCouponId(orderDto.coupon.id);
				}
				selectView.setServices(this.orderDto.goods);
				container.pushPage(selectView);
			}
		} else if (R.id.btn_ack_story == id) {
			CarTypeView carSelect = new CarTypeView(container, this);
			container.pushPage(carSelect);
		} else if (R.id.btn_ack_discount_cashback == id) {
			// The coupon picker opens unless the current coupon is the same object that came with
			// the source.
			if (orderDto.fromSource.coupon == null || orderDto.fromSource.coupon != orderDto.coupon) {
				CouponListPage couponPage = new CouponListPage(container, this, true);
				container.pushPage(couponPage);
			}
		} else if (R.id.btn_pay == id) {
			// Checks car, goods and price in that order and toasts the first one missing. A
			// negative settlePrice is clamped to 0 and the order still goes ahead.
			boolean success = true;
			if (this.orderDto.car == null) {
				ToastUtil.showToast("请选择车辆", Color.red);
				success = false;
			} else if (orderDto.goods == null || orderDto.goods.isEmpty()) {
				ToastUtil.showToast("请选择服务", Color.red);
				success = false;
			} else if (this.orderDto.cash == null) {
				ToastUtil.showToast("金额错误，请重新选择", Color.red);
				success = false;
			} else if (this.orderDto.cash.settlePrice < 0.0) {
				this.orderDto.cash.settlePrice = 0.0;
			}
			if (success) {
				pendingPriceTask = null;// 清空请求
				activity.showWaiting();
				// Passing reload as true forces a server price through CashPriceTask even without
				// a coupon. SubmitOrderRunnable is handed over as its completion action.
				calculatePrice(orderDto.goods, orderDto.coupon, new SubmitOrderRunnable(this), true);
			}
		}
	}

	void reloadOrder(boolean reloadGoods) {
		activity.showWaiting();
		needsReload = false;
		TheApp.runTask(new OrderPriceTask(this, reloadGoods));
	}

	void updateGoods() {
		showGoods();
		showCoupon();
	}

	final void showCarName() {
		if (orderDto.car == null) {
			carNameText.setText(null);
		} else {
			carNameText.setText(orderDto.car.getDisplayName());
		}
	}

	final void updatePrice() {
		// stays 0 while no valid price is known
		double payPrice = 0.0;
		// A missing cash counts as -1, so it takes the hidden-label branch and the pay price stays
		// 0.
		double price = this.orderDto.cash == null ? -1.0 : this.orderDto.cash.settlePrice;
		if (price < 0.0) {
			priceLabel.setVisibility(View.GONE);
		} else if (orderDto.cash.originalPrice != orderDto.cash.settlePrice) {
			// With originalPrice 80 and settlePrice 60, the discount label shows and 60 is
			// payable. With both at 80, the else branch hides the label and 80 is payable.
			priceLabel.setVisibility(View.VISIBLE);
			String text = String.format(activity.getString(R.string.format_price_discount), orderDto.cash.originalPrice,
					orderDto.cash.settlePrice);
			try {
				// The span strikes through from the first '￥' to the next '元' and colours from the
				// last '￥' to the end. If either sign is missing from the formatted text, setSpan
				// gets a negative index and throws, and the catch shows the plain text instead.
				int midSign = text.indexOf('￥');
				int midSignEnd = text.indexOf('元', midSign + 1);
				SpannableString span = new SpannableString(text);
				span.setSpan(new StrikethroughSpan(), midSign, midSignEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				int sign = text.lastIndexOf('￥');
				span.setSpan(new ForegroundColorSpan(0xfff74c32), sign, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceLabel.setText(span);
			} catch (Exception e) {
				priceLabel.setText(text);
			}
			payPrice = price;
		} else {
			priceLabel.setVisibility(View.GONE);
			payPrice = price;
		}
		String totalPriceText = String.format(activity.getString(R.string.fmt_payprice), payPrice);
		this.totalPriceText.setText(Html.fromHtml(totalPriceText));
	}

	@Override
	public final void showTitle() {
		String t = orderDto.name;
		if (TextUtils.isEmpty(t)) {
			t = activity.getString(R.string.service_order);
		}
		activity.titleText.setText(t);
	}

	@Override
	public final void setTabBarVisible(boolean visible) {
		super.setTabBarVisible(visible);
		// Hiding the bar sets ToastUtil.toastBottomMargin to 50dp in pixels. Showing the bar again
		// does not reset it.
		if (!visible) {
			ToastUtil.toastBottomMargin = UiUtils.dpToPx(50.0F);
		}
	}

	@Override
	public final void onHide() {
		super.onHide();
		this.setTabBarVisible(true);
		this.loginPrompted = true;
	}

	@Override
	public final void onShow() {
		super.onShow();
		this.setTabBarVisible(false);
		// An invalid user is sent to the car picker once. A valid user triggers the reload only
		// while needsReload is still set.
		if (!UserBean.get().valid() && !this.loginPrompted) {
			loginPrompted = true;
			CarTypeView carSelect = new CarTypeView(container, this);
			container.pushPage(carSelect);
		} else if (UserBean.get().valid() && needsReload) {
			reloadOrder(this.orderDto.fromSource.coupon == null);
		}
	}

	@Override
	public final void onCarTypeSelected(CarType car) {
		if (orderDto.car != null && car != null && this.orderDto.car.id == car.id) {
			return;
		}
		car.makeSimpleList();
		// With goods already chosen, PriceQueryTask first checks they can be priced for the new
		// car. Otherwise the car is set at once, the order reloaded and the price dropped.
		if (orderDto.goods != null && orderDto.goods.size() > 0) {
			activity.showWaiting();
			TheApp.runTask(new PriceQueryTask(this, car));
		} else {
			orderDto.car = car;
			this.showCarName();
			reloadOrder(orderDto.fromSource.coupon == null);
			orderDto.cash = null;
			updatePrice();
		}

	}

	@Override
	public final void onSelect(Coupon coupon) {
		SetCouponRunnable setCoupon = new SetCouponRunnable(this, coupon);
		SetCouponRefreshRunnable setCouponRefresh = new SetCouponRefreshRunnable(this, coupon);
		// A null coupon means clearing. If there is nothing to clear, it pops back; if goods are
		// present, it asks first; with no goods, it clears at once. The same coupon id also pops
		// back. A new coupon goes to CouponApplyTask when goods exist, or to CouponGoodsLoadTask
		// when only a car is set; with neither, nothing happens.
		if (coupon == null) {
			if (orderDto.coupon == null) {
				while (container.getCurrentPage() != this && container.getPageCount() > 1) {
					container.popPage();
				}
				return;
			} else if (orderDto.goods != null && orderDto.goods.size() > 0) {
				CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
				alertDialog.setTitle(R.string.alert_title);
				CouponClearConfirmListener onClickListener = new CouponClearConfirmListener(this, alertDialog, setCouponRefresh);
				alertDialog.setPositiveButton(activity.getString(R.string.ok), onClickListener);
				alertDialog.setNegativeButton(activity.getString(R.string.cancel), onClickListener);
				alertDialog.setMessage("取消优惠券，将重新为您选择服务，是否继续?");
			} else {
				setCouponRefresh.run();
				return;
			}
		} else if (coupon != null && orderDto.coupon != null && coupon.id == orderDto.coupon.id) {
			while (container.getCurrentPage() != this && container.getPageCount() > 1) {
				container.popPage();
			}
			return;
		} else {
			if (orderDto.goods != null && orderDto.goods.size() > 0) {
				activity.showWaiting();
				TheApp.runTask(new CouponApplyTask(this, setCoupon, coupon));
			} else if (orderDto.car != null) {
				activity.showWaiting();
				TheApp.runTask(new CouponGoodsLoadTask(this, coupon));
			}
		}
	}

	private void calculatePrice(final List<Goods> goods, final Coupon coupon, final Runnable invokeOnComplete, boolean reload) {
		// Without a coupon and without reload, the price is summed locally, so goods must be
		// non-null here. Goods priced 30 and 50 give originalPrice and settlePrice 80 with
		// ediscountPrice 0, and invokeOnComplete runs at once. Every other case goes to
		// CashPriceTask.
		if (coupon == null && !reload) {
			PriceBean price = new PriceBean();
			price.originalPrice = 0.0;
			price.ediscountPrice = 0.0;
			price.settlePrice = 0.0;
			for (Goods g : goods) {
				price.originalPrice += g.price;
			}
			price.settlePrice = price.originalPrice;
			orderDto.cash = price;
			updatePrice();
			if (invokeOnComplete != null) {
				invokeOnComplete.run();
			}
		} else {
			pendingPriceTask = new CashPriceTask(this, coupon, goods, invokeOnComplete);
			TheApp.runTask(pendingPriceTask);
		}
	}

	@Override
	public final void onGoodsChosen(boolean fixedGoods, boolean fixGoodsClass, List<Goods> goods) {
		// Passing reload as true makes the server price the new goods. GoodsSelectRunnable is
		// passed as the completion action.
		GoodsSelectRunnable goodsSelectRunnable = new GoodsSelectRunnable(this, goods, fixedGoods, fixGoodsClass);
		activity.showWaiting();
		calculatePrice(goods, orderDto.coupon, goodsSelectRunnable, true);
	}

}
