/*
 * Tests the order list and order detail pages for a freshly logged-in user. Orders are posted
 * straight to the server with `submit` before `openList` opens "我的订单", so the list loads them on
 * its first fetch. The `row`, `openDetail` and `answer` helpers switch tabs, open rows and confirm
 * dialogs. The tests then follow each order through cancel, delete and failed payment, and check
 * which row buttons each status shows. `@Before` logs in, and `@After` returns to guest.
 */
package com.belravia.app.client.activity;

import static com.belravia.app.client.activity.AppTester.await;
import static com.belravia.app.client.activity.AppTester.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.UserBean;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Random;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import server.AppTestRunner;

/** J66–J70: a new user's orders, submitted to the server before the list is opened. */
@RunWith(AppTestRunner.class)
public class MyOrdersTest {
    private MainActivity activity;
    /**
     * The new user's phone, sent in each order and compared with the detail page's phone view.
     */
    private String phone;

    @Before
    public void logIn() {
        activity = AppTester.launch();
        phone = AppTester.loginNewUser(activity);
    }

    @After
    public void forgetUser() {
        AppTester.guest();
    }

    /** Submits an order for the logged-in user straight to the server; returns its id. */
    private int submit(String paymentType) throws Exception {
        // Posts to the test server directly, with the current user's token as a query parameter,
        // bypassing the app's order form.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.server().baseUrl()
                + "/api/order/submit?token=" + UserBean.get().token).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Plans between 10 and 309 days ahead in the 09:00-11:00 slot. For example, a draw of 0
        // gives today plus 10 days.
        String plan = LocalDate.now().plusDays(10 + new Random().nextInt(300)) + " 09:00-11:00";
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("carModelId", 101).put("goodsIds", new org.json.JSONArray().put(1011))
                    .put("planTime", plan).put("paymentType", paymentType).put("phoneNumber", phone)
                    .put("addressDetail", "杭州市西湖区文三路5号").toString().getBytes(StandardCharsets.UTF_8));
        }
        // The response's "data" field is the id of the new order.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("data");
    }

    private OrderListPage openList(int orders) {
        AppTester.clickRow(activity, "我的订单");
        OrderListPage page = (OrderListPage) top(activity);
        // Tab 0 counts every order of the user here, so its count shows the list has loaded all
        // submitted orders.
        await(() -> page.tabs[0].getCount() == orders);
        return page;
    }

    /** Switches to the tab by its header and returns the row of its only order. */
    private View row(OrderListPage page, int tab) {
        // The array maps tab indexes 0–3 to their header views. In these tests, unpaid orders show
        // in tab 1, paid ones in tab 2 and cancelled ones in tab 3.
        page.view.findViewById(new int[] {R.id.order_tab_pending, R.id.order_tab_outstanding,
                R.id.order_tab_confirmed, R.id.order_tab_cancelled}[tab]).performClick();
        // Waits for the switch and for exactly one row, so every tab passed here must hold a
        // single order.
        await(() -> page.selectedTab == tab && page.tabs[tab].getCount() == 1);
        return AppTester.row(page.tabs[tab].listView, 0);
    }

    private OrderDetailPage openDetail(OrderListPage page) {
        // Tab 0's list has no header, so its first order is at position 0.
        page.tabs[0].listView.performItemClick(row(page, 0), 0, 0);
        return (OrderDetailPage) top(activity);
    }

    /**
     * Clicks a button of the most recently created AlertDialog: negative declines and positive
     * confirms.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void orderIsListedAsUnpaidCancelledFromTheListAndDeleted() throws Exception {
        int id = submit("alipay");
        OrderListPage page = openList(1);
        assertEquals(activity.getString(R.string.order_list_title), activity.titleText.getText().toString());
        assertEquals(id, ((Order) page.tabs[1].getItem(0)).id);
        assertEquals(0, page.tabs[3].getCount());

        row(page, 1).findViewById(R.id.btn_return).performClick();
        // Declining the cancel dialog must change nothing; the pause lets any stray request finish
        // before the count is checked.
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppTester.settle(200);
        assertEquals(1, page.tabs[1].getCount());
        row(page, 1).findViewById(R.id.btn_return).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> page.tabs[3].getCount() == 1);
        assertEquals(0, page.tabs[1].getCount());

        // In the cancelled tab, the pay button becomes the delete action.
        TextView delete = row(page, 3).findViewById(R.id.btn_pay);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Deletion removes the order from every tab, so tab 0 becomes empty.
        await(() -> page.tabs[0].isEmpty());
        assertEquals(0, page.tabs[3].getCount());
    }

    @Test
    public void detailIsOpenedFromARowCancelledAndDeleted() throws Exception {
        int id = submit("alipay");
        OrderListPage page = openList(1);
        OrderDetailPage detail = openDetail(page);
        assertEquals(id, detail.order.id);
        assertEquals("未支付", detail.statusView.getText().toString());
        assertEquals(phone, detail.phoneView.getText().toString());
        assertEquals(View.VISIBLE, detail.payButton.getVisibility());

        detail.cancelButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> "已取消".contentEquals(detail.statusView.getText()));
        // On the detail page the pay button also turns into delete once the order is cancelled.
        assertEquals("删除订单", detail.payButton.getText().toString());

        detail.payButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Deleting from the detail page pops back to the list, which then reloads empty.
        await(() -> top(activity) == page);
        await(() -> page.tabs[0].isEmpty());
    }

    @Test
    public void payingAnAlipayOrderFromTheListLeavesItUnpaid() throws Exception {
        submit("alipay");
        OrderListPage page = openList(1);
        row(page, 1).findViewById(R.id.btn_pay).performClick();
        // The Alipay call reports failure here, and the red failure toast is shown.
        await(() -> "支付失败".contentEquals(activity.toastText.getText()));
        assertEquals(0xb3b10101, ((ColorDrawable) activity.toastText.getBackground()).getColor());
        activity.backButton.performClick();
        // The list is reopened after going back, so it is fetched again; the order is still unpaid
        // in tab 1.
        page = openList(1);
        assertEquals(1, page.tabs[1].getCount());
    }

    @Test
    public void payingFromTheDetailRefetchesAndRedrawsTheOrder() throws Exception {
        submit("alipay");
        OrderDetailPage detail = openDetail(openList(1));
        Order shown = detail.order;
        detail.payButton.performClick();
        // After the failed payment, the detail page replaces its order with a new object fetched
        // from the server.
        await(() -> "支付失败".contentEquals(activity.toastText.getText()) && detail.order != shown);
        assertEquals(shown.id, detail.order.id);
        assertEquals("未支付", detail.statusView.getText().toString());
        assertEquals(View.VISIBLE, detail.payButton.getVisibility());
    }

    @Test
    public void loggedOutListSendsNoRequestAndShowsEmptyTabs() throws Exception {
        submit("alipay");
        OrderListPage page = openList(1);
        openDetail(page);
        // Logging out while the detail is shown means the list reloads without a token when it
        // reappears.
        UserBean.logout(); // the session ends while the detail is shown
        activity.backButton.performClick();
        // Both tabs must be empty and the server's "请先登录" answer must never show, so the list
        // skipped the request.
        await(() -> top(activity) == page && page.tabs[0].isEmpty() && page.tabs[1].isEmpty());
        AppTester.settle(200);
        assertFalse("请先登录".contentEquals(activity.toastText.getText())); // the server's answer without a token
    }

    @Test
    public void rowButtonsFollowStatusAndPaymentType() throws Exception {
        submit("cash");
        int paid = submit("alipay");
        // Marking the Alipay order paid moves it to tab 2; the cash order stays in tab 1.
        AppTestRunner.server().setOrderStatus(paid, "paid", "paid");
        OrderListPage page = openList(2);
        View cash = row(page, 1);
        // A cash order can be cancelled but offers no pay button, and it shows its payment type.
        assertEquals(View.VISIBLE, cash.findViewById(R.id.btn_return).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("现金", ((TextView) cash.findViewById(R.id.txt_payment_type)).getText().toString());
        View done = row(page, 2);
        // A paid order has neither button, and its payment row is hidden.
        assertEquals(View.GONE, done.findViewById(R.id.btn_return).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.payment_row).getVisibility());
    }
}
