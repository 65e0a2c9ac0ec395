package com.prirolix.beton;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.prirolix.beton.function.firstpager.DispatchIndex;
import com.prirolix.beton.function.firstpager.HomeIndex;
import com.prirolix.beton.function.firstpager.OillevelIndex;
import com.prirolix.beton.function.firstpager.RealTimeIndex;
import com.prirolix.beton.function.firstpager.SettingIndex;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestBase {

	public static Fragment shown(MainActivity main) {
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
		waitFor(() -> shown(main) instanceof HomeIndex);
		int[] tabs = { R.id.real_time, R.id.dispatch, R.id.oil_level, R.id.set, R.id.homeindex };
		Class<?>[] screens = { RealTimeIndex.class, DispatchIndex.class, OillevelIndex.class, SettingIndex.class, HomeIndex.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			Class<?> screen = screens[i];
			waitFor(() -> screen.isInstance(shown(main)));
		}
		assertTrue(main.findViewById(R.id.fragment).isShown());
	}
}
