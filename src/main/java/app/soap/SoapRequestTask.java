/*
 * Performs one SOAP 1.1 call with ksoap2 and reports the outcome to an Android Handler. The
 * constructor only stores its arguments. run executes on the thread SoapRequest starts: it builds
 * the request from the map, sends it, then posts the response text or a failure message.
 */
package app.soap;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class SoapRequestTask implements Runnable {
	
	private final String url;
	
	private final String methodName;
	private final String namespace;
	private final HashMap params;

	private final Handler handler;
	private final int requestCode;

	SoapRequestTask(Handler handler, int requestCode, String namespace, String methodName, HashMap params, String url) {
		this.handler = handler;
		this.requestCode = requestCode;
		
		this.namespace = namespace;
		this.methodName = methodName;
		this.params = params;
		
		this.url = url;
	}
	
	@Override
	public void run() {	
		
		// Without a Handler no result could be delivered, so the call is skipped entirely and no
		// network request is made.
		if (handler == null) {
			return;
		}
		
		// request codes up to 100 also announce the start (2); their failures are reported as 1, others as 0
		if (requestCode <= 100) {
			handler.obtainMessage(2).sendToTarget();
		}
        final Message msg = handler.obtainMessage(requestCode);
        
		try {
			SoapObject request = new SoapObject(namespace, methodName);
			
			// Properties are added in HashMap iteration order, not the order in which the service
			// classes put them.
			for (Object key: params.keySet()) {
				request.addProperty((String)key, params.get(key));
			}
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.bodyOut = request;
	        
	         //创建HTTP对象
	        HttpTransportSE httpTransportSE=new HttpTransportSE(url,1000000);
	        // Blocks this background thread until the reply arrives or the transport fails. Any
	        // exception here or in reading the response lands in the catch below.
	        httpTransportSE.call(null, envelope);
	        
	        // An absent response becomes an empty string, so obj is never null on success.
	        // Receivers handle the message on the Handler's Looper thread.
	        msg.obj = envelope.getResponse() != null ? envelope.getResponse().toString() : "";
            handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			
            if (requestCode <= 100) {
            	// Failure messages carry requestCode in arg1, because what holds the status, 1 or
            	// 0, instead.
            	handler.obtainMessage(1, requestCode, 0).sendToTarget();
            } else {
            	handler.obtainMessage(0, requestCode, 0).sendToTarget();
            }
            
            return;
		}
    }
}
