/*
 * Part of the vehicle server stand-in (see VehicleServer): the home tab's paths whose answer
 * depends on what was posted. It keeps the control password that /tbox/setCtrlPwd set (the user's
 * "ctrlPwd", as the app sends it: ListUtil.encrypt of the 4 digits) and the car's lock state
 * ("carLocked", locked unless told otherwise), answers /tbox/ctrl (16 horn and lights, 17 lock,
 * 18 unlock, with the key that /tbox/ctrlStatus asks about), /tbox/ctrlStatus (after an unlock the
 * car locks itself again), /tbox/checkLoginPwd and /tbox/checkCar (the user's stored check, whose
 * time becomes the login's lastCheckCarTime).
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

class HomeArea implements VehicleServer.Area {

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		JSONObject user = server.user;
		if (user == null) {
			return null;
		}
		if ("/tbox/setCtrlPwd".equals(path)) {
			user.put("ctrlPwd", params.get("value"));
			user.getJSONObject("login").put("remoteCtlPwd", "1");
			return VehicleServer.ok("");
		}
		if ("/tbox/ctrl".equals(path)) {
			if (!user.has("ctrlPwd")) {
				return VehicleServer.fail("请先设置控制密码");
			}
			if (!user.getString("ctrlPwd").equals(params.get("pwd"))) {
				// the app counts status 3 as a wrong control password (errorSum)
				return answer("控制密码错误", new JSONObject().put("status", "3"));
			}
			String type = params.get("type");
			if ("16".equals(type)) {
				return answer("爱车正在鸣笛闪灯", new JSONObject().put("status", "1"));
			}
			if ("17".equals(type)) {
				user.put("carLocked", true);
				return answer("车门已锁", new JSONObject().put("status", "1"));
			}
			if ("18".equals(type)) {
				int unlocks = user.optInt("unlocks") + 1;
				String key = "K" + unlocks;
				user.put("carLocked", false).put("unlockKey", key).put("unlocks", unlocks);
				return answer("车门已开", new JSONObject().put("status", "1").put("key", key));
			}
			return VehicleServer.fail("未知控制类型");
		}
		if ("/tbox/ctrlStatus".equals(path)) {
			if (params.get("key") != null && params.get("key").equals(user.optString("unlockKey"))) {
				// no door opened within 40 seconds: the car locks itself
				user.put("carLocked", true).remove("unlockKey");
				return answer("车门已自动落锁", new JSONObject().put("status", "1"));
			}
			return answer("", new JSONObject().put("status", user.optBoolean("carLocked", true) ? "1" : "0"));
		}
		if ("/tbox/checkLoginPwd".equals(path)) {
			if (VehicleServer.passwordOf(user).equals(params.get("value"))) {
				return VehicleServer.ok("");
			}
			return VehicleServer.fail("登录密码错误");
		}
		if ("/tbox/checkCar".equals(path) && user.getJSONObject("answers").has(path)) {
			JSONObject check = user.getJSONObject("answers").getJSONObject(path);
			user.getJSONObject("login").put("lastCheckCarTime", check.getString("checkTime"));
			return VehicleServer.ok(check);
		}
		return null;
	}

	private static JSONObject answer(String message, JSONObject bean) throws Exception {
		return new JSONObject().put("result", "0").put("message", message).put("data", new JSONArray().put(bean));
	}
}
