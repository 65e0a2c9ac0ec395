/*
 * Plays back one vehicle's recorded GPS track on a Baidu map and, for the same car and a chosen
 * time range, can also show alarm markers or open a list of schedule forms. After the views are
 * built, onDataReady posts a car-list request. The chosen car comes back through the handler and
 * sets carId. The time panel sets startTimeSeconds and endTimeSeconds from presets or a picker.
 * The select button then sends one of three service queries according to queryType, and each reply
 * returns to onMessage under its own message code. Track replies fill pathRecords and pathPoints.
 * A Timer then drives the msgPlayStep messages that move carMarker along pathPoints, with
 * playStep, isPaused and the seek bar as shared playback state.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.function.home.FormListActivity;
import com.prirolix.beton.function.oillevel.ChooseCarView;
import com.prirolix.beton.function.realtime.PlateNumberActivity;
import com.prirolix.beton.util.AnimUtil;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.ScreenMetrics;
import com.prirolix.beton.util.TimePicker;
import com.prirolix.beton.util.ToastUtil;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.json.ReportJsonParser;
import app.model.AlarmPoint;
import app.model.BookInfo;
import app.model.ConnectionConfig;
import app.model.DeviceConfig;
import app.model.Layout;
import app.model.Point;
import app.model.TaskRecord;

import org.json.JSONException;
import org.json.JSONObject;

import app.soap.ReportService;
import app.soap.WorkflowService;

/**
 * Handles its own view clicks, map taps and reverse-geocode results. The marker, seek-bar, popup,
 * info-window, comparator and query helpers are each constructed with this fragment instance.
 */
