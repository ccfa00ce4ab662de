/*
 * Tests the book tab's home page, the activity tab and the web pages they open, launching
 * MainActivity through AppTester and reading the page on top with top. Helpers send a back key
 * through the activity's own handler, check that the next started activity dials the fixed number,
 * and read the title bar. The location tests seed a GPS last-known fix in the shadow location
 * service before launch. After each test the user is reset to a guest and the app's
 * LocationManager singleton is cleared, so a fix cannot carry over. Several tests go through the
 * web bridges: shouldOverrideUrlLoading, JSObject calls, and the javascript: URLs loaded back into
 * the WebView.
 */
package com.belravia.app.client.activity;

import static com.belravia.app.client.activity.AppTester.await;
import static com.belravia.app.client.activity.AppTester.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.UserBean;
import mylib.util.PrefsStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import server.AppTestRunner;

/** Book tab (banner, shortcuts, promo pages, city hint and vote, calls) and the web pages (J34-J42). */
@RunWith(AppTestRunner.class)
public class BookTabTest {
    private MainActivity activity;
    /**
     * Taken at launch; tab bar visibility, the selected index and the page counts are read from
     * it.
     */
    private MainTabsPage tabs;

    @After
    public void forgetUserAndLocation() throws Exception {
        AppTester.guest();
        // Nulls the static instance field by reflection, so the next getInstance call builds a
        // fresh manager.
        java.lang.reflect.Field f = mylib.app.LocationManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null); // a fix or a running request left by this sandbox
    }

    private HomePage launchHome() {
        activity = AppTester.launch();
        tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        // The home page is page 0 on the first tab's stack.
        return (HomePage) tabs.pages[0].getPage(0);
    }

    private void back() {
        // Only ACTION_DOWN is sent. The await(() -> true) then drains the looper, so the pop has
        // finished before the next check.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> true);
    }

    private void assertDialed() {
        // getNextStartedActivity consumes the intent, so each call checks exactly one dial.
        Intent dial = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private String title() {
        return activity.titleText.getText().toString();
    }

    @Test
    public void bannerShowsTheServersSlidesAndALinkedSlideOpensItsActivityPage() {
        HomePage home = launchHome();
        // With no fix seeded, the subtitle shows the default city and the hint container is empty.
        assertEquals("北京", activity.subtitleText.getText().toString());
        assertEquals(0, ((ViewGroup) home.view.findViewById(R.id.tip_container)).getChildCount());
        // The slides come from the test server, so their count is awaited and not read at once.
        await(() -> home.adapter.getItems().size() == 3);
        assertEquals(AppConfig.BASE_URL + "/img/slide1.png", ((Pair) home.adapter.getItem(0)).first);
        await(() -> home.gallery.getSelectedView() != null
                && ((ImageView) home.gallery.getSelectedView()).getDrawable() != null);

        // The first click leaves the home page on top; the second opens an ActivityPage.
        home.gallery.performItemClick(null, 1073741823 + 2, 0); // the third slide has no link
        assertSame(home, top(activity));
        home.gallery.performItemClick(null, 1073741823, 0);
        ActivityPage page = (ActivityPage) top(activity);
        // Only the prefix is checked, so whatever follows dummy= is not pinned.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(AppConfig.BASE_URL + "/nav/activity/1?a=&dummy="));
        assertEquals(View.GONE, tabs.tabGroup.getVisibility());
    }

    @Test
    public void serviceShortcutOpensTheOrderPageForItsServiceUnderItsName() {
        launchHome().view.findViewById(R.id.xqwh).performClick();
        // For a guest the car picker lands on top of the order page, giving three pages; the back
        // that follows pops only the picker.
        await(() -> tabs.currentPageCount() == 3); // a guest gets the car picker on top
        back();
        ServiceOrderPage order = (ServiceOrderPage) top(activity);
        // The order records the service id that the shortcut passes as its source.
        assertEquals(275822, order.orderDto.fromSource.id);
        assertEquals("内饰清洗", title());
    }

    @Test
    public void promoPageLoadsItsUrlUnderItsNameAndItsBarLikeTheCallButtonDials() {
        HomePage home = launchHome();
        home.view.findViewById(R.id.call_number).performClick();
        assertDialed();

        home.view.findViewById(R.id.dbyxb).performClick();
        PromoPage promo = (PromoPage) top(activity);
        assertEquals(AppConfig.BASE_URL + "/nav/app/home?f=1", shadowOf(promo.webView).getLastLoadedUrl());
        assertEquals("大保养", title());
        assertEquals(View.GONE, tabs.tabGroup.getVisibility());
        // The promo page's bar dials just as the home call button does; each assertDialed consumes
        // its own intent.
        promo.view.findViewById(R.id.toastzzz).performClick();
        assertDialed();
        back();
        assertSame(home, top(activity));
        assertEquals(View.VISIBLE, tabs.tabGroup.getVisibility());
    }

    @Test
    public void promoPageLinksOpenPickersWhosePickReachesThePage() {
        launchHome();
        // loginNewUser leaves the Me tab shown, so the book tab is clicked again before the promo
        // page is opened.
        AppTester.loginNewUser(activity);
        AppTester.click(activity, "预约");
        ((HomePage) top(activity)).view.findViewById(R.id.dbyxb).performClick();
        PromoPage promo = (PromoPage) top(activity);
        WebViewClient client = shadowOf(promo.webView).getWebViewClient();

        // A true return means the app handled the in-app path itself, here by pushing the address
        // list.
        assertTrue(client.shouldOverrideUrlLoading(promo.webView, AppConfig.BASE_URL + "/nav/app/selectConsignee"));
        LinkListPage links = (LinkListPage) top(activity);
        await(() -> links.links != null);
        AppTester.click(activity, activity.getString(R.string.addEdit));
        ((EditText) activity.findViewById(R.id.tvAddr)).setText("北京市西城区金融街1号");
        AppTester.click(activity, "保存");
        await(() -> top(activity) == links);
        ListView list = links.view.findViewById(R.id.listView);
        // Picking a row pops back to the promo page, which receives the chosen address as JSON
        // through a javascript: call.
        list.performItemClick(AppTester.row(list, 0), 0, 0);
        assertSame(promo, top(activity));
        String call = shadowOf(promo.webView).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:onLinkSelected({") && call.contains("\"address\":\"北京市西城区金融街1号\""));

        assertTrue(client.shouldOverrideUrlLoading(promo.webView, AppConfig.BASE_URL + "/nav/app/selectStore"));
        assertTrue(top(activity) instanceof CarTypeView);
        // Brand, series and engine are tapped in turn; the joined name holds a newline, escaped
        // inside the JSON string.
        AppTester.taps(activity, "安途", "领航", "1.5L 自动");
        assertSame(promo, top(activity));
        call = shadowOf(promo.webView).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:onCarTypeSelected({") && call.contains("\"name\":\"安途领航\\n1.5L 自动\""));
    }

    private static void setDeviceFix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission must be granted, or the shadow location service would not hand out the
        // seeded fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void fixInBeijingShowsNoHint() {
        setDeviceFix(40.0, 116.3);
        HomePage home = launchHome();
        await(() -> mylib.app.LocationManager.getInstance().getLastLocation() != null);
        // Called directly once the fix exists, so the check does not depend on when launch first
        // evaluated the hint.
        home.refreshLocationHint();
        assertEquals(0, ((ViewGroup) home.view.findViewById(R.id.tip_container)).getChildCount());
    }

    @Test
    public void fixOutsideBeijingShowsTheHintWhoseCityVoteIsTakenOnce() {
        setDeviceFix(31.23, 121.47);
        // Clearing the stored vote lets the first vote of this test count.
        PrefsStore.getInstance().removeKey("sKeyStarCity");
        HomePage home = launchHome();
        ViewGroup hints = (ViewGroup) home.view.findViewById(R.id.tip_container);
        await(() -> hints.getChildCount() == 1);

        hints.findViewById(R.id.btn_change_city).performClick();
        CityPage city = (CityPage) top(activity);
        assertEquals(activity.getString(R.string.title_city), title());
        assertEquals(View.GONE, tabs.tabGroup.getVisibility());
        // Submitting an empty field only shows the toast and keeps the city page on top.
        city.view.findViewById(R.id.o).performClick(); // nothing typed
        await(() -> "请填入城市".contentEquals(activity.toastText.getText()));
        ListView list = (ListView) city.view.findViewById(R.id.m);
        // The picked position is what gets stored, hence 2 in the preference below.
        list.performItemClick(null, 2, 0);
        await(() -> "信息已记录，感谢您的支持!".contentEquals(activity.toastText.getText()));
        assertSame(home, top(activity));
        assertEquals(2, PrefsStore.getInstance().getInt("sKeyStarCity"));

        hints.findViewById(R.id.btn_change_city).performClick();
        CityPage again = (CityPage) top(activity);
        ((EditText) again.view.findViewById(R.id.b2)).setText("拉萨");
        again.view.findViewById(R.id.o).performClick();
        // A second vote is refused even with a typed city, and the hint stays shown.
        await(() -> "抱歉，您已经过点赞了!".contentEquals(activity.toastText.getText()));
        assertEquals(1, hints.getChildCount());
    }

    private HuoDongTab openActivityTab() {
        tabs.tabGroup.findViewById(R.id.tabButton2).performClick();
        // Index 1 is the second tab, the one opened by tabButton2.
        await(() -> tabs.selectedIndex == 1);
        return (HuoDongTab) top(activity);
    }

    @Test
    public void activityTabLoadsItsPageAndTheBridgeOpensDetailAndLoginPages() {
        launchHome();
        HuoDongTab tab = openActivityTab();
        String url = shadowOf(tab.webView).getLastLoadedUrl();
        // Checked by prefix and suffix only, since the middle of the URL carries session values.
        assertTrue(url, url.startsWith(AppConfig.HUODONG_URL + "?a=&dummy="));
        assertTrue(url, url.endsWith("&channel=" + activity.getString(R.string.channel)));
        assertEquals(activity.getString(R.string.page_huodong), title());
        assertEquals(View.VISIBLE, tabs.tabGroup.getVisibility());

        JSObject bridge = (JSObject) shadowOf(tab.webView).getJavascriptInterface("ykxJsBridge");
        // The dummy parameter is added to the query ahead of the fragment, which stays at the end.
        bridge.openWindow("web", "{\"url\":\"http://other.example/act/2?id=7#top\"}");
        await(() -> top(activity) instanceof ActivityDetailPage);
        ActivityDetailPage detail = (ActivityDetailPage) top(activity);
        String detailUrl = shadowOf(detail.webView).getLastLoadedUrl();
        assertTrue(detailUrl, detailUrl.startsWith("http://other.example/act/2?id=7&dummy=") && detailUrl.endsWith("#top"));
        assertEquals("活动详情", title());
        assertEquals(View.GONE, tabs.tabGroup.getVisibility());
        back();
        // Malformed JSON and the unknown share kind both leave the activity tab on top.
        bridge.openWindow("web", "not json");
        bridge.openWindow("share", "{}");
        await(() -> true);
        assertSame(tab, top(activity));
        // For a guest, activateSession opens the login page.
        bridge.activateSession();
        await(() -> top(activity) instanceof LoginPage);
        back();

        // a failed load shows the error view; its button loads the page again
        shadowOf(tab.webView).getWebViewClient().onReceivedError(tab.webView, -2, "offline", url);
        await(() -> activity.getString(R.string.page_connect_error).contentEquals(activity.toastText.getText()));
        assertEquals(View.VISIBLE, tab.errorView.getVisibility());
        // Loading a different URL first means the assertion below proves that the error button
        // reloaded the original URL.
        tab.webView.loadUrl("about:blank");
        tab.view.findViewById(R.id.load_error).performClick();
        assertEquals(View.GONE, tab.errorView.getVisibility());
        assertEquals(url, shadowOf(tab.webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeCouponListHandsThePickedCouponToANewOrder() {
        launchHome();
        AppTester.loginNewUser(activity);
        HuoDongTab tab = openActivityTab();
        // Read after login; a logged-in load of the tab carries this token in its URL.
        String token = UserBean.get().token;
        assertTrue(shadowOf(tab.webView).getLastLoadedUrl().contains("&token=" + token));
        ((JSObject) shadowOf(tab.webView).getJavascriptInterface("ykxJsBridge")).openWindow("myCoupon", "");
        await(() -> top(activity) instanceof CouponListPage && ((CouponListPage) top(activity)).coupons != null);
        CouponListPage coupons = (CouponListPage) top(activity);
        ((EditText) coupons.view.findViewById(R.id.coupon_empty_exchange_code)).setText("CASH20");
        coupons.view.findViewById(R.id.coupon_empty_exchange_button).performClick();
        ListView list = coupons.view.findViewById(R.id.coupon_list);
        await(() -> list.getChildCount() == 2);
        Coupon coupon = (Coupon) coupons.coupons.get(0);
        // The same instance must reach the order: the coupon at index 0 is the one that the click
        // at position 1 picks.
        list.performItemClick(list.getChildAt(1), 1, 0);
        await(() -> top(activity) instanceof CarTypeView); // the new user has no car yet
        // Back pops only the car picker, leaving the order page as the second page on the tab.
        back();
        ServiceOrderPage order = (ServiceOrderPage) top(activity);
        assertSame(coupon, order.orderDto.fromSource.coupon);
        assertEquals(activity.getString(R.string.booking_service_category), title());
        assertEquals(2, tabs.currentPageCount());
    }
}
