/*
 * Order form page where the user sets contact details, service time and payment method, then
 * submits the order held in a shared OrderDtoWithSourceBean. The constructor picks the initial
 * payment method from the order, or from the last one saved under sKeyDefPayType, and shows the
 * amount to pay. onShow switches between a member panel, filled from the order's link info or
 * loaded by LinkInfoLoadTask, and a guest panel that needs a phone number and SMS code. onClick
 * validates input and starts OrderSubmitTask; pages pushed from here report back through
 * onWeekSelected and onLinkSelected.
 */
package com.belravia.app.client.activity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.PaymentType;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.bean.WeekDate;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.ApiBase;
import com.belravia.app.client.util.AppUtil;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.CommonUtil;
import com.belravia.app.client.util.PayHelper;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;
import mylib.util.ClearButtonWatcher;
import mylib.util.UiUtils;

final class OrderFormPage extends PageViewBase implements LinkSelectListener, WeekSelectListener {
    private View alipayButton;
    private View cashButton;
    private TextView cashText;
    private View weixinButton;
    private View guestPanel;
    private View memberPanel;
    private ViewGroup phonePanel;
    private EditText phoneInput;
    private EditText guestAddressInput;
    Button sendCodeButton;
    private EditText verifyCodeInput;
    private TextView addressView;
    private TextView planTimeView;
    private TextView totalView;
    private ImageView alipayCheck;
    private ImageView weixinCheck;
    private ImageView cashCheck;
    final OrderDtoWithSourceBean order;

    /**
     * Non-null while a code countdown runs; onCodeTimerFinish clears it so a new one may start.
     */
    CodeCountDownTimer codeCountdown;
    String orderName;
    String orderId;
    /**
     * Reused across submits; each submit overwrites its address and phone.
     */
    LinkInfo addressInfo = new LinkInfo();
    /**
     * address and phone keep the last values read from the inputs, so they survive a trip to the
     * time picker and are put back into the views when the page is shown again.
     */
    String address;
    String phone;
    String verifyCode;

    @Override
    public void setTabBarVisible(boolean visible) {
        super.setTabBarVisible(visible);
        if (!visible) {
            // With the tab bar hidden, toasts sit 50 dp above the bottom; showing the bar again
            // leaves that margin as it was.
            ToastUtil.toastBottomMargin = UiUtils.dpToPx(50f);
        }
    }

    @Override
    protected void showTitle() {
        // The title also sets orderName, which the submit analytics event reports.
        this.orderName = order.name;
        this.activity.titleText.setText(this.orderName);
    }

