/*
 * Fetches a price quote for a chosen set of goods and an optional coupon. runBack asks the server
 * and parses the quote into cash. runFront then applies it to the owning page only if this task is
 * still the page's pendingPriceTask, so a newer request supersedes older ones.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.PriceBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.AppLog;
import mylib.app.Task;

final class CashPriceTask implements Task {
    PriceBean cash; // 获取回来的报价
    final Coupon coupon;  // 选择的优惠券
    final List<Goods> goods;  // 选择的商品
    final ServiceOrderPage owner;
    final Runnable callback;
    ApiResponse result;

    CashPriceTask(ServiceOrderPage owner, Coupon coupon, List<Goods> goods, Runnable callback) {
        this.owner = owner;
        this.result = new ApiResponse();
        this.coupon = coupon;
        this.goods = goods;
        this.callback = callback;
    }

    @Override
    public final void runFront() {
        // A quote from a superseded request is dropped, but the progress indicator below is still
        // hidden.
        if (owner.pendingPriceTask != this) {
            AppLog.logDebug("skip cash for not current");
        } else {
            if (!result.isSuccess()) {
                ToastUtil.showToast(result.errorMessage, Color.red);
            } else {
                AppLog.logDebug("get back cash");
                owner.orderDto.cash = cash;
                owner.updatePrice();
                if (callback != null)
                    callback.run();
            }
        }
        owner.activity.hideProgress();
    }

    @Override
    public final void runBack() {
        try {
            ApiClient.queryGoodsPrice(this.goods, this.coupon, this.result);
            // cash stays null unless the call succeeded; a parse exception is recorded in result,
            // so runFront shows the error toast instead.
            if (this.result.isSuccess())
                this.cash = PriceBean.parse(this.result.json.getJSONObject("data"));
        } catch (Exception e) {
            this.result.recordError(e);
        }
    }
}
