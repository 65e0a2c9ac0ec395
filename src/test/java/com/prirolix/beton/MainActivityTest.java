/*
 * Robolectric tests of the main window against StubServer, each starting with logIn from
 * ServerTestBase. shown finds the visible fragment among the five tab tags. One test taps each tab
 * and waits for its fragment. Another presses back twice and checks the exit toast, the finishing
 * and the logout upload. The third edits the server's version entry so an update dialog appears,
 * first unforced and then forced, then restores the entry and checks that the settings check only
 * toasts.
 */
package com.prirolix.beton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.prirolix.beton.function.dialog.UpdateDialog;
import com.prirolix.beton.server.StubServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.prirolix.beton.function.firstpager.DispatchIndex;
import com.prirolix.beton.function.firstpager.HomeIndex;
import com.prirolix.beton.function.firstpager.OillevelIndex;
import com.prirolix.beton.function.firstpager.RealTimeIndex;
import com.prirolix.beton.function.firstpager.SettingIndex;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestBase {

	public static Fragment shown(MainActivity main) {
		// Tags are checked in this fixed order and the first visible fragment wins; null means
		// none is visible yet, for example before the first fragment is committed.
		for (String tag : new String[] { "HomeIndex", "RealTimeIndex", "DispatchIndex", "OillevelIndex", "SettingIndex" }) {
			Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
			if (fragment != null && fragment.isVisible()) {
				return fragment;
			}
		}
		return null;
	}

	@Test
	public void eachTabShowsItsScreen() {
		logIn("wang", "mixer2026");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The window must settle on the home tab before tapping, so the loop starts from a known
		// screen.
		waitFor(() -> shown(main) instanceof HomeIndex);
		// tabs and screens are parallel arrays; the last pair goes from settings back to the home
		// tab.
		int[] tabs = { R.id.real_time, R.id.dispatch, R.id.oil_level, R.id.set, R.id.homeindex };
		Class<?>[] screens = { RealTimeIndex.class, DispatchIndex.class, OillevelIndex.class, SettingIndex.class, HomeIndex.class };
		for (int i = 0; i < tabs.length; i++) {
			tap(main.findViewById(tabs[i]));
			// Copied into a local because the lambda can capture only effectively final variables,
			// which the loop index i is not.
			Class<?> screen = screens[i];
			waitFor(() -> screen.isInstance(shown(main)));
		}
		assertTrue(main.findViewById(R.id.fragment).isShown());
	}

	@Test
	public void backPressedTwiceLeavesTheAppAndReportsTheLogout() {
		logIn("wang", "mixer2026");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The count is taken before the presses, so only a log sent after them is checked.
		int logs = StubServer.uploadedLogs.size();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
		// The first back press only shows the toast; the window must still be open.
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
		// The first upload after the presses must be the logout report.
		assertTrue(StubServer.uploadedLogs.get(logs).get("log").startsWith("USER_LOGOUT_SUCCESS"));
	}

	/** the update dialog shown last, if any */
	private static Dialog updateDialog() {
		Dialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof UpdateDialog) {
				found = dialog;
			}
		}
		return found;
	}

	@Test
	public void updateCheckOffersANewerVersionAndIsSilentOnTheNewest() throws Exception {
		logIn("wang", "mixer2026");
		// This is the server's live data, so puts here change its answers until the finally block
		// puts the old values back.
		JSONObject version = StubServer.data().getJSONObject("version");
		try {
			version.put("VersionName", "1.1");
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> updateDialog() != null);
			Dialog dialog = updateDialog();
			assertEquals(main.getString(R.string.update_dialog_new_versionName, "1.1"),
					((TextView) dialog.findViewById(R.id.tv_update_dialog_versionName)).getText().toString());
			// The remind section shows for an unforced update; with Forced true it is hidden, as
			// checked further down.
			assertTrue(dialog.findViewById(R.id.ll_update_dialog_remind).isShown());
			tap(dialog.findViewById(R.id.btn_update_dialog_update));
			// The update button starts an ACTION_VIEW intent on VersionAddress, read here through
			// the application's shadow.
			Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(version.getString("VersionAddress"), download.getDataString());

			version.put("Forced", true);
			Robolectric.buildActivity(MainActivity.class).setup();
			// Compared by identity, because the first dialog stays in the shown list; the wait
			// ends only when a new dialog from the second window appears.
			waitFor(() -> updateDialog() != dialog);
			assertFalse(updateDialog().findViewById(R.id.ll_update_dialog_remind).isShown());
		} finally {
			version.put("VersionName", "1.0").put("Forced", false);
		}
		// Remembers the newest dialog, so the last assertion proves that no new one appeared for
		// the current version.
		Dialog before = updateDialog();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(main.findViewById(R.id.set));
		waitFor(() -> shown(main) instanceof SettingIndex);
		tap(main.findViewById(R.id.rl_setting_update_check));
		// With version 1.0 back in place, the settings check only toasts
		// update_dialog_isLastVersion.
		waitFor(() -> main.getString(R.string.update_dialog_isLastVersion).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, updateDialog());
	}
}
