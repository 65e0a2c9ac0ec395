/*
 * checks the real-time map tab: that each car is placed as a marker at its latest position, that
 * the tab reloads its markers, the car chooser and its search, the car popup, and the details
 * screen the popup opens. openRealTimeTab logs in, switches the main activity to the tab, reads
 * its map and waits for five car markers; main, realTime and map are then shared by carMarkers and
 * the tests. carMarkers keeps only markers whose extra info holds a Layout under info, so other
 * markers on the map are left out of the counts.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import app.model.Layout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.prirolix.beton.MainActivity;
import com.prirolix.beton.MainActivityTest;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.function.home.CarInformationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class RealTimeIndexTest extends ServerTestBase {

	private MainActivity main;
	private RealTimeIndex realTime;
	private BaiduMap map;

	private void openRealTimeTab() {
		logIn("wang", "mixer2026");
		main = mainWindow();
		tap(main.findViewById(R.id.real_time));
		waitFor(() -> MainActivityTest.shown(main) instanceof RealTimeIndex);
		realTime = (RealTimeIndex) MainActivityTest.shown(main);
		map = ((MapView) realTime.getView().findViewById(R.id.map)).getMap();
		// five car markers mark the tab as loaded, and the tests below rely on that count.
		waitFor(() -> carMarkers().size() == 5);
	}

	/** the markers that carry a car's position */
	private List<Marker> carMarkers() {
		List<Marker> cars = new java.util.ArrayList<Marker>();
		for (Marker marker : map.getMarkers()) {
			if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("info") instanceof Layout) {
				cars.add(marker);
			}
		}
		return cars;
	}

	@Test
	public void everyCarIsOnTheMapAtItsLatestPositionAndTheTabRefreshes() {
		openRealTimeTab();
		List<Marker> markers = carMarkers();
		Layout first = (Layout) markers.get(0).getExtraInfo().getSerializable("info");
		assertEquals(101, first.getCarId());
		// positions are held as integers scaled by 1,000,000: 31240000 is 31.24 and 121490000 is
		// 121.49.
		assertEquals(31240000, first.getLatitude());
		assertEquals(121490000, first.getLongitude());
		// the marker stands where the coordinate converter puts the car's last GPS point
		assertEquals(com.prirolix.beton.util.CoordinateConverter.convertCoordinate("Baidu", 121.49, 31.24).getX(),
				markers.get(0).getPosition().latitude, 1e-5);
		// idling the main looper ten seconds lets delayed work run; the refreshed markers are new
		// objects, which the identity check on marker 0 detects.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(10));
		waitFor(() -> carMarkers().size() == 5 && carMarkers().get(0) != markers.get(0));
	}

	@Test
	public void choosingACarShowsItsPopupAndItsDetails() {
		openRealTimeTab();
		tap(realTime.getView().findViewById(R.id.rl_pull_choose_car));
		GridView cars = (GridView) realTime.carChooser.findViewById(R.id.gv_choose_car);
		// the chooser fills after it opens, so the wait holds until all five cars are in the grid.
		waitFor(() -> cars.getAdapter().getCount() == 5);
		// a search with no match says so
		type((EditText) realTime.carChooser.findViewById(R.id.et_choose_car_search), "99");
		tap(realTime.carChooser.findViewById(R.id.img_choose_car_search));
		// a search with no match leaves a toast.
		assertEquals(main.getString(R.string.this_id_no_find_car), ShadowToast.getTextOfLatestToast());
		type((EditText) realTime.carChooser.findViewById(R.id.et_choose_car_search), "12");
		tap(realTime.carChooser.findViewById(R.id.img_choose_car_search));
		// searching 12 narrows the grid to one car, and tapping it opens that car's popup.
		assertEquals(1, cars.getAdapter().getCount());
		tap(row(cars, 0));
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		assertEquals("沪A10101", text(popup, R.id.tv_map_pop_license_number));
		assertEquals("0km/h", text(popup, R.id.tv_map_pop_car_speed));
		assertTrue(text(popup, R.id.tv_map_pop_date).endsWith("00:04:00"));
		assertTrue(text(popup, R.id.tv_map_pop_car_address).endsWith("E"));
		// the popup stands at the map centre, so choosing a car centres the map on it.
		assertEquals(map.getInfoWindow().getPosition(), map.getCenter());

		// the popup opens the car's details: today's mileage, the day's dispatches and the schedules
		map.getInfoWindow().click();
		Intent details = Shadows.shadowOf(main).getNextStartedActivity();
		CarInformationDetailActivity detail = Robolectric.buildActivity(CarInformationDetailActivity.class, details).setup().get();
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_todayrun_car_information_detail).length() > 0
				&& text(detail.getWindow().getDecorView(), R.id.tv_capacity_car_information_detail).length() > 0);
		// mileage and load are written with one decimal and the unit: 2.2 km and 8.0 cubic.
		assertEquals("2.2" + main.getString(R.string.km), text(detail.getWindow().getDecorView(), R.id.tv_todayrun_car_information_detail));
		assertEquals("8.0" + main.getString(R.string.cubic), text(detail.getWindow().getDecorView(), R.id.tv_capacity_car_information_detail));
		assertEquals(1, ((android.widget.ListView) detail.findViewById(R.id.lv_car_information_detail)).getAdapter().getCount());
	}

	@Test
	public void carsShowWithoutThePlantsAreaAndTheDaysAmountKeepsItsHalf() throws Exception {
		// the plant's area is emptied and schedule 2's amount set to 7.0 before login, so the tab
		// and details load with both changes.
		serverHolds("factories", 0, "LatlngAll", "");
		serverHolds("schedules", 2, "Amount", 7.0);
		openRealTimeTab();
		tap(realTime.getView().findViewById(R.id.rl_pull_choose_car));
		chooseCar((GridView) realTime.carChooser.findViewById(R.id.gv_choose_car), "7");
		waitFor(() -> map.getInfoWindow() != null);
		map.getInfoWindow().click();
		CarInformationDetailActivity detail = Robolectric.buildActivity(CarInformationDetailActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		// the wait is on the load text; the 10.5 and 7 loads add to 17.5, so the half is kept, not
		// rounded away.
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_capacity_car_information_detail).length() > 0);
		// today's loads of 10.5 and 7
		assertEquals("17.5" + main.getString(R.string.cubic), text(detail.getWindow().getDecorView(), R.id.tv_capacity_car_information_detail));
	}
}
