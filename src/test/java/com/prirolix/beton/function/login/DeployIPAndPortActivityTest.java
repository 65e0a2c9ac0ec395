/*
 * Robolectric tests of the server address screen. save types an IP and a port and taps the title
 * bar's right button. A valid pair finishes the screen, sets the session's server URL and keeps
 * the port in "setInfo". A malformed IP, a refused port or an empty IP each show their own toast
 * and leave the session URL as it was.
 */
package com.prirolix.beton.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DeployIPAndPortActivityTest extends ServerTestBase {

	/**
	 * A new activity is built on each call, so each attempt starts from empty fields.
	 */
	private DeployIPAndPortActivity save(String ip, String port) {
		DeployIPAndPortActivity activity = Robolectric.buildActivity(DeployIPAndPortActivity.class).setup().get();
		type((EditText) activity.findViewById(R.id.et_input_ip), ip);
		type((EditText) activity.findViewById(R.id.et_input_port), port);
		tap(activity.findViewById(R.id.title_right));
		return activity;
	}

	@Test
	public void validAddressIsSavedAndUsedByTheNextRequest() {
		DeployIPAndPortActivity activity = save("127.0.0.1", "16089");
		assertTrue(activity.isFinishing());
		assertEquals("http://127.0.0.1:16089", MyApplication.getInstance().getSession().getServerUrl());
		assertEquals("16089", activity.getSharedPreferences("setInfo", Context.MODE_PRIVATE).getString("port", null));
	}

	@Test
	public void invalidAddressOrPortShowsItsMessageAndSavesNothing() {
		String before = MyApplication.getInstance().getSession().getServerUrl();
		DeployIPAndPortActivity activity = save("300.1.1.1", "16089");
		assertEquals(activity.getString(R.string.service_ipaddress_error), ShadowToast.getTextOfLatestToast());
		// Port 80 is refused even with a well-formed IP, which shows that the port is checked on
		// its own.
		activity = save("127.0.0.1", "80");
		assertEquals(activity.getString(R.string.service_port_error), ShadowToast.getTextOfLatestToast());
		// An empty IP gets a message of its own, separate from the malformed-IP message.
		activity = save("", "16089");
		assertEquals(activity.getString(R.string.deploy_ip_toast), ShadowToast.getTextOfLatestToast());
		// None of the three refused attempts changed the URL that was in use before them.
		assertEquals(before, MyApplication.getInstance().getSession().getServerUrl());
	}
}
