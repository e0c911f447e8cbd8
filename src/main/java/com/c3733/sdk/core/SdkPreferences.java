/*
 * Holds SDK-wide state in two forms. Instance fields are filled from the init response's config by
 * loadConfig. Static accessors read and write the sdk_config preference file: saved positions,
 * login credentials, device identifiers, one-time tips and once-per-day markers. Most accessors
 * use the context captured when the class first loads, so GameSDK needs a context by then. The
 * password and auth token are stored encrypted, and a stored value that decrypts to empty is
 * removed.
 */
package com.c3733.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.security.AppUtils;
import com.c3733.sdk.core.util.DeviceIdentity;
import com.c3733.sdk.core.util.DisplayUtils;
import com.c3733.sdk.core.util.ErrorLogger;
import com.c3733.sdk.entity.Version;
import com.c3733.sdk.utils.PreferenceHelper;
import com.c3733.sdk.utils.SDKUtil;

import org.json.JSONObject;

public final class SdkPreferences {

	private final static SdkPreferences instance = new SdkPreferences();
	/**
	 * Captured once by the static initializer; accessors using it see whatever context GameSDK
	 * returned at that moment, even null.
	 */
	private static Context context;

	/**
	 * Set from the response's integer illegal field; it is true only when that field equals 1.
	 */
	public boolean illegal;
	/**
	 * Filled lazily by getUpdateLibVersion.
	 */
	private Version updateLibVersion;
	/**
	 * Server-provided; isSupportedVersion parses it as an int.
	 */
	public String gameId;
	public String state;
	public long firstTime;
	public long recordTime;
	public boolean enableSpeedup = false;
	/**
	 * Defaults to 2 and is overwritten by loadConfig. The config value also falls back to 2 when
	 * require_bind is absent.
	 */
	public int requireBind = 2;
	/**
	 * Cleared by the logout listeners before they schedule CoreApi.logout.
	 */
	public boolean loggedIn;
	/**
	 * When greater than 0, isSupportedVersion skips the gameId check.
	 */
	public int mode;

	static {
		context = GameSDK.defaultSDK().getContext();
	}

	private SdkPreferences() {}