    OrderFormPage(PageViewContainer container, OrderDtoWithSourceBean order) {
        super(container);

        this.order = order;

        this.view = LayoutInflater.from(this.activity).inflate(R.layout.order_form, null);

        this.alipayButton = view.findViewById(R.id.alipayButton);
        alipayButton.setOnClickListener(this);
        this.cashButton = view.findViewById(R.id.cashButton);
        cashButton.setOnClickListener(this);
        this.weixinButton = view.findViewById(R.id.weixinButton);
        this.guestPanel = view.findViewById(R.id.guestPanel);
        this.memberPanel = view.findViewById(R.id.memberPanel);
        this.memberPanel.setOnClickListener(this);
        this.weixinButton.setOnClickListener(this);

        // These buttons are wired only here; their ids are matched in onClick.
        for(int vid : new int[]{R.id.yikaConvert, R.id.sendCodeButton, R.id.submitButton,
                R.id.serviceTimeButton, R.id.memberPanel}) {
            View v = view.findViewById(vid);
            v.setOnClickListener(this);
        }

        this.phonePanel = (ViewGroup) view.findViewById(R.id.phonePanel);
        this.phoneInput = (EditText) view.findViewById(R.id.phoneInput);
        this.guestAddressInput = (EditText) view.findViewById(R.id.guestAddressInput);
        new ClearButtonWatcher(this.phoneInput, view.findViewById(R.id.clearPhoneButton));

        this.sendCodeButton = (Button) view.findViewById(R.id.sendCodeButton);
        this.verifyCodeInput = (EditText) view.findViewById(R.id.codeInput);
        this.addressView = (TextView) view.findViewById(R.id.linkAddressView);
        this.planTimeView = (TextView) view.findViewById(R.id.planTimeView);
        // Shows the order's stored planTime as is; onWeekSelected later replaces it with the
        // shorter date text.
        planTimeView.setText(this.order.planTime);
        this.totalView = (TextView) view.findViewById(R.id.totalView);
        this.cashText = (TextView) view.findViewById(R.id.cash_text);
        this.alipayCheck = (ImageView) view.findViewById(R.id.alipay_check);
        this.weixinCheck = (ImageView) view.findViewById(R.id.weixin_check);
        this.cashCheck = (ImageView) view.findViewById(R.id.cash_check);

        // A settle price of zero or less means nothing to pay, so cash is forced and all three
        // payment choices are hidden. A null cash skips this.
        if (null != this.order.cash && this.order.cash.settlePrice <= 0) {
            this.order.paymentType = PaymentType.cash;
            this.view.findViewById(R.id.cash_container).setVisibility(View.GONE);
            this.view.findViewById(R.id.alipay_container).setVisibility(View.GONE);
            this.view.findViewById(R.id.weixin_container).setVisibility(View.GONE);
        }

        // An order without a payment type falls back to the ordinal saved at the last submit; any
        // value that matches no PaymentType ordinal clears the selection in selectPayment.
        int savePaymentType = this.order.paymentType != null ? this.order.paymentType.ordinal() : ApiBase.getInstance().getInt("sKeyDefPayType");
        if (savePaymentType == PaymentType.cash.ordinal()) {

            // A coupon limited to online payment cannot default to cash when there is something to
            // pay. -1 clears the choice, so the user has to pick one.
            if (this.order.coupon != null && this.order.coupon.isOnlinePay
                    && (this.order.cash == null || this.order.cash.settlePrice > 0)) {
                selectPayment(-1);
            } else {
                selectPayment(savePaymentType);
            }
        } else {
            selectPayment(savePaymentType);
        }

        // Negative or missing prices show as 0, so a settle price of -5 is displayed as 0; the
        // value is formatted into the actual_price2 string as HTML.
        double total;
        if(this.order.cash == null) total = 0;
        else total = this.order.cash.settlePrice;
        if(total < 0) total = 0;

        this.totalView.setText(Html.fromHtml(String.format(this.activity.getString(R.string.actual_price2), total)));
    }

    @Override
    public void onShow() {
        super.onShow();

        this.setTabBarVisible(false);
        // Members pick a saved contact; guests type address and phone and must verify by code.
        if (UserBean.get().valid()) {
            this.guestPanel.setVisibility(View.GONE);
            this.memberPanel.setVisibility(View.VISIBLE);

            if (null == this.order.linkInfo) {
                // LinkInfoLoadTask runs with the waiting indicator up; fillContactInfo is called
                // here only when link info is already present.
                this.activity.showWaiting();
                TheApp.runTask(new LinkInfoLoadTask(this));
            } else {
                fillContactInfo();
            }

            this.phonePanel.setVisibility(View.GONE);
        } else {
            this.guestPanel.setVisibility(View.VISIBLE);
            this.memberPanel.setVisibility(View.GONE);

            if (!CommonUtil.isNotBlank(phone)) {
                TelephonyManager tm = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
                // Falls back to the SIM's line number when no phone is known; this may return
                // null.
                phone = tm.getLine1Number();
            }

            // Numbers longer than 13 characters keep only their last 11, so a 14-character value
            // loses its first 3.
            if (null != phone && phone.length() > 13)
                phone = phone.substring(phone.length() - 11, phone.length());

            // A guest order carries no link info, so submit validation then requires a typed
            // address.
            this.order.linkInfo = null;
            this.phonePanel.setVisibility(View.VISIBLE);
        }

        this.phoneInput.setText(phone);
    }