public class PlayPathIndex extends BaseFragment implements View.OnClickListener,
		BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener {
	private LayoutInflater inflater;
	private RelativeLayout backLayout, bellLayout, fullLayout, formLayout,
			timeLayout;
	private LinearLayout timeDialogLayout;
	private TextView todayText, yesterdayText, threeDaysText, lastWeekText,
			startTimeText, endTimeText, timeBackText, timeSelectText;
	private RelativeLayout startTimeLayout, endTimeLayout;
	private LinearLayout titleLayout, bottomLayout2, bottomLayout;
	private ImageView playImage;
	SeekBar progressSeekBar;
	private TextView seekTime1, seekTime2, seekTime3, seekTime4;
	private LinearLayout chooseCarContainer;
	private RelativeLayout chooseCarLayout;
	private TextView chooseCarText;
	private ImageView chooseCarArrow;
	ChooseCarView chooseCarView;
	private Bundle carViewState;
	private LinearLayout carInfoView;
	TextView date, licenseNumber, carName, carState, carTurn, carSpeed,
			carOil, carDriver, outFactoryTime, inSiteTime, address;
	private View rootView;
	private LinearLayout alarmMarkerView;
	TextView alarmTime;
	TextView alarmAddress;
	TextView alarmType, alarmCarName, alarmCarCode, alarmSiteName;
	private View siteMarkerView;
	private TextView siteNameText;
	private ImageView siteIconView;
	/**
	 * Site icon bitmap that initMap builds from the site marker layout and uses for the site
	 * marker.
	 */
	private Bitmap siteIcon = null;
	Marker carMarker;
	/**
	 * Scratch point reused by initMap and drawPathOverlay for each coordinate conversion result.
	 */
	private Point converted;
	/**
	 * Handler message codes that onMessage switches on, so each value must stay distinct from the
	 * others and from PlateNumberActivity.chooseCarWhat.
	 */
	private final int msgGetCarList = 101;
	private final int msgGetPath = 14;
	private final int msgPlayStep = 104;
	private final int msgGetAlarm = 13;
	private final int msgGetPathRefresh = 12;
	OverlayManager overlayManager = null;
	boolean isSearching = false;
	MapView mapView = null;
	BaiduMap baiduMap = null;
	BaiduMapOptions mapOptions = new BaiduMapOptions();
	GeoCoder geoCoder = null;
	/**
	 * Map-coordinate points for the current overlay. drawPathOverlay fills it with track points
	 * and drawAlarmMarkers fills it with alarm positions. Playback indexes into it, so it must
	 * hold the track before play starts.
	 */
	List<LatLng> pathPoints = new ArrayList<LatLng>();
	private ConnectionConfig selectedCar = null;
	/**
	 * True while the car drop-down is open. onClick toggles it, and onCarSelected closes the
	 * drop-down after a pick.
	 */
	private boolean isCarListShown = false;
	/**
	 * Zero means no car has been chosen yet. The form, alarm and time buttons refuse to open the
	 * time panel while it is zero.
	 */
	private int carId;
	private int intervalTime = 0;
	/**
	 * Range end from DateUtil.getSecondsSince2008. Zero means not yet set, and the select button
	 * rejects the query in that case.
	 */
	private int endTimeSeconds;
	private Timer playTimer;
	private TimerTask playTask;
	/**
	 * Range start from DateUtil.getSecondsSince2008. As with the end value, zero means unset.
	 */
	private int startTimeSeconds;
	/**
	 * Selects the query the select button sends: 1 for the track, 2 for schedule forms, 3 for
	 * alarms. The play button also acts only in mode 1.
	 */
	int queryType = 1;
	/**
	 * First parsed site boundary point, taken in initMap.
	 */
	LatLng firstPoint;

	/**
	 * The inflater is created here because initMap and showTimeDialog use it later, so attachment
	 * must come before onCreateView.
	 */
	@Override
	public void onAttached() {
		super.onAttached();
		inflater = LayoutInflater.from(getActivity());
	}

	/**
	 * Builds the view, then runs initViews, onViewsReady and onDataReady in that order. Listeners
	 * need the views found first, and the car-list request is sent last, once the handler's
	 * consumers exist.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_play_back_of_path,
				container, false);
		initViews(rootView);
		onViewsReady();
		onDataReady();
		return rootView;
	}

	/**
	 * initMap runs first because the map-type visibility check below reads mapView. The two
	 * info-window layouts are inflated without a parent because they are only turned into bitmaps
	 * for InfoWindow.
	 */
	@Override
	public void initViews(View rootView) {
		super.initViews(rootView);
		initMap(rootView);
		initExtraViews(rootView);

		// Map type 1 shows the Baidu map view and type 2 hides it. The same session value also
		// gates drawing in onMessage and overlay clearing in onClick.
		if (app.getSession().getMapType() == 1) {
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}
		} else if (app.getSession().getMapType() == 2) {
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
		setTitleText(getResources().getString(R.string.home_play_back_of_path));
		hideRightButton();

		// Inside MainActivity the title bar's left image is hidden.
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
		}

		backLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_playback_of_path_back);
		bellLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_playback_of_path_bell);
		fullLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_playback_of_path_full);
		formLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_playback_of_path_form);
		timeLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_playback_of_path_time);

		// The current date and time seed the fields that showTimeDialog passes to the time picker.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		timeDialogLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_history_choose_time_dialog);
		todayText = (TextView) rootView.findViewById(R.id.tv_choose_time_today);
		yesterdayText = (TextView) rootView
				.findViewById(R.id.tv_choose_time_yesterday);
		threeDaysText = (TextView) rootView
				.findViewById(R.id.tv_choose_time_latest_three_days);
		lastWeekText = (TextView) rootView
				.findViewById(R.id.tv_choose_time_last_week);
		startTimeLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_choose_time_start);
		endTimeLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_choose_time_end);
		startTimeText = (TextView) rootView
				.findViewById(R.id.et_choose_time_start);
		endTimeText = (TextView) rootView.findViewById(R.id.et_choose_time_end);
		timeBackText = (TextView) rootView
				.findViewById(R.id.tv_choose_time_back);
		timeSelectText = (TextView) rootView
				.findViewById(R.id.tv_choose_time_select);

		playImage = (ImageView) rootView.findViewById(R.id.img_path_play);
		progressSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar);

		titleLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_play_back_of_path_title);
		bottomLayout2 = (LinearLayout) rootView
				.findViewById(R.id.ll_bottom2_playback_of_path);
		bottomLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_bottom_playback_of_path);

		seekTime1 = (TextView) rootView.findViewById(R.id.tv_seekbar_time1);
		seekTime2 = (TextView) rootView.findViewById(R.id.tv_seekbar_time2);
		seekTime3 = (TextView) rootView.findViewById(R.id.tv_seekbar_time3);
		seekTime4 = (TextView) rootView.findViewById(R.id.tv_seekbar_time4);

		carInfoView = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.playbackofpath_guiji_pop, null);
		date = (TextView) carInfoView.findViewById(R.id.playbackofpath_pop_date);
		licenseNumber = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_license_number);
		carName = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_carname);
		carState = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_state);
		carTurn = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_turn);
		carSpeed = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_speed);

		carOil = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_oil);
		carDriver = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_driver);
		outFactoryTime = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_outfatorytime);
		inSiteTime = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_insitetime);
		address = (TextView) carInfoView
				.findViewById(R.id.playbackofpath_pop_car_address);

		alarmMarkerView = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.alarm_maker, null);
		alarmTime = (TextView) alarmMarkerView
				.findViewById(R.id.alarm_maker_time);
		alarmAddress = (TextView) alarmMarkerView
				.findViewById(R.id.alarm_marker_address);
		alarmType = (TextView) alarmMarkerView
				.findViewById(R.id.alarm_marker_alarm);
		alarmCarName = (TextView) alarmMarkerView
				.findViewById(R.id.alarm_marker_carname);
		alarmCarCode = (TextView) alarmMarkerView
				.findViewById(R.id.alarm_marker_carcode);
		alarmSiteName = (TextView) alarmMarkerView
				.findViewById(R.id.alarm_marker_sitename);

		chooseCarContainer = (LinearLayout) rootView
				.findViewById(R.id.ll_playback_chooseCar);
		chooseCarLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_pull_choose_car);
		chooseCarText = (TextView) rootView.findViewById(R.id.tv_pull_choose_car);
		chooseCarArrow = (ImageView) rootView
				.findViewById(R.id.img_pull_choose_car);
		// The drop-down car list gets this fragment's handler, so a pick arrives in onMessage as
		// PlateNumberActivity.chooseCarWhat.
		chooseCarView = new ChooseCarView(getActivity(), carViewState);
		chooseCarContainer.addView(chooseCarView);
		chooseCarView.setHandler(getHandler());

	}

	/**
	 * Empty hook called from initViews after initMap.
	 */
	public void initExtraViews(View rootView) {
	}

	/**
	 * Sets zoom 14 and, if the session's factory has boundary data, draws the site polygon and
	 * site marker, then centres on the site. It also registers the map click listener and creates
	 * the geocoder whose callbacks land in this fragment.
	 */
	public void initMap(View rootView) {
		mapView = (MapView) rootView.findViewById(R.id.map_play_back_of_path);
		baiduMap = mapView.getMap();

		MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(mapStatus);

		DeviceConfig factory = app.getSession().getFactory();
		// The boundary string is split on '|' into pairs and each pair on ','. Empty pieces, such
		// as one after a trailing '|', are skipped.
		if (factory != null && factory.getLatlngAll().contains(",")) {
			String[] areaPoints = factory.getLatlngAll().split("\\|");

			for (int i = 0; i < areaPoints.length; i++) {
				if (!TextUtils.isEmpty(areaPoints[i])) {
					String[] p = areaPoints[i].split(",");
					// p[1] goes in the argument slot that drawPathOverlay and drawAlarmMarkers
					// fill with longitude, and p[0] in the latitude slot. The converted X and Y
					// become the LatLng's first and second values.
					converted = CoordinateConverter.convertCoordinate("Baidu",
							Double.valueOf(p[1]).doubleValue(),
							Double.valueOf(p[0]).doubleValue());
					LatLng range = new LatLng(converted.getX(), converted.getY());
					sitePoints.add(range);
				}
			}
			// The first boundary point doubles as the site marker position and the initial camera
			// centre.
			firstPoint = sitePoints.get(0);
			// 添加区域范围
			PolygonOptions options = new PolygonOptions().points(sitePoints)
					.stroke(new Stroke(3, app.getSession().getPathLineColor()))
					.fillColor(0xAAFFFF00);
			baiduMap.addOverlay(options);

			// 设置工地位置
			siteMarkerView = inflater.inflate(R.layout.icon_site, null);
			siteNameText = (TextView) siteMarkerView
					.findViewById(R.id.icon_site_tv);
			siteNameText.setText(factory.getName());
			siteIconView = (ImageView) siteMarkerView
					.findViewById(R.id.icon_site_iv);
			siteIcon = UnitConverter.loadDrawable(R.drawable.ico_site,
					siteIconView, siteMarkerView);
			MarkerOptions option1 = new MarkerOptions()
					.position(sitePoints.get(0))
					.icon(BitmapDescriptorFactory.fromBitmap(siteIcon))
					.zIndex(5).draggable(false);
			baiduMap.addOverlay(option1);

			MapStatusUpdate u1 = MapStatusUpdateFactory
					.newLatLng(sitePoints.get(0));
			baiduMap.setMapStatus(u1);
		}
		// Map taps restore the controls hidden by the full-screen button. The geocoder reports
		// reverse-geocode results to onGetReverseGeoCodeResult.
		baiduMap.setOnMapClickListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Flips between playing and paused. Resuming always goes through startPlayback, because a
	 * cancelled java.util.Timer cannot be scheduled again.
	 */
	private void togglePlay() {
		if (isPaused) {
			isPaused = false;
			playImage.setImageResource(R.drawable.patch_time_ico_stop);
			startPlayback();
		} else {
			isPaused = true;
			playImage.setImageResource(R.drawable.patch_time_ico_play);
			playTimer.cancel();
		}
	}

	/**
	 * Stops playback only when a track is loaded and playing. isPaused is cleared only in
	 * togglePlay, which also creates playTimer, so the timer exists whenever this branch runs.
	 */
	final void pausePlayback() {
		if (pathRecords.size() > 0 && !isPaused) {
			isPaused = true;
			playImage.setImageResource(R.drawable.patch_time_ico_play);
			playTimer.cancel();
		}
	}

	/**
	 * Wires every clickable control to onClick. Marker clicks and seek-bar changes go to separate
	 * helper objects that share this fragment's state.
	 */
	@Override
	public void onViewsReady() {
		super.onViewsReady();
		getTitleLeftImage().setOnClickListener(this);
		backLayout.setOnClickListener(this);
		bellLayout.setOnClickListener(this);
		fullLayout.setOnClickListener(this);
		formLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		chooseCarLayout.setOnClickListener(this);

		todayText.setOnClickListener(this);
		yesterdayText.setOnClickListener(this);
		threeDaysText.setOnClickListener(this);
		lastWeekText.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		timeBackText.setOnClickListener(this);
		timeSelectText.setOnClickListener(this);
		playImage.setOnClickListener(this);

		baiduMap.setOnMarkerClickListener(new PlayPathMarkerClickListener(
				PlayPathIndex.this));
		progressSeekBar
				.setOnSeekBarChangeListener(new PlayPathSeekBarListener(
						PlayPathIndex.this));
	}

	private Marker alarmMarker;

	/**
	 * Starts the car-list load. onMessage turns this message into a background PlayPathQueryTask
	 * thread.
	 */
	@Override
	public void onDataReady() {
		super.onDataReady();
		getHandler().sendEmptyMessage(msgGetCarList);
	}

	/**
	 * Playback is paused so the timer does not keep posting steps while the fragment is not
	 * visible.
	 */
	@Override
	public void onPause() {
		mapView.onPause();
		pausePlayback();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	/**
	 * The timer and its task are cancelled and dropped with the map and geocoder, so no step
	 * messages arrive after destruction.
	 */
	@Override
	public void onDestroy() {
		geoCoder.destroy();
		mapView.onDestroy();
		if (playTask != null) {
			playTask.cancel();
			playTask = null;
		}
		if (playTimer != null) {
			playTimer.cancel();
			playTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * Anchor point for the info window and camera move in onGetReverseGeoCodeResult, so it has to
	 * be set before a reverse geocode completes.
	 */
	LatLng clickedLatLng = null;

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	/**
	 * A map tap closes any info window and brings back the title, bottom bars and car selector
	 * hidden by the full-screen button.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		baiduMap.hideInfoWindow();
		if (titleLayout.getVisibility() == View.GONE) {
			titleLayout.setVisibility(View.VISIBLE);
		}
		if (bottomLayout2.getVisibility() == View.GONE) {
			bottomLayout2.setVisibility(View.VISIBLE);
		}
		if (bottomLayout.getVisibility() == View.GONE) {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		if (chooseCarLayout.getVisibility() == View.GONE) {
			chooseCarLayout.setVisibility(View.VISIBLE);
		}
	}

	private InfoWindow infoWindow;

	/**
	 * Inflates a fresh chooser popup on each call and seeds its TimePicker with the stored year
	 * through minute. The popup opens at the bottom of the screen. Button listeners are attached
	 * last because initPopupWindow is what finds the buttons.
	 */
	public void showTimeDialog() {
		choosePopupView = inflater.inflate(R.layout.choose_dialog, null);
		initPopupWindow();

		ScreenMetrics screen = new ScreenMetrics(getActivity());
		timeDialog = new TimePicker(choosePopupView, 0);
		timeDialog.screenHeight = screen.getHeight();
		timeDialog.initDateTimePicker(year, month, day, hour, minute);

		if (popupWindow != null) {
			popupWindow.showAtLocation(
					(View) rootView.findViewById(R.id.activity_play_back_of_path),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		setPopupListeners();
	}

	/**
	 * Finds the two popup buttons and builds a full-width, content-height popup. Being focusable,
	 * having a background drawable and being outside-touchable together let a tap outside close
	 * it.
	 */
	protected void initPopupWindow() {
		albumButton = (Button) choosePopupView
				.findViewById(R.id.textview_dialog_album);
		cancelButton = (Button) choosePopupView
				.findViewById(R.id.textview_dialog_cancel);
		popupWindow = new PopupWindow(choosePopupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.update();
		BitmapDrawable dw = new BitmapDrawable(getResources(), (Bitmap) null);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
	}

	LayoutInflater layoutInflater;
	int year, month, day, hour, minute;
	TimePicker timeDialog;
	View choosePopupView;
	private Button albumButton;
	private Button cancelButton;
	PopupWindow popupWindow;

	protected void setPopupListeners() {
		albumButton.setOnClickListener(new PlayPathPopupDismissListener(
				PlayPathIndex.this));
		cancelButton.setOnClickListener(new PlayPathPopupCloseListener(
				PlayPathIndex.this));
	}

	/**
	 * Date part of the last picked time, the first ten characters of the picker value, compared
	 * against today.
	 */
	protected String selectedDate;
	/**
	 * 0 means the picker edits the start time and 1 the end time. onClick sets it before opening
	 * the picker.
	 */
	private int timeMode = 0;

	/**
	 * Uses a daemon Timer so it does not keep the process alive. The first step runs at once and
	 * then every playIntervalSeconds, for example 0.2 * 1000 = 200 ms.
	 */
	private void startPlayback() {
		playTimer = null;
		playTimer = new Timer(true);
		createPlayTask();
		playTimer.schedule(playTask, 0, (int) (playIntervalSeconds * 1000));
	}

	/**
	 * A new task object is needed for every schedule, because a TimerTask cannot be scheduled a
	 * second time.
	 */
	private void createPlayTask() {
		playTask = new PlayPathTimerTask(PlayPathIndex.this);
	}

	/**
	 * Rejects a picked day later than today. Otherwise it stores the time in the field chosen by
	 * timeMode, unless it would put the start after the end. ':00' is appended before storing, and
	 * the seconds field is recomputed from the stored text, so the text and the seconds value stay
	 * in step.
	 */
	public void checkChosenTime() {
		String chosenTime = timeDialog.getTime();
		selectedDate = chosenTime.substring(0, 10);// 获取年月日
		if (DateFormatUtil.compareDates(selectedDate,
				DateFormatUtil.formatNow(DateFormatUtil.dateFormat)) == 1) {
			if (timeMode == 0) {
				ToastUtil.showToast(R.string.start_time_no_today);
			} else if (timeMode == 1) {
				ToastUtil.showToast(R.string.end_time_no_today);
			}
		} else {
			if (timeMode == 0) {
				// When the other end of the range is still empty, no ordering check is possible,
				// so the value is accepted as is.
				if (endTimeText.getText().toString() == null
						|| ("").equals(endTimeText.getText().toString())) {
					startTimeText.setText(chosenTime + ":00");
				} else {
					if (DateFormatUtil.compareDateTimes(chosenTime,
							endTimeText.getText().toString()) == 1) {
						ToastUtil.showToast(R.string.start_no_more_than_end);
						return;
					} else {
						startTimeText.setText(chosenTime + ":00");
					}
				}
				startTimeSeconds = (int) DateUtil.getSecondsSince2008(startTimeText
						.getText().toString());
			} else if (timeMode == 1) {
				if (startTimeText.getText().toString() == null
						|| ("").equals(startTimeText.getText().toString())) {
					endTimeText.setText(chosenTime + ":00");
				} else {
					if (DateFormatUtil.compareDateTimes(startTimeText
							.getText().toString(), chosenTime) == 1) {
						ToastUtil.showToast(R.string.start_no_more_than_end);
						return;
					} else {
						endTimeText.setText(chosenTime + ":00");
					}
				}
				endTimeSeconds = (int) DateUtil.getSecondsSince2008(endTimeText
						.getText().toString());
			}
		}
	}

	/**
	 * Runs on the fragment's handler. Network replies arrive as JSON strings with a State code and
	 * a Context payload, and anything other than ResultCode.CODE_OK shows a no-data toast.
	 */
	@Override
	public void onMessage(Message msg) {
		JSONObject jo;
		String content;
		int state;

		switch (msg.what) {

		case msgGetCarList:
			new Thread(new PlayPathQueryTask(PlayPathIndex.this)).start();
			break;
		case msgGetPath:
			if (msg.obj != null) {
				content = (String) msg.obj;
				if (!TextUtils.isEmpty(content)) {
					try {
						jo = new JSONObject(content);
						state = jo.optInt("State");
						if (ResultCode.CODE_OK == state) {
							content = jo.optString("Context");
							// The parsed list replaces pathRecords. The seek bar's maximum is then
							// set to the record count, so progress values map one-to-one onto
							// playback steps.
							if (pathRecords.size() > 0) {
								pathRecords.clear();
							}
							pathRecords = ReportJsonParser
									.parseGpsRecords(content);
							recordCount = pathRecords.size();
							progressSeekBar.setMax(recordCount);
							// Car names, codes and driver details come from the locally saved car
							// list before drawing, so marker info windows can show them.
							mergeSavedCarInfo();
							if (app.getSession().getMapType() == 1) {
								drawPathOverlay();
							} else if (app.getSession().getMapType() == 2) {
								clearPathState();
							}
						} else {
							String hint = getResources().getString(
									R.string.select_no_data);
							ToastUtil.showToast(hint + "");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case msgGetPathRefresh:
			if (msg.obj != null) {
				content = (String) msg.obj;
				if (!TextUtils.isEmpty(content)) {
					try {
						jo = new JSONObject(content);
						state = jo.optInt("State");
						if (ResultCode.CODE_OK == state) {
							// Schedules are sorted with the fragment's comparator and passed to
							// FormListActivity as an array under "sdList", together with the car
							// id.
							formRecords = ReportJsonParser.parseSchedules(jo
									.optString("Context"));
							PlayPathFormComparator comparator = new PlayPathFormComparator(
									PlayPathIndex.this);
							Collections.sort(formRecords, comparator);
							Intent intent = new Intent(getActivity(),
									FormListActivity.class);
							intent.putExtra("carId", carId);
							intent.putExtra("sdList", formRecords.toArray());
							startActivity(intent);
						} else {
							String hint = getResources().getString(
									R.string.select_no_data);
							ToastUtil.showToast(hint + "");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case msgGetAlarm:
			if (msg.obj != null) {
				content = (String) msg.obj;
				if (!TextUtils.isEmpty(content)) {
					try {
						jo = new JSONObject(content);
						state = jo.optInt("State");
						if (ResultCode.CODE_OK == state) {
							content = jo.optString("Context");
							alarmRecords = ReportJsonParser
									.parseAlarms(content);
							// Only alarm types 6, 99, 100 and 101 are kept. Every other record is
							// collected and then removed from alarmRecords.
							ArrayList<BookInfo> otherAlarms = new ArrayList<BookInfo>();
							for (int k = 0; k < alarmRecords.size(); k++) {
								int alarmcode = Integer.parseInt(alarmRecords
										.get(k).getAlarmType());
								if (alarmcode != 6 && alarmcode != 99
										&& alarmcode != 100 && alarmcode != 101) {
									otherAlarms.add(alarmRecords.get(k));
								}
							}
							alarmRecords.removeAll(otherAlarms);
							speedSamples.clear();
							// Builds speedSamples index-for-index with the filtered alarmRecords,
							// because drawAlarmMarkers pairs speedSamples.get(i) with
							// alarmRecords.get(i). Each content string is split on commas: fields
							// 3 and 5 give the coordinates, and 2 and 4 are passed as speed and
							// direction.
							for (int i = 0; i < alarmRecords.size(); i++) {
								alarmRecords.get(i).setCarCode(
										selectedCar.getCarCode());
								alarmRecords.get(i).setCarName(
										selectedCar.getCarName());
								String[] info = alarmRecords.get(i).getContent()
										.split(",");
								String lon = info[3];
								String lat = info[5];
								String speed = info[2];
								String direct = info[4];
								float[] temp = SpeedWarmIndex
										.parseCoordinates(lon, lat, speed, direct);
								AlarmPoint item = new AlarmPoint();
								item.setLongitude(temp[0]);
								item.setLatitude(temp[1]);
								speedSamples.add(item);
							}
							if (app.getSession().getMapType() == 1) {
								drawAlarmMarkers();
							} else if (app.getSession().getMapType() == 2) {
								clearAlarmState();

							}
						} else {
							String hint = getResources().getString(
									R.string.select_no_data);
							ToastUtil.showToast(hint + "");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		// Each step moves to the point at fraction playStep / recordCount of the path. With 4
		// records and 4 points, steps 1 to 3 show indices 1 to 3. Step 4 sends the marker back to
		// point 0, resets progress, pauses and cancels the timer. It also sets playStep to 0,
		// which the increment below turns into 1 for the next play.
		case msgPlayStep:
			if (app.getSession().getMapType() == 1) {
				if (playStep <= recordCount) {
					playFraction = (float) playStep / recordCount;
					if (playStep < recordCount) {
						currentIndex = (int) (playFraction * pathSize);
						currentProgress = (int) (playFraction * recordCount);
						LatLng nextPoint = pathPoints.get(currentIndex);
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(nextPoint);
						baiduMap.setMapStatus(u);
						pathPoints.add(nextPoint);
						carMarker.setPosition(nextPoint);
						progressSeekBar.setProgress(currentProgress);
					} else if (playStep == recordCount) {
						// last step: jump back to the start and stop
						LatLng nextPoint = pathPoints.get(0);
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(nextPoint);
						baiduMap.setMapStatus(u);
						pathPoints.add(nextPoint);
						carMarker.setPosition(nextPoint);
						progressSeekBar.setProgress(0);
						playStep = 0;
						isPaused = true;
						playImage
								.setImageResource(R.drawable.patch_time_ico_play);
						playTimer.cancel();
					}
					playStep = playStep + 1;
				} else {
					if (playTask != null) {
						playTask.cancel();
					}
					playTask = null;
					if (playTimer != null) {
						playTimer.cancel();
					}
					playTimer = null;
				}
			} else {
				app.getSession().getMapType();
			}
			break;
		// A car picked in ChooseCarView comes back through the handler here.
		case PlateNumberActivity.chooseCarWhat:
			onCarSelected(chooseCarView.getSelectedCar());
			break;
		default:
			break;
		}
	}

	// 属性
	private Polyline pathLine;
	/**
	 * Last car list loaded from file storage by mergeSavedCarInfo. It is replaced only when a
	 * stored list exists.
	 */
	private ArrayList<ConnectionConfig> savedCars = new ArrayList<ConnectionConfig>();
	/**
	 * Starts true, and only togglePlay sets it false, so playback never runs until the user
	 * presses play.
	 */
	private boolean isPaused = true;
	/**
	 * Converted alarm positions, kept in the same order as alarmRecords.
	 */
	private ArrayList<AlarmPoint> speedSamples = new ArrayList<AlarmPoint>();
	private ArrayList<LatLng> sitePoints = new ArrayList<LatLng>();
	private ArrayList<BookInfo> alarmRecords = new ArrayList<BookInfo>();
	private ArrayList<TaskRecord> formRecords = new ArrayList<TaskRecord>();
	/**
	 * Every marker this fragment adds for the track or alarms, so clearOverlays can remove them
	 * together.
	 */
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	ArrayList<Layout> pathRecords = new ArrayList<Layout>();
	/**
	 * 2 after a track is drawn and 3 after alarms are drawn. It decides which info-window layout
	 * the reverse-geocode result shows.
	 */
	int displayMode = 1;
	private Point convertedPoint;
	/**
	 * Seconds between playback steps, converted to milliseconds in startPlayback.
	 */
	private double playIntervalSeconds = 0.2;
	/**
	 * One-based playback step. Playback finishes when it reaches recordCount, and the select
	 * button resets it to 1.
	 */
	int playStep = 1;
	/**
	 * Number of drawn track points, set only when a polyline is built. playFraction scales it into
	 * an index.
	 */
	int pathSize = 0;
	int recordCount = 0;
	int currentIndex = 0;
	int currentProgress = 0;
	float playFraction = 0;

	/**
	 * Closes the car drop-down if it is open. A null car leaves the previous selection and carId
	 * unchanged. A real car updates carId and puts its name after a '-' in the title.
	 */
	public void onCarSelected(ConnectionConfig car) {
		if (isCarListShown) {
			chooseCarText.setText(getResources().getString(
					R.string.realtime_drop_down));
			chooseCarArrow.setBackgroundResource(R.drawable.real_time_arroedown);
			chooseCarContainer.startAnimation(AnimUtil.createAnimation(1, 260));
			chooseCarContainer.setVisibility(View.GONE);
			isCarListShown = false;
		}
		if (car != null) {
			selectedCar = car;
			carId = selectedCar.getCarId();
			setTitleText(getResources().getString(
					R.string.home_play_back_of_path)
					+ "-" + selectedCar.getCarName());
		}
	}

	/**
	 * Loads the saved car list stored under the user name plus "SaveCarList". For each track
	 * record it copies code, name, sensor, status and first driver name from the first saved car
	 * with the same car id. Records with no match are left as parsed.
	 */
	public void mergeSavedCarInfo() {
		String key = new StringBuilder()
				.append(app.getSession().getUser().getUserName())
				.append("SaveCarList").toString();
		Object object = ObjectFileStore.load(app, key);
		if (object != null) {
			if (savedCars.size() > 0) {
				savedCars.clear();
			}
			savedCars.addAll((ArrayList<ConnectionConfig>) object);
		}
		for (int i = 0; i < pathRecords.size(); i++) {
			for (int j = 0; j < savedCars.size(); j++) {
				if (savedCars.get(j).getCarId() == pathRecords.get(i)
						.getCarId()) {
					pathRecords.get(i).setCarCode(
							savedCars.get(j).getCarCode());
					pathRecords.get(i).setCarName(
							savedCars.get(j).getCarName());
					pathRecords.get(i).setSensor(savedCars.get(j).getSensor());
					pathRecords.get(i).setCarStatus(savedCars.get(j).getCarStatus());
					pathRecords.get(i).setDriverName(savedCars.get(j).getDriverName1());
					break;
				}
			}
		}
	}

	/**
	 * Replaces all overlays with the track. Two to 10000 records give a polyline plus a car marker
	 * at the first point. One record gives only a marker. More than 10000 gives a toast and
	 * nothing drawn.
	 */
	public void drawPathOverlay() {
		displayMode = 2;
		clearOverlays();
		if (pathPoints.size() > 0) {
			pathPoints.clear();
		}
		if (pathRecords.size() > 0) {
			if (pathRecords.size() > 1 && pathRecords.size() <= 10000) {
				for (int i = 0; i < pathRecords.size(); i++) {
					// Stored coordinates are integers scaled by one million, so 30123456 becomes
					// 30.123456 degrees before conversion.
					float clat = pathRecords.get(i).getLatitude() / 1E6f;
					float time = pathRecords.get(i).getLongitude() / 1E6f;
					converted = CoordinateConverter.convertCoordinate(
							"Baidu", time, clat);
					LatLng point = new LatLng(converted.getX(),
							converted.getY());
					pathPoints.add(point);
				}
				pathSize = pathPoints.size();
				PolylineOptions po = new PolylineOptions()
						.width(10)
						.color(app.getSession().getPathLineColor())
						.points(pathPoints);
				pathLine = (Polyline) baiduMap.addOverlay(po);
				MarkerOptions optionsT = new MarkerOptions()
						.position(pathPoints.get(0))
						.icon(app.getSession().getCarIcon());
				carMarker = (Marker) baiduMap.addOverlay(optionsT);
				markers.add(carMarker);
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(pathPoints.get(0));
				baiduMap.setMapStatus(u);

			} else if (pathRecords.size() == 1) {
				float clat = pathRecords.get(0).getLatitude() / 1E6f;
				float time = pathRecords.get(0).getLongitude() / 1E6f;
				Point singlePoint = CoordinateConverter.convertCoordinate(
						"Baidu", time, clat);
				LatLng point = new LatLng(singlePoint.getX(), singlePoint.getY());
				MarkerOptions options3 = new MarkerOptions().position(point)
						.icon(app.getSession().getCarIcon());
				carMarker = (Marker) baiduMap.addOverlay(options3);
				markers.add(carMarker);
			} else if (pathRecords.size() > 10000) {
				ToastUtil.showToast(R.string.home_play_back_of_path_more_than);
			}
		}
	}

	private void clearPathState() {
	}

	/**
	 * Replaces all overlays with one marker per alarm, coloured by alarm type, and centres the
	 * camera on the first alarm. pathPoints is cleared and reused for the alarm positions.
	 */
	public void drawAlarmMarkers() {
		displayMode = 3;
		// 依据点集刷新报警标注
		clearOverlays();
		if (pathPoints.size() > 0) {
			pathPoints.clear();
		}
		if (speedSamples.size() > 0) {
			for (int i = 0; i < speedSamples.size(); i++) {
				double latitude = speedSamples.get(i).getLatitude();
				double longitude = speedSamples.get(i).getLongitude();
				convertedPoint = CoordinateConverter.convertCoordinate("Baidu",
						longitude, latitude);
				LatLng ll = new LatLng(convertedPoint.getX(),
						convertedPoint.getY());
				pathPoints.add(ll);
				int alarmcode = Integer
						.parseInt(alarmRecords.get(i).getAlarmType());
				switch (alarmcode) {
				case 6:
					MarkerOptions option = new MarkerOptions()
							.position(ll)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.alarm_red))
							.zIndex(5).draggable(false);
					alarmMarker = (Marker) baiduMap.addOverlay(option);
					break;
				case 99:
					MarkerOptions option2 = new MarkerOptions()
							.position(ll)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.alarm_blue))
							.zIndex(5).draggable(false);
					alarmMarker = (Marker) baiduMap.addOverlay(option2);
					break;
				case 100:
					MarkerOptions option3 = new MarkerOptions()
							.position(ll)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.alarm_yellow))
							.zIndex(5).draggable(false);
					alarmMarker = (Marker) baiduMap.addOverlay(option3);
					break;
				case 101:
					MarkerOptions option4 = new MarkerOptions()
							.position(ll)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.alarm_green))
							.zIndex(5).draggable(false);
					alarmMarker = (Marker) baiduMap.addOverlay(option4);
					break;
				case 102:
					MarkerOptions option5 = new MarkerOptions()
							.position(ll)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.alarm_green))
							.zIndex(5).draggable(false);
					alarmMarker = (Marker) baiduMap.addOverlay(option5);
					break;
				default:
					MarkerOptions option6 = new MarkerOptions()
							.position(ll)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.alarm_yellow))
							.zIndex(5).draggable(false);
					alarmMarker = (Marker) baiduMap.addOverlay(option6);
				}
				// Each marker carries its BookInfo under "alarm" so a marker click can read it
				// back.
				Bundle bundle4 = new Bundle();
				bundle4.putSerializable("alarm", alarmRecords.get(i));
				alarmMarker.setExtraInfo(bundle4);
				markers.add(alarmMarker);
			}
			MapStatusUpdate u1 = MapStatusUpdateFactory
					.newLatLng(pathPoints.get(0));
			baiduMap.setMapStatus(u1);
		}
	}

	private void clearAlarmState() {
	}

	/**
	 * Dispatches every clickable control. The form, alarm and time buttons need a selected car and
	 * set queryType. They then toggle the time panel and pause playback so a new query does not
	 * race a running timer.
	 */
	@Override
	public void onClick(View v) {
		String startTime, endTime;
		switch (v.getId()) {
		case R.id.title_Left:
			pausePlayback();
			getActivity().finish();
			break;
		case R.id.rl_playback_of_path_back:
			pausePlayback();
			getActivity().finish();
			break;
		case R.id.rl_playback_of_path_form:
			if (carId == 0) {
				ToastUtil.showToast(R.string.pleace_get_one_car);
			} else {
				queryType = 2;
				if (timeDialogLayout.getVisibility() == View.GONE) {
					timeDialogLayout.setVisibility(View.VISIBLE);
					// The last-week preset is offered for forms and alarms, which allow seven
					// days. The track button hides it because track queries are limited to three
					// days.
					lastWeekText.setVisibility(View.VISIBLE);
				} else {
					timeDialogLayout.setVisibility(View.GONE);
				}
				pausePlayback();
			}
			break;
		case R.id.rl_playback_of_path_bell:
			if (carId == 0) {
				ToastUtil.showToast(R.string.pleace_get_one_car);
			} else {
				queryType = 3;
				if (timeDialogLayout.getVisibility() == View.GONE) {
					lastWeekText.setVisibility(View.VISIBLE);
					timeDialogLayout.setVisibility(View.VISIBLE);
				} else {
					timeDialogLayout.setVisibility(View.GONE);
				}
				pausePlayback();
			}
			break;
		case R.id.rl_playback_of_path_time:
			if (carId == 0) {
				ToastUtil.showToast(R.string.pleace_get_one_car);
			} else {
				queryType = 1;
				if (timeDialogLayout.getVisibility() == View.GONE) {
					lastWeekText.setVisibility(View.GONE);
					timeDialogLayout.setVisibility(View.VISIBLE);
				} else {
					timeDialogLayout.setVisibility(View.GONE);
				}
				pausePlayback();
			}
			break;
		// Full-screen mode hides the bars and car selector. onMapClick restores them.
		case R.id.rl_playback_of_path_full:
			titleLayout.setVisibility(View.GONE);
			bottomLayout2.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			chooseCarLayout.setVisibility(View.GONE);
			break;
		case R.id.rl_pull_choose_car:
			if (!isCarListShown) {
				chooseCarText.setText(getResources().getString(
						R.string.realtime_drop_up));
				chooseCarArrow
						.setBackgroundResource(R.drawable.real_time_card_arrow_up);
				chooseCarContainer.startAnimation(AnimUtil.createAnimation(0, 260));
				chooseCarContainer.setVisibility(View.VISIBLE);
				isCarListShown = true;
			} else if (isCarListShown) {
				chooseCarText.setText(getResources().getString(
						R.string.realtime_drop_down));
				chooseCarArrow
						.setBackgroundResource(R.drawable.real_time_arroedown);
				chooseCarContainer.startAnimation(AnimUtil.createAnimation(1, 260));
				chooseCarContainer.setVisibility(View.GONE);
				isCarListShown = false;
			}
			break;
		case R.id.et_choose_time_start:
			timeMode = 0;
			showTimeDialog();
			break;
		case R.id.et_choose_time_end:
			timeMode = 1;
			showTimeDialog();
			break;
		case R.id.tv_choose_time_back:
			timeDialogLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_choose_time_today:
			// Each preset writes both the text fields and the seconds fields. Today runs from
			// start of day to now, and the other presets end at the end of yesterday.
			startTime = DateUtil.getDayStartTime(0);
			endTime = DateUtil.getCurrentTime();
			startTimeSeconds = (int) DateUtil.getSecondsSince2008(startTime);
			endTimeSeconds = (int) DateUtil.getSecondsSince2008(endTime);
			startTimeText.setText(startTime);
			endTimeText.setText(endTime);
			break;
		case R.id.tv_choose_time_yesterday:
			startTime = DateUtil.getDayStartTime(-1);
			endTime = DateUtil.getDayEndTime(-1);
			startTimeSeconds = (int) DateUtil.getSecondsSince2008(startTime);
			endTimeSeconds = (int) DateUtil.getSecondsSince2008(endTime);
			startTimeText.setText(startTime);
			endTimeText.setText(endTime);
			break;
		case R.id.tv_choose_time_latest_three_days:
			startTime = DateUtil.getDayStartTime(-3);
			endTime = DateUtil.getDayEndTime(-1);
			startTimeSeconds = (int) DateUtil.getSecondsSince2008(startTime);
			endTimeSeconds = (int) DateUtil.getSecondsSince2008(endTime);
			startTimeText.setText(startTime);
			endTimeText.setText(endTime);
			break;
		case R.id.tv_choose_time_last_week:
			startTime = DateUtil.getDayStartTime(-7);
			endTime = DateUtil.getDayEndTime(-1);
			startTimeSeconds = (int) DateUtil.getSecondsSince2008(startTime);
			endTimeSeconds = (int) DateUtil.getSecondsSince2008(endTime);
			startTimeText.setText(startTime);
			endTimeText.setText(endTime);
			break;
		case R.id.tv_choose_time_select:

			// Old overlays are removed before the range check, so the map is cleared even if the
			// query is then refused.
			if (app.getSession().getMapType() == 1) {
				clearOverlays();
			} else if (app.getSession().getMapType() == 2) {
				clearFormState();
			}

			if (startTimeSeconds == 0 || endTimeSeconds == 0) {
				ToastUtil.showToast(R.string.pleace_choose_time);
			} else {
				if (pathRecords.size() > 0) {
					pathRecords.clear();
				}
				seekTime1.setText("");
				seekTime2.setText("");
				seekTime3.setText("");
				seekTime4.setText("");
				if (queryType == 1) {
					// Track queries allow at most 3 * 24 * 60 * 60 = 259200 seconds between start
					// and end.
					if (DateFormatUtil.secondsBetween(startTimeText.getText()
							.toString(), endTimeText.getText().toString()) > 3 * 24 * 60 * 60) {
						ToastUtil.showToast(R.string.start_end_three);
					} else {
						intervalTime = 0;
						intervalTime = DateFormatUtil.daysBetween(startTimeText
								.getText().toString(), endTimeText.getText()
								.toString());
						// Any running playback is cancelled and the step, progress and play icon
						// are reset before the new track arrives in msgGetPath.
						if (playTask != null) {
							playTask.cancel();
							playTask = null;
						}
						if (playTimer != null) {
							playTimer.cancel();
							playTimer = null;
						}
						progressSeekBar.setProgress(0);
						playStep = 1;
						isPaused = true;
						playImage.setImageResource(R.drawable.patch_time_ico_play);
						startTimeSeconds = (int) DateUtil
								.getSecondsSince2008(startTimeText.getText()
										.toString());
						endTimeSeconds = (int) DateUtil
								.getSecondsSince2008(endTimeText.getText()
										.toString());
						ReportService.getDiluteTrack(app.getSession()
								.getUser().getUserName(), carId,
								startTimeSeconds, endTimeSeconds,
								getHandler(), msgGetPath);
						// The four seek-bar labels split the range into thirds. From start 0 to
						// end 86400, the step is 28800, giving labels at 0, 28800, 57600 and
						// 86400.
						int timeStep1 = getTimeStep(startTimeSeconds,
								endTimeSeconds);
						int startTime1 = startTimeSeconds;
						int startTime2 = startTimeSeconds + timeStep1;
						int startTime3 = startTimeSeconds + (timeStep1 * 2);
						int endTime1 = endTimeSeconds;
						seekTime1.setText(DateUtil
								.getDayTimeFromBaseSeconds(startTime1)
								+ "");
						seekTime2.setText(DateUtil
								.getDayTimeFromBaseSeconds(startTime2)
								+ "");
						seekTime3.setText(DateUtil
								.getDayTimeFromBaseSeconds(startTime3)
								+ "");
						seekTime4.setText(DateUtil
								.getDayTimeFromBaseSeconds(endTime1)
								+ "");
						timeDialogLayout.setVisibility(View.GONE);
					}
				} else {
					// Form and alarm queries allow up to 7 * 24 * 60 * 60 = 604800 seconds. The
					// panel is hidden afterwards even when the range is refused.
					if (DateFormatUtil.secondsBetween(startTimeText.getText()
							.toString(), endTimeText.getText().toString()) > 7 * 24 * 60 * 60) {
						ToastUtil.showToast(R.string.start_end_sevent);
					} else {
						intervalTime = 0;
						intervalTime = DateFormatUtil.daysBetween(startTimeText
								.getText().toString(), endTimeText.getText()
								.toString());
						if (playTask != null) {
							playTask.cancel();
							playTask = null;
						}
						if (playTimer != null) {
							playTimer.cancel();
							playTimer = null;
						}
						progressSeekBar.setProgress(0);
						playStep = 1;
						isPaused = true;
						playImage.setImageResource(R.drawable.patch_time_ico_play);
						startTimeSeconds = (int) DateUtil
								.getSecondsSince2008(startTimeText.getText()
										.toString());
						endTimeSeconds = (int) DateUtil
								.getSecondsSince2008(endTimeText.getText()
										.toString());
						// Form queries return under msgGetPathRefresh and alarm queries under
						// msgGetAlarm.
						if (queryType == 2) {
							WorkflowService
									.getAllScheduleByClientCarTime(
											app.getSession().getUser().getUserName(),
											app.getSession().getUser().getClientId(), carId,
											startTimeSeconds, endTimeSeconds,
											getHandler(), msgGetPathRefresh);
						} else if(queryType==3){
							ReportService.getAlarmByCarTime(app.getSession()
									.getUser().getUserName(), carId,
									startTimeSeconds, endTimeSeconds,
									getHandler(), msgGetAlarm);
						}
					}
					timeDialogLayout.setVisibility(View.GONE);
				}
			}
			break;
		// Play only toggles in track mode with at least two drawn points.
		case R.id.img_path_play:
			if (queryType == 1) {
				if (pathPoints.size() > 1) {
					togglePlay();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Integer division truncates, so a 100-second range gives a step of 33.
	 */
	public int getTimeStep(int startTime, int endTime) {
		return (endTime - startTime) / 3;
	}

	/**
	 * Removes every tracked marker and the track polyline. The polyline reference is kept, so a
	 * later call calls remove on it again.
	 */
	private void clearOverlays() {
		if (markers.size() > 0) {
			for (Marker m : markers) {
				m.remove();
			}
			markers.clear();
		}
		if (this.pathLine != null) {
			this.pathLine.remove();
		}
	}

	private void clearFormState() {
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	/**
	 * A failed or empty reverse geocode shows a toast and opens nothing. A success writes the
	 * address into both info layouts, opens the one matching displayMode at clickedLatLng and
	 * centres the camera there.
	 */
	@Override
	public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showLongToast(R.string.sorry_no_result);
		} else {
			addressText = result.getAddress();
			address.setText(addressText + "");
			alarmAddress.setText(addressText + "");
			if (displayMode == 3) {
				infoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(alarmMarkerView),
						clickedLatLng, -47, new PlayPathMarkerInfoWindowListener(
								PlayPathIndex.this));
				baiduMap.showInfoWindow(infoWindow);
			}
			if (displayMode == 2) {
				infoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(carInfoView),
						clickedLatLng, -47, new PlayPathTrackInfoWindowListener(
								PlayPathIndex.this));
				baiduMap.showInfoWindow(infoWindow);
			}
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(clickedLatLng);
			baiduMap.setMapStatus(u);
		}
	}

	private String addressText;

}
