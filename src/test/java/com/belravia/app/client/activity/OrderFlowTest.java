package com.belravia.app.client.activity;

import static com.belravia.app.client.activity.AppTester.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiBase;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;
import server.AppTestRunner;

/** Ordering a service (J51–J65) from the Book tab against the replacement server. */
@RunWith(AppTestRunner.class)
public class OrderFlowTest {
    private MainActivity activity;

    @Before
    public void freshUser() {
        UserBean.sInst = null; // statics outlive a test's app; each test starts as a guest
        ApiBase.getInstance().removeKey("sKeyDefPayType");
    }

    @Test
    public void guestPicksCarGoodsAndTimeAndSubmitsACashOrder() throws Exception {
        ServiceOrderPage order = orderPage();
        assertEquals("安途领航\n1.5L 自动", text(R.id.btn_carname));
        assertEquals(List.of("机油更换", "机油滤芯更换"), checkedLines(order));
        shown("合计：￥243.00");

        click(R.id.btn_add_goods);
        await(() -> current() instanceof ServiceSelectView && AppTester.findText(root(), "空调滤芯更换") != null);
        tap("空调滤芯更换");
        AppTester.click(activity, "确定");
        await(() -> current() == order && order.orderDto.goods.size() == 3);
        shown("合计：￥323.00");

        OrderFormPage form = form();
        String phone = newPhone();
        fillGuest(form, phone);
        String slot = pickTime(form);
        click(R.id.cashButton);
        click(R.id.submitButton);
        await(() -> current() instanceof PaymentPage);
        assertTrue(UserBean.get().valid() && phone.equals(UserBean.get().mobile));

        ApiResponse res = new ApiResponse();
        res.parseResponse(ApiClient.sendRequest(AppConfig.ORDER_LIST_URL, null));
        JSONObject placed = new JSONArray(res.data).getJSONObject(0);
        assertEquals(form.order.planTime, placed.getString("planTime"));
        assertTrue(placed.getString("planTime").endsWith(slot));
        assertEquals(323.0, placed.getDouble("price"), 0.001);
        assertEquals(3, placed.getJSONArray("details").length());
        assertEquals("cash", placed.getString("paymentType"));
        assertEquals(101, placed.getJSONObject("car").getInt("modelId"));
    }

    @Test
    public void alipayOrderEndsOnTheUnpaidPageWhenThePaymentIsNotMade() {
        OrderFormPage form = form();
        fillGuest(form, newPhone());
        pickTime(form);
        click(R.id.alipayButton);
        click(R.id.submitButton);
        await(() -> current() instanceof OrderPaymentPage);
        assertEquals("支付失败", activity.logoText.getText().toString());
        await(() -> "支付宝支付".equals(text(R.id.payment)));
        assertEquals(form.order.planTime, text(R.id.planTime));
        // the order page went when the order was made; the form was replaced
        assertEquals(2, ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage().getPageCount());
    }

    @Test
    public void memberAppliesACouponAndTheServerPriceReplacesTheSum() {
        activity = AppTester.launch();
        AppTester.loginNewUser(activity);
        AppTester.click(activity, "预约");
        ServiceOrderPage order = orderPage(); // goods came with the source; the car is priced with them
        await(() -> "安途领航\n1.5L 自动".equals(text(R.id.btn_carname)));
        shown("合计：￥243.00");
        click(R.id.btn_ack_discount_cashback);
        await(() -> current() instanceof CouponPage2);
        type(R.id.coupon_exchange_code, "CASH20");
        click(R.id.coupon_exchange_btn);
        AppTester.click(activity, "使用");
        await(() -> current() == order && order.orderDto.coupon != null);
        assertEquals("20元代金券", text(R.id.txt_coupon));
        shown("合计：￥223.00");
        assertEquals("原价￥243.00元 现价￥223.00元", text(R.id.txt_ack_price));
    }

