/*
 * Loads the models of one model group for CarTypeView. runBack requests the models under
 * parentType's id and links each one to that parent. runFront reads the result and childTypes left
 * by runBack, stores the models on the parent and expands the group at groupIndex. Exceptions from
 * the request or parsing are caught into result and shown as a red toast.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.AppLog;
import mylib.app.Task;

final class LoadCarModelsTask implements Task {
    final CarTypeView owner;
    ApiResponse result;
    List childTypes;

    final CarType parentType;
    final int groupIndex;

    LoadCarModelsTask(CarTypeView owner, CarType parent, int groupIndex) {
        this.owner = owner;
        this.parentType = parent;
        this.groupIndex = groupIndex;
        this.result = new ApiResponse();
    }

    @Override
    public void runFront() {
        owner.activity.hideProgress();
        if (!result.isSuccess()) {
            ToastUtil.showToast(result.errorMessage, Color.red);
        } else {
            // An empty list is stored as loaded, so a later click expands the group without
            // fetching again; a null result leaves childList null, and the next click fetches
            // again.
            parentType.childList = childTypes;
            owner.modelList.expandGroup(groupIndex);
            owner.modelAdapter.notifyDataSetChanged();

            if (childTypes == null || childTypes.isEmpty()) {
                ToastUtil.showToast(String.format(owner.activity
                        .getString(R.string.seldt_no_model), parentType.name),
                        Color.red);
                AppLog.logError("No car mode for: " + parentType.id);
            }
        }
        // Runs on failure too, so the letter list is redrawn either way.
        owner.letterAdapter.notifyDataSetChanged();
    }

    @Override
    public void runBack() {
        try {
            String rsp = ApiClient.sendRequest(AppConfig.CAR_MODEL_URL
                    + "?parentId=" + parentType.id, null);
            result.parseResponse(rsp);

            if (result.isSuccess()) {
                childTypes = CarType.parse(result.json.getJSONArray("data"));
                if (childTypes != null) {
                    for (CarType c : (List<CarType>) childTypes) {
                        c.parentId = parentType.id;
                        c.mParent = parentType;
                    }
                }
            }
        } catch (Exception e) {
            result.recordError(e);
        }
    }
}
