package com.prirolix.beton.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.common.LoadingListener;
import com.prirolix.beton.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginManagerTest extends ServerTestBase {

	private String result;

	private void login(String name, String password, boolean remember) {
		result = null;
		LoginManager.getInstance().login(name, password, remember, new LoadingListener() {
			public void showLoading() {
			}

			public void hideLoading() {
			}
		}, new LoginCallback() {
			public void onLoginSuccess() {
				result = "success";
			}

			public void onLoginFailure() {
				result = "failure";
			}
		});
		waitFor(() -> result != null);
	}

	@Test
	public void loginKeepsTheUserAndReportsTheLog() {
		int logs = StubServer.uploadedLogs.size();
		login("wang", "mixer2026", true);
		assertEquals("success", result);
		AppSettings settings = MyApplication.getInstance().getSession();
		assertEquals("wang", settings.getUser().getTrackTitle());
		assertEquals(1, settings.getUser().getEndFrame());
		assertEquals("mixer2026", settings.getSavedCredentials()[1]);
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
		assertEquals("wang", StubServer.uploadedLogs.get(logs).get("userName"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		int logs = StubServer.uploadedLogs.size();
		login("wang", "nope", true);
		assertEquals("failure", result);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
		assertEquals("用户名或密码错误", StubServer.uploadedLogs.get(logs).get("remark"));
	}

	@Test
	public void passwordIsKeptOnlyWhenRemembered() {
		login("li", "site77", false);
		assertEquals("success", result);
		assertNull(MyApplication.getInstance().getSession().getSavedCredentials()[1]);
		assertEquals("li", MyApplication.getInstance().getSession().getSavedCredentials()[0]);
	}
}
