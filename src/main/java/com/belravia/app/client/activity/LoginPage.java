/*
 * Login screen with two modes, SMS code and password, switched by two tab buttons that swap which
 * input panel is visible. Every button click goes through handleClick. handleClick checks the
 * phone number, code or password locally, then hands the network work to CheckPhoneTask,
 * VerifyCodeTask or PasswordLoginTask through TheApp.runTask. Those tasks read phoneNumber,
 * sendCodeButton, countdownTimer and loginRequested directly from this page and decide where to
 * navigate after a login. While the page is shown, the main tab bar is hidden, and it is restored
 * when the page hides.
 */
package com.belravia.app.client.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.AppUtil;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.ui.PageViewContainer;
import mylib.util.ClearButtonWatcher;

final class LoginPage extends PageViewBase
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Non-null while a resend countdown runs. CheckPhoneTask creates it only when it is null, and
     * ResendCodeTimer.onFinish sets it back to null.
     */
    public ResendCodeTimer countdownTimer;
    /**
     * Set by showLoginHint. When true, a successful login only pops this page instead of rebuilding
     * the page stack.
     */
    boolean loginRequested = false;
    /**
     * Number copied from phoneInput on a send-code or code-login click. CheckPhoneTask and
     * VerifyCodeTask read this field rather than the input, so later edits to the field do not
     * reach a task that is already queued.
     */
    String phoneNumber;

    /**
     * Set by selectTab: true while the SMS code panel is showing and false while the password
     * panel is showing.
     */
    private boolean codeMode = true;
    private ViewGroup loginHintPanel;
    private ViewGroup passwordPanel;
    private ViewGroup codePanel;
    private Button codeTab;
    private Button passwordTab;
    /**
     * Package-visible so that ResendCodeTimer can disable it and rewrite its label with the
     * remaining seconds.
     */
    Button sendCodeButton;
    private TextView titleText;
    private TextView footerText;
    private EditText mobileInput;
    private EditText passwordInput;
    private EditText phoneInput;
    private EditText codeInput;

    protected LoginPage(PageViewContainer container)
    {
        super(container);

        view = LayoutInflater.from(activity).inflate(
                R.layout.page_login, null);

        // All seven buttons share this page as their click listener, and onClick dispatches them
        // by view id. Each id must exist in page_login, because findViewById is dereferenced
        // without a null check.
        int[] ids = { 
            R.id.sendCodeButton, R.id.passwordButton, R.id.registerButton,
            R.id.codeTab, R.id.passwordTab, R.id.loginButton2, R.id.loginButton,
        };

        for(int id : ids)
        {
            view.findViewById(id).setOnClickListener(this);
        }

        loginHintPanel = (ViewGroup) view.findViewById(R.id.progressPanel);
        passwordPanel = (ViewGroup) view.findViewById(R.id.passwordPanel);
        codePanel = (ViewGroup) view.findViewById(R.id.codePanel);

        codeInput = (EditText) view.findViewById(R.id.codeInput);
        phoneInput = (EditText) view.findViewById(R.id.phoneInput);
        codeTab = (Button) view.findViewById(R.id.codeTab);
        passwordTab = (Button) view.findViewById(R.id.passwordTab);
        sendCodeButton = (Button) view.findViewById(R.id.sendCodeButton);

        // This call must come after codeTab, passwordTab, passwordPanel and codePanel are looked
        // up, because selectTab uses all four. It opens the page in SMS code mode.
        selectTab(codeTab);

        titleText = (TextView) view.findViewById(R.id.titleText);
        footerText = (TextView) view.findViewById(R.id.footerText);

        // 初始一些控件
        mobileInput = (EditText) view.findViewById(R.id.mobileInput);
        passwordInput = (EditText) view.findViewById(R.id.passwordInput);
        // Pre-fills the password-mode mobile field with the stored user's mobile.
        mobileInput.setText(UserBean.get().mobile);

        // Each watcher pairs an input with its clear button. codeInput gets no clear button.
        new ClearButtonWatcher(mobileInput, view.findViewById(R.id.clearButton1));
        new ClearButtonWatcher(passwordInput, view.findViewById(R.id.clearButton2));
        new ClearButtonWatcher(phoneInput, view.findViewById(R.id.clearButton3));

        CompoundButton visibleCheckbox = (CompoundButton) view.findViewById(R.id.visibleCheckbox);
        visibleCheckbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onHide()
    {
        super.onHide();

        // 显示底部按钮
        setTabBarVisible(true);
    }

    @Override
    public void onShow()
    {
        super.onShow();

        // 隐藏底部按钮
        setTabBarVisible(false);

        // 显示标题栏
        showTitle();
    }

    @Override
    protected void showTitle()
    {
        activity.titleText.setText(R.string.tab_login);
    }

    /**
     * Used when the page is opened to ask for a login. It shows the hint panel (found under
     * R.id.progressPanel) and sets the flag that PasswordLoginTask and VerifyCodeTask check on
     * success.
     */
    public void showLoginHint()
    {
        loginRequested = true;
        loginHintPanel.setVisibility(View.VISIBLE);
    }

    /**
     * The chosen tab is disabled so it cannot be pressed again, and the other tab is enabled. The
     * method also swaps the on/off text colours and the panel visibility. A button other than
     * these two leaves everything unchanged.
     */
    private void selectTab(Button selectedTab)
    {
        if( selectedTab == passwordTab )
        {
            codeMode = false;
            passwordTab.setEnabled(false);
            codeTab.setTextColor(activity.getResources().getColor(R.color.tab_text_off));
            passwordTab.setTextColor(activity.getResources().getColor(R.color.tab_text_on));
            codeTab.setEnabled(true);
            passwordPanel.setVisibility(View.VISIBLE);
            codePanel.setVisibility(View.GONE);
        }
        else if( selectedTab == codeTab )
        {
            codeMode = true;
            passwordTab.setTextColor(activity.getResources().getColor(R.color.tab_text_off));
            codeTab.setTextColor(activity.getResources().getColor(R.color.tab_text_on));
            passwordTab.setEnabled(true);
            codeTab.setEnabled(false);
            passwordPanel.setVisibility(View.GONE);
            codePanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        handleClick(v.getId());
    }

    public void handleClick(int id)
    {
        if( R.id.passwordTab == id )
        {
            selectTab(passwordTab);
            passwordPanel.setVisibility(View.VISIBLE);
        }
        else if( R.id.codeTab == id )
        {
            selectTab(codeTab);
        }
        else if( R.id.registerButton == id )
        {
        	
            PhoneRegisterPage page = new PhoneRegisterPage(container);
            container.pushPage(page);

        }
        else if( R.id.passwordButton == id )
        {
        	
            RegisterPage page = new RegisterPage(container);
            container.pushPage(page);

        }
        else if( R.id.sendCodeButton == id )
        {
            // 检测有没有填写手机号
            phoneNumber = phoneInput.getText().toString();
            // phoneNumber is stored before it is checked, so even a rejected value replaces the
            // previous one.
            if( TextUtils.isEmpty(phoneNumber) )
            {
                ToastUtil.showToastRes(R.string.error_mobile_empty, Color.red);
                phoneInput.requestFocus();
            }
            // 检测手机号的合法性
            else if( !AppUtil.isPhoneNumber(phoneNumber) )
            {
                ToastUtil.showToastRes(R.string.error_mobile_number, Color.red);
                phoneInput.requestFocus();
            }
            // 联网发送校验码
            else
            {
                // Unlike the two login branches, this one shows no waiting indicator, and
                // CheckPhoneTask hides none.
                TheApp.runTask(new CheckPhoneTask(this));
            }
        }
        else if( R.id.loginButton2 == id )
        {
            // 检测有没有填写手机号
            phoneNumber = phoneInput.getText().toString();
            if( TextUtils.isEmpty(phoneNumber) )
            {
                ToastUtil.showToastRes(R.string.error_mobile_empty, Color.red);
                phoneInput.requestFocus();
                // Returns early because the code check below uses a separate if-chain.
                return;
            }

            // 检测验证码是否填写
            String code = codeInput.getText().toString();

            // 检测手机号的合法性
            if( !AppUtil.isPhoneNumber(phoneNumber) )
            {
                ToastUtil.showToastRes(R.string.error_mobile_number, Color.red);
                phoneInput.requestFocus();
            }
            else if( code == null || code.length() < 4 )
            {
                ToastUtil.showToast("请输入正确的验证码", Color.red);
                codeInput.requestFocus();
            }
            else
            {
                activity.showWaiting();
                // VerifyCodeTask.runFront calls hideProgress on both success and failure.
                TheApp.runTask(new VerifyCodeTask(this, code));
            }
        }
        else if( R.id.loginButton == id )
        {
            String name = mobileInput.getText().toString();
            String pass = passwordInput.getText().toString();

            if( TextUtils.isEmpty(name) )
            {
                ToastUtil.showToastRes(R.string.error_mobile_empty, Color.red);
                mobileInput.requestFocus();
            }
            else if( !AppUtil.isPhoneNumber(name))
            {
                ToastUtil.showToastRes(R.string.error_mobile_number, Color.red);
                mobileInput.requestFocus();
            }
            else if( pass.length() < 4 || pass.length() >= 16 )
            {
                ToastUtil.showToastRes(R.string.error_password_length, Color.red);
                passwordInput.requestFocus();
            }
            else
            {
                // PasswordLoginTask.runFront hides the loading indicator again on both success and
                // failure.
                activity.showWaiting();
                TheApp.runTask(new PasswordLoginTask(this, name, pass));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked)
    {
        if( R.id.visibleCheckbox == view.getId() )
        {
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90) already contains the bits of
            // TYPE_TEXT_VARIATION_PASSWORD (0x80). OR-ing them when the box is checked therefore
            // yields the visible variation, and unchecked stays hidden.
            int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            if( isChecked )
                inputType |= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

            // 保存光标的位置
            int start = passwordInput.getSelectionStart();
            int end = passwordInput.getSelectionEnd();

            // 修改控件的输入类型
            passwordInput.setInputType(inputType);

            // 恢复光标位置
            Editable text = passwordInput.getEditableText();
            Selection.setSelection(text, start, end);
        }
    }
}
