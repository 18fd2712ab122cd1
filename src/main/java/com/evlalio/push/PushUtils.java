/*
 * Helpers for push handling: switchable error logging, reading application meta-data from the
 * manifest, turning a message body into a key/value map, and rendering a message value as text.
 * The logging switch is one static flag, so setLogable affects every later call of e, including
 * the ones these helpers make.
 */
package com.evlalio.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 推送工具：日志、meta-data 读取、消息解析
 */
public class PushUtils {

	private static final String TAG = "Push";

	/**
	 * Starts true, so errors are logged until setLogable(false) is called.
	 */
	private static boolean logable = true;

	public static void setLogable(boolean b) {
		logable = b;
	}

	public static void e(String msg) {
		if (logable) {
			Log.e(TAG, msg);
		}
	}

	/**
	 * 读取应用 AndroidManifest.xml 中 application 的 meta-data 值，没有则为 null
	 */
	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Both the bundle and the entry are checked before toString, so an absent name returns
			// null instead of throwing.
			if (ai.metaData != null && ai.metaData.get(name) != null) {
				return ai.metaData.get(name).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e("读取 meta-data 失败：" + name);
		}
		return null;
	}

	/**
	 * 把推送消息的 JSON 对象解析为 Map；嵌套对象与数组保持为 JSONObject / JSONArray（toString
	 * 仍是 JSON），JSON null 为 null。解析失败返回 null
	 */
	public static Map<String, Object> parseJson2Map(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(json);
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = obj.get(key);
				// JSONObject.NULL becomes a real null so callers can test with == null; e.g.
				// {"a":null} gives key "a" mapped to null.
				map.put(key, value == JSONObject.NULL ? null : value);
			}
			return map;
		} catch (JSONException e) {
			e("消息不是 JSON 对象：" + json);
			return null;
		}
	}

	/**
	 * 消息值的文本，没有值时为 ""
	 */
	public static String toString(Object value, String key) {
		// Logs the missing key and returns "" so callers can store or join the result without a
		// null check.
		if (value == null) {
			e("消息中没有 " + key);
			return "";
		}
		return value.toString();
	}
}
