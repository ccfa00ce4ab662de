/*
 * Fetches one order by id in the background for a PaymentPage and stores the parsed order on that
 * page. The foreground step only hides progress and toasts a failure. Any later display reads
 * page.order, for example when the map view button opens the detail page.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.io.IOException;

import mylib.app.Task;

import org.json.JSONException;

final class OrderFetchTask implements Task {
    final String orderId;
    
    final PaymentPage page;

    OrderFetchTask(PaymentPage page, String orderId) {
        super();
        this.page = page;
        this.orderId = orderId;
        this.result = new ApiResponse();
    }
    
    ApiResponse result;
    
    @Override
    public final void runFront() {
        this.page.activity.hideProgress();
        if(!this.result.isSuccess()) {
            ToastUtil.showToast(this.result.errorMessage, Color.red);
        } else {
            // do nothing
        }        
    }

    @Override
    public final void runBack() {
        try {
            String url = AppConfig.orderDetailUrl;
            // The id is appended as is. For example, id 123 gives orderDetailUrl + "?orderId=123".
            url = url + "?orderId=" + this.orderId;
            String resultString = ApiClient.sendRequest(url, null);
            this.result.parseResponse(resultString);
            // 找到物品信息
            if(this.result.isSuccess()) {
                this.page.order = Order.parse(this.result.data);
            }
        } catch (JSONException e) {
            // A JSON parse failure is recorded without the exception object.
            this.result.recordError(null);
        } catch (Exception ex) {
            this.result.recordError(ex);
        }
      
    }

    
}
