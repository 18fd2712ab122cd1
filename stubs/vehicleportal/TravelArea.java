/*
 * Part of the vehicle server stand-in (see VehicleServer): the travel area's "send to car". It
 * answers /tbox/navi (lon, lat, address, name of a fuel station, parking or place): the destination
 * becomes the car's "naviDestination" in the logged-in user's data. A user whose "carOnline" is
 * false, or a destination without numeric coordinates, gets a failure, so the app's failed-send
 * screen can be seen.
 */
package vehicleportal;

import org.json.JSONObject;

import java.util.Map;

class TravelArea implements VehicleServer.Area {

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		if (!"/tbox/navi".equals(path) || server.user == null) {
			return null;
		}
		if (!server.user.optBoolean("carOnline", true)) {
			return VehicleServer.fail("车辆不在线，发送失败");
		}
		try {
			Double.parseDouble(params.get("lat"));
			Double.parseDouble(params.get("lon"));
		} catch (RuntimeException e) {
			return VehicleServer.fail("目的地坐标无效");
		}
		server.user.put("naviDestination", new JSONObject().put("name", params.get("name"))
				.put("address", params.get("address")).put("latitude", params.get("lat"))
				.put("longitude", params.get("lon")));
		return VehicleServer.ok("");
	}
}
