/*
 * Wraps the report web service. Each method copies its arguments into a new map keyed by parameter
 * name and starts a background SOAP call through SoapRequest.startRequest, returning at once. All
 * methods target the same report endpoint and namespace and differ in operation and parameter set.
 * The reply arrives as a string on the supplied Handler under requestCode.
 */
package app.soap;

import android.os.Handler;

import com.prirolix.beton.MyApplication;

import java.util.HashMap;

public final class ReportService {

	/**
	 * The server URL is read from the application session on each call, and this path, which
	 * begins with '/', is appended directly.
	 */
	static String wsdlPath = "/ws/report?wsdl";
	static String namespace = "http://web.report.service.example/";
	
	/**
	 * Operation names, sent as the name of the request's body element together with the namespace
	 * above.
	 */
	static String todayMileageMethod = "getTodayRunMileageByCarId";
	static String sumDeliveryMethod = "findSumDelivery";
	static String scheduleMethod = "findScheduleByUserIdAndTime";
	static String allScheduleMethod = "findAllScheduleByClientIdandTime";
	static String allScheduleWhereMethod = "findAllScheduleByClientIdAndCarIdandTimeAndWhere";
	static String carDispatchMethod = "findCarDispatchByCarIdAndTime";
	static String diluteTrackMethod = "findDiluteTrackByCarIdAndTime";
	static String diluteTrackTaskMethod = "findDiluteTrackByTaskId";
	static String carDayDispatchMethod = "findCarDayDispatchByCarIdAndTime";
	static String trackMethod = "findTrackByCarIdAndTime";
	static String alarmMethod = "findAlarmByCarIdAndTime";
	static String alarmTypeMethod = "findAlarmByCarIdAndTimeAndType";
	static String fuelDispatchMethod = "findFuelDispatchByCarIdAndTime";
	static String fuelKeyMethod = "findFuelKeyGpsMinByCarIdAndTime";
	static String customerDayDispatchMethod = "findCustomerDayDispatchByClientIdAndTimeAndLine";

	public static void getTodayRunMileage(String username, int carId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Keys are sent verbatim as element names. This operation uses the positional names arg0
		// and arg1 rather than descriptive ones.
		params.put("arg0", username);
		params.put("arg1", carId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, todayMileageMethod, namespace, params, handler, requestCode);
	}
	
	public static void getSumDelivery(String username, String date, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("arg0", username);
		// The date is passed through as the caller's string, with no formatting or validation
		// here.
		params.put("arg1", date);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, sumDeliveryMethod, namespace, params, handler, requestCode);
	}
	
	public static void getAllScheduleByClient(String username, int clientId, int beginTime, int endTime, int carId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("clientId", clientId);
		params.put("statrTime", beginTime);
		params.put("endTime", endTime);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, allScheduleMethod, namespace, params, handler, requestCode);
	}
	
	public static void getAllScheduleByClientCarTimeWhere(String username, int clientId, int carId, int beginTime, int endTime
			, String where, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Six positional keys, arg0 to arg5, carry the user, client, car, time range and where
		// text in that order. HashMap iteration decides the order they appear in the envelope, not
		// this put order.
		params.put("arg0", username);
		params.put("arg1", clientId);
		params.put("arg2", carId);
		params.put("arg3", beginTime);
		params.put("arg4", endTime);
		// where is forwarded as given. A null value still creates the key, since HashMap accepts
		// null values.
		params.put("arg5", where);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, allScheduleWhereMethod, namespace, params, handler, requestCode);
	}
	
	public static void getCarDayDispatch(String username, int carId, int beginTime, int endTime, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("carId", carId);
		// This operation names its range start "startTime", while getDiluteTrack and the alarm
		// methods use "beginTime". Each key is kept exactly as written.
		params.put("startTime", beginTime);
		params.put("endTime", endTime);

		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, carDayDispatchMethod, namespace, params, handler, requestCode);
	}
	
	/**
	 * beginTime and endTime are plain ints passed straight through. Nothing here checks that
	 * beginTime comes before endTime.
	 */
	public static void getDiluteTrack(String username, int carId, int beginTime, int endTime, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("carId", carId);
		params.put("beginTime", beginTime);
		params.put("endTime", endTime);

		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, diluteTrackMethod, namespace, params, handler, requestCode);
	}

	public static void getDiluteTrackByTask(String username, int taskId, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		// Only the user name and task id are sent; this lookup takes no time range.
		params.put("taskId", taskId);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, diluteTrackTaskMethod, namespace, params, handler, requestCode);
	}

	public static void getAlarmByCarTime(String username, int carId, int beginTime, int endTime, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("carId", carId);
		params.put("beginTime", beginTime);
		params.put("endTime", endTime);

		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, alarmMethod, namespace, params, handler, requestCode);
	}
	
	public static void getAlarmByCarTimeType(String username, int carId, int beginTime, int endTime, int alarmType, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("carId", carId);
		params.put("beginTime", beginTime);
		params.put("endTime", endTime);
		// alarmType is the only extra parameter compared with getAlarmByCarTime, which calls a
		// different operation on the same endpoint.
		params.put("alarmType", alarmType);

		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, alarmTypeMethod, namespace, params, handler, requestCode);
	}
	
	/**
	 * Unlike the other range queries, the range bounds here are strings and go out unconverted.
	 */
	public static void getFuelDispatch(String username, int carId, String beginTime, String endTime, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("arg0", username);
		params.put("arg1", carId);
		params.put("arg2", beginTime);
		params.put("arg3", endTime);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, fuelDispatchMethod, namespace, params, handler, requestCode);
	}
	
	public static void getFuelKeyGpsMin(String username, int carId, int beginTime, int endTime, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("carId", carId);
		params.put("beginTime", beginTime);
		params.put("endTime", endTime);
		
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, fuelKeyMethod, namespace, params, handler, requestCode);
	}

}
