/*
 * Tries to apply a coupon to the current order. runBack prices the order's car and goods with the
 * coupon; if that fails, it asks for the coupon's own source info to decide whether the coupon
 * fits the car at all, and stores the verdict in compatible. runFront then either installs the
 * coupon and its price on the owner page and pops back to it, or shows a dialog whose buttons go
 * through DialogClickListener, which runs callback only when the coupon is compatible.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.GoodsClass;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.PriceBean;
import com.belravia.app.client.ui.CustomAlertDialog;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

final class CouponApplyTask implements Task {
    final Runnable callback;
    final Coupon coupon;
    PriceBean price;
    ApiResponse result;
    final ServiceOrderPage owner;
    /**
     * Starts true, so a failed price lookup counts as compatible unless the source lookup proves
     * otherwise.
     */
    boolean compatible;

    CouponApplyTask(ServiceOrderPage owner, Runnable callback, Coupon coupon) {
        this.owner = owner;
        this.callback = callback;
        this.coupon = coupon;
        this.result = new ApiResponse();
        this.compatible = true;
    }

    @Override
    public final void runBack() {
        try {
            ApiClient.queryGoodsPriceByModel(owner.orderDto.car, owner.orderDto.goods, coupon, result);
            if (result.isSuccess()) {
                price = PriceBean.parse(result.json.getJSONObject("data"));
                compatible = true;
            } else {
                // errors while checking the coupon's goods against the car are ignored
                try {
                    ApiResponse sourceResult = new ApiResponse();
                    OrderDtoWithSourceBean.FromSource fs = new OrderDtoWithSourceBean.FromSource();
                    fs.coupon = coupon;
                    ApiClient.fetchSourceInfo(owner.orderDto.car, fs, sourceResult);
                    if(sourceResult.isSuccess()) {
                        List<GoodsClass> gcs = GoodsClass.parseList(sourceResult.json.getJSONObject("data").optJSONArray("groupList"));
                        // A coupon is incompatible only when the source lookup succeeds and yields
                        // no goods groups; a failed lookup leaves compatible as it was.
                        compatible = gcs != null && gcs.size() > 0;
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            result.recordError(e);
        }
    }

    @Override
    public final void runFront() {
        owner.activity.hideProgress();
        // A successful response with no parsed price is handled like a failure.
        if (price == null || !result.isSuccess()) {
            if (result.isNetworkError())
                ToastUtil.showToast(result.errorMessage, Color.red);
            else {
                CustomAlertDialog dlg = new CustomAlertDialog(owner.activity);
                dlg.setTitle(R.string.tip);
                View.OnClickListener listener = new DialogClickListener(this, dlg);
                dlg.setPositiveButton(owner.activity.getString(R.string.ensure), listener);
                // For an incompatible coupon the cancel button gets no listener, and the message
                // says the coupon cannot be used.
                dlg.setNegativeButton(owner.activity.getString(R.string.cancel), compatible ? listener : null);

                String msg = compatible ?
                    "此优惠券包含的服务与您选择的服务不匹配，如果继续使用，以前选择的服务会被替换，是否继续使用?"
                    :"非常抱歉，此优惠券包含的服务与您的车型不匹配，您不能选择此优惠券";
                dlg.setMessage(msg);
            }
        } else {
            owner.orderDto.coupon = coupon;

            owner.showCarName();
            // A null coupon clears the fixed-goods flag.
            owner.orderDto.isFixedGoods = coupon == null ? false : coupon.isSpecifiedGoods;
            if (owner.orderDto.isFixedGoods) {
                ToastUtil.showToastRes(R.string.coupon_fixed_goods, Color.red);
            }
            owner.updateGoods();
            owner.orderDto.cash = price;
            owner.updatePrice();

            // Pops pages until the owner is on top again, stopping at one page so the container
            // never empties.
            while (owner.container.getCurrentPage() != owner && owner.container.getPageCount() > 1)
                owner.container.popPage();
        }
    }
}
