/*
 * checks the oil-level tab: its summary, curve, refuelling and drop pages, the alarm threshold
 * screen and the range controls. every test starts with openOilTab, which logs in, switches the
 * main activity to the oil tab and picks a car, and sets the shared main and oil fields the other
 * helpers use. page swipes the tab's pager and presses yesterday, so each page is read over the
 * same range the tab starts with. chooseGallons goes through the settings tab and back, and checks
 * made after it expect values in gallons.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.prirolix.beton.MainActivity;
import com.prirolix.beton.MainActivityTest;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.function.oillevel.AddOilActivity;
import com.prirolix.beton.function.oillevel.LookMap;
import com.prirolix.beton.function.oillevel.OilAlarmSetActivity;
import com.prirolix.beton.function.oillevel.OilCurveActivity;
import com.prirolix.beton.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class OillevelIndexTest extends ServerTestBase {

	private MainActivity main;
	private OillevelIndex oil;

	/** logs in, opens the oil tab and chooses a car; the range is yesterday, as the tab starts */
	private void openOilTab(String car) {
		logIn("wang", "mixer2026");
		main = mainWindow();
		tap(main.findViewById(R.id.oil_level));
		// the tab switch is waited for because the shown fragment is read from the main activity
		// right after.
		waitFor(() -> MainActivityTest.shown(main) instanceof OillevelIndex);
		oil = (OillevelIndex) MainActivityTest.shown(main);
		tap(oil.getView().findViewById(R.id.rl_pull_choose_car));
		// the chooser grid belongs to the oil fragment's view and is only used after the pull tap
		// above opens it.
		chooseCar((GridView) oil.getView().findViewById(R.id.gv_choose_car), car);
	}

	/** sets the oil unit to gallons in the settings tab and comes back, as a user does */
	private void chooseGallons() {
		tap(main.findViewById(R.id.set));
		waitFor(() -> MainActivityTest.shown(main) instanceof SettingIndex);
		// picks the second option of the oil unit row, which the checks after this helper read as
		// gallons.
		SettingIndexTest.choose(main, R.id.rl_setting_oil_mass_unit, R.id.tv_setting_oil_mass_unit_2);
		tap(main.findViewById(R.id.oil_level));
		// waiting for the same instance shows the tab is reused, so oil still points at the live
		// fragment.
		waitFor(() -> MainActivityTest.shown(main) == oil);
	}

	/** turns to a page and asks for yesterday there, as a user does */
	private View page(int index) {
		swipeTo(oil.viewPager, index);
		// yesterday is pressed after each swipe, so the page now showing is asked for the same
		// range as the others.
		tap(oil.getView().findViewById(R.id.oil_index_yesterday));
		return oil.pageViews.get(index);
	}

	@Test
	public void pagesShowTheCarsLevelSummaryRecordsAndDropsInTheSettingsUnit() {
		openOilTab("12");
		View summary = page(1);
		waitFor(() -> text(summary, R.id.tv_num3).length() > 0);
		// the refuelling line joins the count, the sum word and the total: one refuelling of 80
		// litres reads 1, times, sum, 80, litre.
		assertEquals("1" + main.getString(R.string.times) + main.getString(R.string.sum) + "80" + main.getString(R.string.litre), text(summary, R.id.tv_num3));
		assertEquals("12" + main.getString(R.string.km), text(summary, R.id.tv_num4));
		assertEquals("9.0" + main.getString(R.string.cubic), text(summary, R.id.tv_num5));
		View drops = page(3);
		ListView dropList = (ListView) drops.findViewById(R.id.page3_listView);
		// the drop list fills later than the page turn, so the test waits for its adapter and its
		// one row.
		waitFor(() -> dropList.getAdapter() != null && dropList.getAdapter().getCount() == 1);

		chooseGallons();
		page(1);
		// page 1 is asked again after the unit change; 80 litres divided by about 3.785 litres a
		// gallon gives 21.13.
		waitFor(() -> text(summary, R.id.tv_num3).endsWith(main.getString(R.string.jialun)));
		assertTrue(text(summary, R.id.tv_num3).contains("21.13"));
	}

	@Test
	public void oilCurveDrawsLevelAndSpeedAndShowsTheTouchedValue() {
		openOilTab("12");
		View curve = page(0);
		View chartView = curve.findViewById(R.id.lineChartView);
		// the chart may not take a tap before it is drawn, so the tap is repeated inside the wait
		// until an activity start is queued; peek leaves that intent for the get below.
		waitFor(() -> {
			tap(chartView);
			return Shadows.shadowOf(main).peekNextStartedActivity() != null;
		});
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		OilCurveActivity curveScreen = Robolectric.buildActivity(OilCurveActivity.class, open).setup().get();
		LineChart chart = (LineChart) curveScreen.findViewById(R.id.oilcurve_lineChartView1);
		assertEquals(2, chart.getData().getDataSets().size());
		assertEquals(6, chart.getData().getDataSets().get(1).getEntries().size());
		// touching at fractions 0.07 and 0.5 of the chart must land on an entry, so a highlight is
		// set and the marker view carries its value.
		touch(chart, 0.07f, 0.5f);
		assertNotNull(chart.getHighlight());
		assertTrue(text(chart.getMarkerView(), R.id.oil_curve_tv).length() > 0);
	}

	@Test
	public void addOilRecordsOpenTheirPlaceOnTheMap() {
		openOilTab("12");
		chooseGallons();
		View records = page(2);
		ListView list = (ListView) records.findViewById(R.id.page3_listView);
		// gallons were chosen before this page was asked, so the consumption below is in gallons
		// per hundred km.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// 20 litres over 12 km: 5.28 gallons, 44.0 a hundred km
		assertEquals("44.0", text(list.getAdapter().getView(0, null, list), R.id.fuel_consumption));
		tap(row(list, 0).findViewById(R.id.look_info));
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		AddOilActivity added = Robolectric.buildActivity(AddOilActivity.class, open).setup().get();
		ListView addList = (ListView) added.findViewById(R.id.lv_oil_listView);
		assertEquals(1, addList.getAdapter().getCount());
		tap(row(addList, 0).findViewById(R.id.look_over));
		// the map is started by the add-oil activity, not main, so its intent comes from that
		// activity's shadow.
		LookMap map = Robolectric.buildActivity(LookMap.class, Shadows.shadowOf(added).getNextStartedActivity()).setup().get();
		com.baidu.mapapi.map.BaiduMap baiduMap = ((MapView) map.findViewById(R.id.baidumap_look_map)).getMap();
		waitFor(() -> baiduMap.getMarkers().size() > 0 && baiduMap.getCenter() != null);
		// the expected value is the converter's output for the stored point, so the map centres on
		// the converted position, not the raw one.
		assertEquals(com.prirolix.beton.util.CoordinateConverter.convertCoordinate("Baidu", 121.47, 31.23).getX(), baiduMap.getCenter().latitude, 1e-4);
	}

	@Test
	public void oilAlarmThresholdIsKeptAndChecked() {
		openOilTab("12");
		tap(oil.getView().findViewById(R.id.tv_pull_set_oil));
		OilAlarmSetActivity alarm = Robolectric.buildActivity(OilAlarmSetActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		EditText value = (EditText) alarm.findViewById(R.id.oil_alarm_set_et);
		// before anything is typed the hint ends with the current threshold of 20 litres.
		assertTrue(value.getHint().toString().endsWith("20" + alarm.getString(R.string.litre)));
		tap(alarm.findViewById(R.id.oil_alarm_set_btn));
		// an empty field is refused with its own toast.
		assertEquals(alarm.getString(R.string.oil_alarm_null), ShadowToast.getTextOfLatestToast());
		type(value, "1234");
		tap(alarm.findViewById(R.id.oil_alarm_set_btn));
		// a four-digit value is refused with another toast, and the session keeps 20.
		assertEquals(alarm.getString(R.string.oil_alarm_three), ShadowToast.getTextOfLatestToast());
		assertEquals(20, MyApplication.getInstance().getSession().getOilAlarmThreshold());
		// typed as a user does: the input takes digits only
		type(value, "3a5");
		// the field takes digits only, so typing 3a5 leaves 35.
		assertEquals("35", value.getText().toString());
		tap(alarm.findViewById(R.id.oil_alarm_set_btn));
		assertEquals(35, MyApplication.getInstance().getSession().getOilAlarmThreshold());
		// an accepted value is kept both in the session and in the setInfo preferences under
		// OilAlarm, and the screen then closes.
		assertEquals(35, alarm.getSharedPreferences("setInfo", Context.MODE_PRIVATE).getInt("OilAlarm", 0));
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void rangeIsSetByItsButtonsAndThePickerWithinItsChecks() {
		openOilTab("12");
		tap(oil.getView().findViewById(R.id.oil_index_three_days_ago));
		// three days ago gives a range from the start of day -3 to the end of yesterday.
		assertEquals(DateUtil.getDayStartTime(-3), text(oil.getView(), R.id.start_time));
		assertEquals(DateUtil.getDayEndTime(-1), text(oil.getView(), R.id.end_time));
		pickTime(main, R.id.start_time_layout, -2);
		assertEquals(DateUtil.getDayStartTime(-2), text(oil.getView(), R.id.start_time));
		// an end before the start is refused
		pickTime(main, R.id.end_time_layout, -3);
		// an end of day -3 lies before the start of day -2, so it is refused with a toast.
		assertEquals(main.getString(R.string.end_no_more_than_start), ShadowToast.getTextOfLatestToast());
		// the refused pick leaves the earlier end in place.
		assertEquals(DateUtil.getDayEndTime(-1), text(oil.getView(), R.id.end_time));
	}

	@Test
	public void aDropUnderTheAlarmIsNotShownAsOneAndItsMapOpensWithoutThePlantsArea() throws Exception {
		// the plant's area is emptied before login, so the drop map must open without it.
		serverHolds("factories", 0, "LatlngAll", "");
		// yesterday's refuelling becomes a drop of 90 litres, before the drop of 15
		serverHolds("fuel", 1, "Type", 2);
		serverHolds("fuel", 1, "BeginFuel", 370);
		openOilTab("12");
		ListView drops = (ListView) page(3).findViewById(R.id.page3_listView);
		// two drops are listed: the 90 litres from the changed record and the 15.
		waitFor(() -> drops.getAdapter() != null && drops.getAdapter().getCount() == 2);
		int red = main.getResources().getColor(R.color.red);
		View row = drops.getAdapter().getView(0, null, drops);
		// row 0 is the 90-litre drop, above the 20-litre threshold, and its amount is red.
		assertEquals(red, ((android.widget.TextView) row.findViewById(R.id.oil_mass)).getCurrentTextColor());
		// the list shows the next drop in the same row as it scrolls
		row = drops.getAdapter().getView(1, row, drops);
		// reusing row 0's view for the 15-litre drop must reset the colour, so a recycled row does
		// not stay red.
		assertNotEquals(red, ((android.widget.TextView) row.findViewById(R.id.oil_mass)).getCurrentTextColor());

		tap(row(drops, 1).findViewById(R.id.look_over));
		LookMap map = Robolectric.buildActivity(LookMap.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		com.baidu.mapapi.map.BaiduMap baiduMap = ((MapView) map.findViewById(R.id.baidumap_look_map)).getMap();
		// a marker on the map is enough to show the drop's place is drawn with no plant area.
		waitFor(() -> baiduMap.getMarkers().size() > 0);
	}
}
