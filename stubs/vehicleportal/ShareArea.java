/*
 * Part of the vehicle server stand-in (VehicleServer): the share tab's paths, whose answers depend
 * on what the app posted. /tbox/friendShare answers the logged-in user's shares from friends (kept
 * in the user's "answers" under that path), newest first, a page of PAGE at a time; a post with a
 * createTime gives the page older than it. /tbox/readFriendShare and /tbox/deleteFriendShare mark
 * one read or remove it, and an unread one lowers the user's friendShareNum. /tbox/share puts the
 * posted place in the list of every user whose phone number was posted, as unread, with the
 * sharer's phone number only when sharePhoneNum is "1".
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ShareArea implements VehicleServer.Area {

	static final int PAGE = 5;
	private int nextId = 900;

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		if (!path.equals("/tbox/friendShare") && !path.equals("/tbox/readFriendShare")
				&& !path.equals("/tbox/deleteFriendShare") && !path.equals("/tbox/share") || server.user == null) {
			return null;
		}
		if (path.equals("/tbox/share")) {
			return share(server, params);
		}
		JSONArray shares = sharesOf(server.user);
		if (path.equals("/tbox/friendShare")) {
			return VehicleServer.ok(page(shares, params.get("createTime")));
		}
		for (int i = 0; i < shares.length(); i++) {
			JSONObject share = shares.getJSONObject(i);
			if (share.getString("id").equals(params.get("id"))) {
				if ("0".equals(share.optString("readed"))) {
					changeUnread(server.user, -1);
				}
				if (path.equals("/tbox/deleteFriendShare")) {
					shares.remove(i);
				} else {
					share.put("readed", "1");
				}
				return VehicleServer.ok("");
			}
		}
		return VehicleServer.fail("该分享不存在");
	}

	private static JSONArray sharesOf(JSONObject user) throws Exception {
		JSONObject answers = user.getJSONObject("answers");
		if (!answers.has("/tbox/friendShare")) {
			answers.put("/tbox/friendShare", new JSONArray());
		}
		return answers.getJSONArray("/tbox/friendShare");
	}

	/** Newest first; with a cursor only those created before it. */
	private static JSONArray page(JSONArray shares, String before) throws Exception {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (int i = 0; i < shares.length(); i++) {
			JSONObject share = shares.getJSONObject(i);
			if (before == null || share.getString("createTime").compareTo(before) < 0) {
				all.add(share);
			}
		}
		Collections.sort(all, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("createTime").compareTo(a.optString("createTime"));
			}
		});
		JSONArray page = new JSONArray();
		for (int i = 0; i < all.size() && i < PAGE; i++) {
			page.put(all.get(i));
		}
		return page;
	}

	private JSONObject share(VehicleServer server, Map<String, String> params) throws Exception {
		JSONObject me = server.user.getJSONObject("login");
		String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JSONArray users = server.data.getJSONArray("users");
		for (String phone : params.get("phoneNums").split(",")) {
			for (int i = 0; i < users.length(); i++) {
				JSONObject friend = users.getJSONObject(i);
				if (!digits(friend.getJSONObject("login").optString("phoneNum")).equals(digits(phone))) {
					continue;
				}
				JSONObject share = new JSONObject().put("id", String.valueOf(nextId++))
						.put("name", params.get("name")).put("address", params.get("address"))
						.put("description", params.get("description")).put("img", "")
						.put("latitude", params.get("latitude")).put("longitude", params.get("longitude"))
						.put("createTime", createTime).put("readed", "0")
						.put("userNickname", me.optString("nickname"))
						.put("userPhoneNum", "1".equals(params.get("sharePhoneNum")) ? me.optString("phoneNum") : "")
						.put("userImg", me.optString("img"));
				sharesOf(friend).put(share);
				changeUnread(friend, 1);
			}
		}
		return VehicleServer.ok("");
	}

	private static void changeUnread(JSONObject user, int by) throws Exception {
		JSONObject login = user.getJSONObject("login");
		int count = 0;
		try {
			count = Integer.parseInt(login.optString("friendShareNum", "0"));
		} catch (NumberFormatException e) {
		}
		login.put("friendShareNum", String.valueOf(Math.max(0, count + by)));
	}

	private static String digits(String phone) {
		return phone == null ? "" : phone.replaceAll("[^0-9]", "");
	}
}