    @Override
    public void onHide() {
        super.onHide();
        this.setTabBarVisible(true);
    }

    /**
     * Phone priority is the value already held, then the link info's phone, then the member's
     * mobile. The address view shows a held address first, else the link info's address; without
     * link info the address is left alone.
     */
    protected final void fillContactInfo() {
        if (this.order.linkInfo != null) {
            if (!CommonUtil.isNotBlank(phone)) {
                phone = this.order.linkInfo.phoneNumber;
                if (!CommonUtil.isNotBlank(phone))
                    phone = UserBean.get().mobile;
            }
            this.phoneInput.setText(phone);

            if (CommonUtil.isNotBlank(address)) {
                this.addressView.setText(address);
            } else {
                this.addressView.setText(this.order.linkInfo.address);
            }
        } else if (CommonUtil.isNotBlank(phone)) {
            this.phoneInput.setText(phone);
        } else {
            phone = UserBean.get().mobile;
            this.phoneInput.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        boolean submit = false;
        int vid = v.getId();
        if(R.id.serviceTimeButton == vid) {
            if (! UserBean.get().valid()) {
                // Captures the inputs before the time picker is pushed, so onShow can restore the
                // phone when the page returns.
                address = this.guestAddressInput.getText().toString();
            } else {
                address = this.addressView.getText().toString();
            }
            phone = this.phoneInput.getText().toString();
            ServiceTimePicker timePicker = new ServiceTimePicker(this.container);
            timePicker.setListener(this);
            this.container.pushPage(timePicker);
        } else if(R.id.sendCodeButton == vid) {
            phone = phoneInput.getText().toString();
            if (! AppUtil.isPhoneNumber(phone)) {
                ToastUtil.showToast("请输入手机号", Color.red);
            } else {
                // At most one countdown runs at a time, but the fetch task runs on every
                // accepted tap.
                if (codeCountdown == null) {
                    codeCountdown = new CodeCountDownTimer(this);
                    codeCountdown.start();
                }
                TheApp.runTask(new PhoneNumberFetchTask(this));
            }
        } else if(R.id.alipayButton == vid) {
            selectPayment(PaymentType.alipay.ordinal());
        } else if(R.id.weixinButton == vid) {
            selectPayment(PaymentType.weixin.ordinal());
        } else if(R.id.cashButton == vid) {
            if (this.order.coupon != null && this.order.coupon.isOnlinePay) {
                ToastUtil.showToast("该优惠券只支持在线支付!", Color.red);
            } else {
                selectPayment(PaymentType.cash.ordinal());
            }
        } else if(R.id.submitButton == vid) {
            phone = this.phoneInput.getText().toString();
            if (UserBean.get().valid()) {
                address = this.addressView.getText().toString();
            } else {
                address = this.guestAddressInput.getText().toString();
            }

            // Addresses are cut to their first 60 characters, so 75 characters become 60.
            if (address.length() > 60)
                address = address.substring(0, 60);

            this.addressInfo.address = address;
            this.addressInfo.phoneNumber = phone;

            // do/while(false) lets the code check break out early with submit still false.
            do {
                if (!UserBean.get().valid()) {
                    verifyCode = verifyCodeInput.getText().toString();
                    // Guests need a code of at least 4 characters; members skip this check.
                    if (4 > verifyCode.length()) {
                        ToastUtil.showToastRes(R.string.invalid_code, Color.red);
                        verifyCodeInput.requestFocus();
                        break;
                    }
                }

                // Checks run in order and only the first failure is toasted: time, then phone,
                // then address when there is no link info, then payment type.
                if (!CommonUtil.isNotBlank(this.order.planTime)) {
                    ToastUtil.showToast("请选择服务时间", Color.red);
                } else if (!AppUtil.isPhoneNumber(phone)) {
                    ToastUtil.showToast("请输入正确的手机号", Color.red);
                } else if (order.linkInfo == null && !CommonUtil.isNotBlank(address)) {
                    ToastUtil.showToast("请输入服务地址", Color.red);
                } else if (order.paymentType == null) {
                    ToastUtil.showToast("请选择一个支付方式", Color.red);
                } else {
                    submit = true;
                }
            } while(false);

            if (submit) {
                Map<String, String> params = new HashMap<String, String>();
                // orderName is set by showTitle; before that, the concatenation yields the text
                // null.
                params.put("order2", "" + orderName);

                AnalyticsUtil.onEvent("order2", params);
                // The chosen method becomes the default that the constructor reads for the next
                // order.
                ApiBase.getInstance().putInt("sKeyDefPayType", order.paymentType.ordinal());
                this.activity.showWaiting();
                TheApp.runTask(new OrderSubmitTask(this));
            }
        } else if(R.id.memberPanel == vid) {
            // Passes the current link id, or -1 when there is none; a chosen contact comes back
            // through onLinkSelected.
            LinkListPage p = new LinkListPage(this.container, this, order.linkInfo != null ? order.linkInfo.id : -1);
            this.container.pushPage(p);
        }
    }

    /**
     * Called when the countdown ends, letting sendCodeButton start a new one.
     */
    void onCodeTimerFinish() {
        codeCountdown = null;
    }

    static void showErrorMessage(String msg) {
        ToastUtil.showToast(msg, Color.red);
    }

    protected final void payOrder() {
        // Starts payment for the submitted orderId; PaymentCallback gets the result.
        PayHelper.payByOrderId(activity, orderId, new PaymentCallback(this));
    }

    /**
     * Maps a PaymentType ordinal to the order's paymentType and shows only that choice's check
     * mark. Any other value, such as -1, sets it to null and hides all three marks, so submit then
     * asks for a method.
     */
    private void selectPayment(int paymentType) {
        if (paymentType == PaymentType.alipay.ordinal()) {
            this.order.paymentType = PaymentType.alipay;
            this.alipayCheck.setVisibility(View.VISIBLE);
            this.weixinCheck.setVisibility(View.INVISIBLE);
            this.cashCheck.setVisibility(View.INVISIBLE);
        } else if (paymentType == PaymentType.weixin.ordinal()) {
            this.order.paymentType = PaymentType.weixin;
            this.weixinCheck.setVisibility(View.VISIBLE);
            this.alipayCheck.setVisibility(View.INVISIBLE);
            this.cashCheck.setVisibility(View.INVISIBLE);
        } else if (paymentType == PaymentType.cash.ordinal()) {
            this.order.paymentType = PaymentType.cash;
            this.cashCheck.setVisibility(View.VISIBLE);
            this.weixinCheck.setVisibility(View.INVISIBLE);
            this.alipayCheck.setVisibility(View.INVISIBLE);
        } else {
            this.order.paymentType = null;
            this.cashCheck.setVisibility(View.INVISIBLE);
            this.weixinCheck.setVisibility(View.INVISIBLE);
            this.alipayCheck.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onWeekSelected(WeekDate date, String time) {
        // Ignores the call when date or time is null, leaving the earlier choice.
        if (null != date && null != time) {
            String timeStr = date.date + " " + time;
            // The view shows date.date, while the order stores date.fullDate; both use the same time.
            this.order.planTime = date.fullDate + " " + time;
            this.planTimeView.setText(timeStr);
        }
    }

    @Override
    public void onLinkSelected(LinkInfo linkInfo) {
        // A null linkInfo makes fillContactInfo fall back to the held phone or the member's
        // mobile.
        this.order.linkInfo = linkInfo;
        this.fillContactInfo();
    }
}
