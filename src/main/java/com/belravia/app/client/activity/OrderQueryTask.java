/*
 * Task that asks the server for the service time slots of one date and shows them in
 * ServiceTimePicker. runBack sends the date as JSON, parses the reply into result and, on success,
 * replaces owner.slots with a new list of strings. runFront hides the progress view and either
 * shows the error message or hands owner.slots to the time adapter. The two methods share state
 * only through result and owner.slots.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.OrderInfo;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.JsonUtil;
import com.belravia.app.client.util.ToastUtil;

import java.util.ArrayList;

import mylib.app.Task;

import org.json.JSONArray;

// Loads the available service times for the chosen date
final class OrderQueryTask implements Task {

    final ServiceTimePicker owner;
    final String orderDate;

    /**
     * Starts as an empty response. recordError stores any exception from runBack here, so runFront
     * reports it the same way as a server error.
     */
    ApiResponse result;

    OrderQueryTask(ServiceTimePicker page, String date) {
        owner = page;
        orderDate = date;
        result = new ApiResponse();
    }

    @Override
    public final void runFront() {
        owner.activity.hideProgress();
        if (!result.isSuccess()) {
            ToastUtil.showToast(result.errorMessage, Color.red);
        } else {
            owner.timeAdapter.setItems(owner.slots);
        }
    }

    @Override
    public final void runBack() {
        try {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.currentDate = orderDate;
            String json = JsonUtil.toJson(orderInfo);
            String text = ApiClient.sendRequest(AppConfig.timeSlotsUrl, json);
            result.parseResponse(text);

            if (result.isSuccess()) {
                // On success the data must be a JSON array of strings; a parse failure lands in
                // the catch and leaves the previous slots in place.
                JSONArray array = new JSONArray(result.data);
                owner.slots = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    String time = array.getString(i);
                    owner.slots.add(time);
                }
            }
        } catch (Exception ex) {
            result.recordError(ex);
        }
    }

}
