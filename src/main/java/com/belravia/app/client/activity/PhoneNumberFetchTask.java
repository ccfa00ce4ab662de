package com.belravia.app.client.activity;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;

import mylib.app.Task;

/**
 * Asks the server to send a code to the entered phone number. Only a failure is shown to the user;
 * success changes nothing.
 */
final class PhoneNumberFetchTask implements Task {

    final OrderFormPage owner;

    PhoneNumberFetchTask(OrderFormPage owner) {
        super();
        this.owner = owner;
        result = new ApiResponse();
    }

    ApiResponse result;
    
    @Override
    public final void runFront() {
        if(!this.result.isSuccess()) {
            OrderFormPage.showErrorMessage(result.errorMessage);
        }
        
    }

    @Override
    public final void runBack() {
        try {
            // The query part goes after the configured check URL. The number is inserted as typed.
            String path = String.format("?phoneNumber=%s", this.owner.phone);
            path = AppConfig.phoneCheckUrl + path;
            String resultString = ApiClient.sendRequest(path, "");
            this.result.parseResponse(resultString);
        } catch (Exception ex) {
            this.result.recordError(ex);
        }
        
    }
    
}
