/*
 * Runs each SOAP call on its own new thread and returns to the caller before the request is sent.
 */
package app.soap;

import android.os.Handler;

import java.util.HashMap;

public class SoapRequest {

	public static void startRequest(String url, String method, String namespace, HashMap<String, Object> params, Handler handler, int requestCode) {
		
		SoapRequestTask task = new SoapRequestTask(handler, requestCode, namespace, method, params, url);

		new Thread(task).start();
	}
	
}
