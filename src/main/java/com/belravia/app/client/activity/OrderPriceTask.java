/*
 * Loads the goods, selection and price for a new service order. runBack first picks a car for a
 * logged-in user who has none set. It then fetches goods either by car model or from the order's
 * source (its coupon if any, else its source id), and parses groups, preselected goods and flags.
 * runFront stores them on the owner's orderDto, pushes a car type page when no car is known yet,
 * and refreshes the page.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Car;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.GoodsClass;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.PriceBean;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import mylib.app.Task;

final class OrderPriceTask implements Task {
    /**
     * Null when the response has no group list; otherwise holds every goods item of each group
     * whose count is not zero.
     */
    List allGoods;
    boolean fixedGoods;
    boolean fixGoodsClass;
    List<Goods> goods;    // 默认选择哪些服务
    PriceBean price;  // 价格
    ApiResponse result;
    /**
     * When true and a car is known, goods are queried by model instead of by source.
     */
    final boolean preferCar;
    final ServiceOrderPage owner;

    OrderPriceTask(ServiceOrderPage owner, boolean preferCar) {
        this.owner = owner;
        this.fixedGoods = false;
        this.fixGoodsClass = false;
        this.allGoods = null;
        this.goods = new LinkedList<Goods>();
        this.result = new ApiResponse();
        this.preferCar = preferCar;
    }

    @Override
    public final void runBack() {
        try {
            // Only a logged-in user without a car gets one chosen from their saved cars; a failed
            // car request ends runBack with that error in result.
            if (UserBean.get().valid() && owner.orderDto.car == null) {
                List<Car> cars = ApiClient.getCars(this.result);
                if (!this.result.isSuccess()) return;
                if (cars != null && cars.size() != 0) {
                    Car defCar = null;
                    for (int i = 0; i < cars.size(); i++) {
                        Car c = cars.get(i);
                        if (c.isDefault) {
                            defCar = c;
                            break;
                        }
                    }
                    // The first car flagged default wins, and with none flagged the first car is
                    // used; for cars [A, B(default), C(default)], B is taken.
                    if (defCar == null)
                        defCar = cars.get(0);
                    // The order stores the car's model, not the car itself.
                    defCar.model.makeSimpleList();
                    owner.orderDto.car = defCar.model;
                }
            }

            if (this.preferCar && owner.orderDto.car != null) {
                ApiClient.getGoodsByModel(owner.orderDto.car.id, owner.orderDto.fromSource.id, this.result);
            } else {
                OrderDtoWithSourceBean.FromSource fs = new OrderDtoWithSourceBean.FromSource();
                // A coupon on the order takes precedence over the source id.
                if (owner.orderDto.coupon != null)
                    fs.coupon = owner.orderDto.coupon;
                else
                    fs.id = owner.orderDto.fromSource.id;

                ApiClient.fetchSourceInfo(owner.orderDto.car, fs, this.result);
            }

            if (this.result.isSuccess()) {
                JSONObject json = this.result.json.getJSONObject("data");
                this.price = PriceBean.parse(json.optJSONObject("priceDto"));
                List<GoodsClass> gcs = GoodsClass.parseList(json.optJSONArray("groupList"));
                this.fixedGoods = json.optBoolean("isFixedGoods", false);
                this.fixGoodsClass = json.optBoolean("isFixGoodsClass", false);

                HashMap<Integer, GoodsClass> goodsClassHash = new HashMap<Integer, GoodsClass>();
                goods.clear();
                if (gcs != null) {
                    allGoods = new LinkedList();
                    for (GoodsClass gc : gcs) {
                        if (gc.count == 0) {
                            continue;
                        }

                        List<Goods> glst = gc.goodsList;
                        for (Goods g : glst) {
                            goodsClassHash.put(g.id, gc);
                            g.parentClass = gc;
                            this.allGoods.add(g);
                        }
                    }
                }

                if (!json.isNull("selectedGoodsList")) {
                    List<Goods> goodsArr = Goods.parseArr(json.getJSONArray("selectedGoodsList"));
                    if (null != goodsArr && goodsArr.size() > 0) {
                        for (Goods g : goodsArr) {
                            // Without a group list every preselected item is kept; with one, only
                            // items whose id is in a non-empty group are kept, and these get that
                            // group as parent when they have none.
                            if (allGoods == null || goodsClassHash.containsKey(g.id)) {
                                if (g.parentClass == null)
                                    g.parentClass = goodsClassHash.get(g.id);
                                this.goods.add(g);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            this.result.recordError(e);
        }
    }

    @Override
    public final void runFront() {
        owner.activity.hideProgress();
        if (!this.result.isSuccess()) {
            ToastUtil.showToast(this.result.errorMessage, Color.red);
        } else {
            owner.orderDto.cash = this.price;
            owner.orderDto.isFixedGoods = this.fixedGoods;
            owner.orderDto.isFixGoodsClass = this.fixGoodsClass;
            owner.orderDto.goods = this.goods;
            owner.orderDto.allGoods = this.allGoods;
            // A successful load that still has no car sends the user to pick a car type on top of
            // this page.
            if (owner.orderDto.car == null) {
                CarTypeView carTypeView = new CarTypeView(owner.container, owner);
                owner.container.pushPage(carTypeView);
            }
        }

        // These refreshes run after a failure too, showing the previous order state.
        owner.showCarName();
        owner.updateGoods();
        owner.updatePrice();

        if(owner.orderDto.isFixedGoods) {
            ToastUtil.showToastRes(R.string.coupon_fixed_goods, Color.red);
        }
    }
}
