/*
 * Runs twice. The first run, on DataReporter's background thread, posts the form and parses the
 * reply. The second run, on the main looper with done set, hands the outcome to the callback. The
 * fields carry the result from the first run to the second.
 */
package com.c3733.sdk.core.net;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.util.ResourceUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class RequestTask implements Runnable {

	private String url;
	private String form;
	private JsonCallback callback;
	private HttpResponse response;
	/**
	 * Stays -1 when the request throws, so onFailure gets -1 with the exception message.
	 */
	private int code = -1;
	private String msg;
	private boolean done;

	RequestTask(String url, String form, JsonCallback callback) {
		this.url = url;
		this.form = form;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (done) {
			// A parsed reply whose code is not 1 also counts as a failure and passes on the
			// server's code and msg.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(code, msg);
			}
			return;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			JSONObject json = new JSONObject(ResourceUtils.read(connection.getInputStream()));
			response = new HttpResponse(json);
			code = json.optInt("code");
			msg = json.optString("msg");
		} catch (Exception e) {
			msg = e.getMessage();
		}
		// Set even after an exception, so the second run always reports an outcome.
		done = true;
		new Handler(Looper.getMainLooper()).post(this);
	}
}
