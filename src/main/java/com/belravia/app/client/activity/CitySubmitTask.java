/*
 * Sends the chosen city name and the device info as a JSON body to the star-city endpoint in
 * runBack, then reports the outcome in runFront. The two halves share only the response object,
 * into which runBack records any exception.
 */
package com.belravia.app.client.activity;

import java.io.IOException;

import org.json.JSONObject;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.AppLog;
import mylib.app.Task;
import mylib.util.PrefsStore;
import mylib.util.UiUtils;

final class CitySubmitTask implements Task {

    final CityPage page;
    final int cityIndex;
    final String cityName;
    ApiResponse response;

    CitySubmitTask(CityPage page, int index, String cityName) {
        this.page = page;
        this.cityIndex = index;
        this.cityName = cityName;
        this.response = new ApiResponse();
    }

    @Override
    public void runFront() {
        page.activity.hideProgress();
        // Only a recorded IOException shows the error toast. Any other recorded exception takes
        // the branch that stores cityIndex and pops the page.
        if (response.exception != null && (response.exception instanceof IOException)) {
            ToastUtil.showToast(response.errorMessage, Color.red);
        } else {
            ToastUtil.showToast("信息已记录，感谢您的支持!", Color.blue);
            // Storing the index here is what makes CityPage refuse later votes, since it no longer
            // reads -1.
            PrefsStore.getInstance().putInt("sKeyStarCity", cityIndex);
            page.container.popPage();
        }
    }

    @Override
    public void runBack() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("city", cityName);
            payload.put("imei", UiUtils.getDeviceInfo());
            // The reply is only logged and never parsed, so its content does not affect which
            // branch runFront takes.
            String responseString = ApiClient.sendRequest(AppConfig.STAR_CITY_URL, payload.toString());
            AppLog.logDebug(responseString);
        } catch (Exception e) {
            response.recordError(e);
        }
    }

}
