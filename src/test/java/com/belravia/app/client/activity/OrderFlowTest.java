/*
 * Walks the booking flow of the Book tab's "小保养" shortcut. It picks a car by brand, series and
 * model, then edits goods on the order page and fills the order form. From there it picks a
 * service time and follows the cash or Alipay payment pages; coupons and saved addresses are
 * covered for members. The private helpers at the bottom compose the path: `orderPage` leads to
 * `form`, which `fillGuest` and `pickTime` then complete before submit, and `memberOrderPage` logs
 * a new user in first. `activity` is launched lazily by the first helper that needs it. Before and
 * after each test, the login, the saved default payment type and the forced Alipay result are
 * reset.
 */
package com.belravia.app.client.activity;

import static com.belravia.app.client.activity.AppTester.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.alipay.sdk.app.ae;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.PaymentType;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.ui.CustomAlertDialog;
import com.belravia.app.client.util.ApiBase;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import mylib.ui.PageViewContainer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import server.AppTestRunner;

/** Ordering a service (J51–J65) from the Book tab against the replacement server. */
@RunWith(AppTestRunner.class)
public class OrderFlowTest {
    /**
     * Null at the start of each test; `orderPage`, `memberOrderPage` and `form` launch it when
     * still null, and a few tests launch it themselves first.
     */
    private MainActivity activity;

    @After
    public void unpaid() {
        // Clears the forced Alipay result so a status set by one test does not carry into the
        // next.
        ae.setResultStatusForTests(null);
    }

    @Before
    public void freshUser() {
        AppTester.guest(); // statics outlive a test's app; each test starts as a guest
        // Drops the saved default payment type, which the online-coupon test writes.
        ApiBase.getInstance().removeKey("sKeyDefPayType");
    }

    @Test
    public void guestPicksCarGoodsAndTimeAndSubmitsACashOrder() throws Exception {
        ServiceOrderPage order = orderPage();
        assertEquals("安途领航\n1.5L 自动", text(R.id.btn_carname));
        // A new order starts with the two default goods: 198 + 45 = 243.
        assertEquals(List.of("机油更换", "机油滤芯更换"), checkedLines(order));
        shown("合计：￥243.00");

        click(R.id.btn_add_goods);
        // Waits for the picker's rows as well as the page, because the tap needs the row to exist.
        await(() -> current() instanceof ServiceSelectView && AppTester.findText(root(), "空调滤芯更换") != null);
        tap("空调滤芯更换");
        AppTester.click(activity, "确定");
        await(() -> current() == order && order.orderDto.goods.size() == 3);
        // Adding the air-filter item raises the sum by 80, from 243 to 323.
        shown("合计：￥323.00");

        OrderFormPage form = form();
        String phone = newPhone();
        fillGuest(form, phone);
        String slot = pickTime(form);
        click(R.id.cashButton);
        click(R.id.submitButton);
        await(() -> current() instanceof PaymentPage);
        // Submitting as a guest with a valid SMS code logs in the user for that phone.
        assertTrue(UserBean.get().valid() && phone.equals(UserBean.get().mobile));

        ApiResponse res = new ApiResponse();
        // The order list is fetched with the new session; its first entry is the order just
        // placed.
        res.parseResponse(ApiClient.sendRequest(AppConfig.ORDER_LIST_URL, null));
        JSONObject placed = new JSONArray(res.data).getJSONObject(0);
        assertEquals(form.order.planTime, placed.getString("planTime"));
        // The plan time ends with the slot tapped in the picker.
        assertTrue(placed.getString("planTime").endsWith(slot));
        assertEquals(323.0, placed.getDouble("price"), 0.001);
        assertEquals(3, placed.getJSONArray("details").length());
        assertEquals("cash", placed.getString("paymentType"));
        assertEquals(101, placed.getJSONObject("car").getInt("modelId"));
    }

