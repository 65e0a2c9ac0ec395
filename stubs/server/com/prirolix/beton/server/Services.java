/*
 * Stand-in for the company's web services: the methods the app calls, each computed from the request's
 * parameters and the data file. Part of stubs/server (see StubServer).
 */
package com.prirolix.beton.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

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
		default:
			return answer(-1, "unknown method " + path + " " + method, "");
		}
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
