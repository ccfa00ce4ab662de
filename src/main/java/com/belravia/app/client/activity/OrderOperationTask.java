/*
 * Background task behind OrderDetailPage.runOrderOperation. runBack makes synchronous requests and
 * fills result, and for a cancel it also fills refreshedOrder. runFront, on the main thread, hides
 * progress and then pops the page, redraws it, or toasts result.errorMessage.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderOperation;
import com.belravia.app.client.bean.OrderUserAction;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.JsonUtil;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

/**
 * When delete is true, it posts the order id as a form body and pops the page. When false, it
 * sends a cancel action as JSON, then refetches the order and redraws it.
 */
final class OrderOperationTask implements Task {
    
    final OrderDetailPage page;
    final boolean delete;
    final Order order;
    /**
     * Set only after a successful cancel and refetch. It stays null for deletions.
     */
    private Order refreshedOrder;
    
    OrderOperationTask(OrderDetailPage page, boolean delete, Order order) {
        super();
        this.page = page;
        this.delete = delete;
        this.order = order;
        this.result = new ApiResponse();
    }
    
    ApiResponse result;
    
    @Override
    public final void runFront() {
        // 禁止进度条
        this.page.activity.hideProgress();
        // 如果删除订单会关闭订单列表页面
        // 根据当前待确认的操作类型返回相应的显示信息
        if(this.result.isSuccess()) {
            if(this.delete) {
                this.page.container.popPage();  // remove self
            } else {
                this.page.showOrder(this.refreshedOrder);
            }
        } else {
            ToastUtil.showToast(this.result.errorMessage, Color.red);
        }
    }

    @Override
    public final void runBack() {
        try {
            String url = null;
            String jsonData = null;
            if(this.delete) {
                url = AppConfig.deleteOrderUrl;
                // For order id 42 the delete body is the plain string orderId=42.
                jsonData = "orderId=" + this.order.id; 
            } else {
                url = AppConfig.operateOrderUrl;
                OrderUserAction request = new OrderUserAction();
                request.orderId = this.order.id;
                request.userId = this.order.userId;
                request.operation = OrderOperation.cancel;
                request.extra.put("memoto", "");
                jsonData = JsonUtil.toJson(request);
            } 
        
            // 同步请求操作
            String resultString = ApiClient.sendRequest(url, jsonData);
            this.result.parseResponse(resultString);
            
            // Deletion ends after one request. A successful cancel refetches the order, and that
            // response replaces the first one in result.
            if(this.result.isSuccess() && !this.delete) {
                // 发送获取新的数据信息的请求
                url = AppConfig.orderDetailUrl;
                url = url + "?orderId=" + this.order.id;
                resultString = ApiClient.sendRequest(url, null);
                this.result.parseResponse(resultString);
                if(this.result.isSuccess()) {
                    this.refreshedOrder = Order.parse(this.result.data);
                }                
            }
        } catch (Exception ex) {
            // Any failure from either request or from parsing ends up in result and is shown as a
            // toast.
            this.result.recordError(ex);
        }
      
    }

}
