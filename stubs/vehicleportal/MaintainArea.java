/*
 * Part of the vehicle server stand-in: the maintenance screens' paths that depend on what was posted,
 * answered from the logged-in user's "maintain":
 *   {"shops": [FourSBean + "slots": [{"daysAhead", "time": "HH:mm,HH:mm"}]],
 *    "reservation": CarMaintenanceReserveBean or absent, "records": [MaintainRepairRecordBean]}
 * A slot is dated daysAhead days after the day the server runs.
 *   /tbox/repairerList                  the shops (FourSBean)
 *   /tbox/repairerReservationList code  that shop's dates with free times:
 *                                       [{"isReservation": "1", "date", "time": "HH:mm,..."}]
 *                                       (a time booked by the reservation is no longer free)
 *   /tbox/reservation                   [the reservation], or [] before the first one
 *   /tbox/addReservation id type code date time   books a free time; a time taken fails
 *   /tbox/cancelReservation id          the reservation stays with isReservation "0"
 *   /tbox/maintenanceAndRepairList      the records, newest first
 *   /tbox/addMaintenanceAndRepair       adds a hand-filled record, not yet reviewed
 *   /tbox/deleteMaintenanceAndRepair handFillId   deletes a hand-filled record
 *   /tbox/addComment id fraction comment          reviews a record
 * A user without "maintain" gets the stored answers.
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class MaintainArea implements VehicleServer.Area {

	private static final String[] TYPES = { "01", "首次保养", "02", "后续保养", "03", "车辆维修" };

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		JSONObject maintain = server.user == null ? null : server.user.optJSONObject("maintain");
		if (maintain == null) {
			return null;
		}
		JSONArray shops = maintain.getJSONArray("shops");
		JSONArray records = maintain.getJSONArray("records");
		JSONObject reservation = maintain.optJSONObject("reservation");
		if ("/tbox/repairerList".equals(path)) {
			JSONArray answer = new JSONArray();
			for (int i = 0; i < shops.length(); i++) {
				JSONObject shop = new JSONObject(shops.getJSONObject(i).toString());
				shop.remove("slots");
				answer.put(shop);
			}
			return VehicleServer.ok(answer);
		}
		if ("/tbox/repairerReservationList".equals(path)) {
			JSONArray answer = new JSONArray();
			JSONObject shop = shop(shops, params.get("code"));
			JSONArray slots = shop == null ? new JSONArray() : shop.getJSONArray("slots");
			for (int i = 0; i < slots.length(); i++) {
				String date = date(slots.getJSONObject(i).getInt("daysAhead"));
				List<String> free = free(slots.getJSONObject(i), date, shop.getString("code"), reservation);
				if (!free.isEmpty()) {
					answer.put(new JSONObject().put("isReservation", "1").put("date", date)
							.put("time", String.join(",", free)));
				}
			}
			return VehicleServer.ok(answer);
		}
		if ("/tbox/reservation".equals(path)) {
			return VehicleServer.ok(reservation == null ? new JSONArray() : new JSONArray().put(reservation));
		}
		if ("/tbox/addReservation".equals(path)) {
			JSONObject shop = shop(shops, params.get("code"));
			boolean free = false;
			for (int i = 0; shop != null && i < shop.getJSONArray("slots").length(); i++) {
				JSONObject slot = shop.getJSONArray("slots").getJSONObject(i);
				String date = date(slot.getInt("daysAhead"));
				free |= date.equals(params.get("date"))
						&& free(slot, date, shop.getString("code"), reservation).contains(params.get("time"));
			}
			if (!free) {
				return VehicleServer.fail("该时段已被预约，请选择其他时间");
			}
			int next = reservation == null ? 1 : Integer.parseInt(reservation.getString("id").substring(1)) + 1;
			maintain.put("reservation", new JSONObject().put("id", "R" + next).put("isReservation", "1")
					.put("source", "1").put("date", params.get("date")).put("time", params.get("time"))
					.put("type", params.get("type")).put("operatePlace", shop.getString("name"))
					.put("address", shop.getString("address")).put("code", shop.getString("code")));
			return VehicleServer.ok("");
		}
		if ("/tbox/cancelReservation".equals(path)) {
			if (reservation == null || !reservation.getString("id").equals(params.get("id"))
					|| !"1".equals(reservation.getString("isReservation"))) {
				return VehicleServer.fail("预约不存在");
			}
			reservation.put("isReservation", "0");
			return VehicleServer.ok("");
		}
		if ("/tbox/maintenanceAndRepairList".equals(path)) {
			return VehicleServer.ok(records);
		}
		if ("/tbox/addMaintenanceAndRepair".equals(path)) {
			String type = params.get("type");
			int next = 1;
			for (int i = 0; i < records.length(); i++) {
				next = Math.max(next, Integer.parseInt(records.getJSONObject(i).getString("id")) + 1);
			}
			JSONObject shop = shop(shops, params.get("repairerCode"));
			JSONObject record = new JSONObject().put("id", String.valueOf(next)).put("type", type)
					.put("typeName", TYPES[Arrays.asList(TYPES).indexOf(type) + 1]).put("date", params.get("date"))
					.put("content", params.containsKey("content") ? params.get("content") : "")
					.put("totalKilometers", params.containsKey("totalKilometers") ? params.get("totalKilometers") : "")
					.put("price", params.get("price")).put("repairerCode", params.get("repairerCode"))
					.put("repairerName", params.get("repairerName")).put("isHandFill", "1").put("isComment", "0")
					.put("fraction", "").put("split", shop == null ? "" : shop.optString("split"))
					.put("comment", "").put("reply", "");
			List<Object> list = new ArrayList<Object>();
			list.add(record);
			for (int i = 0; i < records.length(); i++) {
				list.add(records.get(i));
			}
			maintain.put("records", new JSONArray(list));
			return VehicleServer.ok("");
		}
		if ("/tbox/deleteMaintenanceAndRepair".equals(path)) {
			int at = record(records, params.get("handFillId"));
			if (at < 0 || !"1".equals(records.getJSONObject(at).getString("isHandFill"))) {
				return VehicleServer.fail("记录不存在");
			}
			records.remove(at);
			return VehicleServer.ok("");
		}
		if ("/tbox/addComment".equals(path)) {
			int at = record(records, params.get("id"));
			if (at < 0) {
				return VehicleServer.fail("记录不存在");
			}
			records.getJSONObject(at).put("isComment", "1").put("fraction", params.get("fraction"))
					.put("comment", params.get("comment"));
			return VehicleServer.ok("");
		}
		return null;
	}

	private static JSONObject shop(JSONArray shops, String code) throws Exception {
		for (int i = 0; i < shops.length(); i++) {
			if (shops.getJSONObject(i).getString("code").equals(code)) {
				return shops.getJSONObject(i);
			}
		}
		return null;
	}

	private static int record(JSONArray records, String id) throws Exception {
		for (int i = 0; i < records.length(); i++) {
			if (records.getJSONObject(i).getString("id").equals(id)) {
				return i;
			}
		}
		return -1;
	}

	/** The slot's times less the one the reservation holds at that shop on that date. */
	private static List<String> free(JSONObject slot, String date, String code, JSONObject reservation)
			throws Exception {
		List<String> times = new ArrayList<String>(Arrays.asList(slot.getString("time").split(",")));
		if (reservation != null && "1".equals(reservation.getString("isReservation"))
				&& code.equals(reservation.getString("code")) && date.equals(reservation.getString("date"))) {
			times.remove(reservation.getString("time"));
		}
		return times;
	}

	private static String date(int daysAhead) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysAhead);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}
}
