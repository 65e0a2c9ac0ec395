/*
 * Issues user web-service calls for login, log upload and app version lookup. Each fills a fresh
 * parameter map and hands it to SoapRequest.startRequest, which returns immediately. Results come
 * back on the caller's Handler under requestCode.
 */
package app.soap;

import android.os.Handler;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.config.Language;
import com.prirolix.beton.config.MapType;
import com.prirolix.beton.config.Platform;

import java.util.HashMap;

public final class UserService {

	static String wsdlPath = "/ws/user?wsdl";
	static String namespace = "http://web.user.service.example/";
	
	static String loginMethod = "appLogin";
	static String uploadLogMethod = "upLoadLog";
	static String appVersionMethod = "GetAppVersionForClientId";

	public static void appLogin(String username, String password, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		// The password is placed in the map exactly as passed and sent as a body property under
		// the key "passWord".
		params.put("passWord", password);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, loginMethod, namespace, params, handler, requestCode);
	}
	
	public static void uploadLog(String username, String type, int logType, String log,
			String remark, String logTime, String deviceId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("type", type);
		// logType is an int and is autoboxed. Every other log field is a string passed through
		// unchanged, including logTime, which is not formatted here.
		params.put("logType", logType);
		params.put("log", log);
		params.put("remark", remark);
		params.put("logTime", logTime);
		params.put("deviceId", deviceId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, uploadLogMethod, namespace, params, handler, requestCode);
	}
	
	public static void getAppVersion(String userName, String version, Platform deviceType, int clientId, Language language, MapType mapEngine,
			Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("versionName", version);
		// The enum arguments are turned into a label or codes on the calling thread. A null
		// deviceType, language or mapEngine throws NullPointerException before any request is
		// started.
		params.put("deviceType", deviceType.getLabel());
		// The key here is spelled "clientID", with a capital D, and is sent verbatim.
		params.put("clientID", clientId);
		params.put("languageType", language.getCode());
		params.put("mapType", mapEngine.getCode());

		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, appVersionMethod, namespace, params, handler, requestCode);
	}
	
}
