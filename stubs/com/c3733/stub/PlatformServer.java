/*
 * Stand-in for the platform's game, sign-in and billing server, used by the tests and the
 * example. It is not the real server.
 */
package com.c3733.stub;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.json.*;

public class PlatformServer implements HttpHandler {
	static PlatformServer running;
	final Map<String, JSONObject> tokens = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, Integer> orders = new HashMap<>();
	final Set<String> claimed = new HashSet<>();
	JSONObject data;
	HttpServer http;

	public static synchronized PlatformServer start() {
		if (running == null) {
			try (InputStream in = PlatformServer.class.getResourceAsStream("/properties")) {
				String url = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("api_url");
				PlatformServer s = new PlatformServer();
				s.data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8"));
				s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", new URI(url).getPort()), 0);
				s.http.createContext("/", s);
				s.http.start();
				running = s;
			} catch (Exception e) {
				throw new IllegalStateException("cannot start", e);
			}
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) running.http.stop(0);
		running = null;
	}

	public synchronized String lastCode(String phone) { return codes.get(phone); }

	public synchronized void markPaid(String orderId) { orders.put(orderId, 1); }

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		boolean pay = path.equals("pay");
		Object r;
		try {
			String q = pay ? ex.getRequestURI().getRawQuery() : new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			r = answer(path, form(q));
		} catch (Exception e) {
			r = fail("参数错误");
		}
		byte[] b = r == null ? new byte[0] : r.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", (pay ? "text/html" : "application/json") + ";charset=utf-8");
		ex.sendResponseHeaders(r == null ? 404 : 200, r == null ? -1 : b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	synchronized Object answer(String path, Map<String, String> f) throws Exception {
		JSONObject d = new JSONObject(), user = tokens.getOrDefault(f.get("token"), new JSONObject());
		if (!user.has("uid") && path.matches("adult|playtime|coupons|.*/claim|phone/bind")) return fail("请先登录");
		String uid = user.optString("uid");
		int age = user.optInt("age");
		switch (path) {
		case "init", "notice":
			return ok(data.getJSONObject(path));
		case "login":
			JSONObject u = find("users", "username", f.get("username"));
			if (u == null || !u.get("password").equals(f.get("password"))) return fail("账号或密码错误");
			String token = UUID.randomUUID().toString();
			tokens.put(token, u);
			for (String k : new String[] {"uid", "username", "user_type", "phone"}) d.put(k, u.get(k));
			return ok(d.put("token", token));
		case "adult":
			if (age == 0) return ok(force(d));
			return ok(age < 18 ? d.put("underage", 1).put("underage_notice", data.get("underage_notice")) : d);
		case "playtime":
			long total = user.optLong("played") + Long.parseLong(f.get("seconds"));
			user.put("played", total);
			boolean over = age > 0 && age < 18 && total >= user.optLong("limit", Long.MAX_VALUE);
			return ok(over ? force(d) : d.put("total", total));
		case "coupons":
			JSONArray list = new JSONArray(data.getJSONArray(path).toString());
			for (int i = 0; i < list.length(); i++) {
				JSONObject c = list.getJSONObject(i);
				c.put("claimed", claimed.contains(uid + "c" + c.get("id")) ? 1 : 0);
			}
			return ok(d.put("list", list));
		case "coupon/claim", "gift/claim":
			boolean gift = path.startsWith("g");
			JSONObject it = find(gift ? "gifts" : "coupons", "id", f.get("id"));
			if (it == null) return fail("不存在");
			if (!claimed.add(uid + path.charAt(0) + it.get("id")) && !gift) return fail("已领取");
			return ok(gift ? d.put("code", "G" + it.get("id") + "U" + uid) : d.put("id", it.get("id")));
		case "gifts", "vip", "strategies":
			return ok(d.put("list", data.getJSONArray(path)));
		case "code/send":
			String phone = f.getOrDefault("phone", "");
			if (phone.isEmpty()) return fail("请输入手机号");
			codes.put(phone, "" + (100000 + new Random().nextInt(900000)));
			System.out.println("code for " + phone + ": " + codes.get(phone));
			return ok(d);
		case "phone/bind":
			String p = f.get("phone"), want = codes.get(p);
			if (want == null || !want.equals(f.get("code"))) return fail("验证码错误");
			codes.remove(p);
			user.put("phone", p);
			return ok(d.put("phone", p));
		case "pay":
			orders.putIfAbsent(f.getOrDefault("order_id", ""), 0);
			return "<meta charset=utf-8><p>" + f.get("product_name") + "</p><p>金额：" + f.get("amount")
					+ "分</p><button onclick=\"window.close()\">完成</button>";
		case "order/query":
			String id = f.getOrDefault("order_id", "");
			return ok(d.put("order_id", id).put("paid", orders.getOrDefault(id, 0)));
		default:
			return null;
		}
	}

	JSONObject force(JSONObject d) throws Exception { return d.put("force", 1).put("force_msg", data.get("force_msg")); }

	JSONObject find(String list, String key, String value) throws Exception {
		JSONArray a = data.getJSONArray(list);
		for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString(key).equals(value)) return a.getJSONObject(i);
		return null;
	}

	static JSONObject ok(Object d) { return new JSONObject(Map.of("code", 1, "msg", "", "data", d)); }

	static JSONObject fail(String msg) { return new JSONObject(Map.of("code", 0, "msg", msg, "data", Map.of())); }

	static Map<String, String> form(String s) throws IOException {
		Map<String, String> m = new HashMap<>();
		for (String kv : s == null ? new String[0] : s.split("&")) {
			String[] p = kv.split("=", 2);
			if (p.length == 2) m.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
		}
		return m;
	}
}
