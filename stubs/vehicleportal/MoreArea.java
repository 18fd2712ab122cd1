/*
 * Part of the vehicle server stand-in (see VehicleServer): the paths of the More tab whose answer
 * depends on what was posted. It changes the logged-in user's "login" (what the next log-in
 * returns): /tbox/updateUser (nickname, sex, the three reminder switches), /tbox/updateUserImg (the
 * new avatar's address; VehicleServer then serves the picture there), /tbox/updateCar (plate,
 * colour, engine number), /tbox/trackRecordSwitch
 * (trackRecordSwitch); /tbox/updatePhoneByPhone refuses a code other than the one AccountArea
 * texted to that phone (kept under "verifyCodes" in the data); /tbox/feedback keeps the
 * text under "feedback". /tbox/allCarColor answers the stored colours; when the car's colour is
 * none of them, the entry without a colour code (other colours) is named after it.
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class MoreArea implements VehicleServer.Area {

	private static final String[] USER_FIELDS = { "nickname", "sex", "maintenanceRemind", "carRemind",
			"violateRegulationsRemind" };

	private static final String[] CAR_FIELDS = { "carNum", "color", "engineNum" };


	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		if (server.user == null) {
			return null;
		}
		JSONObject login = server.user.getJSONObject("login");
		if ("/tbox/updateUser".equals(path) && !params.containsKey("oldPassword")) {
			copy(params, USER_FIELDS, login);
			return VehicleServer.ok(new JSONObject());
		}
		if ("/tbox/updateCar".equals(path)) {
			copy(params, CAR_FIELDS, login);
			return VehicleServer.ok(new JSONObject());
		}
		if ("/tbox/updateUserImg".equals(path)) {
			String img = "http://m.vehicle-portal.example/img/" + login.optString("id") + "-" + params.get("file") + ".png";
			server.images.put(img.substring(img.indexOf("/img/")), server.upload);
			login.put("img", img);
			return VehicleServer.ok(new JSONObject().put("img", img));
		}
		if ("/tbox/allCarColor".equals(path)) {
			JSONArray colors = new JSONArray(server.user.getJSONObject("answers").getJSONArray(path).toString());
			boolean listed = false;
			for (int i = 0; i < colors.length(); i++) {
				listed |= !colors.getJSONObject(i).getString("colorCode").isEmpty()
						&& colors.getJSONObject(i).getString("colorName").equals(login.optString("color"));
			}
			for (int i = 0; !listed && i < colors.length(); i++) {
				if (colors.getJSONObject(i).getString("colorCode").isEmpty()) {
					colors.getJSONObject(i).put("colorName", login.optString("color"));
				}
			}
			return VehicleServer.ok(colors);
		}
		if ("/tbox/trackRecordSwitch".equals(path)) {
			login.put("trackRecordSwitch", params.get("on"));
			return VehicleServer.ok(new JSONObject());
		}
		if ("/tbox/updatePhoneByPhone".equals(path)) {
			String phone = params.get("phoneNum");
			if (!codes(server).optString(phone, "-").equals(params.get("verifycode"))) {
				return VehicleServer.fail("验证码错误");
			}
			codes(server).remove(phone);
			login.put("phoneNum", phone);
			return VehicleServer.ok(new JSONObject());
		}
		if ("/tbox/feedback".equals(path)) {
			if (!server.data.has("feedback")) {
				server.data.put("feedback", new JSONArray());
			}
			server.data.getJSONArray("feedback").put(params.get("description"));
			return VehicleServer.ok(new JSONObject());
		}
		return null;
	}

	private static void copy(Map<String, String> params, String[] fields, JSONObject login) throws Exception {
		for (String field : fields) {
			if (params.containsKey(field)) {
				login.put(field, params.get(field));
			}
		}
	}

	/** What the next log-in of the user logged in last returns. */
	public static JSONObject loginOf(VehicleServer server) throws Exception {
		return server.user.getJSONObject("login");
	}

	/** The code last texted to the phone, as the user would read it. */
	public static String codeSentTo(VehicleServer server, String phone) throws Exception {
		return codes(server).optString(phone, null);
	}

	/** The codes AccountArea texted, by phone number. */
	static JSONObject codes(VehicleServer server) throws Exception {
		if (!server.data.has("verifyCodes")) {
			server.data.put("verifyCodes", new JSONObject());
		}
		return server.data.getJSONObject("verifyCodes");
	}
}
