/*
 * Robolectric tests of the Me tab and of login, registration and logout, driven through the real
 * views against the replacement server. Each test starts as a guest with a newly launched
 * MainActivity. Helpers open the tab, tap a view and wait for the page it opens, read SMS codes
 * from the server, and check a toast's text together with its colour. Fresh phone numbers keep the
 * server's per-phone codes and accounts from clashing between tests.
 */
package com.belravia.app.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.UserBean;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import mylib.ui.Page;
import mylib.ui.PageViewContainer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import server.AppTestRunner;
import server.BackendServer;

@RunWith(AppTestRunner.class)
public class AccountTest {
    /**
     * Seeded from the clock so that separate runs start counting at different numbers.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private MainActivity activity;

    @Before
    public void startAsGuest() {
        // Restoring the guest state before launch means every test sees the guest layout first.
        AppTester.guest(); // the stored user of an earlier test in this sandbox
        activity = AppTester.launch();
    }

    /** A phone number no other test has used in this run. */
    static String freshPhone() {
        // The counter modulo 10,000,000, padded to seven digits behind 1580, gives an 11-digit
        // number: counter 123457 yields 15800123457, and after 9999999 the digits wrap to 0000000.
        return String.format("1580%07d", PHONES.incrementAndGet() % 10000000);
    }

    /** Taps the Me tab; returns its container. */
    static PageViewContainer meTab(MainActivity activity) {
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        AppTester.click(activity, "我");
        // Index 2 of the tab pages is the Me tab; the wait ends once it has its first page.
        AppTester.await(() -> tabs.pages[2].getCurrentPage() != null);
        return tabs.pages[2];
    }

    static void assertToast(MainActivity activity, String text, int background) {
        // The wait allows for toasts that appear only after a server reply.
        AppTester.await(() -> text.contentEquals(activity.toastText.getText()));
        assertEquals(View.VISIBLE, activity.toastText.getVisibility());
        assertEquals(background, ((ColorDrawable) activity.toastText.getBackground()).getColor());
    }

    static final int RED = 0xb3b10101;
    static final int BLUE = 0xb3194595;