	public static SdkPreferences getInstance() {
		return instance;
	}
	/**
	 * Copies values from the response into the singleton, and a null response changes nothing. An
	 * exception from any lookup, including a null config object, is logged. Fields assigned before
	 * it keep their new values and later ones keep their old values. Example: a failure on game_id
	 * keeps the new enableSpeedup, state, firstTime and requireBind but leaves gameId, illegal and
	 * recordTime as they were.
	 */
	public static void loadConfig(HttpResponse response) {
		try {
			if (response != null) {
				JSONObject config = response.getJsonObject("config");
				instance.enableSpeedup = config.optBoolean("enable_speedup");
				instance.state = config.optString("state");
				instance.firstTime = config.optLong("first_time");

				instance.requireBind = config.optInt("require_bind", 2);
				instance.gameId = response.getString("game_id");
				instance.illegal = response.getInt("illegal") == 1;
				instance.recordTime = config.optLong("record_time");
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Any positive mode returns true. Otherwise gameId must parse as an int no greater than
	 * 20005000: "20004999" passes and "20005001" fails. A null or non-numeric gameId is logged and
	 * yields false.
	 */
	public final boolean isSupportedVersion() {
		if (mode > 0) {
			return true;
		} else {
			try {
				return Integer.parseInt(gameId) <= 20005000;
			} catch (Exception e) {
				ErrorLogger.log(e);
				return false;
			}
		}
	}

	/**
	 * Portrait and landscape use separate keys, so each orientation keeps its own saved spot;
	 * getPosition reads the same keys.
	 */
	public static void savePosition(int x, int y, boolean portrait) {
		PreferenceHelper.write(context, "sdk_config", (portrait ? "position_x" : "position_x_horizontal"), x);
		// The portrait y key has a double underscore and must stay identical to the key read in
		// getPosition.
		PreferenceHelper
				.write(context, "sdk_config", (portrait ? "position__y" : "position_y_horizontal"), y);
	}

	/**
	 * Unsaved values fall back to defaults. Portrait x uses readInt's own default, and portrait y
	 * is half the screen height minus 90 dp. Landscape x is a quarter of the screen width and
	 * landscape y is 0. Example: on a 1920 px tall screen where 90 dp is 270 px, the portrait y
	 * default is 960 - 270 = 690.
	 */
	public static int[] getPosition(boolean portrait) {
		int[] position = new int[2];
		if (portrait) {
			position[0] = PreferenceHelper.readInt(context, "sdk_config", "position_x");
			position[1] = PreferenceHelper.readInt(context, "sdk_config", "position__y",
					DisplayUtils.getScreenHeight() / 2 - DisplayUtils.dp2px(90));
		} else {
			position[0] = PreferenceHelper.readInt(context, "sdk_config", "position_x_horizontal",
					DisplayUtils.getScreenWidth() / 4);
			position[1] = PreferenceHelper.readInt(context, "sdk_config", "position_y_horizontal", 0);
		}

		return position;
	}

	public static void saveToolPosition(int x, int y, boolean portrait) {
		PreferenceHelper.write(context, "sdk_config", (portrait ? "tool_position_x"
				: "tool_position_x_horizontal"), x);
		PreferenceHelper.write(context, "sdk_config", (portrait ? "tool_position_y"
				: "tool_position_y_horizontal"), y);
	}

	/**
	 * Same scheme as getPosition but with its own keys. The defaults are a third of the screen
	 * height for portrait y and a fifth of the screen width for landscape x, e.g. 1080 / 5 = 216
	 * px.
	 */
	public static int[] getToolPosition(boolean portrait) {
		int[] position = new int[2];
		if (portrait) {
			position[0] = PreferenceHelper.readInt(context, "sdk_config", "tool_position_x");
			position[1] = PreferenceHelper.readInt(context, "sdk_config", "tool_position_y",
					DisplayUtils.getScreenHeight() / 3);
		} else {
			position[0] = PreferenceHelper.readInt(context, "sdk_config", "tool_position_x_horizontal",
					DisplayUtils.getScreenWidth() / 5);
			position[1] = PreferenceHelper.readInt(context, "sdk_config", "tool_position_y_horizontal", 0);
		}

		return position;
	}

	/**
	 * Reads with an explicit null default, so callers get null when no key was saved; uses
	 * GameSDK's current context rather than the cached one.
	 */
	public static String getPublishKey() {
		String key = PreferenceHelper.readString(GameSDK.defaultSDK().getContext(), "sdk_config",
				"rsa", null);
		ErrorLogger.debug("get publish key", key);
		return key;
	}

	public static void savePublishKey(String key) {
		ErrorLogger.debug("save publish key", key);
		PreferenceHelper.write(context, "sdk_config", "rsa", key);
	}

	public static void saveLoginType(int type) {
		PreferenceHelper.write(context, "sdk_config", "login_type", type);
	}

	public static int getLoginType() {
		return PreferenceHelper.readInt(context, "sdk_config", "login_type");
	}

	public static void saveUsername(String account) {
		PreferenceHelper.write(context, "sdk_config", "username", account);
	}

	public static String getUsername() {
		return PreferenceHelper.readString(context, "sdk_config", "username");
	}

	/**
	 * Null or empty input is ignored, so an already stored password is not overwritten; otherwise
	 * only the encrypted form is written.
	 */
	public static void savePassword(String password) {
		if (!TextUtils.isEmpty(password)) {
			password = AppUtils.encrypt(password);
			PreferenceHelper.write(context, "sdk_config", "pwd", password);
		}
	}

	/**
	 * Returns an empty string when nothing is stored. When decryption gives null or empty, the
	 * stored entry is removed so later calls return empty at once, and that decrypted value is
	 * returned as is.
	 */
	public static String getPassword() {
		String stored = PreferenceHelper.readString(context, "sdk_config", "pwd");
		if (TextUtils.isEmpty(stored)) {
			return "";
		}
		String password = AppUtils.decrypt(stored);
		if (TextUtils.isEmpty(password)) {
			PreferenceHelper.remove(context, "sdk_config", "pwd");
		}

		return password;
	}

	/**
	 * Same rule as savePassword: empty tokens are skipped and only the encrypted form is stored.
	 */
	public static void saveAuthToken(String token) {
		if (!TextUtils.isEmpty(token)) {
			token = AppUtils.encrypt(token);
			PreferenceHelper.write(context, "sdk_config", "auth_token", token);
		}
	}

	/**
	 * Same flow as getPassword, except that the stored token is read with an empty-string default.
	 */
	public static String getAuthToken() {
		String stored = PreferenceHelper.readString(context, "sdk_config", "auth_token", "");
		if (TextUtils.isEmpty(stored)) {
			return "";
		}
		String token = AppUtils.decrypt(stored);
		if (TextUtils.isEmpty(token)) {
			PreferenceHelper.remove(context, "sdk_config", "auth_token");
		}

		return token;
	}

	public static boolean isAutoLogin() {
		return PreferenceHelper.readBoolean(context, "sdk_config", "auto_login", false);
	}

	public static void saveAutoLogin(boolean autoLogin) {
		PreferenceHelper.write(context, "sdk_config", "auto_login", autoLogin);
	}

	/**
	 * Generates an identifier through DeviceIdentity on first call and persists it. Later calls
	 * return the same value while the preference exists.
	 */
	public static String getUuid() {
		Context appContext = GameSDK.defaultSDK().getContext();
		String uuid = PreferenceHelper.readString(appContext, "sdk_config",
				"uuid", null);
		if (TextUtils.isEmpty(uuid)) {
			uuid = DeviceIdentity.createUuid(appContext);
			PreferenceHelper.write(appContext, "sdk_config", "uuid", uuid);
		}

		return uuid;
	}

	/**
	 * Queries the device only when nothing non-empty is cached. An empty result is still written,
	 * so the device is queried again on the next call.
	 */
	public static String getMacAddress() {
		Context appContext = GameSDK.defaultSDK().getContext();
		String macAddress = PreferenceHelper.readString(appContext, "sdk_config",
				"mac_address", null);
		if (TextUtils.isEmpty(macAddress)) {
			macAddress = DeviceIdentity.readMacAddress(appContext);
			PreferenceHelper.write(appContext, "sdk_config", "mac_address",
					macAddress);
		}

		return macAddress;
	}

	/**
	 * Falls back to "86" when no country code has been saved.
	 */
	public static String getCountryCode() {
		return PreferenceHelper.readString(context, "sdk_config", "country_code", "86");
	}

	public static void saveCountryCode(String country) {
		PreferenceHelper.write(context, "sdk_config", "country_code", country);
	}

	/**
	 * Falls back to 10 until a count is saved.
	 */
	public static int getUserCount() {
		return PreferenceHelper.readInt(context, "sdk_config", "user_count", 10);
	}

	public static void saveUserCount(int count) {
		PreferenceHelper.write(context, "sdk_config", "user_count", count);
	}


	public static void saveNoticeId(int id) {
		PreferenceHelper.write(context, "sdk_config", "notice_id", id);
	}

	public static int getNoticeId() {
		return PreferenceHelper.readInt(context, "sdk_config", "notice_id");
	}

	public static void saveShowedNoticeIds(String ids) {
		PreferenceHelper.write(context, "sdk_config", "showed_notice_ids", ids);
	}

	public static String getShowedNoticeIds() {
		return PreferenceHelper.readString(context, "sdk_config", "showed_notice_ids", "");
	}

	public static void saveLoginPhone(String phone) {
		PreferenceHelper.write(context, "sdk_config", "login_phone", phone);
	}

	public static String getLoginPhone() {
		return PreferenceHelper.readString(context, "sdk_config", "login_phone");
	}

	public static void saveLoginPhoneS1(String phone) {
		PreferenceHelper.write(context, "sdk_config", "login_phone_s1", phone);
	}

	public static String getLoginPhoneS1() {
		return PreferenceHelper.readString(context, "sdk_config", "login_phone_s1");
	}

	public static void saveLoginPhoneS2(String phone) {
		PreferenceHelper.write(context, "sdk_config", "login_phone_s2", phone);
	}

	public static String getLoginPhoneS2() {
		return PreferenceHelper.readString(context, "sdk_config", "login_phone_s2");
	}

	public static void savePhoneCode(String code) {
		PreferenceHelper.write(context, "sdk_config", "phone_code", code);
	}

	public static String getPhoneCode() {
		return PreferenceHelper.readString(context, "sdk_config", "phone_code");
	}

	/**
	 * Returns true when the stored counter is 0, then increments it and wraps back to 0 on
	 * reaching 3. Starting at 0, three calls return true, false, false and store 1, 2, 0, so true
	 * recurs on every third call.
	 */
	public static boolean checkFirstLogin() {
		int count = PreferenceHelper.readInt(context, "sdk_config", "login_count", 0);
		boolean first = count == 0;
		count++;
		PreferenceHelper.write(context, "sdk_config", "login_count", count < 3 ? count : 0);
		return first;
	}

	/**
	 * Each tip flag defaults to true, so its tip shows until the matching disable method writes
	 * false.
	 */
	public static boolean shouldShowFloatTip() {
		return PreferenceHelper.readBoolean(context, "sdk_config", "show_hide_float_tip", true);
	}

	public static void disableFloatTip(boolean disable) {
		PreferenceHelper.write(context, "sdk_config", "show_hide_float_tip", false);
	}

	public static boolean shouldShowSmat() {
		return PreferenceHelper.readBoolean(context, "sdk_config", "s_m_a_t", true);
	}

	public static void disableSmat(boolean disable) {
		PreferenceHelper.write(context, "sdk_config", "s_m_a_t", false);
	}

	public static boolean shouldShowCouponTip() {
		return PreferenceHelper.readBoolean(context, "sdk_config", "show_coupon_tip", true);
	}

	public static void disableCouponTip(boolean disable) {
		PreferenceHelper.write(context, "sdk_config", "show_coupon_tip", false);
	}

	/**
	 * Unlike the tip flags, this one defaults to false.
	 */
	public static boolean isDebugShowLog() {
		return PreferenceHelper.readBoolean(context, "sdk_config", "debug_show_log", false);
	}

	public static void saveDebugShowLog(boolean show) {
		PreferenceHelper.write(context, "sdk_config", "debug_show_log", show);
	}

	public static boolean shouldOpenFullscreen() {
		return PreferenceHelper.readBoolean(context, "sdk_config", "show_to_open_fullscreen", true);
	}

	public static void disableFullscreenOpen(boolean disable) {
		PreferenceHelper.write(context, "sdk_config", "show_to_open_fullscreen", false);
	}

	public static void saveShowedActivityIds(String ids) {
		PreferenceHelper.write(context, "sdk_config", "showed_activity_ids", ids);
	}

	public static String getShowedActivityIds() {
		return PreferenceHelper.readString(context, "sdk_config", "showed_activity_ids", "");
	}

	// True when the activity has not been shown yet today.
	public static boolean shouldShowActivityToday() {
		// Dates are compared as strings from DeviceIdentity.today(), so the stored value must come
		// from the same method, as markActivityShown does.
		String curDate = DeviceIdentity.today();
		String date = PreferenceHelper.readString(context, "sdk_config", "activity_shown_date");
		// A date that was never written reads as null, equals returns false, and the check returns
		// true.
		return !curDate.equals(date);
	}

	/**
	 * Uses GameSDK's current context and stores the same today() string that the check compares
	 * against.
	 */
	public static void markActivityShown() {
		PreferenceHelper.write(GameSDK.defaultSDK().getContext(), "sdk_config",
				"activity_shown_date", DeviceIdentity.today());
	}

	// True when the TouTiao page has not been shown yet today.
	public static boolean shouldShowTouTiaoToday() {
		// Same comparison as shouldShowActivityToday but with its own key, so the two daily
		// markers never affect each other.
		String curDate = DeviceIdentity.today();
		String date = PreferenceHelper.readString(context, "sdk_config", "tou_tiao_shown_date");
		return !curDate.equals(date);
	}

	public static void markTouTiaoShown() {
		PreferenceHelper.write(GameSDK.defaultSDK().getContext(), "sdk_config",
				"tou_tiao_shown_date", DeviceIdentity.today());
	}

	/**
	 * Loaded on first call and cached. A null result is not kept, so the lookup repeats until it
	 * returns a value.
	 */
	public final Version getUpdateLibVersion() {
		if (updateLibVersion == null) {
			updateLibVersion = SDKUtil.getUpdateLibVersion(context);
		}

		return updateLibVersion;
	}
}
