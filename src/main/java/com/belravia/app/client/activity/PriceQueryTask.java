/*
 * Checks whether an order's current goods can be priced for a newly chosen car. runBack asks
 * ApiClient for the price of the goods and coupon under that car and parses it on success.
 * runFront then hides the progress and does one of three things: shows a network error toast,
 * builds the car-change dialog when no price came back, or switches the car and stores the new
 * price.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.PriceBean;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.ui.CustomAlertDialog;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

final class PriceQueryTask implements Task {

	final CarType car;
	final ServiceOrderPage page;
	PriceBean price;
	ApiResponse result;

	PriceQueryTask(ServiceOrderPage page, CarType car) {
		this.page = page;
		this.car = car;
		this.result = new ApiResponse();
	}

	/**
	 * A failure that is not a network error, and a response that is not a success, both leave
	 * price null and lead to the dialog branch.
	 */
	@Override
	public final void runFront() {
		page.activity.hideProgress();
		if (result.isNetworkError()) {
			ToastUtil.showToast(result.errorMessage, Color.red);
		} else if (price == null) {
			CustomAlertDialog alertDialog = new CustomAlertDialog(page.activity);
			alertDialog.setTitle(R.string.alert_title);
			CarChangeConfirmListener onClickListener = new CarChangeConfirmListener(this, alertDialog);
			alertDialog.setPositiveButton(page.activity.getString(R.string.ok), onClickListener);
			alertDialog.setNegativeButton(page.activity.getString(R.string.cancel), onClickListener);
			alertDialog.setMessage("选择新的车型后原有车型下的所有服务将都取消");
		} else {
			page.orderDto.car = car;
			page.showCarName();
			page.showGoods();
			page.orderDto.cash = price;
			page.updatePrice();
			page.showCoupon();
		}
	}

	@Override
	public final void runBack() {
		try {
			ApiClient.queryGoodsPriceByModel(car, page.orderDto.goods, page.orderDto.coupon, result);
			if (result.isSuccess()) {
				price = PriceBean.parse(result.json.getJSONObject("data"));
			}
		} catch (Exception e) {
			// Any failure, JSON parsing included, is recorded in result and leaves price null.
			result.recordError(e);
		}
	}
}
