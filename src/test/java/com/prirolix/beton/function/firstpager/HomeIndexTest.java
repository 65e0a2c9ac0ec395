/*
 * drives the home tab of a logged-in main activity and checks what its fragment shows: the
 * banners, the title, the queue and delivery figures on the first card page, the car list a card
 * opens and the web screen a banner opens. the second test calls serverHolds before each login, so
 * the changed data is in place when the home page loads. every check reads the fragment's
 * bannerItems, cardPages and bannerPages lists directly, so those fields must stay visible to this
 * package.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.function.dialog.HomeCarNumberDialog;
import com.prirolix.beton.function.home.HomeIndexWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class HomeIndexTest extends ServerTestBase {

	@Test
	public void homePageShowsBannersPlantQueuesAndTheDaysDeliveries() {
		logIn("wang", "mixer2026");
		// the banner list answers first, then the cars, the plant and the counts are loaded
		MainActivity main = mainWindow();
		// the fragment is looked up by the tag HomeIndex; under any other tag the lookup gives
		// null and the next line fails.
		HomeIndex home = (HomeIndex) main.getSupportFragmentManager().findFragmentByTag("HomeIndex");
		assertEquals(2, home.bannerItems.size());
		assertEquals("东郊搅拌站-wang", text(home.getView(), R.id.tvTitle));
		android.view.View card = home.cardPages.get(0);
		// queue counts are padded to two digits before the unit, so a count of 2 reads 02 followed
		// by the unit string.
		assertEquals("02" + main.getString(R.string.liang), text(card, R.id.tv_num1));
		assertEquals("02" + main.getString(R.string.liang), text(card, R.id.tv_num2));
		assertEquals("01" + main.getString(R.string.liang), text(card, R.id.tv_num3));
		assertEquals("01" + main.getString(R.string.liang), text(card, R.id.tv_num6));
		// today's three deliveries by two cars
		assertEquals("25.0" + main.getString(R.string.cubic), text(card, R.id.tv_num4));
		// the delivery count is not padded like the queue counts: three deliveries read 3 and the
		// unit.
		assertEquals("3" + main.getString(R.string.times), text(card, R.id.tv_num5));

		// pressing the cars in operation lists them
		tap(card.findViewById(R.id.operation));
		// the tap only queues the intent, so the dialog is built from it here; Robolectric starts
		// no activity by itself.
		Intent list = Shadows.shadowOf(main).getNextStartedActivity();
		HomeCarNumberDialog dialog = Robolectric.buildActivity(HomeCarNumberDialog.class, list).setup().get();
		assertEquals(main.getString(R.string.operation_title), text(dialog.getWindow().getDecorView(), R.id.dialog_title));
		GridView cars = (GridView) dialog.findViewById(R.id.car_gridView);
		assertEquals(2, cars.getAdapter().getCount());

		// a banner opens its link
		swipeTo((android.support.v4.view.ViewPager) home.getView().findViewById(R.id.viewPager), 1);
		// the pager was turned to page 1 first, so the second banner page is the one on screen
		// when it is tapped.
		tap(home.bannerPages.get(1));
		Intent web = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(HomeIndexWebActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getExtras().getString("url").endsWith("/hnt/app/news1.html"));
	}

	@Test
	public void homePageTakesACarWithoutTerminalAndAClientWithoutCars() throws Exception {
		serverHolds("cars", 4, "TerminalKey", "");
		logIn("wang", "mixer2026");
		MainActivity main = mainWindow();
		HomeIndex home = (HomeIndex) main.getSupportFragmentManager().findFragmentByTag("HomeIndex");
		// with car 4's terminal key emptied, the card still reads 01 in tv_num6, as in the first
		// test.
		assertEquals("01" + main.getString(R.string.liang), text(home.cardPages.get(0), R.id.tv_num6));

		// the other client's only car moved away: its queues are empty
		serverHolds("cars", 6, "ClientId", 9);
		logIn("li", "site77");
		MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeIndex emptyHome = (HomeIndex) empty.getSupportFragmentManager().findFragmentByTag("HomeIndex");
		// the volume text starts empty, so the wait holds until it is filled; 0.0 then shows an
		// empty queue gives zero, not a blank.
		waitFor(() -> text(emptyHome.cardPages.get(0), R.id.tv_num4).length() > 0);
		assertEquals("0.0" + main.getString(R.string.cubic), text(emptyHome.cardPages.get(0), R.id.tv_num4));
	}
}
