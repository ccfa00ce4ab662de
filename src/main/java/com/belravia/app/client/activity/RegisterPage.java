/*
 * Collects a phone number, password and SMS code for registration. The send-code button checks the
 * number and runs PhoneCheckTask, which starts RegisterCodeTimer; the timer then writes back into
 * sendCodeButton and countDownTimer, which is why both are package fields. The register button
 * checks the fields in a fixed order and stops at the first failure with a toast and focus on that
 * field; otherwise it shows the waiting indicator and runs RegisterLoginTask. A checkbox toggles
 * password visibility, and the protocol link pushes PolicyPage.
 */
package com.belravia.app.client.activity;

import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.AppUtil;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.CommonUtil;
import com.belravia.app.client.util.ToastUtil;

import mylib.ui.PageViewContainer;
import mylib.util.ClearButtonWatcher;

final class RegisterPage extends PageViewBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView hintView;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText smsCodeEdit;
    Button sendCodeButton;
    /**
     * Null while no countdown runs. PhoneCheckTask starts one only when this is null, and the
     * timer sets it back to null when it finishes.
     */
    RegisterCodeTimer countDownTimer;

    protected RegisterPage(PageViewContainer pageContainer) {
        super(pageContainer);

        View view = LayoutInflater.from(activity).inflate(R.layout.page_login_register, null);
        this.view = view;

        view.findViewById(R.id.btn_registe).setOnClickListener(this);
        view.findViewById(R.id.tv_protocol).setOnClickListener(this);
        sendCodeButton = (Button) view.findViewById(R.id.b1);
        sendCodeButton.setOnClickListener(this);
        hintView = (TextView) view.findViewById(R.id.hint);

        phoneEdit = (EditText) view.findViewById(R.id.tv_name);
        passwordEdit = (EditText) view.findViewById(R.id.b);
        smsCodeEdit = (EditText) view.findViewById(R.id.a4);

        // Each watcher ties an edit field to its clear button. The watcher instances are not kept.
        new ClearButtonWatcher(phoneEdit, view.findViewById(R.id.b0));
        new ClearButtonWatcher(passwordEdit, view.findViewById(R.id.d));

        CompoundButton cb = (CompoundButton) view.findViewById(R.id.cb0);
        cb.setOnCheckedChangeListener(this);

    }

    @Override
    protected void showTitle() {
        activity.titleText.setText(R.string.title_register);
    }

    @Override
    public void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    @Override
    public void onShow() {
        super.onShow();
        setTabBarVisible(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.b1 == id) {
            String phoneNumber = phoneEdit.getText().toString();
            if (!AppUtil.isPhoneNumber(phoneNumber)) {
                phoneEdit.requestFocus();
                ToastUtil.showToast(this.activity.getString(R.string.phone_number_hint), Color.red);
            } else {
                // No waiting indicator is shown here, and the countdown starts only after a
                // successful reply.
                TheApp.runTask(new PhoneCheckTask(this, phoneNumber));

            }

        } else if (R.id.btn_registe == id) {
            String phoneNumber = phoneEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            String smsCode = smsCodeEdit.getText().toString();


            // Blank input is checked before the format, so an empty field gets its own message.
            if (!CommonUtil.isNotBlank(phoneNumber)) {
                phoneEdit.requestFocus();
                ToastUtil.showToast(this.activity.getString(R.string.phone_number_blank), Color.red);
            } else if (!AppUtil.isPhoneNumber(phoneNumber)) {
                phoneEdit.requestFocus();
                ToastUtil.showToast(this.activity.getString(R.string.phone_number_hint), Color.red);
            } else if (password.length() < 4 || password.length() >= 16) {
                ToastUtil.showToast(this.activity.getString(R.string.password_hint), Color.red);
                passwordEdit.requestFocus();
            } else if (smsCode.length() < 4) {
                ToastUtil.showToast(this.activity.getString(R.string.sms_code_blank), Color.red);
                smsCodeEdit.requestFocus();
            } else {
                // RegisterLoginTask.runFront hides the loading indicator.
                activity.showWaiting();TheApp.runTask(new RegisterLoginTask(this, phoneNumber, password, smsCode));
            }

        } else if (R.id.tv_protocol == id) {
            // The policy URL is the base URL plus a fixed path.
            PolicyPage page = new PolicyPage(this, container, AppConfig.BASE_URL + "/nav/user/policy");
            container.pushPage(page);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (R.id.cb0 == id) {
            // When checked, the password shows as plain text; when unchecked, it is masked. Both
            // types keep TYPE_CLASS_TEXT.
            int inputType = isChecked ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)
                    : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // The selection is saved before the input type changes and restored after it, so the
            // cursor stays where the user left it.
            int selectionStart = passwordEdit.getSelectionStart();
            int selectionEnd = passwordEdit.getSelectionEnd();
            passwordEdit.setInputType(inputType);
            Selection.setSelection(passwordEdit.getEditableText(), selectionStart, selectionEnd);
        }
    }


}
