/*
 * Part of the vehicle server stand-in: the violation query. /tbox/violateRegulationsInit answers the
 * violations that the logged-in user's data file entry lists for the car number asked about
 * ("violations": {carNum: [ViolateQueryBean]}); a car it does not list has none.
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

class ViolateArea implements VehicleServer.Area {

	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		if (!"/tbox/violateRegulationsInit".equals(path) || server.user == null) {
			return null;
		}
		JSONObject violations = server.user.optJSONObject("violations");
		JSONArray list = violations == null ? null : violations.optJSONArray(params.get("carNum"));
		return VehicleServer.ok(list == null ? new JSONArray() : list);
	}
}