    @Test
    public void aSeriesWithoutModelsIsReported() {
        activity = AppTester.launch();
        book();
        tap("东岳");
        tap("云顶");
        toast("云顶暂无车型");
        assertTrue(current() instanceof CarTypeView);
    }

    @Test
    public void orderPageAndFormRefuseMissingFields() {
        ServiceOrderPage order = orderPage();
        tap("机油滤芯更换");
        assertEquals(List.of("机油更换"), names(order.orderDto.goods));
        shown("合计：￥198.00");
        tap("机油更换");
        click(R.id.btn_pay);
        toast("请选择服务");
        click(R.id.btn_add_goods);
        await(() -> current() instanceof ServiceSelectView && AppTester.findText(root(), "空调滤芯更换") != null);
        AppTester.click(activity, "确定");
        toast("请至少选择一个服务");
        AppTester.click(activity, "取消");
        tap("机油更换");

        OrderFormPage form = form();
        click(R.id.submitButton);
        toast("请输入正确的验证码");
        type(R.id.codeInput, "1234");
        click(R.id.submitButton);
        toast("请选择服务时间");
        pickTime(form);
        type(R.id.phoneInput, "12345");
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
        await(() -> picker.slots != null && picker.dateList.getChildCount() == 30);
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日");
        long tomorrow = System.currentTimeMillis() + 86400000L;
        assertEquals("明天\n" + day.format(tomorrow), ((TextView) picker.dateList.getChildAt(0).getTag()).getText().toString());
        assertEquals(day.format(tomorrow + 29 * 86400000L), picker.weekDates.get(29).date);
        AppTester.click(activity, "确定");
        toast("请选择服务时间");

        List<?> first = picker.slots;
        View third = picker.dateList.getChildAt(2);
        picker.dateList.performItemClick(third, 2, 2);
        await(() -> picker.slots != first);
        String slot = (String) picker.slots.get(picker.slots.size() - 1);
        tap(slot);
        AppTester.click(activity, "确定");
        await(() -> current() == form);
        assertEquals(picker.weekDates.get(2).date2 + " " + slot, form.order.planTime);
        assertEquals(picker.weekDates.get(2).date + " " + slot, text(R.id.planTimeView));
    }

    @Test
    public void codeButtonCountsDownAndCanBeUsedAgainAfterwards() {
        OrderFormPage form = form();
        type(R.id.phoneInput, "123");
        click(R.id.sendCodeButton);
        toast("请输入手机号");
        String phone = newPhone();
        type(R.id.phoneInput, phone);
        click(R.id.sendCodeButton);
        await(() -> AppTestRunner.server().smsCode(phone) != null && !form.sendCodeButton.isEnabled());
        assertTrue(form.sendCodeButton.getText().toString().endsWith("秒后重发"));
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
        tap("安途");
        tap("领航");
        tap("1.5L 自动");
        await(() -> current() instanceof ServiceOrderPage && ((ServiceOrderPage) current()).orderDto.cash != null);
        return (ServiceOrderPage) current();
    }

    private OrderFormPage form() {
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
        await(() -> AppTestRunner.server().smsCode(phone) != null);
        type(R.id.codeInput, AppTestRunner.server().smsCode(phone));
    }

    /** Opens the time picker, taps the first date's first free slot, confirms; returns the slot. */
    private String pickTime(OrderFormPage form) {
        click(R.id.serviceTimeButton);
        await(() -> current() instanceof ServiceTimePicker && ((ServiceTimePicker) current()).slots != null);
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
        await(() -> true);
    }

    private void type(int id, String s) {
        ((TextView) root().findViewById(id)).setText(s);
    }

    private void toast(String expected) {
        await(() -> expected.equals(activity.logoText.getText().toString()));
        activity.logoText.setText("");
    }

    /** Taps the shown text: the row of the list it stands in, or the nearest view that listens. */
    private void tap(String s) {
        await(() -> AppTester.findText(root(), s) != null);
        View v = AppTester.findText(root(), s);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        await(() -> true);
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
        return "139" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
    }
}
