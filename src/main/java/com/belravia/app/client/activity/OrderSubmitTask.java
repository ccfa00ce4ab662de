/*
 * Submits the order form's order in the background, logging in through loginBySms first when no
 * user is valid and stopping if that fails. The body is the serialized order plus goods ids, car
 * model id, contact fields and coupon id. runFront hides progress and removes any ServiceOrderPage
 * from the container. It then either starts Alipay payment through payOrder, or records an
 * analytics event and replaces the form with a PaymentPage.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.PaymentType;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.CommonUtil;
import com.belravia.app.client.util.JsonUtil;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.app.Task;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Logs in by SMS code if needed, then submits the order. The server's reply data becomes the
 * owner's orderId.
 */
final class OrderSubmitTask implements Task {

    final OrderFormPage owner;
    OrderSubmitTask(OrderFormPage owner) {
        this.owner = owner;
        result = new ApiResponse();
    }

    ApiResponse result;
    
    
    @Override
    public final void runFront() {
        this.owner.activity.hideProgress();
        if(!this.result.isSuccess()) {
            ToastUtil.showToast(this.result.errorMessage, Color.red);
        } else {
            // 先清除 serviceOrderPage         
            owner.container.removePagesOfClass(ServiceOrderPage.class);
            
            // 如果是货到付款, 直接显示完成页面
            // 如果是支付宝支付, 需要首先拉起支付宝支付
            if(this.owner.order.paymentType == PaymentType.alipay) {
                // Alipay orders go on to payment instead of straight to the completion
                // page.
                this.owner.payOrder();
            } else {
                // 添加统计事件
                Map<String,String> stats = new HashMap<String,String>();
                // The event carries the order name under key order3. The "" + turns a null name
                // into the text null.
                stats.put("order3", "" + this.owner.orderName);    
                AnalyticsUtil.onEvent("order3", stats);
                // 切换到完成页面
                PaymentPage pp = new PaymentPage(this.owner.container, this.owner.orderId, this.owner.orderName, null);
                this.owner.container.replacePage(pp);
            }
        }
    }

    @Override
    public final void runBack() {
        try {
            // 1. 如果当前没有登录，先登录
            UserBean user = UserBean.get();
            if(!user.valid()) {
                ApiClient.loginBySms(this.owner.phone, this.owner.verifyCode, this.result);                
            }
            
            // 如果未登录成功, 中止提交
            if(!this.result.isSuccess()) {
                return;
            }
            
            // 2. 提交订单
            String json = JsonUtil.toJson(this.owner.order);
            JSONObject node = new JSONObject(json);
            JSONArray array = new JSONArray();
            int idx = 0;
            // Goods ids are written in list order, so goods with ids 5 and 9 give goodsIds [5,9].
            for(Goods g: this.owner.order.goods) {
                array.put(idx++, g.id);
            }
            node.put("goodsIds", array);
            node.put("carModelId", this.owner.order.car.id);
            // Contact data follows one of three cases. With no linked contact, the typed fields
            // are sent. A linked contact equal to addressInfo is sent by id only. A changed
            // contact sends the typed fields.
            if(this.owner.order.linkInfo == null) {
                UserBean ub = UserBean.get();
                if(UserBean.get().valid()) {
                    if(CommonUtil.isNotBlank(this.owner.phone)) {
                        // With a phone typed in, a user with a null name gets the typed phone as
                        // nickName.
                        node.put("nickName", ub.name == null ? this.owner.phone : ub.name);
                        node.put("phoneNumber", this.owner.phone);                
                    } else {
                        node.put("nickName", ub.name);
                        node.put("phoneNumber", ub.mobile);                
                    }
                    node.put("addressDetail", this.owner.address);
                } else {
                    // Without a valid user, the typed phone serves as both nickName and
                    // phoneNumber.
                    node.put("nickName", this.owner.phone);
                    node.put("phoneNumber", this.owner.phone);
                    node.put("addressDetail", this.owner.address);
                }
                // JSONObject.put with a null value removes the key, so linkInfoId is absent from
                // the body rather than null.
                node.put("linkInfoId", null);
            } else if(this.owner.addressInfo.equals(this.owner.order.linkInfo)) {
                // An unchanged saved contact is referenced by id only, without name, phone or
                // address.
                node.put("linkInfoId", this.owner.order.linkInfo.id);
            } else { // 如果是编辑过的
                UserBean ub = UserBean.get();
                if(CommonUtil.isNotBlank(this.owner.phone)) {
                    node.put("nickName", ub.name == null ? this.owner.phone : ub.name);
                    node.put("phoneNumber", this.owner.phone);                
                } else {
                    node.put("nickName", ub.name);
                    node.put("phoneNumber", ub.mobile);                
                }
                node.put("addressDetail", this.owner.address);
                // As above, putting null removes linkInfoId from the body.
                node.put("linkInfoId", null);
            }
            
            // couponId is set here only when a coupon object is attached to the order.
            if(this.owner.order.coupon != null) {
                node.put("couponId", this.owner.order.coupon.id);
            }
            String jsonData = node.toString();
            // 发送数据
            String resultString = ApiClient.sendRequest(AppConfig.orderSubmitUrl, jsonData);
            this.result.parseResponse(resultString);
            if(this.result.isSuccess()) {
                // Stored only on success, so a failed submit keeps the previous orderId.
                this.owner.orderId = this.result.data;
            }
        } catch (Exception ex) {
            this.result.recordError(ex);
        }
    }
}
