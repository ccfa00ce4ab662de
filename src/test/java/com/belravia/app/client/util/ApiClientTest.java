/*
 * Tests ApiClient and ApiResponse against the test backend and a local HTTP server. The areas
 * covered are error messages, the shape of requests, coupon and order parsing, a failed Alipay
 * payment, and the date format used by the JSON helpers. Backend tests first log in a fresh user
 * with newUser, then build data through submit and request. request asserts that each call
 * succeeded, so a failing setup step stops the test at that point. Random phone numbers and plan
 * dates give each run new data.
 */
package com.belravia.app.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.alipay.sdk.app.ae;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.activity.MainActivity;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderStatus;
import com.belravia.app.client.bean.PaymentType;
import com.belravia.app.client.bean.UserBean;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import server.AppTestRunner;
import server.BackendServer;

@RunWith(AppTestRunner.class)
public class ApiClientTest {

    @Test
    public void theServersErrorMessageBecomesTheRequestsMessage() throws Exception {
        ApiResponse res = new ApiResponse();
        // A wrong password for the sample phone. The error message is the text from the server's
        // reply, not a local string.
        ApiClient.loginByPassword(BackendServer.SAMPLE_PHONE, "wrong", res);
        assertFalse(res.isSuccess());
        assertEquals("手机号或密码错误", res.errorMessage);
    }

    @Test
    public void envelopeFailuresGetTheirOwnMessages() {
        TheApp app = TheApp.app;
        ApiResponse res = new ApiResponse();
        // An error envelope with no text maps to error_system_busy, and so does a body that is not
        // JSON.
        res.parseResponse("{\"type\":\"error\"}");
        assertEquals(app.getString(R.string.error_system_busy), res.errorMessage);
        res.parseResponse("<html>");
        assertEquals(app.getString(R.string.error_system_busy), res.errorMessage);
        // Type info means success, and data keeps the field's raw JSON text, here "[1]".
        res.parseResponse("{\"type\":\"info\",\"data\":[1]}");
        assertTrue(res.isSuccess());
        assertEquals("[1]", res.data);
        // An IOException is recorded as a network error with the network_error text.
        res.recordError(new IOException());
        assertEquals(app.getString(R.string.network_error), res.errorMessage);
        assertTrue(res.isNetworkError());

        // With no active network, parsing what sendRequest returns gives
        // error_service_unavailable.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        res.parseResponse(ApiClient.sendRequest(AppConfig.URL_COUPONS, null));
        assertEquals(app.getString(R.string.error_service_unavailable), res.errorMessage);
    }

