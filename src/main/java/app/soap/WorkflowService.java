/*
 * Starts background SOAP calls to the workflow service for schedules, dispatch tasks, GPS dispatch
 * cars and sites. Each method builds a new map of user name plus ids or a time range and passes
 * it, with one operation name, to SoapRequest.startRequest. No state is shared between calls, and
 * each result reaches the given Handler under its requestCode.
 */
package app.soap;

import android.os.Handler;

import com.prirolix.beton.MyApplication;

import java.util.HashMap;

public final class WorkflowService {

	/**
	 * Appended directly to the session's server URL each time a request starts.
	 */
	static String wsdlPath = "/ws/workflow?wsdl";
	static String namespace = "http://web.workflow.service.example/";
	
	/**
	 * Operation names, each used as the SOAP body element's name under the namespace above.
	 */
	static String allScheduleMethod = "findAllScheduleByClientIdAndCarIdAndTime";
	static String gpsDispatchMethod = "findAllGpsDispathCarByUserIdForIOS";
	static String siteByClientMethod = "findSiteByClientId";
	static String siteByClientTimeMethod = "findSiteByClientIdAndTime";
	static String siteByCarTimeMethod = "findSiteByCarIdAndScheduleTime";
	static String taskInDispatchMethod = "findTaskInDispathCarByUserIdForIOS";
	
	public static void getAllScheduleByClientCarTime(String username, int clientId, int carId
			, int beginTime, int endTime, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// This call mixes a named key, "userName", with positional keys arg1 to arg4 for client,
		// car and the time range. The keys go out exactly as written.
		params.put("userName", username);
		params.put("arg1", clientId);
		params.put("arg2", carId);
		params.put("arg3", beginTime);
		params.put("arg4", endTime);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, allScheduleMethod, namespace, params, handler, requestCode);
	}
	
	public static void getTaskInDispatch(String username, int userId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		// Same parameters as getGpsDispatchCars; only the operation name differs.
		params.put("userId", userId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, taskInDispatchMethod, namespace, params, handler, requestCode);
	}
	
	public static void getGpsDispatchCars(String username, int userId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("userId", userId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, gpsDispatchMethod, namespace, params, handler, requestCode);
	}
	
	public static void getSitesByClient(String username, int clientId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		// clientId is autoboxed to Integer; no time range is sent with this lookup.
		params.put("clientId", clientId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, siteByClientMethod, namespace, params, handler, requestCode);
	}
	
	public static void getSitesByCarAndTime(String username, int carId, int beginTime, int endTime
			, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Positional keys arg0 to arg3 carry the user, car, begin time and end time. The ints are
		// autoboxed.
		params.put("arg0", username);
		params.put("arg1", carId);
		params.put("arg2", beginTime);
		params.put("arg3", endTime);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, siteByCarTimeMethod, namespace, params, handler, requestCode);
	}
	
}
