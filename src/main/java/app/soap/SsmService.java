/*
 * Starts an asynchronous call to the ssm web service's factory lookup, sending the user name and
 * client id. The reply arrives on the given Handler under requestCode.
 */
package app.soap;

import android.os.Handler;

import com.prirolix.beton.MyApplication;

import java.util.HashMap;

public final class SsmService {

	static String wsdlPath = "/ws/ssm?wsdl";
	static String namespace = "http://web.ssm.service.example/";
	
	static String factoryMethod = "findFactoryByClientId";
	static String appRoleMethod = "findAppRoleByClientId";
	
	public static void getFactoriesByClient(String username, int clientId
			, Handler handler, int requestCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("clientId", clientId);
		
		// The endpoint is the session's current server URL with wsdlPath appended, read at call
		// time.
		SoapRequest.startRequest(MyApplication.getInstance().getSession().getServerUrl() + wsdlPath, factoryMethod, namespace, params, handler, requestCode);
	}
	
}
