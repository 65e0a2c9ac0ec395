/*
 * exercises the track playback screen opened from the home menu: choosing a car, the time dialog
 * and its checks, drawing, playing, pausing and seeking the track, tapping the car and alarm
 * markers, full screen, and the delivery forms that lead to a delivery map. openPlayback sets the
 * shared screen, playback and map fields, so it runs first in each test; chooseCar and
 * queryYesterday then drive the screen's own views. track size is tried at both ends: two points
 * play, while more than ten thousand are refused with a toast and nothing plays.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.config.IndexPage;
import com.prirolix.beton.function.home.DeliverOrderMapActivity;
import com.prirolix.beton.function.home.FormListActivity;
import com.prirolix.beton.util.DateUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class PlayPathIndexTest extends ServerTestBase {

	private CommonFragmentActivitiy screen;
	private PlayPathIndex playback;
	private BaiduMap map;

	private void openPlayback() {
		screen = openFromHome(IndexPage.PLAY_PATH);
		// the fragment is read from the common container of the screen that the menu entry opened.
		playback = (PlayPathIndex) screen.getSupportFragmentManager().findFragmentById(R.id.fl_common_fragment_container);
		map = ((MapView) screen.findViewById(R.id.map_play_back_of_path)).getMap();
	}

	private void chooseCar(String name) {
		tap(screen.findViewById(R.id.rl_pull_choose_car));
		// the grid comes from the fragment's chooser view; the wait holds until the title ends
		// with a dash and the name, which shows the car was taken.
		chooseCar((GridView) playback.chooseCarView.findViewById(R.id.gv_choose_car), name);
		waitFor(() -> text(R.id.tvTitle).endsWith("-" + name));
	}

	/** opens the time dialog of a query (time, form or bell), picks yesterday and asks */
	private void queryYesterday(int query) {
		tap(screen.findViewById(query));
		tap(screen.findViewById(R.id.tv_choose_time_yesterday));
		tap(screen.findViewById(R.id.tv_choose_time_select));
	}

	/**
	 * shorthand for the text of a view on the playback screen, found by id.
	 */
	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void trackIsDrawnPlayedPausedAndSoughtAfterItsChecks() {
		openPlayback();
		tap(screen.findViewById(R.id.rl_playback_of_path_time));
		// asking for a time before any car is chosen only gives a toast.
		assertEquals(screen.getString(R.string.pleace_get_one_car), ShadowToast.getTextOfLatestToast());
		chooseCar("12");
		tap(screen.findViewById(R.id.rl_playback_of_path_time));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_history_choose_time_dialog).getVisibility());
		tap(screen.findViewById(R.id.tv_choose_time_yesterday));
		// a start five days back, with the end still at yesterday, spans more than three days, so
		// the select below is refused.
		pickTime(screen, R.id.et_choose_time_start, -5);
		assertEquals(DateUtil.getDayStartTime(-5), text(R.id.et_choose_time_start));
		tap(screen.findViewById(R.id.tv_choose_time_select));
		assertEquals(screen.getString(R.string.start_end_three), ShadowToast.getTextOfLatestToast());
		pickTime(screen, R.id.et_choose_time_end, -6);
		// an end of day -6 lies before the start of day -5 and is refused when picked, with its
		// own toast.
		assertEquals(screen.getString(R.string.start_no_more_than_end), ShadowToast.getTextOfLatestToast());

		// yesterday resets both ends to a one-day range before the query is asked again.
		tap(screen.findViewById(R.id.tv_choose_time_yesterday));
		tap(screen.findViewById(R.id.tv_choose_time_select));
		waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
		// other overlays may be present, so the first polyline found is taken as the track.
		Polyline track = (Polyline) map.getOverlays().stream().filter(o -> o instanceof Polyline).findFirst().get();
		assertEquals(6, track.getPoints().size());
		// the end labels show the whole of yesterday, from 00:00 to 23:59.
		assertTrue(text(R.id.tv_seekbar_time1).endsWith("00:00"));
		assertTrue(text(R.id.tv_seekbar_time4).endsWith("23:59"));

		LatLng start = playback.carMarker.getPosition();
		// the play button toggles: the first tap starts, the wait holds until the car moves, and
		// the second tap pauses.
		tap(screen.findViewById(R.id.img_path_play));
		waitFor(() -> !playback.carMarker.getPosition().equals(start));
		tap(screen.findViewById(R.id.img_path_play));
		LatLng paused = playback.carMarker.getPosition();
		// waiting after the pause must leave the car where it stopped.
		waitFor(() -> true);
		assertEquals(paused, playback.carMarker.getPosition());

		// the seek bar jumps the car along the track
		assertTrue(seekTo((android.widget.SeekBar) screen.findViewById(R.id.seekBar), 5 / 6f) > 3);
		assertNotEquals(paused, playback.carMarker.getPosition());
		assertEquals(6, track.getPoints().size());
	}

	@Test
	public void tappingTheCarShowsItsRecord() {
		openPlayback();
		chooseCar("12");
		queryYesterday(R.id.rl_playback_of_path_time);
		waitFor(() -> playback.carMarker != null);
		// a third of the way along, the car's popup reads 09:20:00 and 45 km/h.
		seekTo((android.widget.SeekBar) screen.findViewById(R.id.seekBar), 1 / 3f);
		map.clickMarker(playback.carMarker);
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		// the expected date is the first 11 characters of yesterday's start followed by the
		// point's time.
		assertEquals(DateUtil.getDayStartTime(-1).substring(0, 11) + "09:20:00",
				((TextView) popup.findViewById(R.id.playbackofpath_pop_date)).getText().toString());
		assertEquals("45km/h", ((TextView) popup.findViewById(R.id.playbackofpath_pop_car_speed)).getText().toString());
		assertNotEquals("", ((TextView) popup.findViewById(R.id.playbackofpath_pop_car_address)).getText().toString());
	}

	@Test
	public void alarmsOnTheTrackArePlacedAndShowTheirPopup() {
		openPlayback();
		chooseCar("12");
		queryYesterday(R.id.rl_playback_of_path_bell);
		// the bell query adds alarm markers to those of the track, so the wait needs at least
		// five.
		waitFor(() -> map.getMarkers().size() >= 5);
		Marker alarm = null;
		for (Marker marker : map.getMarkers()) {
			// alarm markers are told apart by an alarm entry in their extra info; the last one
			// found is clicked.
			if (marker.getExtraInfo() != null && marker.getExtraInfo().get("alarm") != null) {
				alarm = marker;
			}
		}
		map.clickMarker(alarm);
		waitFor(() -> map.getInfoWindow() != null);
		View popup = map.getInfoWindow().getView();
		assertNotEquals("", ((TextView) popup.findViewById(R.id.alarm_marker_address)).getText().toString());
	}

	@Test
	public void fullScreenLeavesTheMapUntilItIsTappedAndBackLeaves() {
		openPlayback();
		tap(screen.findViewById(R.id.rl_playback_of_path_full));
		// full screen hides both the seek bar and the car chooser.
		assertFalse(screen.findViewById(R.id.seekBar).isShown());
		assertFalse(screen.findViewById(R.id.rl_pull_choose_car).isShown());
		// the map tap brings the controls back so the back button can be pressed, and back then
		// finishes the screen.
		map.clickMap(map.getCenter());
		tap(screen.findViewById(R.id.rl_playback_of_path_back));
		assertTrue(screen.isFinishing());
	}

	/** lists car "12"'s deliveries of the last three days and opens the map of yesterday's */
	private DeliverOrderMapActivity openDeliveryMap() {
		openPlayback();
		chooseCar("12");
		tap(screen.findViewById(R.id.rl_playback_of_path_form));
		tap(screen.findViewById(R.id.tv_choose_time_latest_three_days));
		tap(screen.findViewById(R.id.tv_choose_time_select));
		// a one-slot array lets the lambda keep the intent it finds, since a lambda cannot assign
		// a local variable.
		Intent[] forms = new Intent[1];
		waitFor(() -> (forms[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
		FormListActivity list = Robolectric.buildActivity(FormListActivity.class, forms[0]).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_form_list);
		// the last three days hold two deliveries; row 1 is yesterday's, which the map then opens.
		assertEquals(2, rows.getAdapter().getCount());
		tap(row(rows, 1));
		Intent open = Shadows.shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(DeliverOrderMapActivity.class, open).setup().get();
	}

	@Test
	public void formsListTheDeliveriesAndOpenTheirMap() {
		DeliverOrderMapActivity delivery = openDeliveryMap();
		BaiduMap deliveryMap = ((MapView) delivery.findViewById(R.id.baidumap_look_map)).getMap();
		waitFor(() -> deliveryMap.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
		// the car along the track shows the plant and site times of its delivery (once the plant, the site and the car stand)
		waitFor(() -> deliveryMap.getMarkers().size() == 3);
		// the car is moved a third of the way along before the markers are clicked.
		seekTo((android.widget.SeekBar) delivery.findViewById(R.id.seekBar), 1 / 3f);
		// each marker is clicked in turn, as this test does not pick out the car; the window left
		// open carries the plant and site times.
		for (Marker marker : deliveryMap.getMarkers()) {
			deliveryMap.clickMarker(marker);
		}
		waitFor(() -> deliveryMap.getInfoWindow() != null);
		View popup = deliveryMap.getInfoWindow().getView();
		String yesterday = DateUtil.getDayStartTime(-1).substring(0, 11);
		// the times are yesterday's date part with 09:00:00 for leaving the plant and 09:40:00 for
		// reaching the site.
		assertEquals(yesterday + "09:00:00", ((TextView) popup.findViewById(R.id.playbackofpath_pop_car_outfatorytime)).getText().toString());
		assertEquals(yesterday + "09:40:00", ((TextView) popup.findViewById(R.id.playbackofpath_pop_car_insitetime)).getText().toString());
	}

	@Test
	public void aTrackOfTwoPointsPlaysAndOneOfMoreThanTenThousandDoesNot() throws Exception {
		openPlayback();
		// car "7" has two points today
		chooseCar("7");
		tap(screen.findViewById(R.id.rl_playback_of_path_time));
		tap(screen.findViewById(R.id.tv_choose_time_today));
		tap(screen.findViewById(R.id.tv_choose_time_select));
		waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
		LatLng start = playback.carMarker.getPosition();
		tap(screen.findViewById(R.id.img_path_play));
		waitFor(() -> !playback.carMarker.getPosition().equals(start));
		// the second tap pauses, so the car is not moving during the next query.
		tap(screen.findViewById(R.id.img_path_play));

		// car "25" yesterday: too many points to draw, so nothing to play
		JSONArray points = new JSONArray();
		// builds 10001 points, one a second from 00:00:00, with the latitude rising 1e-6 each; i =
		// 3661 gives 01:01:01.
		for (int i = 0; i <= 10000; i++) {
			points.put(new JSONArray().put(String.format("%02d:%02d:%02d", i / 3600, i / 60 % 60, i % 60)).put(31.2 + i * 1e-6).put(121.4)
					.put(30).put(90).put("0C00").put(1).put(1).put(1));
		}
		// record 2 of the gps data is moved to yesterday and given these points before car 25 is
		// asked for them.
		serverHolds("gps", 2, "Day", -1);
		serverHolds("gps", 2, "Points", points);
		chooseCar("25");
		queryYesterday(R.id.rl_playback_of_path_time);
		// the refusal shows as a toast, read once it appears.
		waitFor(() -> screen.getString(R.string.home_play_back_of_path_more_than).equals(ShadowToast.getTextOfLatestToast()));
		tap(screen.findViewById(R.id.img_path_play));
		// pressing play after the refusal leaves the play image in place, so playback never
		// started.
		assertEquals(R.drawable.patch_time_ico_play, Shadows.shadowOf(((ImageView) screen.findViewById(R.id.img_path_play)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aDeliveryOfTwoPointsIsDrawnAndPlayed() throws Exception {
		// gps record 5 is given two points 40 minutes apart before the delivery map opens.
		serverHolds("gps", 5, "Points", new JSONArray("[[\"09:10:00\", 31.233, 121.476, 35, 45, \"0BF0\", 1, 1, 1], [\"09:50:00\", 31.25, 121.5, 0, 0, \"0BD0\", 1, 1, 2]]"));
		DeliverOrderMapActivity delivery = openDeliveryMap();
		BaiduMap deliveryMap = ((MapView) delivery.findViewById(R.id.baidumap_look_map)).getMap();
		waitFor(() -> deliveryMap.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
		// marker positions are copied before playing; a marker at a new position shows the car
		// moved along the two points.
		java.util.List<LatLng> before = new java.util.ArrayList<LatLng>();
		deliveryMap.getMarkers().forEach(m -> before.add(m.getPosition()));
		tap(delivery.findViewById(R.id.img_path_play));
		waitFor(() -> deliveryMap.getMarkers().stream().anyMatch(m -> !before.contains(m.getPosition())));
	}
}
