/*
 * Drives the coupon list end to end in a launched app. A new user is logged in and opens "我的优惠券".
 * The test redeems codes through the empty view and then through the list header, opens a coupon's
 * details, and starts an order from it. Each check reads views, toasts and the page stack. Every
 * test starts and ends as a guest, so a login made in one test does not reach the next. `page` is
 * only set by `openCoupons`, so that helper must run before `redeem` or `redeemFirst`.
 */
package com.belravia.app.client.activity;

import static com.belravia.app.client.activity.AppTester.await;
import static com.belravia.app.client.activity.AppTester.click;
import static com.belravia.app.client.activity.AppTester.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.AppTestRunner;

/** J71–J74: a new user's coupon list, redeeming codes, details, starting an order with a coupon. */
@RunWith(AppTestRunner.class)
public class CouponsTest {
    private MainActivity activity;
    /**
     * The coupon list page shown by `openCoupons`; it is null in the guest-only test, which never
     * opens the list this way.
     */
    private CouponListPage page;

    @Before
    public void launchAsGuest() {
        AppTester.guest();
        activity = AppTester.launch();
    }

    private void openCoupons() {
        AppTester.loginNewUser(activity);
        AppTester.clickRow(activity, "我的优惠券");
        page = (CouponListPage) top(activity);
        // The page loads its list asynchronously and `coupons` starts null, so later
        // `coupons.size()` checks wait for this first.
        await(() -> page.coupons != null);
    }

    @After
    public void forgetUser() {
        AppTester.guest();
    }

    @Test
    public void guestListPushesTheLoginPageOnceAndClosesWhenShownAgain() {
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        // The second tab hosts the web page whose JavaScript bridge is called directly below, as
        // the page's script would call it.
        tabs.tabGroup.findViewById(R.id.tabButton2).performClick();
        await(() -> top(activity) instanceof HuoDongTab);
        HuoDongTab web = (HuoDongTab) top(activity);
        ((JSObject) shadowOf(web.webView).getJavascriptInterface("ykxJsBridge")).openWindow("myCoupon", "");
        // For a guest, opening "myCoupon" pushes the coupon list at index 2 of the tab's stack,
        // with the login page above it.
        await(() -> top(activity) instanceof LoginPage);
        assertTrue(tabs.currentPage().getPage(2) instanceof CouponListPage);
        // Leaving the login page without logging in makes the coupon list close itself as soon as
        // it becomes visible again.
        activity.backButton.performClick();
        await(() -> top(activity) == web);
        // The pause lets any delayed second login push run, so the next assertions prove the login
        // page was pushed only once.
        AppTester.settle(200);
        assertSame(web, top(activity));
        // Only the web tab page remains, so the coupon list did not stay underneath.
        assertEquals(1, tabs.currentPage().getPageCount());
    }

    private void redeem(int field, int button, String code) {
        ((EditText) page.view.findViewById(field)).setText(code);
        page.view.findViewById(button).performClick();
    }

    /** Redeems CASH20 from the empty view and returns its row once the list shows it. */
    private View redeemFirst() {
        // The empty view has its own code field and button; these exist only while the list has no
        // coupons, so this must be the first redemption.
        redeem(R.id.coupon_empty_exchange_code, R.id.coupon_empty_exchange_button, "CASH20");
        ListView list = page.view.findViewById(R.id.coupon_list);
        // Two children means the list header plus the one redeemed coupon, so index 1 is the new
        // row.
        await(() -> list.getChildCount() == 2); // header and the new row
        return list.getChildAt(1);
    }

    private void assertRedToast(String text) {
        await(() -> text.contentEquals(activity.toastText.getText()));
        // The background colour is what tells the red error toast apart from the app's other toast
        // styles.
        assertEquals(0xb3b10101, ((ColorDrawable) activity.toastText.getBackground()).getColor());
    }

    @Test
    public void codeRedeemedOnceAddsACouponAndTwiceShowsTheServerMessage() {
        openCoupons();
        assertEquals(activity.getString(R.string.my_coupons_text), activity.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        View row = redeemFirst();
        assertEquals("20元代金券", ((TextView) row.findViewById(R.id.coupon_name_text)).getText().toString());
        // Only the label and the first two digits of the year are fixed here; the rest of the
        // expiry date is not checked.
        assertTrue(((TextView) row.findViewById(R.id.coupon_validity_text)).getText().toString().startsWith("有效期至：20"));
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertEquals(View.GONE, page.noCouponButton.getVisibility());

        // The second attempt goes through the list's own field, because the empty view is gone.
        // The lowercase spelling is answered as the same code.
        redeem(R.id.coupon_exchange_code, R.id.coupon_exchange_btn, "cash20");
        assertRedToast("该兑换码已使用");
        // The refused redemption leaves the list at one coupon.
        assertEquals(1, page.coupons.size());
    }

    @Test
    public void blankCodeIsRefusedWithARedToast() {
        openCoupons();
        // A code of spaces only counts as empty.
        redeem(R.id.coupon_empty_exchange_code, R.id.coupon_empty_exchange_button, "  ");
        assertRedToast("优惠券不能为空");
        assertEquals(0, page.coupons.size());
    }

    @Test
    public void rowTapOpensTheDetailsWhoseButtonStartsAnOrderWithTheCoupon() {
        openCoupons();
        View row = redeemFirst();
        // The select button belongs to the details layout; height 0 shows it is not laid out on
        // the list page.
        assertEquals(0, page.view.findViewById(R.id.btn_coupon_select).getHeight()); // no detail block on the list
        ListView list = page.view.findViewById(R.id.coupon_list);
        // Position 1 skips the list header at position 0.
        list.performItemClick(row, 1, 0);
        CouponPage details = (CouponPage) top(activity);
        // A non-zero height means the details page has been laid out, so its texts can be read.
        await(() -> details.view.findViewById(R.id.btn_coupon_select).getHeight() > 0);
        assertEquals(activity.getString(R.string.coupon_desc), activity.titleText.getText().toString());
        assertEquals("20元代金券", ((TextView) details.view.findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("20元代金券\n每个订单限用一张\n", ((TextView) details.view.findViewById(R.id.description)).getText().toString());

        click(activity, "使用此券");
        assertStartedOrderWith(details.coupon);
    }

    @Test
    public void useAreaOfARowStartsAnOrderWithTheCoupon() {
        openCoupons();
        View row = redeemFirst();
        // Captured before the click so `assertStartedOrderWith` can check that this exact instance
        // reached the order, via `assertSame`.
        Coupon coupon = (Coupon) page.coupons.get(0);
        row.findViewById(R.id.coupon_use).performClick();
        assertStartedOrderWith(coupon);
    }

    /** The coupon page was replaced by an order page carrying the coupon (a car picker may sit on it). */
    private void assertStartedOrderWith(Coupon coupon) {
        // Lets the pending page replacement run before the tab's stack is inspected.
        await(() -> true);
        mylib.ui.PageViewContainer tab = ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage();
        ServiceOrderPage order = null;
        // Each page of the current tab is checked: no coupon details page may remain, and the last
        // order page found is kept.
        for (int i = 0; i < tab.getPageCount(); i++) {
            assertTrue(!(tab.getPage(i) instanceof CouponPage));
            order = tab.getPage(i) instanceof ServiceOrderPage ? (ServiceOrderPage) tab.getPage(i) : order;
        }
        assertSame(coupon, order.orderDto.fromSource.coupon);
        // An order started from a coupon carries "优惠券" as its name.
        assertEquals("优惠券", order.orderDto.name);
    }
}