    private <T extends Page> T tap(PageViewContainer tab, View view, Class<T> opened) {
        view.performClick();
        // The page must be on top and no dialog may still be showing, so the caller gets the page
        // only once nothing covers it.
        AppTester.await(() -> opened.isInstance(tab.getCurrentPage())
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        return opened.cast(tab.getCurrentPage());
    }

    private LoginPage openLogin(PageViewContainer tab) {
        return tap(tab, activity.findViewById(R.id.btn_login), LoginPage.class);
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private void smsLogin(PageViewContainer tab, String phone) {
        LoginPage login = openLogin(tab);
        type(login.view, R.id.phoneInput, phone);
        login.view.findViewById(R.id.sendCodeButton).performClick();
        // The code typed in next is the one the server recorded for this phone, read once the
        // request has reached it.
        AppTester.await(() -> AppTestRunner.server().smsCode(phone) != null);
        type(login.view, R.id.codeInput, AppTestRunner.server().smsCode(phone));
        login.view.findViewById(R.id.loginButton2).performClick();
        AppTester.await(() -> tab.getCurrentPage() instanceof UserTab);
    }

    /** After 60 s the button reads "获取验证码" again; a tap sends a new code and counts down again. */
    private static void assertCountdownEndsAndSendsAgain(Button send, String phone) {
        AppTester.await(() -> AppTestRunner.server().smsCode(phone) != null);
        String first = AppTestRunner.server().smsCode(phone);
        // 61 seconds passes the 60-second countdown with a second to spare, so the button must be
        // enabled again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        AppTester.await(send::isEnabled);
        assertEquals("获取验证码", send.getText().toString());
        send.performClick();
        // A changed code on the server shows that the second tap made a new request, not just that
        // the button was disabled.
        AppTester.await(() -> !send.isEnabled() && !first.equals(AppTestRunner.server().smsCode(phone)));
    }

    @Test
    public void meTabAsGuestOpensFeedbackAfterSaleCallAndLogin() {
        PageViewContainer tab = meTab(activity);
        UserTab me = (UserTab) tab.getCurrentPage();
        assertEquals("我", activity.titleText.getText().toString());
        // For a guest the view with this id is visible and the address row is detached; the same
        // id opens LoginPage at the end of this test.
        assertEquals(View.VISIBLE, me.view.findViewById(2131165437).getVisibility());
        assertNull(me.addressItem.getParent());
        assertEquals(View.INVISIBLE, activity.statusText.getVisibility());

        tap(tab, me.feedbackItem, FeedbackPage.class);
        tab.popPage();
        AfterSalePage afterSale = tap(tab, me.afterSaleItem, AfterSalePage.class);
        assertEquals("售后服务", activity.titleText.getText().toString());
        afterSale.view.findViewById(R.id.btn_call).performClick();
        // The call button starts a dial intent rather than a call, carrying the number as a tel:
        // URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        tab.popPage();
        tap(tab, activity.findViewById(2131165437), LoginPage.class);
        assertEquals("登录", activity.titleText.getText().toString());
    }

    @Test
    public void passwordLoginShowsTheMemberRowsWhichOpenTheirPages() {
        PageViewContainer tab = meTab(activity);
        LoginPage login = openLogin(tab);
        login.view.findViewById(R.id.passwordTab).performClick();
        type(login.view, R.id.mobileInput, BackendServer.SAMPLE_PHONE);
        type(login.view, R.id.passwordInput, BackendServer.SAMPLE_PASSWORD);
        login.view.findViewById(R.id.loginButton).performClick();
        AppTester.await(() -> tab.getCurrentPage() instanceof UserTab);

        UserBean user = UserBean.get();
        assertTrue(user.valid());
        // The stored user keeps the password as typed.
        assertEquals(BackendServer.SAMPLE_PASSWORD, user.pass);
        UserTab me = (UserTab) tab.getCurrentPage();
        assertEquals(user.name, AppTester.findText(me.view, user.name).getText().toString());
        assertEquals("退出登录", activity.statusText.getText().toString());
        // After login the address row is attached to the menu container, unlike the guest case.
        assertEquals(me.menuContainer, me.addressItem.getParent());
        tap(tab, me.orderItem, OrderListPage.class);
        tab.popPage();
        tap(tab, me.couponItem, CouponListPage.class);
        tab.popPage();
        tap(tab, me.addressItem, LinkListPage.class);
    }

    @Test
    public void smsCodeFromTheServerLogsInAfterTheCountdownStarts() {
        PageViewContainer tab = meTab(activity);
        LoginPage login = openLogin(tab);
        View window = activity.getWindow().getDecorView();
        // The tab label is found only while the tab bar shows, so null here means the login page
        // hid it.
        assertNull(AppTester.findText(window, "活动")); // tab bar hidden
        String phone = freshPhone();
        type(login.view, R.id.phoneInput, phone);
        login.view.findViewById(R.id.sendCodeButton).performClick();
        assertToast(activity, "验证码已发送", BLUE);
        Button send = login.sendCodeButton;
        AppTester.await(() -> !send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        // The countdown check leaves a newer code on the server, and that newer code is the one
        // typed next.
        assertCountdownEndsAndSendsAgain(send, phone);

        type(login.view, R.id.codeInput, AppTestRunner.server().smsCode(phone));
        login.view.findViewById(R.id.loginButton2).performClick();
        AppTester.await(() -> tab.getCurrentPage() instanceof UserTab);
        assertEquals(phone, UserBean.get().mobile);
        assertTrue(UserBean.get().valid());
        assertNotNull(AppTester.findText(tab.getCurrentPage().view, phone));
        assertNotNull(AppTester.findText(window, "活动"));
    }

    @Test
    public void loginChecksRefuseBadInputBeforeAnyRequestAndShowServerErrors() {
        PageViewContainer tab = meTab(activity);
        LoginPage login = openLogin(tab);
        login.view.findViewById(R.id.sendCodeButton).performClick();
        // Each rejected input below shows a red toast; the badly formatted number must not have
        // reached the server, so no code is recorded for it.
        assertToast(activity, "请输入手机号", RED);
        type(login.view, R.id.phoneInput, "12345678901");
        login.view.findViewById(R.id.sendCodeButton).performClick();
        assertToast(activity, "手机号格式不正确", RED);
        assertNull(AppTestRunner.server().smsCode("12345678901"));
        type(login.view, R.id.phoneInput, freshPhone());
        // A three-character code and then a four-character one give different messages, the second
        // because no code was requested for this fresh number.
        type(login.view, R.id.codeInput, "123");
        login.view.findViewById(R.id.loginButton2).performClick();
        assertToast(activity, "请输入正确的验证码", RED);
        type(login.view, R.id.codeInput, "1234");
        login.view.findViewById(R.id.loginButton2).performClick();
        assertToast(activity, "请先获取验证码", RED);

        login.view.findViewById(R.id.passwordTab).performClick();
        type(login.view, R.id.mobileInput, BackendServer.SAMPLE_PHONE);
        type(login.view, R.id.passwordInput, "123");
        login.view.findViewById(R.id.loginButton).performClick();
        assertToast(activity, "密码长度应为4-15位", RED);
        type(login.view, R.id.passwordInput, "wrong-pass");
        login.view.findViewById(R.id.loginButton).performClick();
        // Only this wrong password reaches the server; the failure leaves the user invalid and the
        // login page on top.
        assertToast(activity, "手机号或密码错误", RED);
        assertFalse(UserBean.get().valid());
        assertTrue(tab.getCurrentPage() instanceof LoginPage);
    }

    @Test
    public void logoutAsksFirstAndClearsTheUserOnlyAfterConfirm() {
        PageViewContainer tab = meTab(activity);
        // Logs in through the SMS path with a fresh number, leaving UserTab on top.
        smsLogin(tab, freshPhone());
        UserTab me = (UserTab) tab.getCurrentPage();
        WebView web = ((MainTabsPage) activity.pageContainer.getCurrentPage()).huoDongPage.webView;
        // While logged in, the activity web page is loaded with the session token in its URL;
        // after logout the reloaded URL has none.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token=" + UserBean.get().token));

        activity.statusText.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录吗？", shadowOf(dialog).getMessage().toString());
        // Cancelling must leave the user logged in; only the positive button logs out.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTester.await(() -> true);
        assertTrue(UserBean.get().valid());

        activity.statusText.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTester.await(() -> true);
        assertFalse(UserBean.get().valid());
        assertNull(me.addressItem.getParent());
        assertEquals(View.VISIBLE, me.view.findViewById(2131165437).getVisibility());
        assertFalse(shadowOf(web).getLastLoadedUrl().contains("token="));
    }

    @Test
    public void staleSessionMakesLoginTheRootWhoseLoginRestartsTheMainActivity() {
        PageViewContainer tab = meTab(activity);
        smsLogin(tab, freshPhone());
        // Changing only the local token makes the next request carry a session the server rejects.
        UserBean.get().token = "stale"; // the server no longer knows the session
        ((UserTab) tab.getCurrentPage()).orderItem.performClick();
        AppTester.await(() -> activity.pageContainer.getCurrentPage() instanceof LoginPage);
        assertFalse(UserBean.get().valid());
        // The app replaces the whole page stack with LoginPage, so it is the only page.
        assertEquals(1, activity.pageContainer.getPageCount());

        LoginPage login = (LoginPage) activity.pageContainer.getCurrentPage();
        login.view.findViewById(R.id.passwordTab).performClick();
        type(login.view, R.id.mobileInput, BackendServer.SAMPLE_PHONE);
        type(login.view, R.id.passwordInput, BackendServer.SAMPLE_PASSWORD);
        login.view.findViewById(R.id.loginButton).performClick();
        // Logging in from this root login page finishes the activity and starts a new
        // MainActivity.
        AppTester.await(activity::isFinishing);
        AppTester.await(() -> true);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The default is true, so false here proves the restart intent carries the extra set to
        // false.
        assertFalse(restart.getBooleanExtra("splash", true));
        assertTrue(UserBean.get().valid());
    }

    @Test
    public void phoneRegisterSendsACodeAndShowsSuccessThenLogin() {
        PageViewContainer tab = meTab(activity);
        LoginPage login = openLogin(tab);
        // LoginPage's register button opens the phone registration page.
        PhoneRegisterPage reg = tap(tab, login.view.findViewById(R.id.registerButton), PhoneRegisterPage.class);
        assertEquals("手机注册", activity.titleText.getText().toString());
        String phone = freshPhone();
        type(reg.view, R.id.phoneInput1, phone);
        reg.view.findViewById(R.id.nextButton1).performClick();
        // Next without a code is refused before any request.
        assertToast(activity, "请输入验证码", RED);

        reg.sendCodeButton.performClick();
        AppTester.await(() -> !reg.sendCodeButton.isEnabled());
        assertTrue(reg.sendCodeButton.getText().toString().endsWith("秒后重新获取"));
        assertCountdownEndsAndSendsAgain(reg.sendCodeButton, phone);
        type(reg.view, R.id.smsCodeInput1, AppTestRunner.server().smsCode(phone));
        type(reg.view, R.id.passwordInput1, "pass1234");
        reg.view.findViewById(R.id.nextButton1).performClick();
        AppTester.await(() -> reg.successLayout.getVisibility() == View.VISIBLE);
        // Success swaps the form for the success layout; its login button then leaves LoginPage as
        // the only page on the stack.
        assertEquals(View.GONE, reg.formLayout.getVisibility());

        reg.view.findViewById(R.id.btn_login).performClick();
        AppTester.await(() -> tab.getPageCount() == 1 && tab.getCurrentPage() instanceof LoginPage);
    }

    @Test
    public void registerPageOpensThePolicyAndRegistersAndLogsIn() {
        PageViewContainer tab = meTab(activity);
        LoginPage login = openLogin(tab);
        RegisterPage reg = tap(tab, login.view.findViewById(R.id.passwordButton), RegisterPage.class);
        assertEquals("注册", activity.titleText.getText().toString());
        PolicyPage policy = tap(tab, reg.view.findViewById(2131165430), PolicyPage.class);
        // The policy page takes its title from a string resource, and its web view loads the
        // server's policy path.
        assertEquals(activity.getString(2131427337), activity.titleText.getText().toString());
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().startsWith(AppTestRunner.server().baseUrl() + "/nav/user/policy"));
        tab.popPage();

        String phone = freshPhone();
        type(reg.view, 2131165191, phone);
        type(reg.view, R.id.b, "pass1234");
        // R.id.a4 first gets two characters, and submitting then shows the red toast before any
        // code was sent.
        type(reg.view, R.id.a4, "12");
        reg.view.findViewById(2131165429).performClick();
        assertToast(activity, "请输入验证码", RED);

        reg.sendCodeButton.performClick();
        AppTester.await(() -> !reg.sendCodeButton.isEnabled());
        // This page's countdown text ends differently from the one on LoginPage and
        // PhoneRegisterPage.
        assertTrue(reg.sendCodeButton.getText().toString().endsWith("秒后重发"));
        type(reg.view, R.id.a4, AppTestRunner.server().smsCode(phone));
        reg.view.findViewById(2131165429).performClick();
        // Registering here logs in at once, so the tab returns to UserTab with the new phone and
        // password stored.
        AppTester.await(() -> tab.getCurrentPage() instanceof UserTab);
        assertEquals(phone, UserBean.get().mobile);
        assertEquals("pass1234", UserBean.get().pass);
        assertTrue(UserBean.get().valid());
    }
}
