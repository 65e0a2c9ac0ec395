/*
 * Robolectric tests of the way into the app: the splash screen, the login screen and what a login
 * leaves behind. On a first start the splash moves on to login after about three seconds. When
 * first_pref says the app was started before and saveUserNamePwd holds a remembered user, the
 * splash logs in by itself and opens MainActivity. A login through the form saves the user in
 * saveUserNamePwd and uploads a log to StubServer. A wrong password or an empty field keeps the
 * user on the login screen. The remember box starts on, so tapping it turns off keeping the
 * password.
 */
package com.prirolix.beton.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginActivityTest extends ServerTestBase {

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the class name of the next activity started by the given activity, or null. Each
	 * call takes that intent off the queue, so a second call sees only later starts.
	 */
	private static String started(android.app.Activity activity) {
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private loginActivity logInWith(String name, String password, boolean rememberToggled) {
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		type((EditText) login.findViewById(R.id.input_accounts), name);
		type((EditText) login.findViewById(R.id.input_pwd), password);
		if (rememberToggled) {
			tap(login.findViewById(R.id.is_remember_pwd));
		}
		tap(login.findViewById(R.id.login_btn));
		return login;
	}

	@Test
	public void firstStartShowsTheLoginScreenAfterTheSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The two idles bracket the splash delay: nothing is started at 2900 ms, and the login
		// screen is started by 3100 ms.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(2900));
		assertNull(started(splash));
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(200));
		assertEquals(loginActivity.class.getName(), started(splash));
	}

	@Test
	public void rememberedUserLogsInByItselfAndOpensTheMainWindow() {
		// isFirstIn set to false in first_pref stands for a start after the first one, which is
		// the only case in which the splash tries the remembered user.
		prefs("first_pref").edit().putBoolean("isFirstIn", false).commit();
		prefs("saveUserNamePwd").edit().putString("name", "wang").putString("password", "mixer2026").putBoolean("isRememberPwd", true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		String[] next = new String[1];
		// Auto-login waits on a server answer, so the main looper is advanced 100 ms at a time
		// until the splash starts something.
		waitFor(() -> {
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
			return (next[0] = started(splash)) != null;
		});
		assertEquals(MainActivity.class.getName(), next[0]);
	}

	@Test
	public void loginKeepsTheUserOpensTheMainWindowAndReportsTheLog() {
		// uploadedLogs is static and keeps entries across tests, so only entries from this index
		// on belong to this test.
		int logs = StubServer.uploadedLogs.size();
		loginActivity login = logInWith("wang", "mixer2026", false);
		String[] next = new String[1];
		waitFor(() -> (next[0] = started(login)) != null);
		assertEquals(MainActivity.class.getName(), next[0]);
		assertEquals("wang", prefs("saveUserNamePwd").getString("name", null));
		// 11 is the user id the login answer is expected to carry for this account; the default 0
		// would mean it was never stored.
		assertEquals(11, prefs("saveUserNamePwd").getInt("UserId", 0));
		// The remember box was left untouched, and it starts on, so the password is kept.
		assertEquals("mixer2026", prefs("saveUserNamePwd").getString("password", null));
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
		assertEquals("wang", StubServer.uploadedLogs.get(logs).get("userName"));
		assertEquals("登录成功", StubServer.uploadedLogs.get(logs).get("remark"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndReportsTheFailure() {
		int logs = StubServer.uploadedLogs.size();
		loginActivity login = logInWith("wang", "nope", false);
		// The test waits on the failure log, the one asynchronous step here, before it checks the
		// toast.
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
		// The toast shows the server's message text unchanged, and the same text becomes the
		// remark of the failure log.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("用户名或密码错误", StubServer.uploadedLogs.get(logs).get("remark"));
		assertNull(started(login));
	}

	@Test
	public void emptyNameOrPasswordShowsItsMessageAndSendsNothing() throws Exception {
		int logs = StubServer.uploadedLogs.size();
		loginActivity login = logInWith("", "mixer2026", false);
		assertEquals(login.getString(R.string.pleace_input_username), ShadowToast.getTextOfLatestToast());
		login = logInWith("wang", "", false);
		assertEquals(login.getString(R.string.pleace_input_password), ShadowToast.getTextOfLatestToast());
		// There is nothing to wait for when no request should happen, so a fixed pause and an idle
		// give any stray upload time to arrive before the count is compared.
		Thread.sleep(300);
		ShadowLooper.shadowMainLooper().idle();
		assertEquals(logs, StubServer.uploadedLogs.size());
		assertNull(started(login));
	}

	@Test
	public void passwordIsNotKeptWhenRememberIsOff() {
		// Passing true taps the remember box once, which turns off the default of keeping the
		// password.
		loginActivity login = logInWith("li", "site77", true);
		waitFor(() -> started(login) != null);
		assertEquals("li", prefs("saveUserNamePwd").getString("name", null));
		// The name is still kept, but the password key is absent, so the null default is returned.
		assertNull(prefs("saveUserNamePwd").getString("password", null));
	}

	@Test
	public void serverLinkOpensTheServerScreen() {
		loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
		tap(login.findViewById(R.id.deply_ipandport));
		assertEquals(DeployIPAndPortActivity.class.getName(), started(login));
	}
}
