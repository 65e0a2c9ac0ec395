/*
 * Starts asynchronous SOAP calls against the car web service. Each of the four public methods
 * packs a user name and user id into a fresh parameter map and hands it, with one operation name,
 * to SoapRequest.startRequest. All four share one endpoint path and namespace and differ only in
 * the operation they name. Results come back later on the caller's Handler, tagged with the given
 * requestCode.
 */
package app.soap;

import android.os.Handler;

import com.prirolix.beton.MyApplication;

import java.util.HashMap;

public final class CarService {

	/**
	 * Appended as is to the session's server URL on every call, so a change to that URL applies to
	 * the next request without touching this class.
	 */
	static String wsdlPath = "/ws/car?wsdl";
	static String namespace = "http://web.car.service.example/";
	
	static String carByUserMethod = "findCarByUserId";
	static String mixerQueueMethod = "findMixerQueueByUserId";
	static String cacheTrackMethod = "findCacheTrackByUserId";
	static String cacheTrackIosMethod = "findCacheTrackByUserIdForIOS";
	
	public static void queryCarByUserId(String username, int userId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		// userId is autoboxed to Integer. Both keys become element names in the request body, so
		// they are sent exactly as spelled here.
		params.put("userId", userId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, carByUserMethod, namespace, params, handler, requestCode);
	}
	
	public static void queryMixerQueue(String username, int userId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("userId", userId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, mixerQueueMethod, namespace, params, handler, requestCode);
	}
	
	public static void queryCacheTrack(String username, int userId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("userId", userId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, cacheTrackMethod, namespace, params, handler, requestCode);
	}
	
	public static void queryCacheTrackForIos(String username, int userId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("userId", userId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, cacheTrackIosMethod, namespace, params, handler, requestCode);
	}

}
