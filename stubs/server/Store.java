/*
 * Stand-in for the app's backend server (the real backend cannot be had), written for the tests
 * and the local run: the in-memory store, its sample data and the rules behind every answer.
 */
package server;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.Json.Obj;

/** Callers hold the store's lock. Records are JSON objects, written to the app as they are. */
final class Store {

	/** A refused request: the message goes back in an error envelope; no message means HTTP 401. */
	static final class Fail extends RuntimeException {
		Fail(String message) {
			super(message, null, false, false);
		}
	}

	record Sms(String code, long expires) {
	}

	static final String[] SLOTS = {"09:00-11:00", "11:00-13:00", "13:00-15:00", "15:00-17:00"};
	static final int SLOT_CAPACITY = 3;
	static final Set<String> SOURCES = Set.of("webpc", "webmob", "tel400", "recomm", "android", "ios",
			"promot", "other", "channel", "callCenter");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final SecureRandom random = new SecureRandom();
	final Map<Integer, Obj> users = new LinkedHashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<String, Sms> sms = new HashMap<>();
	final Map<Integer, Obj> carTypes = new LinkedHashMap<>();
	final List<Obj> classes = new ArrayList<>();
	final Map<Integer, Obj> goods = new LinkedHashMap<>();
	final Map<String, Obj> codes = new LinkedHashMap<>();
	final Set<String> redeemed = new HashSet<>();
	final List<Obj> coupons = new ArrayList<>();
	final Map<Integer, List<Obj>> links = new HashMap<>();
	final Map<Integer, List<Obj>> cars = new HashMap<>();
	final List<Obj> orders = new ArrayList<>();
	final Set<Integer> deleted = new HashSet<>();
	final Map<String, Integer> votes = new HashMap<>();
	final List<String> slidePics = List.of("slide1.png", "slide2.png", "slide3.png");
	final List<String> slideLinks = List.of("/nav/activity/1", "/nav/app/activities");
	final KeyPair keys;
	Obj activity;
	int minVer = 0;
	int curVer = 1;
	String versionMessage = "新版本修复了已知问题，建议更新。";
	private int seq = 100;

