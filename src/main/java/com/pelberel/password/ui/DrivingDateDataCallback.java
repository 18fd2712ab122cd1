/*
 * Turns a server reply listing driving dates into marked calendar days. The "data" entry is parsed
 * as a JSON array of objects, and each "date" string goes through owner.parseDate. The resulting
 * days go to the owner's calendarView along with the year and month of the first one. Failures are
 * dropped silently.
 */
package com.pelberel.password.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.pelberel.ui.network.ResponseHandler;

class DrivingDateDataCallback implements ResponseHandler {

	DrivingDateDataCallback(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	@Override
	public void onSuccess(Map<String, String> map) {
		String data = map.get("data");
		Date date;
		try {
			List<Calendar> days=new ArrayList<Calendar>();
			JSONArray array=new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				// An element that is not an object, or one without "date", throws; the catch below
				// then drops every date collected so far.
				JSONObject trackData =(JSONObject) array.get(i);
				String drivingDate = trackData.getString("date");
				date = owner.parseDate(drivingDate);
				// Strings that parseDate turns into null are skipped, and the loop goes on.
				if(date != null){
					Calendar c=Calendar.getInstance();
					c.setTime(date);
					days.add(c);
				}
			}
			// An empty array, or one whose dates all fail to parse, makes no calendar call.
			// Calendar.MONTH is zero-based, so March gives 2.
			if(days.size() > 0){
				Calendar calendar=days.get(0);
				owner.calendarView.a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),true, false, days);
			}
		} catch (Exception e) {
			// 数据解析失败时忽略
		}
	}

	@Override
	public void onFailure(Map<String, String> map) {
	}
}
