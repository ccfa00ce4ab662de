/*
 * Stand-in for the app's backend server (the real backend cannot be had), written for the tests
 * and the local run: a small HTTP server on this machine's loopback (JDK only) that answers every
 * request of spec/server.md from an in-memory store, and serves the app's web pages, slide
 * pictures and update package.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.imageio.ImageIO;

import server.Json.Obj;
import server.Store.Fail;

public final class BackendServer {

	/** The sample account, which owns the sample orders, coupons, addresses and car. */
	public static final String SAMPLE_PHONE = "13800000001";
	public static final String SAMPLE_PASSWORD = "123456";

	private static final byte[] NONE = new byte[0];
	private static final String JSON = "application/json;charset=utf-8";
	private static final String HTML = "text/html;charset=utf-8";

	private record Reply(int code, String type, byte[] body) {
	}

	private final Store store = new Store(SAMPLE_PHONE, SAMPLE_PASSWORD);
	private final Map<String, Function<Req, Object>> api = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final byte[] apk = "placeholder update package of the stand-in server\n".getBytes(StandardCharsets.UTF_8);
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "backend-server");
		t.setDaemon(true);
		return t;
	});

	/** Binds 127.0.0.1 at the port (0 = a free one); {@link #start()} starts serving. */
	public BackendServer(int port) {
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			int[] colors = {0x3f8fd2, 0xe8734a, 0x5bb85d};
			for (int i = 0; i < store.slidePics.size(); i++) {
				BufferedImage img = new BufferedImage(480, 200, BufferedImage.TYPE_INT_RGB);
				int[] pixels = new int[480 * 200];
				Arrays.fill(pixels, colors[i % colors.length]);
				img.setRGB(0, 0, 480, 200, pixels, 0, 480);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(img, "png", png);
				images.put(store.slidePics.get(i), png.toByteArray());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		routes();
	}

	public void start() {
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The SMS code last sent to the phone and not yet used, or null. */
	public String smsCode(String phone) {
		synchronized (store) {
			Store.Sms s = store.sms.get(phone);
			return s == null ? null : s.code();
		}
	}

	/** The version record of the update check; the app's versionCode is 1. */
	public void setVersion(int minVer, int curVer, String message) {
		synchronized (store) {
			store.minVer = minVer;
			store.curVer = curVer;
			store.versionMessage = message;
		}
	}

	/** What a payment notice or the shop would do to an order, e.g. ("paid", "paid"). */
	public void setOrderStatus(int orderId, String status, String paymentStatus) {
		synchronized (store) {
			for (Obj o : store.orders) {
				if (o.num("id", 0) == orderId) {
					o.put("status", status);
					o.put("paymentStatus", paymentStatus);
				}
			}
		}
	}

	public static void main(String[] args) {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		server.start();
		System.out.println("listening on " + server.baseUrl());
	}

	/** A request's parameters: the query, then a form or JSON object body; a JSON array body is kept whole. */
	private final class Req {
		final Obj p = new Obj();
		final String base;
		final String token;
		Object body;

		Req(HttpExchange ex, String text) {
			form(ex.getRequestURI().getRawQuery());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("application/json") && !text.isBlank()) {
				body = Json.parse(text);
				if (body instanceof Obj o) {
					p.putAll(o);
				}
			} else {
				form(text);
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
			token = p.str("token");
		}

		private void form(String text) {
			for (String pair : text == null ? new String[0] : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					// Unlike the standard form decoding, a pair with no '=' (such as "flag") or
					// with an empty name (such as "=x") is dropped here instead of being kept with
					// an empty value or an empty name.
					p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}

		boolean has(String k) {
			return !Store.blank(p.str(k));
		}

		/** The token's user: without a token an error message, with an unknown one HTTP 401. */
		int user() {
			if (Store.blank(token)) {
				throw new Fail("请先登录");
			}
			Integer uid = store.tokens.get(token);
			if (uid == null) {
				throw new Fail(null);
			}
			return uid;
		}

		Obj model() {
			return has("modelId") && p.num("modelId", 0) > 0 ? store.model(p.num("modelId", 0)) : null;
		}

		Obj coupon() {
			return has("couponId") ? store.usable(user(), p.num("couponId", 0)) : null;
		}
	}

	private void routes() {
		api.put("/api/login/password", r -> store.loginByPassword(r.p.str("phoneNumber"), r.p.str("password")));
		api.put("/api/login/sms", r -> store.loginBySms(r.p.str("phoneNumber"), r.p.str("smsCode")));
		api.put("/api/logout", done(r -> store.tokens.remove(r.token)));
		api.put("/api/sms/send", done(r -> store.sendCode(r.p.str("phoneNumber"))));
		api.put("/api/register", done(r -> store.register(r.p.str("phoneNumber"), r.p.str("password"),
				r.p.str("smsCode"), r.p.str("nickname"), r.p.str("gender"))));
		api.put("/api/car/brands", r -> store.children(0));
		api.put("/api/car/children", r -> {
			Store.check(r.has("parentId"), "参数错误");
			return store.children(r.p.num("parentId", 0));
		});
		api.put("/api/user/cars", r -> store.cars.getOrDefault(r.user(), List.of()));
		api.put("/api/goods/by-model",
				r -> store.goodsPayload(store.model(r.p.num("modelId", 0)), r.p.num("goodsClassId", 0), null, true));
		api.put("/api/goods/source", r -> r.has("couponId") ? store.goodsPayload(r.model(), 0, r.coupon(), true)
				: store.goodsPayload(r.model(), r.p.num("typeGroupId", 0), null, true));
		api.put("/api/goods/list", r -> store.goodsPayload(r.model(), r.p.num("goodsTypeGroup", 0), r.coupon(), false));
		api.put("/api/price/by-model", r -> {
			Obj coupon = r.coupon();
			List<Obj> list = store.goodsOf(r.body, r.model(), "服务不存在", "所选服务不适用于该车型");
			Store.check(!list.isEmpty(), "请选择服务");
			return store.quote(list, coupon);
		});
		api.put("/api/price/goods", r -> {
			Obj coupon = r.coupon();
			List<Obj> list = store.goodsOf(r.body, null, "服务不存在", null);
			return list.isEmpty() ? Store.price(list, null) : store.quote(list, coupon);
		});
		api.put("/api/coupon/list", r -> store.coupons(r.user()));
		api.put("/api/coupon/detail", r -> store.coupon(r.user(), r.p.num("id", 0), "优惠券不存在"));
		api.put("/api/coupon/exchange", r -> store.redeem(r.user(), r.p.str("code")));
		api.put("/api/address/list", r -> store.links(r.user()));
		api.put("/api/address/save", r -> store.saveLink(r.user(), r.p));
		api.put("/api/address/default", done(r -> store.setDefault(r.user(), r.p.num("id", 0))));
		api.put("/api/address/delete", done(r -> store.deleteLink(r.user(), r.p.num("linkInfoId", 0))));
		api.put("/api/order/time-slots", r -> store.freeSlots(r.p.str("currentDate")));
		api.put("/api/order/submit", r -> store.submit(r.user(), r.p));
		api.put("/api/order/list", r -> store.orders(r.user()));
		api.put("/api/order/detail", r -> store.order(r.user(), r.p.num("orderId", 0)));
		api.put("/api/order/operate", done(r -> store.cancel(r.user(), r.p.num("orderId", 0), r.p.str("operation"))));
		api.put("/api/order/delete", done(r -> store.delete(r.user(), r.p.num("orderId", 0))));
		api.put("/api/pay/alipay", r -> store.alipay(r.user(), r.p.num("orderId", 0)));
		api.put("/api/city/star", r -> store.vote(r.p.str("city")));
		api.put("/api/activity/latest", r -> store.activity == null ? List.of() : List.of(store.activity));
	}

	/** A request answered with an envelope that carries no data. */
	private static Function<Req, Object> done(Consumer<Req> action) {
		return r -> {
			action.accept(r);
			return null;
		};
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Reply reply;
			synchronized (store) {
				reply = reply(ex, text);
			}
			if (reply.type() != null) {
				ex.getResponseHeaders().set("Content-Type", reply.type());
			}
			ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
			if (reply.body().length > 0) {
				ex.getResponseBody().write(reply.body());
			}
		} finally {
			ex.close();
		}
	}

	private Reply reply(HttpExchange ex, String text) {
		String path = ex.getRequestURI().getRawPath();
		Function<Req, Object> handler = api.get(path);
		try {
			Req r = new Req(ex, text);
			if (handler == null) {
				return other(path, r);
			}
			Object data = handler.apply(r);
			Obj envelope = Obj.of("type", "info", "message", "ok");
			if (data != null) {
				envelope.put("data", data);
			}
			return json(envelope);
		} catch (Fail f) {
			return f.getMessage() == null ? new Reply(401, null, NONE) : json(Obj.of("type", "error", "message", f.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return handler == null ? new Reply(400, null, NONE) : json(Obj.of("type", "error", "message", "参数错误"));
		}
	}

	private static Reply json(Object value) {
		return new Reply(200, JSON, Json.write(value).getBytes(StandardCharsets.UTF_8));
	}

	/** The bare-JSON replies, pages, pictures and the update package. */
	private Reply other(String path, Req r) {
		switch (path) {
		case "/api/slides":
			return json(Obj.of("slide_pics", store.slidePics.stream().map(n -> r.base + "/img/" + n).toList(),
					"slide_urls", store.slideLinks.stream().map(l -> r.base + l).toList()));
		case "/api/app/version":
			return json(Obj.of("minVer", store.minVer, "curVer", store.curVer, "apkURL", r.base + "/download/app.apk",
					"message", store.versionMessage));
		case "/download/app.apk":
			return new Reply(200, "application/vnd.android.package-archive", apk);
		case "/nav/app/activities": {
			Integer uid = r.token == null ? null : store.tokens.get(r.token);
			Obj a = store.activity;
			String body = (a == null ? "<p>暂无活动</p>"
					: "<p><a href=\"" + r.base + "/nav/activity/" + a.get("id") + "\">" + esc(a.str("title")) + "</a></p><p>"
							+ esc(a.str("description")) + "</p>")
					+ (uid == null ? "<p><a href=\"javascript:ykxJsBridge.activateSession()\">登录</a>后参加活动</p>"
							: "<p>当前用户：" + esc(store.users.get(uid).str("phoneNumber"))
									+ "</p><p><a href=\"javascript:ykxJsBridge.openWindow('myCoupon','')\">我的优惠券</a></p>");
			return html("活动", body);
		}
		case "/nav/app/home": {
			StringBuilder body = new StringBuilder();
			for (Obj c : store.classes) {
				body.append("<h2>").append(esc(c.str("name"))).append("</h2><ul>");
				for (Obj g : store.goods.values()) {
					if (g.get("classId").equals(c.get("id")) && !g.flag("disabled")) {
						body.append("<li>").append(esc(g.str("name"))).append(" ￥").append(g.get("price")).append("</li>");
					}
				}
				body.append("</ul>");
			}
			body.append("<p><a href=\"").append(r.base).append("/nav/app/selectConsignee\">选择服务地址</a></p>")
					.append("<p><a href=\"").append(r.base).append("/nav/app/selectStore\">选择车型</a></p><p id=\"pick\"></p>")
					.append("<script>function show(t){document.getElementById('pick').textContent=t}")
					.append("function onLinkSelected(a){show('服务地址：'+a.address+' '+a.phoneNumber)}")
					.append("function onCarTypeSelected(c){show('车型：'+c.name)}</script>");
			String f = String.valueOf(r.p.str("f"));
			return html(f.equals("1") ? "保养套餐" : f.equals("2") ? "优惠专区" : f.equals("3") ? "养车项目" : "服务项目",
					body.toString());
		}
		case "/nav/user/policy":
			return html("用户协议", "<p>本服务为用户提供汽车养护预约。用户提交的手机号与地址仅用于联系和上门服务。</p>"
					+ "<p>订单在服务开始前可以取消；已支付订单的退款按实际支付方式原路退回。</p>");
		default:
		}
		if (path.startsWith("/img/") && images.containsKey(path.substring(5))) {
			return new Reply(200, "image/png", images.get(path.substring(5)));
		}
		Obj a = store.activity;
		if (a != null && path.equals("/nav/activity/" + a.get("id"))) {
			return html(a.str("title"), "<p>" + esc(a.str("description")) + "</p>");
		}
		return new Reply(404, null, NONE);
	}

	private static Reply html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
				+ "</h1>" + body + "</body></html>";
		return new Reply(200, HTML, page.getBytes(StandardCharsets.UTF_8));
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
