/*
 * Robolectric tests of the main window's settings tab, each starting from a logged-in main window
 * with the settings fragment shown. Options are picked through SettingOptionDialogActivity the way
 * a user would, and then checked in the "setInfo" preferences and in the session. A language
 * change is confirmed in a dialog and restarts the app at SplashActivity. A confirmed logout must
 * clear the saved user and the session's factory, and upload a logout log. After that, the next
 * splash start must go to the login screen. StubServer.uploadedLogs is a static list kept across
 * tests, so a test notes its size first and reads only the entries added after that point.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.MainActivityTest;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.function.dialog.SettingOptionDialogActivity;
import com.prirolix.beton.function.login.SplashActivity;
import com.prirolix.beton.function.login.loginActivity;
import com.prirolix.beton.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class SettingIndexTest extends ServerTestBase {

	/**
	 * Every settings test needs this state first: a known account logged in and the settings
	 * fragment on screen.
	 */
	private MainActivity settingsTab() {
		logIn("wang", "mixer2026");
		// the home page's last answer is in before the settings tab is used, so none of it lands after a log-out
		MainActivity main = mainWindow();
		tap(main.findViewById(R.id.set));
		// The tab switch is not checked at once; the wait holds the test until the shown fragment
		// is a SettingIndex, so no settings row is looked up too early.
		waitFor(() -> MainActivityTest.shown(main) instanceof SettingIndex);
		return main;
	}

	/** Opens the option screen from a settings row, picks an option and goes back, as a user would. */
	public static void choose(MainActivity main, int row, int option) {
		tap(main.findViewById(row));
		// The row does not open the options in place but starts another activity.
		// getNextStartedActivity takes that intent off Robolectric's queue, so the option screen
		// is built with the extras the row passed.
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		ActivityController<SettingOptionDialogActivity> options = Robolectric.buildActivity(SettingOptionDialogActivity.class, intent).setup();
		tap(options.get().findViewById(option));
		tap(options.get().findViewById(R.id.tv_setting_dialog_back));
		// Robolectric does not destroy an activity that finishes itself. When the back tap
		// finished the option screen, its remaining lifecycle is run here, as the framework would
		// do.
		if (options.get().isFinishing()) {
			options.pause().stop().destroy();
		}
	}

	@Test
	public void chosenOptionsAreKeptAndReadBackByTheScreens() {
		MainActivity main = settingsTab();
		choose(main, R.id.rl_setting_path_line_color, R.id.tv_setting_path_line_color_green);
		choose(main, R.id.rl_setting_car_icon, R.id.tv_setting_car_icon_2);
		choose(main, R.id.rl_setting_oil_mass_unit, R.id.tv_setting_oil_mass_unit_2);
		// 0 is the default returned when the key is absent, so this fails when the choice was
		// never saved.
		assertEquals(2, main.getSharedPreferences("setInfo", Context.MODE_PRIVATE).getInt("pathLineType", 0));
		assertEquals(2, main.getSharedPreferences("setInfo", Context.MODE_PRIVATE).getInt("carIconType", 0));
		// Besides the stored index, the session must turn it into the actual colour taken from the
		// resources.
		assertEquals(main.getResources().getColor(R.color.pathLine_green), MyApplication.getInstance().getSession().getPathLineColor());
		assertEquals(main.getString(R.string.jialun), MyApplication.getInstance().getSession().getOilUnitName());

		// a language change asks, then restarts into the chosen language
		choose(main, R.id.rl_setting_language_choose, R.id.tv_setting_choose_language_english);
		// The language choice does not apply at once; it shows a confirmation dialog, and the
		// latest one shown is taken.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		// Runs the main-looper tasks posted by the confirmation, where the language is applied and
		// the restart starts.
		ShadowLooper.shadowMainLooper().idle();
		assertEquals(2, main.getSharedPreferences("setInfo", Context.MODE_PRIVATE).getInt("languageType", 0));
		// Resources now resolve in English, so the tab's title string reads "Settings".
		assertEquals("Settings", main.getResources().getString(R.string.set_hint));
		// The restart is started from the application context, not from the activity, so it is
		// read from the application's shadow.
		Intent restart = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void logoutClearsTheUserAndTheNextStartAsksForTheLogin() {
		// the app was started once before, so a remembered user would log in by itself
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Three seconds passes the splash's timed step, which LoginActivityTest places between 2.9
		// s and 3.1 s.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
		MainActivity main = settingsTab();
		int logs = StubServer.uploadedLogs.size();
		tap(main.findViewById(R.id.tv_setting_exit_login));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		ShadowLooper.shadowMainLooper().idle();
		assertEquals(loginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// -1 is the default here, so this passes only when the saved UserId was removed or reset
		// to -1.
		assertEquals(-1, main.getSharedPreferences("saveUserNamePwd", Context.MODE_PRIVATE).getInt("UserId", -1));
		assertNull(MyApplication.getInstance().getSession().getFactory());
		// The log is uploaded asynchronously, so the test waits for a new entry. The entry at
		// index logs is the first one added after the snapshot.
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
		assertTrue(StubServer.uploadedLogs.get(logs).get("log").startsWith("USER_LOGOUT_SUCCESS"));

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// A one-element array lets the lambda hand the intent out, since lambdas capture only
		// effectively final locals.
		Intent[] next = new Intent[1];
		waitFor(() -> {
			// Each poll advances the main looper by 100 ms, so the splash's delayed step can run
			// while the wait goes on.
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
			return (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null;
		});
		assertEquals(loginActivity.class.getName(), next[0].getComponent().getClassName());
	}
}
