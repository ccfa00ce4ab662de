/*
 * Loads the children of CarTypeView's selectedCarType and links each child to that type; on
 * success it attaches them to the type and slides the model panel in. On failure runFront hides
 * the panel, clears the selection and shows the error as a red toast. In both cases the letter
 * list is redrawn to update the highlight. runBack and runFront both read owner.selectedCarType
 * rather than a copy taken at creation.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

final class LoadChildTypesTask implements Task {
    final CarTypeView owner;
    ApiResponse result;
    List childTypes;

    LoadChildTypesTask(CarTypeView owner) {
        this.owner = owner;
        this.result = new ApiResponse();
    }

    @Override
    public void runFront() {
        owner.activity.hideProgress();
        if (!result.isSuccess()) {
            owner.setPanelVisible(false);
            ToastUtil.showToast(result.errorMessage, Color.red);
            // Cleared so that no letter row stays highlighted and the model adapter shows no
            // groups.
            owner.selectedCarType = null;
        } else {
            owner.setPanelVisible(true);
            owner.selectedCarType.childList = childTypes;
            owner.modelAdapter.notifyDataSetChanged();
        }
        owner.letterAdapter.notifyDataSetChanged();
    }

    @Override
    public void runBack() {
        try {
            String rsp = ApiClient.sendRequest(AppConfig.CAR_MODEL_URL
                    + "?parentId=" + owner.selectedCarType.id, null);
            result.parseResponse(rsp);

            if (result.isSuccess()) {
                childTypes = CarType.parse(result.json
                        .getJSONArray("data"));
                if (childTypes != null) {
                    for (CarType c : (List<CarType>) childTypes) {
                        c.parentId = owner.selectedCarType.id;
                        c.mParent = owner.selectedCarType;
                    }
                }
            }
        } catch (Exception e) {
            result.recordError(e);
        }
    }
}
