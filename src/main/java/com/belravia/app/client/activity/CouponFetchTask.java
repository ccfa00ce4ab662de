/*
 * When the page's order has a coupon id but no coupon object, fetches the coupon details in the
 * background and stores the parsed coupon on that order. On the foreground it hides progress, then
 * either toasts the error or redraws the page through showOrder.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.io.IOException;

import mylib.app.Task;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponFetchTask implements Task {
    // 加载优惠券的任务
    final OrderDetailPage page;

    CouponFetchTask(OrderDetailPage page) {
        super();
        this.page = page;
        this.result = new ApiResponse();
    }
    
    ApiResponse result;
    
    
    @Override
    public final void runFront() {
        this.page.activity.hideProgress();
        if(!this.result.isSuccess()) {
            ToastUtil.showToast(this.result.errorMessage, Color.red);
        } else {
            this.page.showOrder(this.page.order);
        }        
    }

    @Override
    public final void runBack() {
        try {
            String url = AppConfig.couponDetailUrl;
            // Only a positive couponId without a loaded coupon sends a request. Otherwise result
            // keeps its initial state, and runFront acts on that state.
            if(this.page.order != null && this.page.order.coupon == null && this.page.order.couponId > 0) {
                url = url + "?id=" + this.page.order.couponId;
                String resultString = ApiClient.sendRequest(url, null);
                this.result.parseResponse(resultString);
                // 找到优惠券信息
                if(this.result.isSuccess()) {
                    JSONObject data = this.result.json.getJSONObject("data");
                    this.page.order.coupon = Coupon.parse(data);
                }                
            }
        } catch (JSONException e) {
            // A malformed reply is recorded without an exception object, unlike other failures.
            this.result.recordError(null);
        } catch (Exception ex) {
            this.result.recordError(ex);
        }
      
    }

}
