/*
 * taps every entry on every page of the home menu pager and records what each tap opens, then
 * compares the whole sequence with ten expected names. an entry either starts
 * CommonFragmentActivitiy, whose intent names a fragment under Fragment_Key that the built screen
 * must then host, or switches the main activity to another tab, whose fragment is recorded before
 * the home button brings the home tab back. the list is built in page order, then grid position
 * order, which the expected list follows.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.MainActivityTest;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeMenuTest extends ServerTestBase {

	@Test
	public void eachMenuEntryOpensItsScreen() {
		logIn("wang", "mixer2026");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeIndex") != null);
		HomeIndex home = (HomeIndex) main.getSupportFragmentManager().findFragmentByTag("HomeIndex");
		List<String> opened = new ArrayList<String>();
		for (int page = 0; page < home.menuPages.size(); page++) {
			GridView grid = (GridView) home.menuPages.get(page);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// the swipe is repeated before every tap so this grid's page is on screen whatever
				// the previous entry did.
				swipeTo((ViewPager) home.getView().findViewById(R.id.viewPager2), page);
				tap(row(grid, i).findViewById(R.id.iv_img));
				Intent next = Shadows.shadowOf(main).getNextStartedActivity();
				// a null intent means no activity was started, so the entry must have changed the
				// main activity's shown fragment instead.
				if (next != null) {
					opened.add(next.getStringExtra("Fragment_Key"));
					CommonFragmentActivitiy screen = Robolectric.buildActivity(CommonFragmentActivitiy.class, next).setup().get();
					waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fl_common_fragment_container) != null);
					// the hosted fragment's simple class name must match the key the intent
					// carried.
					assertEquals(next.getStringExtra("Fragment_Key"), screen.getSupportFragmentManager()
							.findFragmentById(R.id.fl_common_fragment_container).getClass().getSimpleName());
				} else {
					waitFor(() -> true);
					opened.add(MainActivityTest.shown(main).getClass().getSimpleName());
					// back to the home tab for the next entry
					tap(main.findViewById(R.id.homeindex));
					// the next entry needs the home grid on screen, so the loop waits until the
					// shown fragment is this same home instance.
					waitFor(() -> MainActivityTest.shown(main) == home);
				}
			}
		}
		// both kinds of entry are recorded as fragment class names, so screens and tabs compare in
		// one list.
		assertEquals(Arrays.asList("RealTimeIndex", "PlayPathIndex", "OillevelIndex", "DispatchIndex", "OffsetWarmIndex",
				"DeliveryGoodsRecordIndex", "SpeedWarmIndex", "IllegalDischargeWarnIndex", "OvertimeAlarmIndex", "CarInfoIndex"), opened);
	}
}
