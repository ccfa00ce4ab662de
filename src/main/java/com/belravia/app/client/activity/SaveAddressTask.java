/*
 * Saves an address for AddressEditView. runBack fills the page's linkInfo with the entered values,
 * marks it default and valid, sends it as JSON and parses the returned record. runFront then hides
 * the waiting indicator, and either shows the error or passes the parsed record to the listener
 * and pops the page.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.CommonUtil;
import com.belravia.app.client.util.JsonUtil;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.Task;

final class SaveAddressTask implements Task {
    final AddressEditView owner;
    final String address;
    final String name;
    final String mobile;

    ApiResponse result;
    /**
     * Parsed from the response data rather than taken from the object that was sent; this is what
     * the listener receives.
     */
    LinkInfo linkInfo;
    
    SaveAddressTask(AddressEditView owner, String address, String name, String mobile) {
        this.owner = owner;
        this.address = address;
        this.name = name;
        this.mobile = mobile;
        
        this.result = new ApiResponse();
    }
    
    @Override
    public void runFront() {
        owner.activity.hideProgress();
        if (!result.isSuccess()) {
            ToastUtil.showToast(result.errorMessage, Color.red);
        } else {
            if (owner.listener != null) {
                owner.listener.onAddressSaved(linkInfo);
            }
            owner.container.popPage();
        }
    }

    @Override
    public void runBack() {
        try {
            // The page's record is created once and then updated in place on each save.
            if (owner.linkInfo == null) {
                owner.linkInfo = new LinkInfo();
            }
            owner.linkInfo.address = address;
            owner.linkInfo.isDefault = true;
            // A blank name or mobile falls back to the account's.
            owner.linkInfo.nickname = CommonUtil.isNotBlank(name) ? name : UserBean.get().name;
            owner.linkInfo.phoneNumber = CommonUtil.isNotBlank(mobile) ? mobile : UserBean.get().mobile;
            owner.linkInfo.invalid = false;
            
            String json = JsonUtil.toJson(owner.linkInfo);
            String rsp = ApiClient.sendRequest(AppConfig.SAVE_ADDRESS_URL, json);
            
            result.parseResponse(rsp);
            // Parsed before success is checked; any exception here is caught into result the same
            // way as a request failure.
            linkInfo = LinkInfo.parse(result.data);
            result.isSuccess();
        } catch (Exception e) {
            result.recordError(e);
        }
    }

}