	Store(String samplePhone, String samplePassword) {
		try {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			gen.initialize(1024);
			keys = gen.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		Object[][] tree = {{1, "A安途", 0}, {11, "领航", 1}, {101, "1.5L 自动", 11}, {102, "2.0T 自动", 11},
				{2, "B博行", 0}, {21, "远征", 2}, {103, "1.6T", 21}, {3, "B北辰", 0}, {31, "星耀", 3},
				{104, "2.0T", 31}, {4, "D东岳", 0}, {41, "峰驰", 4}, {105, "1.5L", 41}, {42, "云顶", 4}};
		for (Object[] t : tree) {
			int id = (Integer) t[0];
			carTypes.put(id, Obj.of("id", id, "name", t[1], "parentId", t[2], "level", id < 10 ? 1 : id < 100 ? 2 : 3));
		}
		Object[][] catalogue = {{275812, "小保养", 1001, "机油更换", 198.0, 1002, "机油滤芯更换", 45.0},
				{275813, "空调养护", 1011, "空调滤芯更换", 80.0, 1012, "空调清洗", 168.0},
				{275821, "刹车养护", 1021, "刹车片更换", 320.0, 1022, "刹车油更换", 150.0},
				{275822, "内饰清洗", 1031, "内饰精洗", 260.0, 1032, "座椅清洗", 120.0},
				{300001, "其他服务", 1041, "玻璃水加注", 20.0, 1042, "电瓶检测", 50.0}};
		for (Object[] c : catalogue) {
			classes.add(Obj.of("id", c[0], "name", c[1], "sequence", classes.size() + 1));
			for (int i = 2; i < c.length; i += 3) {
				int id = (Integer) c[i];
				goods.put(id, Obj.of("id", id, "classId", c[0], "name", c[i + 1], "price", c[i + 2],
						"duration", 20 + id % 10 * 20, "description", c[i + 1] + "，含工时费",
						"carTypeId", id == 1042 ? 1 : 0, "disabled", false));
			}
		}
		template("CASH20", "20元代金券", "cashDeduction", 20, 0, List.of(), false, "once", 1, 30);
		template("FULL50", "满300减50", "fullReduction", 50, 300, List.of(), false, "once", 1, 60);
		template("DISC8", "8折优惠券", "discount", 8, 0, List.of(), false, "duplicate", 3, -1);
		template("FREEAC", "免费空调清洗", "free", 0, 0, List.of(1012), false, "once", 1, 30);
		template("ONLINE30", "在线支付立减30", "cashDeduction", 30, 0, List.of(), true, "once", 1, 30);
		activity = Obj.of("id", 1, "title", "春季养车节", "description", "春季保养套餐限时优惠，到店即送洗车一次。",
				"version", 1, "invalid", false);

		Obj user = addUser(samplePhone, "测试用户", "m");
		int uid = user.num("id", 0);
		user.put("password", samplePassword);
		saveLink(uid, Obj.of("phoneNumber", samplePhone, "address", "北京市朝阳区建国路1号", "isDefault", true));
		saveLink(uid, Obj.of("phoneNumber", samplePhone, "address", "北京市海淀区中关村大街2号", "isDefault", false));
		for (String code : List.of("FULL50", "DISC8", "FREEAC")) {
			redeem(uid, code);
		}
		LocalDate day = LocalDate.now();
		LocalDateTime now = LocalDateTime.now();
		Obj model = carTypes.get(101);
		Obj home = links(uid).get(0);
		addOrder(uid, model, goodsOf(List.of(1031), null, "", ""), day.minusDays(5) + " " + SLOTS[2], "cash",
				home, null, null, null, null, now.minusDays(7)).put("status", "cancelled");
		addOrder(uid, model, goodsOf(List.of(1012), null, "", ""), day.minusDays(3) + " " + SLOTS[1], "cash",
				home, null, null, null, coupons.get(2), now.minusDays(6)).putAll(Obj.of("status", "finished", "paymentStatus", "paid"));
		addOrder(uid, model, goodsOf(List.of(1021), null, "", ""), day.plusDays(3) + " " + SLOTS[3], "alipay",
				home, null, null, null, null, now.minusDays(2)).putAll(Obj.of("status", "paid", "paymentStatus", "paid"));
		addOrder(uid, model, goodsOf(List.of(1011), null, "", ""), day.plusDays(2) + " " + SLOTS[1], "alipay",
				home, null, null, null, null, now.minusDays(1));
		addOrder(uid, model, goodsOf(List.of(1001, 1002), null, "", ""), day.plusDays(1) + " " + SLOTS[0], "cash",
				home, null, null, null, null, now.minusHours(2));
	}

	private void template(String code, String name, String mode, double price, double threshold, List<Integer> ids,
			boolean online, String timeMode, int validTimes, int days) {
		codes.put(code, Obj.of("name", name, "amountMode", mode, "price", price, "thresholdPrice", threshold,
				"isSpecifiedGoods", !ids.isEmpty(), "goodsIds", ids, "isOnlinePay", online, "timeMode", timeMode,
				"validTimes", validTimes, "days", days, "couponProject", Obj.of("instruction",
						name + "<br/>每个订单限用一张", "description", "不与其他优惠同享<br/>最终解释权归本店所有")));
	}

	// ---- users, codes and tokens ----

	Obj addUser(String phone, String nickname, String gender) {
		Obj u = Obj.of("id", users.size() + 1, "phoneNumber", phone, "nickname", nickname, "gender", gender);
		users.put(u.num("id", 0), u);
		return u;
	}

	Obj byPhone(String phone) {
		return users.values().stream().filter(u -> u.get("phoneNumber").equals(phone)).findFirst().orElse(null);
	}

	Obj login(Obj u) {
		StringBuilder token = new StringBuilder();
		for (int i = 0; i < 32; i++) {
			token.append(Character.forDigit(random.nextInt(36), 36));
		}
		tokens.put(token.toString(), u.num("id", 0));
		return Obj.of("id", u.get("id"), "phoneNumber", u.get("phoneNumber"), "nickname", u.get("nickname"),
				"gender", u.get("gender"), "token", token.toString());
	}

	Obj loginByPassword(String phone, String password) {
		Obj u = byPhone(phone);
		check(u != null && password != null && password.equals(u.get("password")), "手机号或密码错误");
		return login(u);
	}

	Obj loginBySms(String phone, String code) {
		takeCode(phone, code);
		Obj u = byPhone(phone);
		return login(u != null ? u : addUser(phone, phone, "m"));
	}

	static void checkPhone(String phone) {
		check(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
	}

	/** Makes a code for the phone and hands it to the SMS gateway's stand-in: the console. */
	void sendCode(String phone) {
		checkPhone(phone);
		String code = String.format("%06d", random.nextInt(1000000));
		sms.put(phone, new Sms(code, System.currentTimeMillis() + 10 * 60 * 1000));
		System.out.println("SMS to " + phone + ": verification code " + code);
	}

	private void takeCode(String phone, String code) {
		Sms s = phone == null ? null : sms.get(phone);
		check(s != null, "请先获取验证码");
		check(s.expires() >= System.currentTimeMillis(), "验证码已过期");
		check(s.code().equals(code), "验证码错误");
		sms.remove(phone);
	}

	void register(String phone, String password, String code, String nickname, String gender) {
		checkPhone(phone);
		check(password != null && password.length() >= 4 && password.length() <= 15, "密码长度应为4-15位");
		takeCode(phone, code);
		Obj u = byPhone(phone);
		if (u == null) {
			u = addUser(phone, blank(nickname) ? phone : nickname, "f".equals(gender) ? "f" : "m");
		}
		u.put("password", password);
	}

	static void check(boolean ok, String message) {
		if (!ok) {
			throw new Fail(message);
		}
	}

	static boolean blank(String s) {
		return s == null || s.isEmpty();
	}

	// ---- catalogue and prices ----

	/** The children of a car tree node; 0 gives the brands, sorted by their index letter. */
	List<Obj> children(int parentId) {
		return carTypes.values().stream().filter(t -> t.num("parentId", 0) == parentId)
				.sorted(Comparator.comparing(t -> t.str("name").substring(0, parentId == 0 ? 1 : 0))).toList();
	}

	Obj model(int id) {
		Obj m = carTypes.get(id);
		check(m != null && m.num("level", 0) == 3, "车型不存在");
		return m;
	}

	/** Goods fit a model when meant for every car or for the model, its series or its brand. */
	boolean fits(Obj g, Obj model) {
		int type = g.num("carTypeId", 0);
		boolean ok = type == 0 || model == null;
		for (Obj t = model; t != null; t = carTypes.get(t.num("parentId", 0))) {
			ok |= t.num("id", 0) == type;
		}
		return ok && !g.flag("disabled");
	}

	/** Goods by ids, each known and fitting the model (when given). */
	List<Obj> goodsOf(Object ids, Obj model, String unknown, String unfit) {
		List<Obj> list = new ArrayList<>();
		if (ids instanceof List<?> l) {
			for (Object id : l) {
				Obj g = id instanceof Number n ? goods.get(n.intValue()) : null;
				check(g != null, unknown);
				check(model == null || fits(g, model), unfit);
				list.add(g);
			}
		}
		return list;
	}

	/**
	 * The goods on offer for a model: a specified-goods coupon fixes them; else a class with
	 * onlyClass gives that class, preselected; else every class, the given one first.
	 */
	Obj goodsPayload(Obj model, int classId, Obj coupon, boolean onlyClass) {
		check(classId <= 0 || classes.stream().anyMatch(c -> c.num("id", 0) == classId), "服务不存在");
		List<Obj> list = new ArrayList<>(goods.values());
		list.removeIf(g -> !fits(g, model));
		List<Obj> selected = null;
		Obj price = price(List.of(), null);
		boolean fixed = coupon != null && coupon.flag("isSpecifiedGoods");
		if (fixed) {
			list.removeIf(g -> !((List<?>) coupon.get("goodsIds")).contains(g.get("id")));
			selected = list;
			price = price(list, applicable(coupon, list) == null ? coupon : null);
		} else if (classId > 0 && onlyClass) {
			list.removeIf(g -> g.num("classId", 0) != classId);
			selected = list;
			price = price(list, null);
		}
		List<Obj> groups = new ArrayList<>();
		List<Obj> sorted = new ArrayList<>(classes);
		sorted.sort(Comparator.comparingInt(c -> c.num("id", 0) == classId ? Integer.MIN_VALUE : c.num("sequence", 0)));
		for (Obj c : sorted) {
			List<Obj> in = list.stream().filter(g -> g.get("classId").equals(c.get("id"))).toList();
			if (!in.isEmpty()) {
				groups.add(Obj.of("id", c.get("id"), "name", c.get("name"), "sequence", c.get("sequence"), "goodsList", in));
			}
		}
		Obj p = Obj.of("priceDto", price, "groupList", groups, "isFixedGoods", fixed, "isFixGoodsClass", false);
		if (selected != null) {
			p.put("selectedGoodsList", selected);
		}
		return p;
	}

	static Obj price(List<Obj> list, Obj coupon) {
		double original = 0;
		for (Obj g : list) {
			original += g.dbl("price");
		}
		double settle = original;
		if (coupon != null) {
			double p = coupon.dbl("price");
			settle = switch (coupon.str("amountMode")) {
			case "discount" -> original * p / 10;
			case "free" -> 0;
			default -> original - p;
			};
		}
		original = round(original);
		settle = round(Math.max(0, settle));
		return Obj.of("originalPrice", original, "settlePrice", settle, "ediscountPrice", round(original - settle));
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** The price with a coupon, refused when the coupon does not apply to the goods. */
	Obj quote(List<Obj> list, Obj coupon) {
		String error = coupon == null ? null : applicable(coupon, list);
		check(error == null, error);
		return price(list, coupon);
	}

	// ---- coupons ----

	Obj coupon(int uid, int id, String error) {
		for (Obj c : coupons) {
			if (c.num("id", 0) == id && c.num("idUser", 0) == uid) {
				String end = c.str("endTime");
				if (end != null && end.compareTo(LocalDate.now().toString()) < 0) {
					c.put("invalid", true);
				}
				return c;
			}
		}
		throw new Fail(error);
	}

	Obj usable(int uid, int id) {
		Obj c = coupon(uid, id, "优惠券不可用");
		check(!c.flag("invalid"), "优惠券不可用");
		return c;
	}

	String applicable(Obj c, List<Obj> list) {
		double threshold = c.dbl("thresholdPrice");
		if (threshold > 0 && price(list, null).dbl("originalPrice") < threshold) {
			return "未达到优惠券使用门槛";
		}
		if (c.flag("isSpecifiedGoods")
				&& !new HashSet<>(list.stream().map(g -> g.get("id")).toList()).equals(new HashSet<>((List<?>) c.get("goodsIds")))) {
			return "优惠券与所选服务不匹配";
		}
		return null;
	}

	List<Obj> coupons(int uid) {
		return coupons.stream().filter(c -> c.num("idUser", 0) == uid).map(c -> coupon(uid, c.num("id", 0), null)).toList();
	}

	Obj redeem(int uid, String code) {
		Obj t = code == null ? null : codes.get(code.toUpperCase(Locale.ROOT));
		check(t != null, "兑换码无效");
		code = code.toUpperCase(Locale.ROOT);
		check(redeemed.add(uid + ":" + code), "该兑换码已使用");
		Obj u = users.get(uid);
		Obj c = Obj.of("id", ++seq, "idUser", uid, "code", code);
		c.putAll(t);
		int days = (Integer) c.remove("days");
		c.putAll(Obj.of("obtainTime", LocalDateTime.now().format(TIME), "startTime", LocalDate.now().toString(),
				"endTime", days < 0 ? null : LocalDate.now().plusDays(days).toString(), "usedTimes", 0, "invalid", false,
				"unit", "元", "owner", u.get("nickname"), "mobile", u.get("phoneNumber")));
		coupons.add(c);
		return c;
	}

	static void use(Obj c) {
		c.put("usedTimes", c.num("usedTimes", 0) + 1);
		if ("once".equals(c.get("timeMode")) || c.num("usedTimes", 0) >= c.num("validTimes", 0)) {
			c.put("invalid", true);
		}
	}

	// ---- addresses and cars ----

	List<Obj> links(int uid) {
		return links.computeIfAbsent(uid, k -> new ArrayList<>());
	}

	Obj link(int uid, int id, String error) {
		return links(uid).stream().filter(l -> l.num("id", 0) == id).findFirst().orElseThrow(() -> new Fail(error));
	}

	Obj saveLink(int uid, Obj p) {
		String address = p.str("address");
		check(!blank(address), "请输入地址");
		int id = p.num("id", 0);
		Obj l = id > 0 ? link(uid, id, "地址不存在") : Obj.of("id", ++seq);
		if (id <= 0) {
			links(uid).add(l);
		}
		Obj u = users.get(uid);
		String phone = p.str("phoneNumber");
		l.put("phoneNumber", phone != null && phone.matches("1[3458]\\d{9}") ? phone : u.get("phoneNumber"));
		l.put("nickname", blank(p.str("nickname")) ? u.get("nickname") : p.str("nickname"));
		l.putAll(Obj.of("address", address, "isDefault", p.flag("isDefault"), "invalid", false));
		if (l.flag("isDefault")) {
			setDefault(uid, l.num("id", 0));
		}
		return l;
	}

	void setDefault(int uid, int id) {
		Obj chosen = link(uid, id, "地址不存在");
		links(uid).forEach(l -> l.put("isDefault", l == chosen));
	}

	void deleteLink(int uid, int id) {
		Obj l = link(uid, id, "地址不存在");
		links(uid).remove(l);
		if (l.flag("isDefault") && !links(uid).isEmpty()) {
			links(uid).get(0).put("isDefault", true);
		}
	}

	/** The model's car goes to the front of the user's cars and becomes the default. */
	Obj addCar(int uid, Obj model) {
		List<Obj> list = cars.computeIfAbsent(uid, k -> new ArrayList<>());
		Obj car = list.stream().filter(c -> c.get("modelId").equals(model.get("id"))).findFirst().orElse(null);
		if (car == null) {
			Obj serial = carTypes.get(model.num("parentId", 0));
			Obj brand = carTypes.get(serial.num("parentId", 0));
			car = Obj.of("id", ++seq, "name", serial.get("name") + " " + model.get("name"),
					"userId", uid, "brandId", brand.get("id"), "serialId", serial.get("id"), "modelId", model.get("id"),
					"brand", brand, "serial", serial, "model", model, "invalid", false, "province", "",
					"plateNumber", "", "frameNumber", "");
		}
		list.remove(car);
		list.add(0, car);
		for (Obj c : list) {
			c.put("isDefault", c == car);
		}
		return car;
	}

	// ---- orders ----

	List<String> freeSlots(String date) {
		try {
			LocalDate.parse(date);
		} catch (RuntimeException e) {
			throw new Fail("日期无效");
		}
		return List.of(SLOTS).stream().filter(s -> booked(date + " " + s) < SLOT_CAPACITY).toList();
	}

	long booked(String planTime) {
		return orders.stream().filter(o -> planTime.equals(o.get("planTime")) && !"cancelled".equals(o.get("status"))
				&& !deleted.contains(o.num("id", 0))).count();
	}

	int submit(int uid, Obj p) {
		Obj model = carTypes.get(p.num("carModelId", 0));
		check(model != null && model.num("level", 0) == 3, "请选择车型");
		List<Obj> list = goodsOf(p.get("goodsIds"), model, "所选服务无效", "所选服务无效");
		check(!list.isEmpty(), "所选服务无效");
		String plan = p.str("planTime");
		check(!blank(plan), "请选择服务时间");
		check(booked(plan) < SLOT_CAPACITY, "该时段已约满");
		Obj link = p.get("linkInfoId") == null ? null : link(uid, p.num("linkInfoId", 0), "请填写联系方式");
		check(link != null || !blank(p.str("phoneNumber")) && !blank(p.str("addressDetail")), "请填写联系方式");
		String pay = p.str("paymentType");
		check(List.of("cash", "alipay", "weixin").contains(String.valueOf(pay)), "请选择支付方式");
		Obj coupon = p.get("couponId") == null ? null : usable(uid, p.num("couponId", 0));
		quote(list, coupon);
		check(coupon == null || !coupon.flag("isOnlinePay") || !"cash".equals(pay), "该优惠券只支持在线支付");
		Obj o = addOrder(uid, model, list, plan, pay, link, p.str("nickName"), p.str("phoneNumber"),
				p.str("addressDetail"), coupon, LocalDateTime.now());
		if (SOURCES.contains(String.valueOf(p.str("sourceType")))) {
			o.put("sourceType", p.str("sourceType"));
		}
		return o.num("id", 0);
	}

	Obj addOrder(int uid, Obj model, List<Obj> list, String planTime, String pay, Obj link, String nickname,
			String phone, String address, Obj coupon, LocalDateTime created) {
		int id = ++seq;
		Obj price = price(list, coupon);
		List<Obj> details = new ArrayList<>();
		for (Obj g : list) {
			details.add(Obj.of("idOrder", id, "idGoods", g.get("id"), "name", g.get("name"), "description",
					g.get("description"), "price", g.get("price"), "quantity", 1, "duration", g.get("duration"), "goods", g));
		}
		Obj car = new Obj();
		car.putAll(addCar(uid, model));
		Obj o = Obj.of("id", id, "orderNo", created.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id,
				"userId", uid, "status", "submitted", "paymentStatus", "unpaid", "paymentType", pay,
				"sourceType", "android", "planTime", planTime, "createTime", created.format(TIME), "car", car);
		if (link != null) {
			Obj copy = new Obj();
			copy.putAll(link);
			o.put("linkInfo", copy);
			nickname = link.str("nickname");
			phone = link.str("phoneNumber");
			address = link.str("address");
		}
		o.putAll(Obj.of("nickname", blank(nickname) ? phone : nickname, "phoneNumber", phone, "addressDetail", address,
				"details", details, "originalPrice", price.get("originalPrice"), "price", price.get("settlePrice"),
				"discountPrice", price.get("settlePrice"), "couponId", coupon == null ? 0 : coupon.get("id"),
				"memoto", "", "maintain", false, "isManual", false, "activityId", -1));
		if (coupon != null) {
			o.put("coupon", coupon);
			use(coupon);
		}
		orders.add(o);
		return o;
	}

	List<Obj> orders(int uid) {
		List<Obj> list = new ArrayList<>();
		for (Obj o : orders) {
			if (o.num("userId", 0) == uid && !deleted.contains(o.num("id", 0))) {
				list.add(0, o);
			}
		}
		return list;
	}

	Obj order(int uid, int id) {
		return orders(uid).stream().filter(o -> o.num("id", 0) == id).findFirst().orElseThrow(() -> new Fail("订单不存在"));
	}

	void cancel(int uid, int id, String operation) {
		Obj o = order(uid, id);
		check("cancel".equals(operation), "不支持的操作");
		check(List.of("unsubmitted", "submitted", "postponed").contains(o.str("status")), "当前订单不能取消");
		o.put("status", "cancelled");
	}

	void delete(int uid, int id) {
		Obj o = order(uid, id);
		check(List.of("cancelled", "finished").contains(o.str("status")), "当前订单不能删除");
		deleted.add(id);
	}

	/** The payment order handed to the payment SDK, signed by the app with the key made at start. */
	Obj alipay(int uid, int id) {
		Obj o = order(uid, id);
		check("alipay".equals(o.get("paymentType")) && "submitted".equals(o.get("status")), "订单无需支付");
		List<String> names = ((List<?>) o.get("details")).stream().map(d -> ((Obj) d).str("name")).toList();
		Base64.Encoder b64 = Base64.getEncoder();
		String publicKey = b64.encodeToString(keys.getPublic().getEncoded());
		// With a real Alipay account, aliPublicKey is Alipay's own key, separate from the
		// merchant's. Here it repeats the public key this store generated, so anything checked
		// against it is checked against that key.
		return Obj.of("partner", "2088000000000001", "sellerId", "2088000000000001", "outTradeNo", o.get("orderNo"),
				"subject", names.get(0), "body", String.join(",", names),
				"totalFee", String.format(Locale.ROOT, "%.2f", o.dbl("price")), "notifyUrl", "/pay/notify",
				"service", "pay", "paymentType", "1", "inputCharset", "utf-8", "showUrl", "/pay/return",
				"privateKey", b64.encodeToString(keys.getPrivate().getEncoded()), "publicKey", publicKey,
				"signType", "RSA", "aliPublicKey", publicKey);
	}

	int vote(String city) {
		check(!blank(city), "请选择城市");
		return votes.merge(city, 1, Integer::sum);
	}
}
