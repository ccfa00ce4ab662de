/*
 * Loads the goods and price that a coupon brings to the order, for the owner page's current car.
 * runBack fetches the coupon's source info and collects every goods item from the non-empty groups
 * into allGoods, plus those server-preselected goods that belong to one of those groups. runFront
 * copies these onto the owner's orderDto, refreshes the page and returns to it. The coupon is set
 * on the order even when the request fails.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.GoodsClass;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.PriceBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import mylib.app.Task;

    final class CouponGoodsLoadTask implements Task {
        final ServiceOrderPage owner;
        final Coupon coupon;
        boolean fixedGoods;
        boolean fixGoodsClass;
        /**
         * Stays null when the response has no group list; otherwise holds each goods item of every
         * group whose count is not zero.
         */
        List allGoods;
        List<Goods> goods;    // 默认选择哪些服务
        PriceBean price;
        ApiResponse result;

        CouponGoodsLoadTask(ServiceOrderPage owner, Coupon coupon) {
            this.owner = owner;
            this.coupon = coupon;
            this.fixedGoods = false;
            this.fixGoodsClass = false;
            this.allGoods = null;
            this.goods = new LinkedList<Goods>();
            this.result = new ApiResponse();
        }

        @Override
        public final void runBack() {
            try {
                String param = owner.orderDto.car != null ? "?a=&modelId=" + owner.orderDto.car.id : "?a=";

                param += "&couponId=" + coupon.id;
                OrderDtoWithSourceBean.FromSource fs = new OrderDtoWithSourceBean.FromSource();
                fs.coupon = coupon;
                ApiClient.fetchSourceInfo(owner.orderDto.car, fs, this.result);
                if(! this.result.isSuccess()) {
                    return;
                }

                JSONObject json = this.result.json.getJSONObject("data");
                this.price = PriceBean.parse(json.optJSONObject("priceDto"));

                List<GoodsClass> gcs = GoodsClass.parseList(json.optJSONArray("groupList"));
                this.fixedGoods = json.optBoolean("isFixedGoods", false);
                this.fixGoodsClass = json.optBoolean("isFixGoodsClass", false);

                // Maps each goods id to its group, so a later entry with the same id overwrites
                // the group of an earlier one; it is used only to filter the preselected list.
                HashMap<Integer, GoodsClass> goodsClassHash = new HashMap<Integer, GoodsClass>();
                goods.clear();
                if (gcs != null) {
                    allGoods = new LinkedList();
                    for (GoodsClass gc : gcs) {
                        // Groups with a count of zero contribute no goods, and so their items also
                        // cannot be preselected below.
                        if (gc.count == 0)
                            continue;

                        List<Goods> glst = gc.goodsList;
                        for (Goods g : glst) {
                            goodsClassHash.put(g.id, gc);
                            // Each listed goods item is linked back to its group here; the
                            // selected items below are separately parsed objects and get no such
                            // link.
                            g.parentClass = gc;
                            this.allGoods.add(g);
                        }
                    }
                }

                if (!json.isNull("selectedGoodsList")) {
                    List<Goods> goodsArr = Goods.parseArr(json.getJSONArray("selectedGoodsList"));
                    if (null != goodsArr && goodsArr.size() > 0) {
                        for (Goods g : goodsArr) {
                            // A preselected item is kept only if its id appeared in a non-empty
                            // group; with no group list at all the map is empty and nothing is
                            // selected.
                            if (goodsClassHash.containsKey(g.id)) {
                                this.goods.add(g);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                this.result.recordError(ex);
            }
        }

        @Override
        public final void runFront() {
            this.owner.activity.hideProgress();
            this.owner.orderDto.coupon = this.coupon;
            // On failure the order keeps its previous goods and price, yet the page is still
            // refreshed and popped back below.
            if (! this.result.isSuccess()) {
                ToastUtil.showToast(this.result.errorMessage, Color.red);
            } else {
                this.owner.orderDto.cash = this.price;
                this.owner.orderDto.isFixedGoods = this.fixedGoods;
                this.owner.orderDto.isFixGoodsClass = this.fixGoodsClass;
                this.owner.orderDto.goods = this.goods;
                this.owner.orderDto.allGoods = this.allGoods;
            }

            this.owner.showCarName();
            this.owner.updateGoods();
            this.owner.updatePrice();

            if(this.owner.orderDto.isFixedGoods) {
                ToastUtil.showToastRes(R.string.coupon_fixed_goods, Color.red);
            }

            while (this.owner.container.getCurrentPage() != this.owner && this.owner.container.getPageCount() > 1)
                this.owner.container.popPage();
        }
    }
