/*
 * Part of the vehicle server stand-in: the analysis tab's paths, answered from the logged-in user's
 * "trips" (each {"daysAgo", "kilometer", "hardAcceleration", "refuel" (litres), "points": [[lat, lng], ...]};
 * a trip is dated daysAgo days before the day the server runs, so the week and the calendar show
 * the trips whatever the day).
 *   /tbox/countAll?startDate&endDate   the three series of the range, one bean per day
 *                                      ({"num", "count"}; for "oil" the count is the range's refuels)
 *   /tbox/getDrivingDate?date=yyyy-MM  the days of that month with trips: [{"date": "yyyy-MM-dd"}]
 *   /tbox/getDriverTrack querydate      that day's track points: [{"latitude", "longitude"}]
 * A user without "trips" gets the stored answers.
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeSet;

class AnalysisArea implements VehicleServer.Area {

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		JSONArray trips = server.user == null ? null : server.user.optJSONArray("trips");
		if (trips == null) {
			return null;
		}
		if ("/tbox/countAll".equals(path)) {
			return VehicleServer.ok(countAll(trips, params.get("startDate"), params.get("endDate")));
		}
		if ("/tbox/getDrivingDate".equals(path)) {
			TreeSet<String> days = new TreeSet<String>();
			for (int i = 0; i < trips.length(); i++) {
				String day = date(trips.getJSONObject(i));
				if (day.startsWith(params.get("date") + "-")) {
					days.add(day);
				}
			}
			JSONArray answer = new JSONArray();
			for (String day : days) {
				answer.put(new JSONObject().put("date", day));
			}
			return VehicleServer.ok(answer);
		}
		if ("/tbox/getDriverTrack".equals(path)) {
			JSONArray answer = new JSONArray();
			for (int i = 0; i < trips.length(); i++) {
				JSONObject trip = trips.getJSONObject(i);
				if (date(trip).equals(params.get("querydate"))) {
					JSONArray points = trip.getJSONArray("points");
					for (int p = 0; p < points.length(); p++) {
						answer.put(new JSONObject().put("latitude", points.getJSONArray(p).getString(0))
								.put("longitude", points.getJSONArray(p).getString(1)));
					}
				}
			}
			return VehicleServer.ok(answer);
		}
		return null;
	}

	/** The trip's day as yyyy-MM-dd. */
	private static String date(JSONObject trip) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -trip.optInt("daysAgo"));
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	private static JSONArray countAll(JSONArray trips, String startDate, String endDate) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance();
		day.setTime(format.parse(startDate));
		JSONArray drives = new JSONArray(), kilometers = new JSONArray(), oil = new JSONArray();
		int refuels = 0;
		for (String d = startDate; d.compareTo(endDate) <= 0; day.add(Calendar.DAY_OF_MONTH, 1), d = format.format(day.getTime())) {
			double accelerations = 0, km = 0, litres = 0;
			int count = 0;
			for (int i = 0; i < trips.length(); i++) {
				JSONObject trip = trips.getJSONObject(i);
				if (date(trip).equals(d)) {
					count++;
					accelerations += trip.optDouble("hardAcceleration", 0);
					km += trip.optDouble("kilometer", 0);
					litres += trip.optDouble("refuel", 0);
					refuels += trip.optDouble("refuel", 0) > 0 ? 1 : 0;
				}
			}
			drives.put(new JSONObject().put("num", String.valueOf(accelerations)).put("count", String.valueOf(count)));
			kilometers.put(new JSONObject().put("num", String.valueOf(km)).put("count", String.valueOf(count)));
			oil.put(new JSONObject().put("num", String.valueOf(litres)));
		}
		for (int i = 0; i < oil.length(); i++) {
			oil.getJSONObject(i).put("count", String.valueOf(refuels));
		}
		return new JSONArray().put(new JSONObject().put("name", "hardAcceleration").put("data", drives))
				.put(new JSONObject().put("name", "kilometer").put("data", kilometers))
				.put(new JSONObject().put("name", "oil").put("data", oil));
	}
}
