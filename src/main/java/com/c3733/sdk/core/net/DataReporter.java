/*
 * Builds and sends every SDK request. Each call names a path under the base URL, which is read
 * once from the bundled properties, and passes name/value pairs that are URL-encoded after the
 * stored token and uuid. Requests run on one background thread in the order they were made, and
 * RequestTask hands the reply to the JsonCallback on the main thread. payUrl and pageUrl build the
 * same form as a query string instead of sending it.
 */
package com.c3733.sdk.core.net;

import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.util.ErrorLogger;
import com.c3733.sdk.core.util.ResourceUtils;
import com.c3733.sdk.params.PayParams;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataReporter {

	private final static ExecutorService executor = Executors.newSingleThreadExecutor();
	private static String baseUrl;

	private DataReporter() {}

	private static String baseUrl() {
		// The URL is cached only after a successful read; on failure nothing is cached and an
		// empty prefix is returned, so the next call reads again.
		if (baseUrl == null) {
			try {
				baseUrl = new JSONObject(ResourceUtils.readResource("/properties")).getString("api_url");
			} catch (Exception e) {
				ErrorLogger.log(e);
				return "";
			}
		}
		return baseUrl;
	}

	private static String form(String... pairs) {
		StringBuilder sb = new StringBuilder();
		try {
			// Every form starts with token and uuid, then the pairs: form("id", "7") gives
			// token=…&uuid=…&id=7. Pairs must come as name then value; with an odd count pairs[i +
			// 1] throws, the catch logs it, and the text built so far is returned.
			sb.append("token=").append(URLEncoder.encode(SdkPreferences.getAuthToken(), "UTF-8"));
			sb.append("&uuid=").append(URLEncoder.encode(SdkPreferences.getUuid(), "UTF-8"));
			for (int i = 0; i < pairs.length; i += 2) {
				sb.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return sb.toString();
	}

	private static void post(String path, JsonCallback callback, String... pairs) {
		// baseUrl and form are evaluated on the caller's thread; only the network exchange runs on
		// the executor.
		executor.execute(new RequestTask(baseUrl() + path, form(pairs), callback));
	}

	public static void init(JsonCallback callback) {
		post("init", callback);
	}

	public static void login(String username, String password, JsonCallback callback) {
		post("login", callback, "username", username, "password", password);
	}

	public static void checkAdultProtection(JsonCallback callback) {
		post("adult", callback);
	}

	public static void reportPlayTime(int seconds, JsonCallback callback) {
		post("playtime", callback, "seconds", String.valueOf(seconds));
	}

	public static void requestNotice(JsonCallback callback) {
		post("notice", callback);
	}

	public static void requestCoupons(JsonCallback callback) {
		post("coupons", callback);
	}

	public static void claimCoupon(String id, JsonCallback callback) {
		post("coupon/claim", callback, "id", id);
	}

	public static void requestGifts(JsonCallback callback) {
		post("gifts", callback);
	}

	public static void claimGift(String id, JsonCallback callback) {
		post("gift/claim", callback, "id", id);
	}

	public static void requestVip(JsonCallback callback) {
		post("vip", callback);
	}

	public static void requestStrategies(JsonCallback callback) {
		post("strategies", callback);
	}

	public static void sendCode(String phone, JsonCallback callback) {
		post("code/send", callback, "phone", phone);
	}

	public static void bindPhone(String phone, String code, JsonCallback callback) {
		post("phone/bind", callback, "phone", phone, "code", code);
	}

	public static void queryOrder(String orderId, JsonCallback callback) {
		post("order/query", callback, "order_id", orderId);
	}

	public static String payUrl(PayParams params) {
		// Same form as a POST body, but appended after 'pay?', so the token and uuid travel in the
		// URL.
		return baseUrl() + "pay?" + form("order_id", params.orderId, "product_name", params.productName,
				"amount", String.valueOf(params.amount));
	}

	public static String pageUrl(int type, String param) {
		return baseUrl() + "page?" + form("type", String.valueOf(type), "param", param);
	}
}
