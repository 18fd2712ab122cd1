/*
 * Part of the vehicle server stand-in (VehicleServer): the account paths. It answers the car check
 * of registration (/tbox/checkVinAndFNum, against the data file's "cars" not yet registered), the
 * verification codes (/tbox/getVerifyCode for a phone not registered, /tbox/getVerifyCodeForPassword
 * for a registered one, /tbox/checkVerifyCode: the code is the data file's "verifyCode", or a random
 * one without it), /tbox/register (adds the user, who then logs in),
 * /tbox/updatePasswordByPhone and the password change of /tbox/updateUser. A code it would text is
 * printed instead. It stands first in VehicleServer.AREAS: once the logged-in user's password has
 * changed since the login (elsewhere), every other path is answered "用户名或密码错误".
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

class AccountArea implements VehicleServer.Area {

	private final Random random = new Random();
	/** The phone number the last code went to, and that code. */
	private String codePhone;
	private String code;

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		if ("/tbox/checkVinAndFNum".equals(path)) {
			return car(server, params) == null ? VehicleServer.fail("VIN码或发动机号不正确") : VehicleServer.ok("");
		}
		if ("/tbox/getVerifyCode".equals(path) || "/tbox/getVerifyCodeForPassword".equals(path)) {
			boolean registered = userByPhone(server, params.get("phoneNum")) != null;
			if (registered != path.endsWith("ForPassword")) {
				return VehicleServer.fail(registered ? "该手机号已注册" : "该手机号未注册");
			}
			codePhone = params.get("phoneNum");
			code = server.data.optString("verifyCode", String.format("%06d", random.nextInt(1000000)));
			System.out.println("vehicle server: 验证码 " + code + " 发往 " + codePhone);
			MoreArea.codes(server).put(codePhone, code);
			return VehicleServer.ok("");
		}
		if ("/tbox/checkVerifyCode".equals(path)) {
			return codeFits(null, params) ? VehicleServer.ok("") : VehicleServer.fail("验证码错误");
		}
		if ("/tbox/register".equals(path)) {
			return register(server, params);
		}
		if ("/tbox/updatePasswordByPhone".equals(path)) {
			JSONObject user = userByPhone(server, params.get("phoneNum"));
			if (user == null || !codeFits(params.get("phoneNum"), params)) {
				return VehicleServer.fail("验证码错误");
			}
			user.put("passwordMd5", params.get("password"));
			return VehicleServer.ok("");
		}
		if (server.user != null && !VehicleServer.passwordOf(server.user).equals(server.loginPassword)) {
			return VehicleServer.fail("用户名或密码错误");
		}
		if ("/tbox/updateUser".equals(path) && params.containsKey("newPassword")) {
			if (!VehicleServer.passwordOf(server.user).equals(params.get("oldPassword"))) {
				return VehicleServer.fail("当前密码不正确");
			}
			server.user.put("passwordMd5", params.get("newPassword"));
			server.loginPassword = params.get("newPassword");
			return VehicleServer.ok("");
		}
		return null;
	}

	/** The code sent last, to this phone when one is named. */
	private boolean codeFits(String phone, Map<String, String> params) {
		return code != null && code.equals(params.get("verifycode")) && (phone == null || phone.equals(codePhone));
	}

	private JSONObject register(VehicleServer server, Map<String, String> params) throws Exception {
		JSONObject car = car(server, params);
		if (!codeFits(params.get("phoneNum"), params)) {
			return VehicleServer.fail("验证码错误");
		}
		if (car == null) {
			return VehicleServer.fail("VIN码或发动机号不正确");
		}
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("name").equals(params.get("name"))) {
				return VehicleServer.fail("用户名已存在");
			}
		}
		JSONObject login = new JSONObject(car.getJSONObject("login").toString());
		login.put("id", String.valueOf(1001 + users.length())).put("name", params.get("name"))
				.put("nickname", params.get("name")).put("phoneNum", params.get("phoneNum"))
				.put("frameNum", car.getString("frameNum")).put("engineNum", car.getString("engineNum"));
		JSONObject user = new JSONObject().put("name", params.get("name")).put("passwordMd5", params.get("password"))
				.put("login", login).put("answers", car.optJSONObject("answers") == null ? new JSONObject() : car.getJSONObject("answers"));
		VehicleServer.fillIn(user, server.data.optJSONObject("everyone"));
		users.put(user);
		JSONArray cars = server.data.getJSONArray("cars");
		for (int i = 0; i < cars.length(); i++) {
			if (cars.get(i) == car) {
				cars.remove(i);
			}
		}
		server.user = user;
		server.loginPassword = params.get("password");
		return VehicleServer.ok(login);
	}

	/** The car of the data file's "cars" (not registered yet) with this VIN and engine number. */
	private static JSONObject car(VehicleServer server, Map<String, String> params) throws Exception {
		JSONArray cars = server.data.optJSONArray("cars");
		for (int i = 0; cars != null && i < cars.length(); i++) {
			JSONObject car = cars.getJSONObject(i);
			if (car.getString("frameNum").equals(params.get("frameNum"))
					&& car.getString("engineNum").equals(params.get("engineNum"))) {
				return car;
			}
		}
		return null;
	}

	private static JSONObject userByPhone(VehicleServer server, String phone) throws Exception {
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getJSONObject("login").optString("phoneNum").equals(phone)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}
}
