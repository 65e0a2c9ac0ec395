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
			return answer(0, "", first(server.data.getJSONArray("factories"), "ClientId", number(p, "clientId")).toString());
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
		Calendar base = Calendar.getInstance();
		base.clear();
		base.set(2008, Calendar.JANUARY, 1, 0, 0, 0);
		Calendar at = Calendar.getInstance();
		String[] hms = time.split(":");
		at.add(Calendar.DAY_OF_MONTH, dayOffset);
		at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
		at.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
		at.set(Calendar.SECOND, Integer.parseInt(hms[2]));
		at.set(Calendar.MILLISECOND, 0);
		return (int) ((at.getTimeInMillis() - base.getTimeInMillis()) / 1000);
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

	/** the client's schedules that left the plant between the two times */
	List<JSONObject> schedules(int clientId, int begin, int end) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = server.data.getJSONArray("schedules");
		for (int i = 0; i < all.length(); i++) {
			JSONObject schedule = all.getJSONObject(i);
			int out = seconds(schedule.getInt("Day"), schedule.getString("OutFactoryTime"));
			if (schedule.getInt("ClientId") == clientId && out >= begin && out <= end) {
				found.add(schedule);
			}
		}
		return found;
	}

	private String scheduleTotals(int clientId, int begin, int end) throws JSONException {
		double amount = 0;
		Set<Integer> cars = new HashSet<Integer>();
		for (JSONObject schedule : schedules(clientId, begin, end)) {
			amount += schedule.getDouble("Amount");
			cars.add(schedule.getInt("CarId"));
		}
		JSONObject totals = new JSONObject();
		totals.put("AllAmount", amount);
		totals.put("AllCarCount", cars.size());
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
