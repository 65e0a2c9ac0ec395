package com.prirolix.beton;

import static org.junit.Assert.assertTrue;


import com.prirolix.beton.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Starts the stub server and points the app's server setting at it, as the server screen does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected int port;

	@Before
	public void pointAtStubServer() throws Exception {
		port = StubServer.start(0);
		MyApplication.getInstance().getSession().setServerIp("127.0.0.1");
		MyApplication.getInstance().getSession().setServerPort(String.valueOf(port));
	}

	/** Runs the main looper until the condition holds (answers come from the server on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.shadowMainLooper().idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		ShadowLooper.shadowMainLooper().idle();
		assertTrue("timed out waiting", condition.getAsBoolean());
	}
}
