/*
 * Callback through which SaveAddressTask reports the address record parsed from the save response.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.LinkInfo;

public interface AddressSavedListener {

    void onAddressSaved(LinkInfo linkInfo);
}
