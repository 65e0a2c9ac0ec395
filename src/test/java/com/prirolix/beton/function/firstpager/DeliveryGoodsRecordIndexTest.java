/*
 * Tests the delivery record page: the car and time checks before a search, the delivery list a
 * search opens, the statistics screen, and the site search. openDeliveryRecords logs in, opens
 * CommonFragmentActivitiy directly on the DELIVERY_GOODS_RECORD page and waits until the site list
 * holds the expected count, setting the shared screen field that chooseSite and press read.
 * Screens started by the page are caught as intents from the activity's shadow and built with
 * Robolectric. serverHolds changes the server data before a page is opened, as for a site without
 * a name.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.config.IndexPage;
import com.prirolix.beton.function.home.deliverynote.DeliveryNoteActivity;
import com.prirolix.beton.function.home.deliverynote.DeliveryStatisticalActivity;
import com.prirolix.beton.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class DeliveryGoodsRecordIndexTest extends ServerTestBase {

	private CommonFragmentActivitiy screen;
	private DeliveryGoodsRecordIndex records;

	private void openDeliveryRecords() {
		// The wang account has two sites.
		openDeliveryRecords("wang", "mixer2026", 2);
	}

	private void openDeliveryRecords(String user, String password, int siteCount) {
		logIn(user, password);
		// The page is chosen by putting its page name under Fragment_Key.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivitiy.class)
				.putExtra("Fragment_Key", IndexPage.DELIVERY_GOODS_RECORD.getPageName());
		screen = Robolectric.buildActivity(CommonFragmentActivitiy.class, open).setup().get();
		// The page's fragment, looked up in the common container.
		records = (DeliveryGoodsRecordIndex) screen.getSupportFragmentManager().findFragmentById(R.id.fl_common_fragment_container);
		ListView sites = (ListView) screen.findViewById(R.id.lv_history_middle);
		// Waits for the sites to load; a count of 0 serves a client without sites.
		waitFor(() -> sites.getAdapter() != null && sites.getAdapter().getCount() == siteCount);
	}

	private void chooseSite(int position) {
		ListView sites = (ListView) screen.findViewById(R.id.lv_history_middle);
		// The site is chosen by its row's checkbox, not the row itself.
		tap(row(sites, position).findViewById(R.id.cb_history_site_list));
	}

	private void press(int button) {
		tap(screen.findViewById(button));
	}

	@Test
	public void searchListsTheCarsDeliveriesInTimeOrderAfterItsChecks() {
		openDeliveryRecords();
		// no car chosen: asks for one and sends nothing
		press(R.id.tv_btn_history_search);
		assertEquals(screen.getString(R.string.pleace_get_one_car), ShadowToast.getTextOfLatestToast());
		chooseCar((GridView) screen.findViewById(R.id.gv_history_top), "12");
		// a range over seven days
		pickTime(screen, R.id.ll_history_start_time, -8);
		press(R.id.tv_btn_history_search);
		assertEquals(screen.getString(R.string.start_end_sevent), ShadowToast.getTextOfLatestToast());
		// A refused search starts nothing.
		assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

		pickTime(screen, R.id.ll_history_start_time, -3);
		press(R.id.tv_btn_history_search);
		// A one-element array lets the lambda store the intent, since it can only capture
		// effectively final locals.
		Intent[] notes = new Intent[1];
		// getNextStartedActivity takes the intent off Robolectric's queue, so it is kept when
		// first seen instead of being read again.
		waitFor(() -> (notes[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
		DeliveryNoteActivity list = Robolectric.buildActivity(DeliveryNoteActivity.class, notes[0]).setup().get();
		ListView deliveries = (ListView) list.findViewById(R.id.lv_delivery_note);
		assertEquals(3, deliveries.getAdapter().getCount());
		String first = ((TextView) deliveries.getAdapter().getView(0, null, deliveries).findViewById(R.id.delivery_note_item_time)).getText().toString();
		String last = ((TextView) deliveries.getAdapter().getView(2, null, deliveries).findViewById(R.id.delivery_note_item_time)).getText().toString();
		// A sign of -1 means the first time sorts before the last as text, which for times in one
		// format means earlier.
		assertEquals(-1, Integer.signum(first.compareTo(last)));
		// the first is ordered three days ago at 13:45
		assertEquals(DateUtil.getDayStartTime(-3).substring(0, 11) + "13:45:00", first);

		// only the chosen site, today: none there
		pickTime(screen, R.id.ll_history_start_time, 0);
		// Limits the search to the second site, which has no deliveries today.
		chooseSite(1);
		press(R.id.tv_btn_history_search);
		// The no_history_list toast only comes after the answer, hence the wait.
		waitFor(() -> screen.getString(R.string.no_history_list).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void statisticsShowTotalsAndEachCarsLine() {
		openDeliveryRecords();
		press(R.id.tv_btn_history_statistics);
		Intent[] open = new Intent[1];
		waitFor(() -> (open[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
		DeliveryStatisticalActivity statistics = Robolectric.buildActivity(DeliveryStatisticalActivity.class, open[0]).setup().get();
		// Totals over the account's deliveries: 25.0 in amount from 2 cars over 3 deliveries.
		assertEquals("25.0", ((TextView) statistics.findViewById(R.id.tv_statistical_total_amount)).getText().toString());
		assertEquals("2", ((TextView) statistics.findViewById(R.id.tv_statistical_car_count)).getText().toString());
		assertEquals("3", ((TextView) statistics.findViewById(R.id.tv_statistical_delivery_count)).getText().toString());
		ListView cars = (ListView) statistics.findViewById(R.id.lv_statistical_cars);
		assertEquals(2, cars.getAdapter().getCount());
		// The first car line is that of the car whose plate ends in 10101.
		assertEquals("沪A10101", ((TextView) cars.getAdapter().getView(0, null, cars).findViewById(R.id.delivery_note2_item_car_code)).getText().toString());
	}

	/** taps statistics and opens the statistics screen it starts */
	private DeliveryStatisticalActivity statistics() {
		press(R.id.tv_btn_history_statistics);
		Intent[] open = new Intent[1];
		waitFor(() -> (open[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(DeliveryStatisticalActivity.class, open[0]).setup().get();
	}

	@Test
	public void statisticsOfAPlateWithoutCarOrWithoutSitesAreNone() {
		openDeliveryRecords();
		EditText plate = (EditText) screen.findViewById(R.id.edt_history_top_search_number);
		// No car matches 99, so the statistics total is 0.0.
		type(plate, "99");
		assertEquals("0.0", ((TextView) statistics().findViewById(R.id.tv_statistical_total_amount)).getText().toString());

		// a client without sites
		openDeliveryRecords("li", "site77", 0);
		// The li client has no sites, so the statistics count no deliveries.
		assertEquals("0", ((TextView) statistics().findViewById(R.id.tv_statistical_delivery_count)).getText().toString());
	}

	@Test
	public void siteSearchListsTheMatchingSites() {
		openDeliveryRecords();
		type((EditText) screen.findViewById(R.id.edt_history_middle_search_number), "地铁");
		// The search image runs the search on the typed text, which leaves one of the two sites.
		tap(screen.findViewById(R.id.img_history_middle_search_number));
		ListView sites = (ListView) screen.findViewById(R.id.lv_history_middle);
		assertEquals(1, sites.getAdapter().getCount());
		assertEquals("地铁九号线工地", text(row(sites, 0), R.id.tv_history_company_name));
	}

	@Test
	public void aSiteWithoutNameIsLeftOut() throws Exception {
		// Empties the second site's name before the page opens.
		serverHolds("sites", 1, "SiteName", "");
		// the list shows its rows as soon as the sites come
		openDeliveryRecords("wang", "mixer2026", 1);
		ListView sites = (ListView) screen.findViewById(R.id.lv_history_middle);
		// Only the first site is left, so it is the one row.
		assertEquals("滨江花园工地", ((TextView) sites.getAdapter().getView(0, null, sites).findViewById(R.id.tv_history_company_name)).getText().toString());
	}
}
