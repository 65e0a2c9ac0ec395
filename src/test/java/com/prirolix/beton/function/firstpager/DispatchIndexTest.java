/*
 * Tests the dispatch tab on MainActivity and the screens it starts: the plant filter, the car
 * list, a car's delivery information and a task's detail map. openDispatchTab logs in, switches to
 * the tab and waits until DispatchIndex holds 3 sites and 4 cars; the fields main and dispatch it
 * sets are read by the other helpers. Started screens are taken from the shadow of main and built
 * with Robolectric, and ShadowLooper moves the main looper forward so the tab's periodic refresh
 * can run, or be shown not to run while the tab is hidden. serverHolds edits the server data
 * beforehand for the cases without names or areas.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.prirolix.beton.MainActivity;
import com.prirolix.beton.MainActivityTest;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.config.IndexPage;
import com.prirolix.beton.function.dispatch.DispatchCarActivity;
import com.prirolix.beton.function.dispatch.DispatchDetailActivity;
import com.prirolix.beton.function.dispatch.DispatchPlantActivity;
import com.prirolix.beton.function.home.TheCarDeliveryInformationActivity;
import com.prirolix.beton.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class DispatchIndexTest extends ServerTestBase {

	private MainActivity main;
	private DispatchIndex dispatch;

	private void openDispatchTab() {
		logIn("wang", "mixer2026");
		main = mainWindow();
		tap(main.findViewById(R.id.dispatch));
		// The tab fragment replaces the home page after the tap, so the test first waits for it
		// and then for its data.
		waitFor(() -> MainActivityTest.shown(main) instanceof DispatchIndex);
		dispatch = (DispatchIndex) MainActivityTest.shown(main);
		waitFor(() -> dispatch.sites.size() == 3 && dispatch.cars.size() == 4);
	}

	/** a task's row as it shows on the tab */
	private View row(int position) {
		// Rows of the tab's listView, so positions count the unknown site row first.
		return row((ListView) dispatch.getView().findViewById(R.id.listView), position);
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.destination)).getText().toString();
	}

	private static int cars(View row, int id) {
		// The number of car views placed in that part of the row.
		return ((ViewGroup) row.findViewById(id)).getChildCount();
	}

	@Test
	public void tasksUnderWayAreListedBySiteWithTheirCarsAndRefreshed() {
		openDispatchTab();
		// Row 0 holds the tasks whose site is unknown, titled with the weizhi_site string.
		assertEquals(main.getString(R.string.weizhi_site), title(row(0)));
		assertEquals("滨江花园工地-滨江置业-C30-12.0km", title(row(1)));
		View second = row(2);
		assertEquals("地铁九号线工地-轨道公司-C35-18.0km", title(second));
		// the two cars going to the first site, the one at the second site and the one going back
		assertEquals(2, cars(row(1), R.id.top_));
		assertEquals(1, cars(second, R.id.top));
		assertEquals(1, cars(second, R.id.bottom_));
		// Four cars before clearing; the refresh must bring back the same count.
		int requests = dispatch.cars.size();
		dispatch.cars.clear();
		// Thirty seconds of looper time let the scheduled refresh run and fill cars again.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(30));
		waitFor(() -> dispatch.cars.size() == requests);
	}

	@Test
	public void plantFilterShowsOnlyTheChosenSites() {
		openDispatchTab();
		tap(dispatch.getView().findViewById(R.id.title_right_plant));
		// The filter is started for a result, so the intent comes from
		// getNextStartedActivityForResult.
		Intent open = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		DispatchPlantActivity plants = Robolectric.buildActivity(DispatchPlantActivity.class, open).setup().get();
		ListView list = (ListView) plants.findViewById(R.id.lv_dispatch_plant);
		assertEquals(3, list.getAdapter().getCount());
		// Checks the third plant only.
		tap(row(list, 2).findViewById(R.id.cb_dispatch_plant_list));
		plants.onBackPressed();
		// Hands the filter's result back to main as if the filter had closed.
		Shadows.shadowOf(main).receiveResult(open, 22, Shadows.shadowOf(plants).getResultIntent());
		// Only the checked plant's site is left.
		assertEquals(1, dispatch.sites.size());
		assertEquals("地铁九号线工地", dispatch.sites.get(0).getSiteName());
	}

	@Test
	public void carsScreenListsTheCarsAndOpensACarsDeliveryInformation() {
		openDispatchTab();
		tap(dispatch.getView().findViewById(R.id.title_right_car));
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		DispatchCarActivity carsScreen = Robolectric.buildActivity(DispatchCarActivity.class, open).setup().get();
		GridView all = (GridView) carsScreen.findViewById(R.id.gv_dispatch_all_car);
		// Six cars in all, two of them on standby.
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 6);
		GridView standby = (GridView) carsScreen.findViewById(R.id.gv_dispatch_prepare_car);
		assertEquals(2, standby.getAdapter().getCount());

		// a car on the dispatch list opens its delivery information
		tap(((ViewGroup) row(1).findViewById(R.id.top_)).getChildAt(0));
		Intent info = Shadows.shadowOf(main).getNextStartedActivity();
		Activity delivery = Robolectric.buildActivity(TheCarDeliveryInformationActivity.class, info).setup().get();
		String plate = ((TextView) delivery.findViewById(R.id.tv_carname_car_delivery_information)).getText().toString();
		// Either car of that site may be first; the plate is the failure message.
		assertTrue(plate, plate.equals("沪A10101") || plate.equals("沪A10303"));
		// the times of the car's schedule to the site: today's for the first car, yesterday's for the other
		String day = DateUtil.getDayStartTime(plate.equals("沪A10101") ? 0 : -1).substring(0, 11);
		// 00:05 today for the 10101 car and 09:45 yesterday for the 10303 car.
		assertEquals(day + (plate.equals("沪A10101") ? "00:05:00" : "09:45:00"),
				((TextView) delivery.findViewById(R.id.tv_ordertime_car_delivery_information)).getText().toString());
		assertEquals(plate.equals("沪A10101") ? "01:50:00" : "11:50:00",
				((TextView) delivery.findViewById(R.id.tv_arrive_car_delivery_information)).getText().toString());
		assertEquals("T501", ((TextView) delivery.findViewById(R.id.tv_taskid_car_delivery_information)).getText().toString());
	}

	@Test
	public void taskDetailShowsSiteCarsAndTrackOnTheMap() {
		openDispatchTab();
		tap(row(1));
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		DispatchDetailActivity detail = Robolectric.buildActivity(DispatchDetailActivity.class, open).setup().get();
		com.baidu.mapapi.map.BaiduMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
		// The track polyline is drawn after the data comes, so the test waits for it before
		// counting markers.
		waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
		// Two markers carry extra info, one per car.
		long carMarkers = map.getMarkers().stream().filter(m -> m.getExtraInfo() != null).count();
		assertEquals(2, carMarkers);
		// the car on its way (the first car's marker stands on the site, where taps are left to the site)
		for (Marker car : map.getMarkers()) {
			if (car.getExtraInfo() != null) {
				map.clickMarker(car);
			}
		}
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		// The popup shows the car on its way, with plate 10303.
		assertEquals("沪A10303", ((TextView) popup.findViewById(R.id.map_pop_dispatch_tv_car_name)).getText().toString());
		// the cached car of that name: its driver, and its tank's box volume for the fuel
		assertEquals("王师傅", ((TextView) popup.findViewById(R.id.map_pop_dispatch_tv_car_driver)).getText().toString());
		// The fuel line is 200 followed by the session's oil unit name.
		assertEquals("200" + com.prirolix.beton.MyApplication.getInstance().getSession().getOilUnitName(), ((TextView) popup.findViewById(R.id.map_pop_dispatch_tv_car_fuel)).getText().toString());
	}

	@Test
	public void hiddenTabStopsRefreshingAndShowingItStartsAgain() throws Exception {
		openDispatchTab();
		// a refresh under way when the tab is left
		dispatch.cars.clear();
		// Ten seconds into the wait, the tab is left while the refresh is still pending.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(10));
		tap(main.findViewById(R.id.homeindex));
		// The pending refresh still completes and restores the four cars.
		waitFor(() -> dispatch.cars.size() == 4);
		// Changes the first task's finished amount to 30.5 while the tab is hidden.
		serverHolds("tasks", 0, "FinishAmount", 30.5);
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(30));
		// Thirty more seconds and all pending requests drained, yet the site keeps 18.5, so the
		// hidden tab sent no refresh.
		drainRequests();
		ShadowLooper.shadowMainLooper().idle();
		assertEquals(18.5, dispatch.sites.get(1).getFinishAmount(), 0);

		tap(main.findViewById(R.id.dispatch));
		// Showing the tab again refreshes it, and the changed amount reaches the site.
		waitFor(() -> dispatch.sites.get(1).getFinishAmount() == 30.5);
	}

	/** the word on a title image button, which shows and hides with it */
	private static View word(View image) {
		return ((ViewGroup) image.getParent()).getChildAt(1);
	}

	@Test
	public void titlesShowOnlyTheButtonsTheirScreenUses() {
		openDispatchTab();
		// a tab has no back; the site filter and the car list are there
		assertFalse(word(dispatch.getView().findViewById(R.id.title_left)).isShown());
		assertTrue(word(dispatch.getView().findViewById(R.id.title_right_car)).isShown());
		// the task detail goes back, without site filter and car list
		tap(row(1));
		DispatchDetailActivity detail = Robolectric.buildActivity(DispatchDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		// The detail hides both the plant filter and the car list words.
		assertFalse(word(detail.findViewById(R.id.title_right_plant)).isShown());
		assertFalse(word(detail.findViewById(R.id.title_right_car)).isShown());
		// Tapping the back word finishes the detail.
		tap(word(detail.findViewById(R.id.title_left)));
		assertTrue(detail.isFinishing());
	}

	/** taps a task's row and opens its detail screen, once its map holds the task's track */
	private com.baidu.mapapi.map.BaiduMap openDetail(Activity from, ListView list, int row) {
		tap(row(list, row));
		Intent open = Shadows.shadowOf(from).getNextStartedActivity();
		DispatchDetailActivity detail = Robolectric.buildActivity(DispatchDetailActivity.class, open).setup().get();
		com.baidu.mapapi.map.BaiduMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
		// Returns only once the track is drawn, so callers can check the overlays placed with it.
		waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
		return map;
	}

	@Test
	public void sitesAndPlantWithoutAreaOrWithOnePointAreShown() throws Exception {
		// The first plant and the first site lose their area, and the second site keeps one point
		// only.
		serverHolds("factories", 0, "LatlngAll", "");
		serverHolds("sites", 0, "LatlngAll", "");
		serverHolds("sites", 1, "LatlngAll", "31.250000,121.500000");
		openDispatchTab();
		ListView list = (ListView) dispatch.getView().findViewById(R.id.listView);
		// no area: the cars and the track, nothing for the site
		com.baidu.mapapi.map.BaiduMap noArea = openDetail(main, list, 1);
		assertEquals(2, noArea.getMarkers().stream().filter(m -> m.getExtraInfo() != null).count());
		// Neither circle nor polygon, so no area is drawn for the site or the plant.
		assertTrue(noArea.getOverlays().stream().noneMatch(o -> o.getOptions() instanceof CircleOptions || o.getOptions() instanceof PolygonOptions));
		// one point: a circle around it
		assertTrue(openDetail(main, list, 2).getOverlays().stream().anyMatch(o -> o.getOptions() instanceof CircleOptions));
	}

	@Test
	public void taskDetailDrawsItsSiteBeforeThePlantIsKnown() {
		logIn("wang", "mixer2026");
		Intent page = new Intent(com.prirolix.beton.MyApplication.getInstance(), CommonFragmentActivitiy.class)
				.putExtra("Fragment_Key", IndexPage.DISPATCH.getPageName());
		// Opens the dispatch page alone in CommonFragmentActivitiy, without the main window.
		CommonFragmentActivitiy screen = Robolectric.buildActivity(CommonFragmentActivitiy.class, page).setup().get();
		DispatchIndex tasks = (DispatchIndex) screen.getSupportFragmentManager().findFragmentById(R.id.fl_common_fragment_container);
		waitFor(() -> tasks.sites.size() == 3 && tasks.cars.size() == 4);
		ListView list = (ListView) screen.findViewById(R.id.listView);
		// The site's polygon is still drawn on the detail map.
		assertTrue(openDetail(screen, list, 1).getOverlays().stream().anyMatch(o -> o.getOptions() instanceof PolygonOptions));
	}

	@Test
	public void carsScreenListsCarsWithoutANumber() throws Exception {
		serverHolds("cars", 3, "CarName", "");
		// Two of the six cars lose their names.
		serverHolds("cars", 5, "CarName", "");
		logIn("wang", "mixer2026");
		DispatchCarActivity carsScreen = Robolectric.buildActivity(DispatchCarActivity.class).setup().get();
		GridView all = (GridView) carsScreen.findViewById(R.id.gv_dispatch_all_car);
		// All six are listed, those without a name included.
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 6);
	}
}