    @Test
    public void requestsCarryAppIdAndTokenAndTheBodyPicksMethodAndType() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port. The handler records method, URI, content type
        // and body for each request and answers every one with a success envelope.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"type\":\"info\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/x";
        try {
            // Saving a user with token T1 makes the following requests carry that token.
            UserBean.parse(new JSONObject("{phoneNumber:'13912345678',token:'T1'}")).save();
            ApiClient.sendRequest(url, null);
            ApiClient.sendRequest(url + "?a=1", "[1,2]");
            ApiClient.sendRequest(url, "id=3");
            ApiClient.sendRequest(url + "?next=" + AppConfig.URL_LOGIN, "");
        } finally {
            // Stopping in finally closes the server even when a request throws.
            http.stop(0);
        }
        String form = "application/x-www-form-urlencoded;charset=utf-8";
        // A null body gives a GET with form content type and an empty body. A JSON body gives a
        // POST with the JSON type, and plain text gives a form POST. appId and token are added
        // after any existing query. A URL that contains URL_LOGIN, even only in its query, gets
        // appId but no token.
        assertEquals("GET /x?appId=4&token=T1 " + form + " ", seen.get(0));
        assertEquals("POST /x?a=1&appId=4&token=T1 application/json;charset=utf-8 [1,2]", seen.get(1));
        assertEquals("POST /x?appId=4&token=T1 " + form + " id=3", seen.get(2));
        assertEquals("POST /x?next=" + AppConfig.URL_LOGIN + "&appId=4 " + form + " ", seen.get(3));
    }

    @Test
    public void usedCouponsAreListedAfterUsableOnes() throws Exception {
        newUser();
        // Redeeming FREEAC returns the coupon as JSON, and its id is spent at once on a cash
        // order.
        int used = new JSONObject(request(AppConfig.COUPON_EXCHANGE_URL + "?code=FREEAC", "").data).getInt("id");
        submit("cash", used);
        // The second coupon stays unused.
        request(AppConfig.COUPON_EXCHANGE_URL + "?code=CASH20", "");
        List<Coupon> coupons = ApiClient.getCoupons(new ApiResponse());
        // The usable coupon comes first, and the spent one comes last, marked invalid.
        assertEquals(2, coupons.size());
        assertFalse(coupons.get(0).invalid);
        assertEquals(used, coupons.get(1).id);
        assertTrue(coupons.get(1).invalid);
        Coupon plain = Coupon.parse(new JSONObject("{description:'d',memoto:'m'}")); // texts without a project
        assertEquals("d", plain.description);
        assertEquals("m", plain.memoto);
    }

    @Test
    public void anOrderListReplyParsesIntoOrdersWithCarAndDetails() throws Exception {
        newUser();
        // submit returns the order id as text, so it is parsed to compare with the parsed order.
        int id = Integer.parseInt(submit("alipay", null));
        // The reply's data array is parsed into orders, and index 0 is expected to be the order
        // just submitted.
        Order order = (Order) Order.parseArr(request(AppConfig.ORDER_LIST_URL, "").json.getJSONArray("data")).get(0);
        assertEquals(id, order.id);
        assertEquals(OrderStatus.submitted, order.status);
        assertEquals(PaymentType.alipay, order.paymentType);
        assertEquals("空调清洗", order.details.get(0).name);
        // The car's display name puts the model and the engine line on two lines.
        assertEquals("安途领航\n1.5L 自动", order.car.getDisplayName());
        // Parsing text that has no payment status leaves that field null.
        assertNull(Order.parse("{status:'unsubmitted'}").paymentStatus);
    }

    @Test
    public void anAlipayPaymentAnswersUnpaid() throws Exception {
        MainActivity activity = AppTester.launch();
        newUser();
        String orderId = submit("alipay", null);
        // The SDK's result status is set to null before paying, and the test expects that to end
        // in onPayFailure.
        ae.setResultStatusForTests(null);
        // A one-element array lets the anonymous callback hand a value back to the test.
        String[] failed = {null};
        PayHelper.payByOrderId(activity, orderId, new PayCallback() {
            @Override
            public void onPaySuccess(String id) {
                throw new AssertionError("paid");
            }

            @Override
            public void onPayFailure(String id) {
                failed[0] = id;
            }
        });
        AppTester.await(() -> failed[0] != null);
        assertEquals(orderId, failed[0]);
        // By the time the failure callback runs, the latest dialog is no longer showing, and a
        // failure text is expected to appear in the window.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppTester.await(() -> AppTester.findText(activity.getWindow().getDecorView(), "支付失败") != null);
    }

    @Test
    public void datesGoOutAndComeBackInTheServersFormat() throws Exception {
        Date date = DateUtil.parseDateTime("2015-03-04 05:06:07");
        // A Date is written as a quoted "yyyy-MM-dd HH:mm:ss" string.
        assertEquals("\"2015-03-04 05:06:07\"", JsonUtil.toJson(date));
        // The deserializer accepts both the full date-time form and a date-only form, and any
        // other text throws JsonParseException.
        GsonBuilder builder = new GsonBuilder().registerTypeAdapter(Date.class, new StringDateDeserializer());
        assertEquals(date, builder.create().fromJson("\"2015-03-04 05:06:07\"", Date.class));
        assertEquals(DateUtil.parseDate("2015-03-04"), builder.create().fromJson("\"2015-03-04\"", Date.class));
        try {
            builder.create().fromJson("\"soon\"", Date.class);
            throw new AssertionError("parsed");
        } catch (JsonParseException expected) {
        }
    }

    /** Logs a new user in by SMS code. */
    private static void newUser() throws Exception {
        // The prefix 139 plus 10000000 to 99999999 gives numbers from 13910000000 to 13999999999:
        // always eleven digits, and a new user on each run.
        String phone = "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
        // The SMS code is requested first, and the code is then read from the test server to log
        // in.
        request(AppConfig.SEND_CODE_URL + "?phoneNumber=" + phone, "");
        ApiResponse res = new ApiResponse();
        ApiClient.loginBySms(phone, AppTestRunner.server().smsCode(phone), res);
        assertNull(res.errorMessage);
    }

    /** Submits an air-con cleaning order on a far day; its reply's data is the order id. */
    private static String submit(String payment, Integer couponId) throws Exception {
        // planTime falls 30 to 3029 days ahead in a fixed 09:00-11:00 slot. putOpt leaves couponId
        // out when it is null.
        JSONObject order = new JSONObject().put("carModelId", 101).put("goodsIds", new JSONArray().put(1012))
                .put("planTime", LocalDate.now().plusDays(30 + ThreadLocalRandom.current().nextInt(3000)) + " 09:00-11:00")
                .put("phoneNumber", "13900000000").put("addressDetail", "北京市朝阳区建国路1号")
                .put("paymentType", payment).putOpt("couponId", couponId);
        return request(AppConfig.orderSubmitUrl, order.toString()).data;
    }

    private static ApiResponse request(String url, String body) {
        ApiResponse res = new ApiResponse();
        // Any error message fails the calling test right here.
        res.parseResponse(ApiClient.sendRequest(url, body));
        assertNull(res.errorMessage);
        return res;
    }
}
