/*
 * Drives the four alarm screens opened from the home page (path offset, overspeed, illegal
 * discharge and overtime) against the server data of ServerTestBase, and checks each screen's
 * list, map markers and popup. Most tests go through query, which opens a page, chooses car 12,
 * sets yesterday as the start, taps the query button and waits until the list holds the expected
 * count. The fields screen and map are shared by every helper: screen is set by query or directly
 * by a test, map only by query, so alarmMarkers and clickLastAlarm need a query first. Alarm
 * markers are told apart from other markers by their extra info.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.config.IndexPage;
import com.prirolix.beton.util.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AlarmScreensTest extends ServerTestBase {

	/**
	 * The activity of the current test; text, openCarSearch and chooseCar read its views, so it
	 * must be set before they run.
	 */
	private CommonFragmentActivitiy screen;
	/**
	 * Set only in query, so tests that skip query must not call the marker helpers.
	 */
	private BaiduMap map;

	/** Opens the screen, chooses car "12" and yesterday's start, and queries its alarms. */
	private ListView query(IndexPage page, int mapId, int listId, int alarms) {
		screen = openFromHome(page);
		// The map is taken before the query so that the marker and info window checks later look
		// at the same BaiduMap.
		map = ((MapView) screen.findViewById(mapId)).getMap();
		chooseCar("12");
		assertEquals("12", text(R.id.tv_bottom_warning_choose_car));
		// An offset of -1 means yesterday, so begin_time must then read exactly
		// DateUtil.getDayStartTime(-1).
		pickTime(screen, R.id.start_time_layout, -1);
		assertEquals(DateUtil.getDayStartTime(-1), text(R.id.begin_time));
		tap(screen.findViewById(R.id.tv_bottom_warning_choose));
		ListView list = (ListView) screen.findViewById(listId);
		// The answer comes in asynchronously, so the wait requires both an adapter and the exact
		// count; a null adapter means no answer yet.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == alarms);
		return list;
	}

	/** opens the car search, unless it shows, and taps the car */
	private void chooseCar(String name) {
		openCarSearch();
		chooseCar((GridView) screen.findViewById(R.id.gv_history_top), name);
	}

	private void openCarSearch() {
		// The car bar is tapped only while the history grid is hidden, so a search already open is
		// used as it stands.
		if (!screen.findViewById(R.id.gv_history_top).isShown()) {
			tap(screen.findViewById(R.id.ll_bottom_warning_choose_car));
		}
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** the markers that hold an alarm, in the order they were placed */
	private java.util.List<Marker> alarmMarkers() {
		java.util.List<Marker> alarms = new java.util.ArrayList<Marker>();
		for (Marker marker : map.getMarkers()) {
			// Markers without extra info, such as those the plant's area may add, are left out so
			// counts and taps see alarms only.
			if (marker.getExtraInfo() != null) {
				alarms.add(marker);
			}
		}
		return alarms;
	}

	/** taps the last alarm marker placed */
	private void clickLastAlarm() {
		// With two alarms, size() - 1 is 1 and the second one placed is tapped; with none, get
		// throws.
		map.clickMarker(alarmMarkers().get(alarmMarkers().size() - 1));
	}

	@Test
	public void pathOffsetAlarmsAreListedPlacedAndShown() {
		ListView list = query(IndexPage.OFFSET_WARM, R.id.map_path_offset_warning, R.id.lv_path_offset_warning, 2);
		// One marker per listed alarm.
		assertEquals(2, alarmMarkers().size());
		// the list folds and unfolds
		tap(screen.findViewById(R.id.tv_path_offset_warning_back));
		// The first tap on back folds the list and the second unfolds it again.
		assertFalse(list.isShown());
		tap(screen.findViewById(R.id.tv_path_offset_warning_back));
		LatLng before = map.getCenter();
		tap(row(list, 1));
		// The comparison is by reference, so it holds when the map returns another centre object
		// after the row is tapped.
		assertTrue(map.getCenter() != before);
		clickLastAlarm();
		waitFor(() -> map.getInfoWindow() != null);
		// The first 11 characters of yesterday's day start give its date part, and the alarm's
		// clock time is appended.
		assertEquals(DateUtil.getDayStartTime(-1).substring(0, 11) + "09:18:00", ((Button) map.getInfoWindow().getView()).getText().toString());

		// a second query places its alarms only, and the plant's area stays
		tap(screen.findViewById(R.id.tv_bottom_warning_choose));
		waitFor(() -> list.getAdapter() != null);
		// Still two after the second query, so the first query's markers were replaced rather than
		// added to.
		assertEquals(2, alarmMarkers().size());
		assertTrue(map.getOverlays().stream().anyMatch(o -> o.getOptions() instanceof PolygonOptions));
	}

	@Test
	public void overspeedAlarmsArePlacedAndShowTheirSpeed() {
		ListView list = query(IndexPage.SPEED_WARM, R.id.map_overspeed_warning, R.id.lv_overspeed_warning, 2);
		assertEquals(2, alarmMarkers().size());
		clickLastAlarm();
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		// The last placed alarm carries 68 km/h and yesterday at 09:22.
		assertEquals("68km/h", text(popup, R.id.pop_overspeed_speed));
		assertEquals(DateUtil.getDayStartTime(-1).substring(0, 11) + "09:22:00", text(popup, R.id.pop_overspeed_time));

		tap(row(list, 0));
		// The popup's text changes after the row tap, so the wait polls until the first alarm's
		// speed, starting with 75, shows.
		waitFor(() -> text(map.getInfoWindow().getView(), R.id.pop_overspeed_speed).startsWith("75"));
		assertTrue(text(map.getInfoWindow().getView(), R.id.pop_overspeed_address).endsWith("E"));
	}

	@Test
	public void illegalDischargeAlarmsAreShown() {
		ListView list = query(IndexPage.ILLEGAL_DISCHARGE_WARN, R.id.map_illegal_alarm_warning, R.id.lv_illegal_alarm_warning, 1);
		tap(row(list, 0));
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		assertTrue(text(popup, R.id.pop_illegal_time).endsWith("09:55:00"));
		assertTrue(text(popup, R.id.pop_illegal_address).endsWith("E"));
		assertEquals("东郊路", text(popup, R.id.pop_illegal_sitename));
		// The row is built fresh from the adapter, and its text view carries the overspeed item
		// id.
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_lv_overspeed_warning);
		assertTrue(row.getText().toString().endsWith("在东郊路非法卸料"));
	}

	@Test
	public void overtimeAlarmsShowStartEndAndDuration() {
		ListView list = query(IndexPage.OVERTIME_ALARM_WARN, R.id.map_path_offseovertime_alarm_warning, R.id.lv_overtime_alarm_warning, 1);
		tap(row(list, 0));
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		assertEquals("09:30:00", text(popup, R.id.pop_overtime_fazhi));
		assertEquals("10:40:00", text(popup, R.id.pop_overtime_long));
		// The stay is the end minus the start: 10:40 - 09:30 = 01:10.
		assertEquals("01:10:00", text(popup, R.id.pop_overtime_stay));
		assertEquals("地铁九号线工地", text(popup, R.id.pop_overtime_address));
	}

	@Test
	public void checksBeforeAskingAndAnswersWithoutAlarms() {
		screen = openFromHome(IndexPage.OFFSET_WARM);
		GridView cars = (GridView) screen.findViewById(R.id.gv_history_top);
		// Five cars must be in the grid before the checks, so the first query fails for lack of a
		// car and not for lack of data.
		waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 5);
		tap(screen.findViewById(R.id.tv_bottom_warning_choose));
		// No car chosen, so the query is refused with a toast.
		assertEquals(screen.getString(R.string.pleace_get_one_car), ShadowToast.getTextOfLatestToast());
		openCarSearch();
		type((EditText) screen.findViewById(R.id.edt_history_top_search_number), "99");
		tap(screen.findViewById(R.id.img_history_top_search_number));
		assertEquals(screen.getString(R.string.this_id_no_find_car), ShadowToast.getTextOfLatestToast());
		chooseCar("7");
		// A start eight days back with the default end spans more than seven days and is refused.
		pickTime(screen, R.id.start_time_layout, -8);
		tap(screen.findViewById(R.id.tv_bottom_warning_choose));
		assertEquals(screen.getString(R.string.start_end_sevent), ShadowToast.getTextOfLatestToast());
		pickTime(screen, R.id.start_time_layout, -3);
		tap(screen.findViewById(R.id.tv_bottom_warning_choose));
		// Three days back passes the checks; the answer holds no path offset alarm, and the toast
		// only comes after it, hence the wait.
		waitFor(() -> screen.getString(R.string.select_no_pathoffset).equals(ShadowToast.getTextOfLatestToast()));

		// the time picker refuses a start in the future and a start after the end
		pickTime(screen, R.id.start_time_layout, 1);
		// A start tomorrow is refused at once, before any query.
		assertEquals(screen.getString(R.string.start_time_no_today), ShadowToast.getTextOfLatestToast());
		pickTime(screen, R.id.end_time_layout, -2);
		assertEquals(DateUtil.getDayStartTime(-2), text(R.id.end_time));
		pickTime(screen, R.id.start_time_layout, -1);
		// Yesterday lies after the end just set to two days back, so the start is refused.
		assertEquals(screen.getString(R.string.start_no_more_than_end), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSearchWithoutMatchShowsAllCarsAndATapTakesTheCarShown() {
		// Runs the same check on every alarm page.
		for (IndexPage page : new IndexPage[] { IndexPage.OFFSET_WARM, IndexPage.SPEED_WARM, IndexPage.ILLEGAL_DISCHARGE_WARN,
				IndexPage.OVERTIME_ALARM_WARN }) {
			screen = openFromHome(page);
			GridView cars = (GridView) screen.findViewById(R.id.gv_history_top);
			waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 5);
			openCarSearch();
			EditText search = (EditText) screen.findViewById(R.id.edt_history_top_search_number);
			// No car matches 79, so the grid goes on showing all the cars and row 0 is the first
			// of them.
			type(search, "79");
			assertEquals(screen.getString(R.string.this_id_no_find_car), ShadowToast.getTextOfLatestToast());
			View first = row(cars, 0);
			tap(first);
			// The page name is the assertion message, so a failure names the page.
			assertEquals(page.name(), text(first, R.id.tv_item_gv_realtime_plat_number), text(R.id.tv_bottom_warning_choose_car));
		}
	}

	@Test
	public void overspeedAlarmsShowWhenThePlantHasNoArea() throws Exception {
		// Empties the first plant's LatlngAll before the query, so the screen must place its
		// alarms without an area for the plant.
		serverHolds("factories", 0, "LatlngAll", "");
		query(IndexPage.SPEED_WARM, R.id.map_overspeed_warning, R.id.lv_overspeed_warning, 2);
		clickLastAlarm();
		waitFor(() -> map.getInfoWindow() != null);
		assertEquals("68km/h", text(map.getInfoWindow().getView(), R.id.pop_overspeed_speed));
	}
}