    @Test
    public void alipayOrderEndsOnTheUnpaidPageWhenThePaymentIsNotMade() {
        OrderFormPage form = alipayOrder(null);
        // The unpaid Alipay answer leads to the payment page for an unpaid order instead of the
        // success page.
        await(() -> current() instanceof OrderPaymentPage);
        assertEquals("支付失败", activity.toastText.getText().toString());
        await(() -> "支付宝支付".equals(text(R.id.payment)));
        assertEquals(form.order.planTime, text(R.id.planTime));
        // the order page went when the order was made; the form was replaced
        assertEquals(2, ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage().getPageCount());

        OrderPaymentPage unpaid = (OrderPaymentPage) current();
        Order loaded = unpaid.order;
        ae.setResultStatusForTests("6001"); // cancelled: toast, then the failure callback reloads the order
        AppTester.click(activity, "重新支付");
        toast("操作已经取消");
        await(() -> unpaid.order != loaded);
        Order reloaded = unpaid.order;
        ae.setResultStatusForTests("8000"); // still being confirmed: no callback
        AppTester.click(activity, "重新支付");
        toast("支付结果确认中");
        AppTester.settle(500);
        // Reference equality shows the order was not reloaded after this status.
        assertTrue(unpaid.order == reloaded);
        AppTester.click(activity, "联系客服");
        // The customer-service button starts a dial intent for the shown number.
        assertEquals("tel:4000000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        AppTester.click(activity, "查看订单");
        // "查看订单" replaces the payment page with the detail page, so the stack still has two pages.
        assertTrue(current() instanceof OrderDetailPage);
        assertEquals(2, ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage().getPageCount());

        // a page whose order failed to load leaves pay and edit alone
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PageViewContainer tab = ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage();
        // The page is given only the order's id as a string, so it must load the order itself.
        OrderPaymentPage failed = new OrderPaymentPage(tab, String.valueOf(loaded.id), null);
        tab.pushPage(failed);
        toast(activity.getString(R.string.error_service_unavailable));
        AppTester.click(activity, "重新支付");
        AppTester.click(activity, "查看订单");
        // Neither button does anything while the order is missing, so the failed page stays on
        // top.
        assertTrue(current() == failed);
    }

    @Test
    public void paidAlipayOrderShowsTheSuccessPageWhichOpensTheOrder() {
        alipayOrder("9000");
        await(() -> current() instanceof PaymentPage);
        toast("支付成功");
        // The success page shows the success text on its info line.
        assertEquals("支付成功", text(R.id.more_info));
        AppTester.click(activity, "查看订单");
        assertTrue(current() instanceof OrderDetailPage);
        assertEquals(2, ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage().getPageCount());
    }

    @Test
    public void aCarWithoutAPriceForTheGoodsIsConfirmedFirst() {
        ServiceOrderPage order = orderPage();
        click(R.id.btn_add_goods);
        await(() -> current() instanceof ServiceSelectView && AppTester.findText(root(), "空调滤芯更换") != null);
        ServiceSelectView picker = (ServiceSelectView) current();
        // Only laid-out rows exist as views, so selecting the last row makes the rows at the end
        // reachable for the tap.
        picker.serviceList.setSelection(picker.serviceList.getCount() - 1);
        tap("电瓶检测"); // fits this brand only
        AppTester.click(activity, "确定");
        await(() -> current() == order && order.orderDto.goods.size() == 3);
        String message = "选择新的车型后原有车型下的所有服务将都取消";
        click(R.id.btn_ack_story);
        taps("博行", "远征", "1.6T");
        // Cancelling the change of car keeps the old car and all three goods.
        answer(message, "取消");
        assertEquals("安途领航\n1.5L 自动", text(R.id.btn_carname));
        assertEquals(3, order.orderDto.goods.size());
        click(R.id.btn_ack_story);
        taps("博行", "远征", "1.6T");
        answer(message, "确定");
        // `cash` being set again shows the order page has repriced the new car.
        await(() -> order.orderDto.cash != null);
        assertEquals("博行远征\n1.6T", text(R.id.btn_carname));
        // Confirming switches the car and resets the goods to the two defaults at 243.
        assertEquals(List.of("机油更换", "机油滤芯更换"), checkedLines(order));
        shown("合计：￥243.00");
    }

    @Test
    public void couponNotMatchingTheGoodsReplacesThemAndClearingItAsksFirst() {
        ServiceOrderPage order = memberOrderPage();
        coupon("FREEAC");
        AppTester.click(activity, "使用");
        // The coupon's goods do not match the chosen ones, so a dialog asks before they are
        // replaced.
        answer("此优惠券包含的服务与您选择的服务不匹配，如果继续使用，以前选择的服务会被替换，是否继续使用?", "确定");
        await(() -> current() == order && order.orderDto.cash != null);
        assertEquals(List.of("空调清洗"), checkedLines(order));
        assertEquals("免费空调清洗", text(R.id.txt_coupon));
        // The coupon covers the single remaining service in full, so the sum is 0.
        shown("合计：￥0.00");
        String message = "取消优惠券，将重新为您选择服务，是否继续?";
        click(R.id.btn_ack_discount_cashback);
        AppTester.click(activity, "不使用优惠券");
        answer(message, "取消");
        // Cancelling the clear leaves the coupon list open with the coupon still applied.
        assertTrue(current() instanceof CouponListPage && order.orderDto.coupon != null);
        AppTester.click(activity, "不使用优惠券");
        answer(message, "确定");
        await(() -> current() == order && order.orderDto.cash != null);
        // Clearing the coupon restores the two default goods and the 243 sum.
        assertEquals(List.of("机油更换", "机油滤芯更换"), checkedLines(order));
        assertEquals(null, order.orderDto.coupon);
        shown("合计：￥243.00");
    }

    @Test
    public void memberPicksASavedAddressAndPaysOnlineForAnOnlineOnlyCoupon() throws Exception {
        activity = AppTester.launch();
        AppTester.loginNewUser(activity);
        for (String a : new String[] {"北京市东城区1号", "北京市西城区2号"}) {
            // Two addresses are saved through the API, and only the one ending in "1号" is flagged
            // as default, so the form prefills it.
            ApiClient.sendRequest(AppConfig.SAVE_ADDRESS_URL, "{\"address\":\"" + a + "\",\"isDefault\":" + a.endsWith("1号") + "}");
        }
        ServiceOrderPage order = memberOrderPage();
        coupon("ONLINE30");
        AppTester.click(activity, "使用");
        await(() -> current() == order && order.orderDto.coupon != null);
        // The cash default is saved after the coupon is applied and before the form opens.
        ApiBase.getInstance().putInt("sKeyDefPayType", PaymentType.cash.ordinal());
        OrderFormPage form = form();
        await(() -> "北京市东城区1号".equals(text(R.id.linkAddressView)));
        assertEquals(null, form.order.paymentType); // the saved cash is no default here
        click(R.id.cashButton);
        // Cash is refused for an online-only coupon, and no payment type is chosen.
        toast("该优惠券只支持在线支付!");
        assertEquals(null, form.order.paymentType);
        click(R.id.memberPanel);
        await(() -> current() instanceof LinkListPage);
        tap("北京市西城区2号");
        await(() -> current() == form);
        assertEquals("北京市西城区2号", text(R.id.linkAddressView));
        pickTime(form);
        click(R.id.alipayButton);
        click(R.id.submitButton);
        await(() -> current() instanceof OrderPaymentPage);
        ApiResponse res = new ApiResponse();
        res.parseResponse(ApiClient.sendRequest(AppConfig.ORDER_LIST_URL, null));
        JSONObject placed = new JSONArray(res.data).getJSONObject(0);
        assertEquals("北京市西城区2号", placed.getString("addressDetail"));
        assertEquals("alipay", placed.getString("paymentType"));
        // The price is 243 − 30 = 213 with the ONLINE30 coupon.
        assertEquals(213.0, placed.getDouble("price"), 0.001);
    }

    @Test
    public void anOnlineOnlyCouponCoveringTheWholeOrderLeavesCashForTheForm() {
        ServiceOrderPage order = memberOrderPage();
        coupon("ONLINE30");
        AppTester.click(activity, "使用");
        await(() -> current() == order && order.orderDto.coupon != null);
        click(R.id.btn_add_goods);
        await(() -> current() instanceof ServiceSelectView && AppTester.findText(root(), "空调滤芯更换") != null);
        ServiceSelectView picker = (ServiceSelectView) current();
        picker.serviceList.setSelection(picker.serviceList.getCount() - 1);
        tap("玻璃水加注");
        AppTester.click(activity, "确定");
        await(() -> current() == order && order.orderDto.goods.size() == 3);
        tap("机油更换");
        tap("机油滤芯更换");
        // With both default goods tapped off, only goods covered by the coupon remain, and the
        // total is 0.
        shown("合计：￥0.00");
        // A zero total lets the form preselect cash even though the coupon is online-only.
        assertEquals(PaymentType.cash, form().order.paymentType);
    }

    @Test
    public void memberAppliesACouponAndTheServerPriceReplacesTheSum() {
        ServiceOrderPage order = memberOrderPage();
        await(() -> "安途领航\n1.5L 自动".equals(text(R.id.btn_carname)));
        coupon("CASH20");
        AppTester.click(activity, "使用");
        await(() -> current() == order && order.orderDto.coupon != null);
        assertEquals("20元代金券", text(R.id.txt_coupon));
        shown("合计：￥223.00");
        assertEquals("原价￥243.00元 现价￥223.00元", text(R.id.txt_ack_price));
    }

    @Test
    public void letterIndexJumpsAndASeriesWithoutModelsIsReported() {
        activity = AppTester.launch();
        book();
        CarTypeView picker = (CarTypeView) current();
        await(() -> picker.carTypes != null && picker.indexView.getHeight() > 0);
        long t = SystemClock.uptimeMillis(); // letters A, B, D: the bottom is D
        // The touch lands one pixel above the bottom edge of the letter index, at x 5.
        picker.indexView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, picker.indexView.getHeight() - 1, 0));
        await(() -> true);
        // Group 2 is the third letter, D, the last one in the index.
        assertEquals(2, ExpandableListView.getPackedPositionGroup(
                picker.letterList.getExpandableListPosition(picker.letterList.getSelectedItemPosition())));
        tap("东岳");
        tap("云顶");
        // A series without models gets a toast, and the picker stays open.
        toast("云顶暂无车型");
        assertTrue(current() instanceof CarTypeView);
    }

    @Test
    public void orderPageAndFormRefuseMissingFields() {
        ServiceOrderPage order = orderPage();
        tap("机油滤芯更换");
        // Tapping a checked goods line unchecks it: 243 − 45 leaves 198.
        assertEquals(List.of("机油更换"), names(order.orderDto.goods));
        shown("合计：￥198.00");
        tap("机油更换");
        click(R.id.btn_pay);
        // With every goods line unchecked, paying is refused.
        toast("请选择服务");
        click(R.id.btn_add_goods);
        await(() -> current() instanceof ServiceSelectView && AppTester.findText(root(), "空调滤芯更换") != null);
        AppTester.click(activity, "确定");
        // Confirming the goods picker with nothing picked is refused; "取消" then returns to the
        // order page.
        toast("请至少选择一个服务");
        AppTester.click(activity, "取消");
        tap("机油更换");

        OrderFormPage form = form();
        // Each submit shows the first missing field, in this order: code, time, phone, address,
        // payment type.
        click(R.id.submitButton);
        toast("请输入正确的验证码");
        type(R.id.codeInput, "1234");
        click(R.id.submitButton);
        toast("请选择服务时间");
        pickTime(form);
        type(R.id.phoneInput, "1,345678901"); // eleven characters, a comma among them
        click(R.id.submitButton);
        toast("请输入正确的手机号");
        type(R.id.phoneInput, newPhone());
        click(R.id.submitButton);
        toast("请输入服务地址");
        type(R.id.guestAddressInput, "北京市东城区1号");
        click(R.id.submitButton);
        toast("请选择一个支付方式");
        assertTrue(current() == form);
    }

    @Test
    public void timePickerOffersThirtyDaysFromTomorrowAndTheSlotsOfTheTappedDay() {
        OrderFormPage form = form();
        click(R.id.serviceTimeButton);
        await(() -> current() instanceof ServiceTimePicker);
        ServiceTimePicker picker = (ServiceTimePicker) current();
        // The date strip always offers 30 days.
        await(() -> picker.slots != null && picker.dateList.getChildCount() == 30);
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日");
        long tomorrow = System.currentTimeMillis() + 86400000L;
        // The first date is tomorrow, labelled "明天" plus its month and day. The 30th date is
        // tomorrow + 29 days.
        assertEquals("明天\n" + day.format(tomorrow), ((TextView) picker.dateList.getChildAt(0).getTag()).getText().toString());
        assertEquals(day.format(tomorrow + 29 * 86400000L), picker.weekDates.get(29).date);
        AppTester.click(activity, "确定");
        // Confirming with no slot chosen is refused.
        toast("请选择服务时间");

        List<?> first = picker.slots;
        View third = picker.dateList.getChildAt(2);
        picker.dateList.performItemClick(third, 2, 2);
        // Tapping another date loads its slots into a new list, so the wait compares identity.
        await(() -> picker.slots != first);
        String slot = (String) picker.slots.get(picker.slots.size() - 1);
        tap(slot);
        AppTester.click(activity, "确定");
        await(() -> current() == form);
        // The order keeps the full date, while the form shows the short month-day form.
        assertEquals(picker.weekDates.get(2).fullDate + " " + slot, form.order.planTime);
        assertEquals(picker.weekDates.get(2).date + " " + slot, text(R.id.planTimeView));
    }

    @Test
    public void codeButtonCountsDownAndCanBeUsedAgainAfterwards() {
        OrderFormPage form = form();
        type(R.id.phoneInput, "123");
        click(R.id.sendCodeButton);
        // "123" is too short a phone, and no code is sent.
        toast("请输入手机号");
        String phone = newPhone();
        type(R.id.phoneInput, phone);
        click(R.id.sendCodeButton);
        await(() -> AppTestRunner.server().smsCode(phone) != null && !form.sendCodeButton.isEnabled());
        assertTrue(form.sendCodeButton.getText().toString().endsWith("秒后重发"));
        // Advancing 61 seconds moves the clock past the countdown, so the button is enabled again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        await(() -> form.sendCodeButton.isEnabled());
        assertEquals("发送验证码", form.sendCodeButton.getText().toString());
        click(R.id.sendCodeButton);
        await(() -> !form.sendCodeButton.isEnabled());
    }

    // ---- the way through the app ----

    /** Book tab "小保养" without a car: the car picker opens, brand → series → model, back on the order page. */
    private ServiceOrderPage orderPage() {
        if (activity == null) {
            activity = AppTester.launch();
        }
        book();
        taps("安途", "领航", "1.5L 自动");
        // `cash` is set once the order page has priced the chosen car, which marks the page ready.
        await(() -> current() instanceof ServiceOrderPage && ((ServiceOrderPage) current()).orderDto.cash != null);
        return (ServiceOrderPage) current();
    }

    private ServiceOrderPage memberOrderPage() {
        if (activity == null) {
            activity = AppTester.launch();
            AppTester.loginNewUser(activity);
        }
        // Members go through "预约" first; the same car-picker path then runs.
        AppTester.click(activity, "预约");
        ServiceOrderPage order = orderPage(); // goods came with the source; the car is priced with them
        shown("合计：￥243.00");
        return order;
    }

    /** Redeems the code on the order's coupon list. */
    private void coupon(String code) {
        click(R.id.btn_ack_discount_cashback);
        await(() -> current() instanceof CouponListPage);
        type(R.id.coupon_exchange_code, code);
        click(R.id.coupon_exchange_btn);
    }

    /** A guest's Alipay order, the payment answering status (null: the stand-in's unpaid answer). */
    private OrderFormPage alipayOrder(String status) {
        OrderFormPage form = form();
        fillGuest(form, newPhone());
        pickTime(form);
        click(R.id.alipayButton);
        ae.setResultStatusForTests(status);
        click(R.id.submitButton);
        return form;
    }

    /** Clicks the button of the shown dialog that asks the message. */
    private void answer(String message, String button) {
        // Waits until a CustomAlertDialog is showing, then checks its message so the answer goes
        // to the intended dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTester.findText(d, message) != null);
        AppTester.findText(d, button).performClick();
        await(() -> true);
    }

    private OrderFormPage form() {
        // An order page already on top is reused; otherwise the whole guest path up to the order
        // page runs first.
        if (activity == null || !(current() instanceof ServiceOrderPage)) {
            orderPage();
        }
        click(R.id.btn_pay);
        await(() -> current() instanceof OrderFormPage);
        return (OrderFormPage) current();
    }

    private void fillGuest(OrderFormPage form, String phone) {
        type(R.id.phoneInput, phone);
        type(R.id.guestAddressInput, "北京市东城区东四十条3号");
        click(R.id.sendCodeButton);
        // The code is read back from the test server once it has recorded one for this phone.
        await(() -> AppTestRunner.server().smsCode(phone) != null);
        type(R.id.codeInput, AppTestRunner.server().smsCode(phone));
    }

    /** Opens the time picker, taps the first date's first free slot, confirms; returns the slot. */
    private String pickTime(OrderFormPage form) {
        click(R.id.serviceTimeButton);
        await(() -> current() instanceof ServiceTimePicker && ((ServiceTimePicker) current()).slots != null);
        // Takes the first slot of the first date the picker offers.
        String slot = (String) ((ServiceTimePicker) current()).slots.get(0);
        tap(slot);
        AppTester.click(activity, "确定");
        await(() -> current() == form);
        return slot;
    }

    private Object current() {
        return AppTester.top(activity);
    }

    /** The Book tab's "小保养" shortcut (page_main's copy under the tab pager holds a dead one). */
    private void book() {
        AppTester.findText(((mylib.ui.Page) current()).view, "小保养").performClick();
        await(() -> current() instanceof CarTypeView);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private String text(int id) {
        return ((TextView) root().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root().findViewById(id).performClick();
        // The empty condition gives the click's queued work a turn before the caller reads the
        // screen.
        await(() -> true);
    }

    private void type(int id, String s) {
        ((TextView) root().findViewById(id)).setText(s);
    }

    private void toast(String expected) {
        await(() -> expected.equals(activity.toastText.getText().toString()));
        // Clearing the text keeps a later `toast` call from matching a stale toast with the same
        // text.
        activity.toastText.setText("");
    }

    /** Taps the shown text: the row of the list it stands in, or the nearest view that listens. */
    private void tap(String s) {
        AppTester.taps(activity, s);
    }

    private void taps(String... texts) {
        AppTester.taps(activity, texts);
    }

    private void shown(String s) {
        await(() -> AppTester.findText(root(), s) != null);
    }

    /** The goods lines on the order page, each showing the selected icon. */
    private List<String> checkedLines(ServiceOrderPage order) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < order.goodsList.getChildCount(); i++) {
            View line = order.goodsList.getChildAt(i);
            if (line.getTag() instanceof Goods) {
                // Every goods line must show the selected icon; children without a `Goods` tag are
                // skipped.
                assertEquals(R.drawable.icon_yk3_0204, shadowOf(((android.widget.ImageView) line.findViewById(R.id.ack_item_img))
                        .getDrawable()).getCreatedFromResId());
                names.add(((Goods) line.getTag()).name);
            }
        }
        return names;
    }

    private static List<String> names(List<Goods> goods) {
        List<String> names = new ArrayList<>();
        for (Goods g : goods) {
            names.add(g.name);
        }
        return names;
    }

    private static String newPhone() {
        // "139" plus eight digits of `nanoTime`, where `floorMod` keeps the value non-negative and
        // %08d pads it. For example, 1234567890123 gives 13967890123.
        return "139" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
    }
}
