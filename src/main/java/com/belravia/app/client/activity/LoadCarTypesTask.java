/*
 * Fetches the full car type list for CarTypeView and splits it into CarLetterGroup entries by the
 * first character of each name. runFront takes the groups runBack left and stores them as the
 * view's carTypes. It then expands every letter group and hands the letters to the side index. On
 * failure it shows a red toast and leaves carTypes null.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

import mylib.app.AppLog;
import mylib.app.Task;

final class LoadCarTypesTask implements Task {
    final CarTypeView owner;
    ApiResponse result;
    List groups;

    LoadCarTypesTask(CarTypeView owner) {
        this.owner = owner;
        this.result = new ApiResponse();
    }

    @Override
    public void runFront() {
        owner.activity.hideProgress();
        if (!result.isSuccess()) {
            ToastUtil.showToast(result.errorMessage, Color.red);
        } else {
            owner.carTypes = groups;
            owner.letterAdapter.notifyDataSetChanged();

            // Every group is expanded so each type is visible under its letter; CarTypeView
            // consumes group clicks, so the groups stay open.
            for (int i = 0; i < owner.letterAdapter.getGroupCount(); i++) {
                owner.letterList.expandGroup(i);
            }

            if (groups != null && !groups.isEmpty()) {
                List letters = new LinkedList();
                for (CarLetterGroup g : (List<CarLetterGroup>) groups) {
                    letters.add(Character.valueOf(g.letter));
                }
                owner.indexView.setIndex(letters, owner);
            }
        }
    }

    @Override
    public void runBack() {
        try {
            String rsp = ApiClient.sendRequest(AppConfig.CAR_TYPE_LIST_URL,
                    null);
            result.parseResponse(rsp);
            if (!result.isSuccess()) {
                // A failed response leaves groups null, and runFront shows the error instead.
                return;
            }

            List cars = CarType.parse(result.json.getJSONArray("data"));
            List all = new LinkedList();

            // names start with their index letter; group consecutive entries by it
            CarLetterGroup group = null;
            for (CarType c : (List<CarType>) cars) {
                try {
                    // An empty or null name throws here; only that entry is skipped and logged,
                    // and the rest are still grouped.
                    char letter = c.name.charAt(0);
                    c.name = c.name.substring(1).trim();

                    // A new group starts whenever the letter changes. For example, AAlpha, AApex
                    // and BBolt give group A with Alpha and Apex, then group B with Bolt. A letter
                    // that comes back after another letter gets a second group.
                    if (group == null || letter != group.letter) {
                        if (group != null) {
                            all.add(group);
                        }
                        group = new CarLetterGroup();
                        group.letter = letter;
                    }
                    group.items.add(c);
                } catch (Exception e) {
                    AppLog.logError(e);
                }
            }
            // The last group is only added here, after the loop.
            if (group != null) {
                all.add(group);
            }
            groups = all;
        } catch (Exception e) {
            result.recordError(e);
        }
    }
}
