/*
 * Phone-number registration form with an SMS code field, a password field and a show-password
 * switch. The send-code button validates the number, starts a 60-second SmsCountDownTimer if none
 * is running and runs SendSmsTask. The next button validates all fields and runs RegisterTask,
 * whose success swaps formLayout for successLayout. The login button makes LoginPage the root
 * page. The timer and tasks reach directly into sendCodeButton, smsTimer and the two layouts.
 */
package com.belravia.app.client.activity;

import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 手机注册首页
 * <p>
 */
public final class PhoneRegisterPage extends PageViewBase implements CompoundButton.OnCheckedChangeListener {
	private EditText phoneInput;
	private ClearButtonWatcher phoneInputWatcher;
	private EditText smsCodeInput;
	private EditText passwordInput;
	/**
	 * Disabled and relabelled by SmsCountDownTimer while the countdown runs.
	 */
	Button sendCodeButton;
	private TextView codeTipText;
	LinearLayout successLayout;
	LinearLayout formLayout;

	/**
	 * Non-null while a countdown runs; SmsCountDownTimer.onFinish sets it back to null, which lets
	 * the next tap start a new countdown.
	 */
	SmsCountDownTimer smsTimer;

	PhoneRegisterPage(PageViewContainer container) {
		super(container);
		view = LayoutInflater.from(activity).inflate(R.layout.register_phone, null);
		sendCodeButton = (Button) view.findViewById(R.id.sendCodeButton1);
		codeTipText = (TextView) view.findViewById(R.id.codeTipText1);
		phoneInput = (EditText) view.findViewById(R.id.phoneInput1);
		phoneInputWatcher = new ClearButtonWatcher(phoneInput,
				view.findViewById(R.id.phoneClearButton1));
		smsCodeInput = (EditText) view.findViewById(R.id.smsCodeInput1);
		passwordInput = (EditText) view.findViewById(R.id.passwordInput1);
		sendCodeButton.setOnClickListener(this);
		view.findViewById(R.id.nextButton1).setOnClickListener(this);
		view.findViewById(R.id.btn_login).setOnClickListener(this);
		successLayout = (LinearLayout) view.findViewById(R.id.successLayout1);
		formLayout = (LinearLayout) view.findViewById(R.id.formLayout1);

		new ClearButtonWatcher(smsCodeInput, view.findViewById(R.id.smsClearButton1));
		new ClearButtonWatcher(passwordInput, view.findViewById(R.id.passwordClearButton1));

		CompoundButton showPasswordCheckBox = (CompoundButton) view.findViewById(R.id.showPasswordCheckBox1);
		showPasswordCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String phoneNumber = phoneInput.getText().toString();
		if (R.id.sendCodeButton1 == id) {
			if (!AppUtil.isPhoneNumber(phoneNumber)) {
				phoneInput.requestFocus();
				ToastUtil.showToast(activity.getString(R.string.your_phone_number_error),
						Color.red);
			} else {
				// Only one countdown runs at a time, while SendSmsTask starts on every valid tap.
				if (smsTimer == null) {
					smsTimer = new SmsCountDownTimer(this);
					smsTimer.start();
				}
				TheApp.runTask(new SendSmsTask(this, phoneNumber));
			}
		}
		else if (R.id.nextButton1 == id) {
			String smsCode = smsCodeInput.getText().toString();
			String password = passwordInput.getText().toString();

			// Checks run in order and stop at the first failure, focusing that field: empty
			// number, bad number format, empty code, then password length.
			if (!CommonUtil.isNotBlank(phoneNumber)) {
				ToastUtil.showToast(activity.getString(R.string.your_phone_number),
						Color.red);
				phoneInput.requestFocus();
			}
			else if (!AppUtil.isPhoneNumber(phoneNumber)) {
				ToastUtil.showToastRes(R.string.your_phone_number_error, Color.red);
				phoneInput.requestFocus();
			}
			else if (!CommonUtil.isNotBlank(smsCode)) {
				ToastUtil.showToastRes(R.string.your_identifying_code, Color.red);
				smsCodeInput.requestFocus();
			}
			else if (password.length() < 4
					|| password.length() >= 16) {
				// Accepted lengths are 4 to 15: a 3-character or 16-character password lands here,
				// a 15-character one does not.
				ToastUtil.showToastRes(R.string.your_password_length_is_not_in_4_15, Color.red);
				passwordInput.requestFocus();
			}
			else {
				// RegisterTask.runFront hides the waiting indicator shown here.
				activity.showWaiting();
				TheApp.runTask(new RegisterTask(this, phoneNumber, smsCode, password));
			}
		}
		else if (R.id.btn_login == id) {
			LoginPage loginPage = new LoginPage(container);
			// LoginPage becomes the root page, and updateBackButton then refreshes the back button
			// for it.
			container.setRootPage(loginPage);
			loginPage.handleClick(R.id.mine_login);
			activity.updateBackButton();
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		// Restores the tab bar that onShow hid.
		setTabBarVisible(true);
	}

	@Override
	public void onShow() {
		super.onShow();
		activity.titleText.setText(activity.getString(R.string.register_with_phone));
		setTabBarVisible(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		int id = button.getId();
		if (R.id.showPasswordCheckBox1 == id) {
			// The class stays text; only the variation switches between a visible and a masked
			// password.
			int flags = isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
					: (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// setInputType can move the cursor, so the selection is saved before the change and
			// restored after it.
			int selectionStart = passwordInput.getSelectionStart();
			int selectionEnd = passwordInput.getSelectionEnd();
			passwordInput.setInputType(flags);
			Selection.setSelection(passwordInput.getEditableText(), selectionStart, selectionEnd);
		}
	}

	/**
	 * Shows the success layout only when AppConfig.registerSuccessEnabled is set; otherwise it
	 * does nothing.
	 */
	public void onRegisterSuccess() {
		if (AppConfig.registerSuccessEnabled) {
			formLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
		}
	}
}
