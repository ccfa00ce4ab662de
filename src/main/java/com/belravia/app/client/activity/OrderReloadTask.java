/*
 * Refetches one order by id for OrderDetailPage, which starts this task after payment. runBack
 * parses the reply into loadedOrder. runFront hides progress, then either redraws through
 * showOrder or toasts the error.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

final class OrderReloadTask implements Task {

    // 重新获取订单信息
    final OrderDetailPage page;
    final String orderId;
    /**
     * Stays null unless the request succeeds, and is passed to showOrder only on success.
     */
    Order loadedOrder; 
    
    OrderReloadTask(OrderDetailPage page, String orderId) {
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
            this.page.showOrder(this.loadedOrder);
        }        
    }

    @Override
    public final void runBack() {
        try {
            String url = AppConfig.orderDetailUrl;
            // For example, id 42 gives orderDetailUrl + "?orderId=42".
            url = url + "?orderId=" + this.orderId;
            String resultString = ApiClient.sendRequest(url, null);
            this.result.parseResponse(resultString);
            // 找到物品信息
            if(this.result.isSuccess()) {
                this.loadedOrder = Order.parse(this.result.data);
            }
        } catch (Exception ex) {
            // Unlike OrderFetchTask, JSON errors are not handled separately and keep their
            // exception.
            this.result.recordError(ex);
        }
      
    }
}
