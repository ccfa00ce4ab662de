/*
 * Applies a chosen goods list and its fixed-goods and fixed-class flags to the owner page's order,
 * then hides the progress indicator and redraws the goods; it touches neither the price nor the
 * coupon.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.Goods;

import java.util.List;

final class GoodsSelectRunnable implements Runnable {
    final boolean fixGoodsClass;
    final boolean fixedGoods;
    final List<Goods> goods;
    final ServiceOrderPage owner;

    GoodsSelectRunnable(ServiceOrderPage owner, List<Goods> goods, boolean fixedGoods, boolean fixGoodsClass) {
        this.owner = owner;
        this.goods = goods;
        this.fixedGoods = fixedGoods;
        this.fixGoodsClass = fixGoodsClass;
    }

    @Override
    public final void run() {
        owner.activity.hideProgress();
        owner.orderDto.goods = goods;
        owner.orderDto.isFixedGoods = fixedGoods;
        owner.orderDto.isFixGoodsClass = fixGoodsClass;
        owner.updateGoods();
    }
}
