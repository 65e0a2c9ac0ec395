/*
 * Stand-in for the company's web services: the methods the app calls, each computed from the request's
 * parameters and the data file. Part of stubs/server (see StubServer).
 */
package com.prirolix.beton.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Services {

	private final StubServer server;

	Services(StubServer server) {
		this.server = server;
	}

	String call(String path, String method, Map<String, String> p) throws JSONException {
		switch (method) {
		case "appLogin":
			return appLogin(p.get("userName"), p.get("passWord"));
		case "upLoadLog":
			StubServer.uploadedLogs.add(new HashMap<String, String>(p));
			return answer(0, "ok", "");
		case "GetAppVersionForClientId":
			return appVersion(p.get("versionName"));
		case "findCarByUserId":
			return answer(0, "", carDetails(userCars(p.get("userName"))));
		case "findMixerQueueByUserId":
			return answer(0, "", mixerQueue(userCars(p.get("userName"))));
		case "findFactoryByClientId":
			if (user(p.get("userName")) == null) {
				return answer(-1, "unknown user", "");
			}
			return answer(0, "", first(server.data.getJSONArray("factories"), "ClientId", number(p, "clientId")).toString());
		case "findCacheTrackByUserId":
		case "findCacheTrackByUserIdForIOS":
			return answer(0, "", latestPositions(p.get("userName")));
		case "getTodayRunMileageByCarId":
			return String.valueOf(Math.round(mileage(track(number(p, "arg1"), seconds(0, "00:00:00"), seconds(0, "23:59:59"))) * 10));
		case "findCarDayDispatchByCarIdAndTime":
			return answer(0, "", dailyTotals(schedules("CarId", number(p, "carId"), number(p, "startTime"), number(p, "endTime"))));
		case "findAllScheduleByClientIdAndCarIdAndTime":
			return answer(0, "", scheduleRecords(schedules("CarId", number(p, "arg2"), number(p, "arg3"), number(p, "arg4"))));
		case "findTaskInDispathCarByUserIdForIOS":
			return answer(0, "", tasksUnderWay(p.get("userName")));
		case "findAllGpsDispathCarByUserIdForIOS":
			return answer(0, "", dispatchCars(p.get("userName")));
		case "findDiluteTrackByTaskId":
			return answer(0, "", taskTrack(number(p, "taskId")));
		case "findSiteByClientId":
			return answer(0, "", sites(number(p, "clientId")));
		case "findAllScheduleByClientIdAndCarIdandTimeAndWhere":
			return answer(0, "", scheduleRecords(inSites(schedules("CarId", number(p, "arg2"), number(p, "arg3"), number(p, "arg4")), p.get("arg5"))));
		case "findSumDelivery":
			return answer(0, "", sumDelivery(new JSONObject(p.get("arg1"))));
		case "findAlarmByCarIdAndTimeAndType":
			return answer(0, "", alarms(number(p, "carId"), number(p, "beginTime"), number(p, "endTime"), number(p, "alarmType")));
		case "findAlarmByCarIdAndTime":
			return answer(0, "", alarms(number(p, "carId"), number(p, "beginTime"), number(p, "endTime"), 0));
		case "findDiluteTrackByCarIdAndTime":
			return answer(0, "", gpsRecords(number(p, "carId"), track(number(p, "carId"), number(p, "beginTime"), number(p, "endTime"))));
		case "findSiteByCarIdAndScheduleTime":
			return answer(0, "", scheduleSites(schedules("CarId", number(p, "arg1"), number(p, "arg2"), number(p, "arg3"))));
		case "findFuelKeyGpsMinByCarIdAndTime":
			return answer(0, "", fuelLevels(number(p, "carId"), number(p, "beginTime"), number(p, "endTime")));
		case "findFuelDispatchByCarIdAndTime":
			return answer(0, "", fuelRecords(number(p, "arg1"), dateTime(p.get("arg2")), dateTime(p.get("arg3"))));
		case "findAllScheduleByClientIdandTime":
			return answer(0, "", scheduleTotals(number(p, "clientId"), number(p, "statrTime"), number(p, "endTime")));
		default:
			return answer(-1, "unknown method " + path + " " + method, "");
		}
	}

	static int number(Map<String, String> p, String key) {
		return Integer.parseInt(p.get(key).trim());
	}

	/** Seconds since 2008-01-01 00:00:00 local time, the server's time base, of a day offset from today and a clock time. */
	static int seconds(int dayOffset, String time) {
		Calendar at = Calendar.getInstance();
		String[] hms = time.split(":");
		at.add(Calendar.DAY_OF_MONTH, dayOffset);
		at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
		at.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
		at.set(Calendar.SECOND, Integer.parseInt(hms[2]));
		at.set(Calendar.MILLISECOND, 0);
		return (int) ((at.getTimeInMillis() - baseMillis()) / 1000);
	}

	static JSONObject first(JSONArray array, String key, int value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optInt(key) == value) {
				return array.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	/** the cars of the user's client */
	List<JSONObject> userCars(String userName) throws JSONException {
		List<JSONObject> cars = new ArrayList<JSONObject>();
		JSONObject user = user(userName);
		JSONArray all = server.data.getJSONArray("cars");
		for (int i = 0; user != null && i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("ClientId") == user.getInt("ClientId")) {
				cars.add(all.getJSONObject(i));
			}
		}
		return cars;
	}

	private static String carDetails(List<JSONObject> cars) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject car : cars) {
			JSONObject detail = new JSONObject(car.toString());
			JSONObject sensor = new JSONObject();
			sensor.put("BoxVolumn", car.getInt("BoxVolumn"));
			sensor.put("CarId", car.getInt("CarId"));
			sensor.put("ClientId", car.getInt("ClientId"));
			sensor.put("SensorName", "油位");
			detail.put("Sensors", new JSONArray().put(sensor));
			out.put(detail);
		}
		return out.toString();
	}

	private static String mixerQueue(List<JSONObject> cars) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject car : cars) {
			JSONObject queue = new JSONObject();
			for (String key : new String[] { "ClientId", "CarId", "GroupId", "CarStatus", "MaxAmount", "InDate", "CarCode", "CarName", "TerminalKey" }) {
				queue.put(key, car.get(key));
			}
			queue.put("DriverId", car.getInt("DriverId1"));
			out.put(queue);
		}
		return out.toString();
	}

	/** the car's GPS points between the two times, in time order */
	List<JSONObject> track(int carId, int begin, int end) throws JSONException {
		List<JSONObject> points = new ArrayList<JSONObject>();
		JSONArray tracks = server.data.getJSONArray("gps");
		for (int i = 0; i < tracks.length(); i++) {
			JSONObject track = tracks.getJSONObject(i);
			if (track.getInt("CarId") != carId) {
				continue;
			}
			JSONArray list = track.getJSONArray("Points");
			for (int j = 0; j < list.length(); j++) {
				JSONArray raw = list.getJSONArray(j);
				int time = seconds(track.getInt("Day"), raw.getString(0));
				if (time >= begin && time <= end) {
					JSONObject point = new JSONObject();
					point.put("CarId", carId);
					point.put("GpsTime", time);
					point.put("RcvTime", time);
					point.put("Lat", raw.getDouble(1));
					point.put("Lng", raw.getDouble(2));
					point.put("Latitude", Math.round(raw.getDouble(1) * 1000000));
					point.put("Longitude", Math.round(raw.getDouble(2) * 1000000));
					point.put("Speed", raw.getInt(3));
					point.put("Head", raw.getInt(4));
					point.put("Fuel", raw.getString(5));
					point.put("LocationStatus", raw.getInt(6));
					point.put("Acc", raw.getInt(7));
					point.put("Engine", raw.getInt(7));
					point.put("TurnDrum", raw.getInt(8));
					point.put("SpeedDrum", raw.getInt(8) == 0 ? 0 : 3);
					point.put("Valid", 1);
					point.put("valid", 1);
					point.put("IsOverspeed", raw.getInt(3) > 60);
					points.add(point);
				}
			}
		}
		java.util.Collections.sort(points, (a, b) -> a.optInt("GpsTime") - b.optInt("GpsTime"));
		return points;
	}

	/** kilometres along the points */
	static double mileage(List<JSONObject> points) throws JSONException {
		double km = 0;
		for (int i = 1; i < points.size(); i++) {
			JSONObject a = points.get(i - 1), b = points.get(i);
			double dLat = Math.toRadians(b.getDouble("Lat") - a.getDouble("Lat"));
			double dLng = Math.toRadians(b.getDouble("Lng") - a.getDouble("Lng"));
			double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getDouble("Lat")))
					* Math.cos(Math.toRadians(b.getDouble("Lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
			km += 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
		}
		return km;
	}

	/** each car's latest position: its last GPS point up to now */
	private String latestPositions(String userName) throws JSONException {
		JSONArray out = new JSONArray();
		int now = now();
		for (JSONObject car : userCars(userName)) {
			List<JSONObject> points = track(car.getInt("CarId"), 0, now);
			if (points.isEmpty()) {
				continue;
			}
			JSONObject point = points.get(points.size() - 1);
			point.put("CarName", car.getString("CarName"));
			point.put("TerminalKey", car.getString("TerminalKey"));
			point.put("GroupId", car.getInt("GroupId"));
			point.put("Mileage", Math.round(mileage(points) * 10));
			point.put("RawData", "");
			JSONObject schedule = lastSchedule(car.getInt("CarId"), now);
			point.put("SiteName", schedule == null ? "" : first(server.data.getJSONArray("sites"), "Id", schedule.getInt("SiteId")).getString("SiteName"));
			point.put("OutFactoryDate", schedule == null ? 0 : outTime(schedule));
			point.put("InSiteDate", schedule == null ? 0 : at(schedule, "InSiteTime"));
			out.put(point);
		}
		return out.toString();
	}

	/** now, in the server's time base */
	static int now() {
		return (int) ((Calendar.getInstance().getTimeInMillis() - baseMillis()) / 1000);
	}

	static long baseMillis() {
		Calendar base = Calendar.getInstance();
		base.clear();
		base.set(2008, Calendar.JANUARY, 1, 0, 0, 0);
		return base.getTimeInMillis();
	}

	private JSONObject lastSchedule(int carId, int now) throws JSONException {
		List<JSONObject> schedules = schedules("CarId", carId, seconds(0, "00:00:00"), now);
		return schedules.isEmpty() ? null : schedules.get(schedules.size() - 1);
	}

	/** the schedules of a car (or a client, by key) that left the plant between the two times, in time order */
	List<JSONObject> schedules(String key, int id, int begin, int end) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = server.data.getJSONArray("schedules");
		for (int i = 0; i < all.length(); i++) {
			JSONObject schedule = all.getJSONObject(i);
			int out = outTime(schedule);
			if (schedule.getInt(key) == id && out >= begin && out <= end) {
				found.add(schedule);
			}
		}
		java.util.Collections.sort(found, (a, b) -> Integer.compare(outTime(a), outTime(b)));
		return found;
	}

	/** when the schedule left the plant */
	private static int outTime(JSONObject schedule) {
		return at(schedule, "OutFactoryTime");
	}

	/** one of the schedule's clock times (OrderTime, OutFactoryTime, InSiteTime, DischargeTime…) on its day */
	private static int at(JSONObject schedule, String key) {
		return seconds(schedule.optInt("Day"), schedule.optString(key));
	}

	/** the car's latest schedule to the site, or null */
	private JSONObject siteSchedule(int carId, int siteId) throws JSONException {
		JSONObject found = null;
		for (JSONObject schedule : schedules("CarId", carId, 0, Integer.MAX_VALUE)) {
			if (schedule.getInt("SiteId") == siteId) {
				found = schedule;
			}
		}
		return found;
	}

	/** amounts and counts of the schedules by day */
	private static String dailyTotals(List<JSONObject> schedules) throws JSONException {
		java.util.LinkedHashMap<Integer, double[]> days = new java.util.LinkedHashMap<Integer, double[]>();
		for (JSONObject schedule : schedules) {
			double[] day = days.get(schedule.getInt("Day"));
			if (day == null) {
				days.put(schedule.getInt("Day"), day = new double[2]);
			}
			day[0] += schedule.getDouble("Amount");
			day[1]++;
		}
		JSONArray out = new JSONArray();
		for (java.util.Map.Entry<Integer, double[]> day : days.entrySet()) {
			Calendar date = Calendar.getInstance();
			date.add(Calendar.DAY_OF_MONTH, day.getKey());
			JSONObject total = new JSONObject();
			total.put("Id", out.length() + 1);
			total.put("Year", String.valueOf(date.get(Calendar.YEAR)));
			total.put("Month", String.valueOf(date.get(Calendar.MONTH) + 1));
			total.put("Day", String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
			total.put("SumAmount", day.getValue()[0]);
			total.put("SumCount", (int) day.getValue()[1]);
			total.put("TotalAmount", (int) day.getValue()[0]);
			out.put(total);
		}
		return out.toString();
	}

	/** the schedules in the shape ReportJsonParser.parseSchedules reads: times in seconds, with car, customer, driver, plant, site and task */
	String scheduleRecords(List<JSONObject> schedules) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject schedule : schedules) {
			JSONObject car = first(server.data.getJSONArray("cars"), "CarId", schedule.getInt("CarId"));
			JSONObject site = first(server.data.getJSONArray("sites"), "Id", schedule.getInt("SiteId"));
			JSONObject factory = first(server.data.getJSONArray("factories"), "FactoryId", schedule.getInt("FactoryId"));
			JSONObject record = new JSONObject();
			record.put("ScheduleId", schedule.getInt("ScheduleId"));
			record.put("ScheduleCode", "S" + schedule.getInt("ScheduleId"));
			record.put("ClientId", schedule.getInt("ClientId"));
			record.put("OutFactoryDate", outTime(schedule));
			record.put("OutDate", at(schedule, "OrderTime"));
			record.put("InSiteMileage", 0);
			record.put("DischargeDate", at(schedule, "DischargeTime"));
			record.put("StartUnloadDate", at(schedule, "DischargeTime"));
			record.put("EndUnloadDate", at(schedule, "EndUnloadTime"));
			record.put("OutSiteDate", at(schedule, "OutSiteTime"));
			record.put("InDate", at(schedule, "BackTime"));
			record.put("FinishDate", at(schedule, "FinishTime"));
			record.put("OutMileage", schedule.getInt("OutMileage"));
			record.put("InMileage", schedule.getInt("InMileage"));
			record.put("IsFinish", 1);
			record.put("Line", 1);
			record.put("SendCount", 1);
			record.put("ProdNo", "C30");
			record.put("TheAmount", String.valueOf(schedule.getDouble("Amount")));
			record.put("ResidueAmount", "0");
			JSONObject carOut = new JSONObject();
			for (String key : new String[] { "CarCode", "CarName", "CarId", "CarStatus", "CarType", "ClientId", "DriverId1", "GroupId", "InDate", "IsEnable", "MaxConcreteCapacity" }) {
				carOut.put(key, car.get(key));
			}
			record.put("Car", carOut);
			record.put("Customer", new JSONObject().put("CustomerName", site.optString("CustomerName")).put("ClientId", schedule.getInt("ClientId"))
					.put("CustomerCode", "K" + site.optInt("CustomerId")).put("Id", site.optInt("CustomerId")));
			record.put("Driver", new JSONObject().put("DriverId", car.getInt("DriverId1")).put("ClientId", schedule.getInt("ClientId")));
			record.put("Factory", new JSONObject().put("IsEnable", factory.optInt("IsEnable")).put("LineCount", factory.optInt("LineCount"))
					.put("Rectangle", factory.optInt("Rectangle")));
			record.put("Site", site);
			record.put("Task", new JSONObject().put("Amount", schedule.getDouble("Amount")).put("ClientId", schedule.getInt("ClientId"))
					.put("AmountIssued", schedule.getDouble("Amount")).put("Contract", new JSONObject()));
			out.put(record);
		}
		return out.toString();
	}

	/** the dispatch entries (cars on a task) of the user's client */
	private List<JSONObject> dispatchEntries(String userName) throws JSONException {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		JSONObject user = user(userName);
		JSONArray all = server.data.getJSONArray("dispatch");
		for (int i = 0; user != null && i < all.length(); i++) {
			JSONObject car = first(server.data.getJSONArray("cars"), "CarId", all.getJSONObject(i).getInt("CarId"));
			if (car.getInt("ClientId") == user.getInt("ClientId")) {
				entries.add(all.getJSONObject(i));
			}
		}
		return entries;
	}

	/** the client's tasks under way, by site, with their finished and unfinished cars and amounts */
	private String tasksUnderWay(String userName) throws JSONException {
		JSONArray out = new JSONArray();
		JSONObject user = user(userName);
		JSONArray tasks = server.data.getJSONArray("tasks");
		List<JSONObject> entries = dispatchEntries(userName);
		for (int i = 0; user != null && i < tasks.length(); i++) {
			JSONObject task = tasks.getJSONObject(i);
			if (task.getInt("ClientId") != user.getInt("ClientId")) {
				continue;
			}
			JSONObject site = first(server.data.getJSONArray("sites"), "Id", task.getInt("SiteId"));
			int finishCar = 0, unfinishCar = 0;
			for (JSONObject entry : entries) {
				if (entry.getInt("TaskId") == task.getInt("TaskId")) {
					if (entry.getInt("LocationStatus") == 1) {
						unfinishCar++;
					} else {
						finishCar++;
					}
				}
			}
			JSONObject row = new JSONObject();
			row.put("TaskId", task.getInt("TaskId"));
			row.put("TaskCode", task.getString("TaskCode"));
			row.put("siteId", site.getInt("Id"));
			row.put("SiteName", site.getString("SiteName"));
			row.put("Spot", site.getString("CustomerName"));
			row.put("CustomerId", site.getInt("CustomerId"));
			row.put("FactoryId", task.getInt("FactoryId"));
			row.put("FactoryName", first(server.data.getJSONArray("factories"), "FactoryId", task.getInt("FactoryId")).getString("Name"));
			row.put("Distance", site.getInt("Distance") * 10);
			row.put("StrengthCode", task.getString("StrengthCode"));
			row.put("Examount", task.getInt("Examount"));
			row.put("FinishAmount", task.getDouble("FinishAmount"));
			row.put("UnfinishAmount", task.getInt("Examount") - task.getDouble("FinishAmount"));
			row.put("FinishCar", finishCar);
			row.put("UnfinishCar", unfinishCar);
			row.put("Latlngall", site.getString("LatlngAll"));
			row.put("Radius", site.getInt("Radius"));
			out.put(row);
		}
		return out.toString();
	}

	/** the cars on the tasks under way, with where they are on the way between plant and site */
	private String dispatchCars(String userName) throws JSONException {
		JSONArray out = new JSONArray();
		int now = now();
		for (JSONObject entry : dispatchEntries(userName)) {
			JSONObject car = first(server.data.getJSONArray("cars"), "CarId", entry.getInt("CarId"));
			JSONObject task = first(server.data.getJSONArray("tasks"), "TaskId", entry.getInt("TaskId"));
			JSONObject site = first(server.data.getJSONArray("sites"), "Id", task.getInt("SiteId"));
			List<JSONObject> points = track(car.getInt("CarId"), seconds(0, "00:00:00"), now);
			JSONObject last = points.isEmpty() ? new JSONObject() : points.get(points.size() - 1);
			JSONObject row = new JSONObject();
			for (String key : new String[] { "CarName", "CarCode", "CarType", "CarId", "TerminalKey", "CarStatus" }) {
				row.put(key, car.get(key));
			}
			for (String key : new String[] { "TaskId", "Shipbno", "Amount", "TotalDistance", "RestDistance", "LocationStatus" }) {
				row.put(key, entry.get(key));
			}
			row.put("SiteName", site.getString("SiteName"));
			row.put("FactoryId", task.getInt("FactoryId"));
			row.put("FactoryName", first(server.data.getJSONArray("factories"), "FactoryId", task.getInt("FactoryId")).getString("Name"));
			row.put("Latitude", last.optDouble("Lat", 0));
			row.put("Longitude", last.optDouble("Lng", 0));
			row.put("Upddate", String.valueOf(last.optInt("GpsTime")));
			// the times of the car's schedule to the task's site, as ListJsonParser reads a dispatch car
			JSONObject schedule = siteSchedule(car.getInt("CarId"), site.getInt("Id"));
			if (schedule != null) {
				row.put("OutDate", at(schedule, "OrderTime")).put("OutFactoryDate", outTime(schedule)).put("InsiteDate", at(schedule, "InSiteTime"))
						.put("DischargeDate", at(schedule, "DischargeTime")).put("OutsiteDate", at(schedule, "OutSiteTime"))
						.put("InDate", at(schedule, "BackTime")).put("OutMileage", schedule.getInt("OutMileage"))
						.put("InMileage", schedule.getInt("InMileage"));
			}
			row.put("ScheduleCode", "S" + task.getInt("TaskId") + "-" + entry.getInt("Shipbno"));
			out.put(row);
		}
		return out.toString();
	}

	/** the task's track: today's GPS points of its first car, in micro-degrees */
	private String taskTrack(int taskId) throws JSONException {
		JSONArray out = new JSONArray();
		JSONObject lead = null;
		JSONArray entries = server.data.getJSONArray("dispatch");
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			if (entry.getInt("TaskId") == taskId && (lead == null || entry.getInt("Shipbno") < lead.getInt("Shipbno"))) {
				lead = entry;
			}
		}
		for (JSONObject point : lead == null ? new ArrayList<JSONObject>() : track(lead.getInt("CarId"), seconds(0, "00:00:00"), now())) {
			out.put(new JSONObject().put("Latitude", point.getLong("Latitude")).put("Longitude", point.getLong("Longitude")));
		}
		return out.toString();
	}

	/** a site as ListJsonParser.parseGeofenceList reads it */
	private static JSONObject site(JSONObject site) throws JSONException {
		return new JSONObject(site.toString()).put("IsCircle", false).put("TagDate", 0);
	}

	/** the client's sites */
	private String sites(int clientId) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray all = server.data.getJSONArray("sites");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("ClientId") == clientId) {
				out.put(site(all.getJSONObject(i)));
			}
		}
		return out.toString();
	}

	/** the schedules at the sites named by the where-text " and Mixer_SiteInfo.SiteId in (…)", or all without one */
	private static List<JSONObject> inSites(List<JSONObject> schedules, String where) throws JSONException {
		java.util.regex.Matcher ids = java.util.regex.Pattern.compile("SiteId in \\(([\\d,\\s]*)\\)").matcher(where == null ? "" : where);
		if (!ids.find()) {
			return schedules;
		}
		Set<Integer> sites = new HashSet<Integer>();
		for (String id : ids.group(1).split(",")) {
			if (id.trim().length() > 0) {
				sites.add(Integer.parseInt(id.trim()));
			}
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject schedule : schedules) {
			if (sites.contains(schedule.getInt("SiteId"))) {
				found.add(schedule);
			}
		}
		return found;
	}

	/** totals and per-car lines of the deliveries of the cars to the sites in the time range asked */
	private String sumDelivery(JSONObject ask) throws JSONException {
		Set<Integer> sites = new HashSet<Integer>();
		for (int i = 0; i < ask.getJSONArray("SiteIds").length(); i++) {
			sites.add(ask.getJSONArray("SiteIds").getInt(i));
		}
		double total = 0;
		int deliveries = 0;
		JSONArray details = new JSONArray();
		for (int i = 0; i < ask.getJSONArray("CarIds").length(); i++) {
			JSONObject car = first(server.data.getJSONArray("cars"), "CarId", ask.getJSONArray("CarIds").getInt(i));
			double amount = 0;
			int count = 0;
			for (JSONObject schedule : schedules("CarId", car.optInt("CarId"), ask.getInt("BeginTime"), ask.getInt("EndTime"))) {
				if (sites.contains(schedule.getInt("SiteId"))) {
					amount += schedule.getDouble("Amount");
					count++;
				}
			}
			if (count > 0) {
				details.put(new JSONObject().put("CarCode", car.getString("CarCode")).put("CarId", car.getInt("CarId"))
						.put("CarName", car.getString("CarName")).put("TotalAmount", amount).put("TotalDeliveryCount", count));
				total += amount;
				deliveries += count;
			}
		}
		return new JSONObject().put("TotalAmount", total).put("TotalCarCount", details.length()).put("TotalDeliveryCount", deliveries)
				.put("DeliveryDetails", details.toString()).toString();
	}

	/**
	 * The car's alarms of a type (0: all) in the range. Content is the terminal's text that the screens split:
	 * state, time, E/W, longitude dddmm.mmmm, N/S, latitude ddmm.mmmm, the type's fields (overspeed: speed; illegal
	 * discharge: place; overtime: stay start, stay end, site), speed unit (-1 km/h).
	 */
	private String alarms(int carId, int begin, int end, int type) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray all = server.data.getJSONArray("alarms");
		for (int i = 0; i < all.length(); i++) {
			JSONObject alarm = all.getJSONObject(i);
			int time = seconds(alarm.getInt("Day"), alarm.getString("Time"));
			if (alarm.getInt("CarId") != carId || time < begin || time > end || (type != 0 && alarm.getInt("Type") != type)) {
				continue;
			}
			String content = "A," + time + "," + (alarm.getDouble("Lng") < 0 ? "W" : "E") + "," + nmea(alarm.getDouble("Lng")) + ","
					+ (alarm.getDouble("Lat") < 0 ? "S" : "N") + "," + nmea(alarm.getDouble("Lat")) + ",";
			JSONArray fields = alarm.getJSONArray("Fields");
			for (int f = 0; f < fields.length(); f++) {
				content += fields.get(f) + ",";
			}
			content += "-1";
			out.put(new JSONObject().put("CarId", carId).put("AlarmType", String.valueOf(alarm.getInt("Type"))).put("Content", content)
					.put("GpsTime", time).put("RcvTime", time));
		}
		return out.toString();
	}

	/** degrees as NMEA's degrees and minutes, dddmm.mmmm */
	private static String nmea(double degrees) {
		double abs = Math.abs(degrees);
		int whole = (int) abs;
		return String.format(java.util.Locale.US, "%d%07.4f", whole, (abs - whole) * 60);
	}

	/**
	 * the GPS points as ReportJsonParser.parseGpsRecords reads them, with their mileage so far in 0.1 km and the
	 * plant and site times of the car's schedule under way (out of the plant, not yet back) at each point
	 */
	private String gpsRecords(int carId, List<JSONObject> points) throws JSONException {
		JSONArray out = new JSONArray();
		List<JSONObject> schedules = schedules("CarId", carId, 0, Integer.MAX_VALUE);
		double km = 0;
		for (int i = 0; i < points.size(); i++) {
			JSONObject point = new JSONObject(points.get(i).toString());
			km += i == 0 ? 0 : mileage(points.subList(i - 1, i + 1));
			point.put("Mileage", Math.round(km * 10));
			int time = point.getInt("GpsTime");
			for (JSONObject schedule : schedules) {
				if (outTime(schedule) <= time && time <= at(schedule, "BackTime")) {
					point.put("OutFactoryDate", outTime(schedule));
					point.put("InSiteDate", at(schedule, "InSiteTime"));
				}
			}
			point.put("GroupId", 1);
			point.put("Status", "定位");
			out.put(point);
		}
		return out.toString();
	}

	/** the sites of the schedules, each once */
	private String scheduleSites(List<JSONObject> schedules) throws JSONException {
		JSONArray out = new JSONArray();
		Set<Integer> seen = new HashSet<Integer>();
		for (JSONObject schedule : schedules) {
			if (seen.add(schedule.getInt("SiteId"))) {
				out.put(site(first(server.data.getJSONArray("sites"), "Id", schedule.getInt("SiteId"))));
			}
		}
		return out.toString();
	}

	/** "yyyy-MM-dd HH:mm:ss" in the server's time base */
	static int dateTime(String text) throws JSONException {
		try {
			return (int) ((new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime() - baseMillis()) / 1000);
		} catch (java.text.ParseException e) {
			throw new JSONException("not a time: " + text);
		}
	}

	/** the car's GPS points with the litres in its tank (the fuel sensor's 0-4095 of the box volume) */
	private String fuelLevels(int carId, int begin, int end) throws JSONException {
		int box = first(server.data.getJSONArray("cars"), "CarId", carId).optInt("BoxVolumn");
		List<JSONObject> points = track(carId, begin, end);
		JSONArray out = new JSONArray();
		for (int i = 0; i < points.size(); i++) {
			JSONObject point = points.get(i);
			out.put(new JSONObject().put("CarId", carId).put("GpsTime", point.getInt("GpsTime")).put("RunState", point.getInt("Acc"))
					.put("FuelLiter", Integer.parseInt(point.getString("Fuel"), 16) * box / 4095).put("GpsLat", point.getLong("Latitude"))
					.put("GpsLng", point.getLong("Longitude")).put("GpsSpeed", point.getInt("Speed")).put("GpsHead", point.getInt("Head"))
					.put("GpsMileage", Math.round(mileage(points.subList(0, i + 1)) * 10)).put("GpsValid", true)
					.put("AccOn", point.getInt("Acc") == 1).put("EngineOn", point.getInt("Acc") == 1).put("GpsStatus", "定位"));
		}
		return out.toString();
	}

	/** the car's fuel records (trips, oil added, abnormal drops) that began in the range */
	private String fuelRecords(int carId, int begin, int end) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray all = server.data.getJSONArray("fuel");
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (int i = 0; i < all.length(); i++) {
			JSONObject record = all.getJSONObject(i);
			int from = seconds(record.getInt("Day"), record.getString("BeginTime"));
			int to = seconds(record.getInt("Day"), record.getString("EndTime"));
			if (record.getInt("CarId") != carId || from < begin || from > end) {
				continue;
			}
			long lat = Math.round(record.getDouble("Lat") * 1000000), lng = Math.round(record.getDouble("Lng") * 1000000);
			out.put(new JSONObject().put("CarId", carId).put("Type", record.getInt("Type"))
					.put("BeginTime", format.format(new java.util.Date(baseMillis() + from * 1000L)))
					.put("EndTime", format.format(new java.util.Date(baseMillis() + to * 1000L)))
					.put("BeginFuel", record.getInt("BeginFuel")).put("EndFuel", record.getInt("EndFuel"))
					.put("BeginMileage", record.getInt("BeginMileage")).put("EndMileage", record.getInt("EndMileage"))
					.put("BeginLat", lat).put("BeginLng", lng).put("EndLat", lat).put("EndLng", lng));
		}
		return out.toString();
	}

	private String scheduleTotals(int clientId, int begin, int end) throws JSONException {
		double amount = 0;
		List<JSONObject> deliveries = schedules("ClientId", clientId, begin, end);
		for (JSONObject schedule : deliveries) {
			amount += schedule.getDouble("Amount");
		}
		JSONObject totals = new JSONObject();
		totals.put("AllAmount", amount);
		// the count of deliveries, shown as 次 on the home page
		totals.put("AllCarCount", deliveries.size());
		return totals.toString();
	}

	static String answer(int state, String message, Object context) throws JSONException {
		JSONObject answer = new JSONObject();
		answer.put("State", state);
		answer.put("Message", message);
		answer.put("Context", context);
		return answer.toString();
	}

	JSONObject user(String userName) throws JSONException {
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("UserName").equals(userName)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private String appLogin(String userName, String password) throws JSONException {
		JSONObject user = user(userName);
		if (user == null) {
			return answer(1, "用户不存在", "");
		}
		if (!user.getString("UserPass").equals(password) || user.optInt("IsEnable") != 1) {
			return answer(2, "用户名或密码错误", "");
		}
		return answer(0, "登录成功", user.toString());
	}

	private String appVersion(String versionName) throws JSONException {
		JSONObject newest = server.data.getJSONObject("version");
		if (compareVersions(newest.getString("VersionName"), versionName) <= 0) {
			return answer(-2, "已是最新版本", "");
		}
		JSONObject context = new JSONObject();
		context.put("VersionName", newest.getString("VersionName"));
		context.put("VersionDes", newest.getString("VersionDes"));
		context.put("VersionAddress", newest.getString("VersionAddress"));
		return answer(newest.getBoolean("Forced") ? 1 : 0, "有新版本", context.toString());
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(x, i) - number(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
	}
}
