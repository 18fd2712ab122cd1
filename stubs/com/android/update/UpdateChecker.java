/*
 * Stands in for the update library's com.android.update.UpdateChecker (no registry serves it): a
 * small working replacement that posts the params to the given URL through HttpRequestManager and
 * hands the answer's "result" code to the listener on the main looper.
 */
package com.android.update;

import android.content.Context;

import com.android.http.HttpRequestManager;
import com.android.http.HttpResponseHandler;

import org.json.JSONObject;

import java.util.Map;

public class UpdateChecker {

	private static UpdateCallback listener;

	public static void setListener(UpdateCallback callback) {
		listener = callback;
	}

	public static void check(Context context, String url, Map<String, String> params) {
		HttpRequestManager.getInstance().post(url, params, new HttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				int result;
				try {
					result = Integer.parseInt(new JSONObject(content).optString("result", "-1").trim());
				} catch (Exception e) {
					result = -1;
				}
				done(result);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				done(-1);
			}
		});
	}

	private static void done(int result) {
		if (listener != null) {
			listener.onChecked(result);
		}
	}
}
