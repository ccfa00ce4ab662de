/*
 * Collects an address, contact name and mobile from three text fields, checks them when Done is
 * tapped, and hands valid input to SaveAddressTask after showing the waiting indicator. The task
 * reads listener and linkInfo from this page, fills and sends linkInfo, and on success passes the
 * server's record to the listener and pops the page. Showing the page hides the tab bar, and
 * hiding the page restores it.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.util.AppUtil;
import com.belravia.app.client.util.CommonUtil;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.ui.PageViewContainer;

/**
 * Page that edits the address with its contact name and mobile and saves it through
 * SaveAddressTask, which then reports the saved address to the listener.
 */
final class AddressEditView extends PageViewBase {
    /**
     * Receives the saved address from SaveAddressTask; when it is null the task only pops the
     * page.
     */
    AddressSavedListener listener;
    /**
     * Filled by SaveAddressTask, which creates it on the first save and updates the same object on
     * later saves from this page.
     */
    LinkInfo linkInfo;
    private EditText nameEdit, phoneEdit, addressEdit;

    AddressEditView(PageViewContainer container, AddressSavedListener listener) {
        super(container);
        this.listener = listener;

        LayoutInflater layoutInflater = LayoutInflater
                .from(container.getContext());
        view = layoutInflater.inflate(R.layout.address_edit, null);

        for (int id : new int[] { R.id.btnDone }) {
            view.findViewById(id).setOnClickListener(this);
        }
        
        nameEdit = (EditText) view.findViewById(R.id.tvName);
        phoneEdit = (EditText) view.findViewById(R.id.tvMobile);
        addressEdit = (EditText) view.findViewById(R.id.tvAddr);
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.titleText.setText(R.string.addr_edit);
        // Paired with setTabBarVisible(true) in onHide.
        setTabBarVisible(false);
    }

    @Override
    public void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btnDone == id) {
            String name = nameEdit.getText().toString();
            String mobile = phoneEdit.getText().toString();
            String address = addressEdit.getText().toString();
            
            boolean valid = true;
            
            // A blank address stops the save with a red toast, and the mobile check below is then
            // skipped because valid is already false.
            if (!CommonUtil.isNotBlank(address)) {
                valid = false;
                ToastUtil.showToast(activity
                        .getString(R.string.addr_invalid_addr), Color.red);
            }
            // A typed mobile must be a phone number; a blank one leaves the account's.
            if (valid && CommonUtil.isNotBlank(mobile) && !AppUtil.isPhoneNumber(mobile)) {
                valid = false;
                ToastUtil.showToast(activity
                        .getString(R.string.phone_number_hint), Color.red);
            }
            if (valid) {
                String shortAddress = address;
                // Addresses longer than 60 characters are cut to their first 60, so a 75-character
                // entry is sent as characters 0 to 59; name and mobile are passed on as typed.
                if (shortAddress.length() > 60) {
                    shortAddress = shortAddress.substring(0, 60);
                }
                // The waiting indicator stays up until SaveAddressTask's runFront hides it.
                activity.showWaiting();
                TheApp.runTask(new SaveAddressTask(this, shortAddress, name, mobile));
            }
        }
    }
}
