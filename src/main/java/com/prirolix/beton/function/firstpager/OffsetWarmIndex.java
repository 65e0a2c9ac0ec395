/*
 * Shows path-offset alarms for one car over a chosen time window on a Baidu map, alongside a list
 * of the same alarms. When the fragment is built it loads the user's car list from a per-user file
 * cache, or asks CarService for it, and draws the site's fence polygon and site marker from the
 * session's factory config. The query button validates the two time texts and the chosen car, then
 * calls ReportService. Both service replies come back through onMessage, keyed by carWhat and
 * alarmWhat. The alarm reply fills alarms and alarmPoints in the same order, and then markers are
 * redrawn and the list is expanded.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.config.AppData;
import app.adapter.AlarmAdapter;
import app.adapter.PlatNumberAdapter;
import app.json.CarListParser;
import app.json.ReportJsonParser;
import app.model.AlarmPoint;
import app.model.BookInfo;
import app.model.ConnectionConfig;
import app.model.DeviceConfig;
import app.model.Point;
import app.soap.CarService;
import app.soap.ReportService;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every button and layout in the screen, and as a map-click and
 * geocoder listener, although those map and geocoder callbacks do nothing here.
 */
public class OffsetWarmIndex extends BaseFragment implements OnClickListener,
		OnMapClickListener, OnGetGeoCoderResultListener {
	TimePicker timePicker;
	LayoutInflater layoutInflater;
	View dialogView;
	PopupWindow popupView;
	private Button albumButton;
	private Button cancelButton;
	private MapView mapView;
	InfoWindow infoWindow;
	/**
	 * Seconds values from DateUtil.getSecondsSince2008, narrowed to int, sent as the query window
	 * in the alarm request.
	 */
	private int beginTime;
	private int endTime;
	/**
	 * 0 means the picker edits the start time and 1 means the end time; confirmTime branches on
	 * it.
	 */
	private int pickerTarget;
	int year, month, day, hour, minute, carId;
	BaiduMap mapInstance;
	
	private Bitmap siteBitmap;
	private View siteView;
	private TextView siteText;
	private ImageView siteIcon;
	/**
	 * The what codes used both when calling the services and in onMessage's switch, so each reply
	 * reaches the matching case.
	 */
	private final int alarmWhat = 12;
	private final int carWhat = 11;

    LatLng firstPoint;

	Point tempPoint;
	OverlayManager overlayManager = null;
	BaiduMap baiduMap = null;
	/**
	 * Holds only the markers for the current alarm query, so they can be removed without touching
	 * the fence polygon or the site marker.
	 */
	private ArrayList<Marker> alarmMarkers = new ArrayList<Marker>();

	/**
	 * Result of the last plate search; it is replaced with a new list rather than cleared, so an
	 * adapter still holding the old list is not changed under it.
	 */
	ArrayList<ConnectionConfig> filteredCars = new ArrayList<ConnectionConfig>();
	/**
	 * The subset of parsedAlarms whose alarm type is "100"; it feeds the list adapter and is
	 * index-aligned with alarmPoints.
	 */
	ArrayList<BookInfo> alarms = new ArrayList<BookInfo>();
	private ArrayList<BookInfo> parsedAlarms = new ArrayList<BookInfo>();
	private ArrayList<ConnectionConfig> parsedCars = new ArrayList<ConnectionConfig>();
	/**
	 * One entry per element of alarms, in the same order, holding decimal coordinates and the
	 * formatted GPS time.
	 */
	private ArrayList<AlarmPoint> alarmPoints = new ArrayList<AlarmPoint>();

	ArrayList<ConnectionConfig> cars = new ArrayList<ConnectionConfig>();

	PlatNumberAdapter carAdapter = null;
	private AlarmAdapter alarmAdapter = null;
	ListView alarmListView = null;
	GridView carGridView = null;
	private TextView backText;
	private TextView chooseText;
	private TextView beginTimeText;
	private TextView endTimeText;
	private LinearLayout chooseCarLayout;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	EditText searchEdit;
	FrameLayout timeOrCarLayout;
	TextView chooseCarText;
	private ImageView searchIcon;
	private View backLine;
	/**
	 * Tracks whether the alarm list and its divider are shown; onClick toggles it and a successful
	 * alarm reply forces it to true.
	 */
	boolean listExpanded = false;
	boolean dataLoaded = false;
	private ConnectionConfig selectedCar = null;
	protected String selectedDate;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Fence vertices built once in initMap; the first vertex also anchors the site marker and the
     * initial map centre.
     */
    private ArrayList<LatLng> points = new ArrayList<LatLng>();

	/**
	 * initMap inflates the site marker view through this inflater, so it has to be set before
	 * initViews runs.
	 */
	@Override
	public void onAttached() {
		super.onAttached();
        inflater = LayoutInflater.from(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews must run before onViewsReady, because the listeners registered there attach to
		// views that initViews looks up.
		rootView = inflater.inflate(R.layout.activity_path_offset_warning,
				container, false);
		initViews(rootView);
		onViewsReady();
		return rootView;
	}

	@Override
	public void initViews(View containerView) {
        super.initViews(containerView);

		// initMap assigns mapView, so it must come before the map-type visibility check below,
		// which reads mapView.
		initMap(containerView);
		initExtra(containerView);
		
		if (app.getSession().getMapType() == 1) {// MapView地图
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}
		} else if (app.getSession().getMapType() == 2) {// webview地图
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
		
		setTitleText(getResources().getString(R.string.pathoffset));
		hideRightButton();
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
		}
		alarmListView = (ListView) containerView
				.findViewById(R.id.lv_path_offset_warning);

		carGridView = (GridView) containerView.findViewById(R.id.gv_history_top);
		backLine = containerView
				.findViewById(R.id.line_path_offset_warning_back);
		backText = (TextView) containerView
				.findViewById(R.id.tv_path_offset_warning_back);
		chooseText = (TextView) containerView
				.findViewById(R.id.tv_bottom_warning_choose);
		beginTimeText = (TextView) containerView.findViewById(R.id.begin_time);
		endTimeText = (TextView) containerView.findViewById(R.id.end_time);
		startTimeLayout = (LinearLayout) containerView.findViewById(R.id.start_time_layout);
		endTimeLayout = (LinearLayout) containerView.findViewById(R.id.end_time_layout);
		chooseCarLayout = (LinearLayout) containerView
				.findViewById(R.id.ll_bottom_warning_choose_car);
		chooseCarText = (TextView) containerView
				.findViewById(R.id.tv_bottom_warning_choose_car);
		timeOrCarLayout = (FrameLayout) containerView
				.findViewById(R.id.fl_path_offset_warning_show_time_or_car);
		searchEdit = (EditText) containerView.findViewById(R.id.edt_history_top_search_number);
		searchIcon = (ImageView) containerView.findViewById(R.id.img_history_top_search_number);

		layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// Captures the current date and time once; every later time picker opens at this moment,
		// with a zero-based month as Calendar returns it.
		Calendar date = Calendar.getInstance();
		year = date.get(Calendar.YEAR);
		month = date.get(Calendar.MONTH);
		day = date.get(Calendar.DAY_OF_MONTH);
		hour = date.get(Calendar.HOUR_OF_DAY);
		minute = date.get(Calendar.MINUTE);

		//处理缓存数据
		String key = app.getSession().getUser().getUserName() + "SaveCarList";// 保存缓存数据的key
		// The cache key is the user name plus a fixed suffix, so each user's car list is stored
		// separately; the stored object is cast straight to a list of ConnectionConfig.
		Object readCarList = ObjectFileStore.load(app, key);
		if (readCarList != null) {
			if (cars.size() > 0)
				cars.clear();
			cars.addAll((ArrayList<ConnectionConfig>) readCarList);
			carAdapter = new PlatNumberAdapter(getActivity(), cars);
			carGridView.setAdapter(carAdapter);
		} else {
			//如果缓存中不存在，就去获取
			CarService.queryCarByUserId(app.getSession().getUser().getUserName(), app.getSession().getUser().getUserId(),
					getHandler(), carWhat);
			// This empty message carries no obj, so the carWhat case in onMessage skips it at its
			// null check; the car list only arrives through the service reply.
			this.getHandler().sendEmptyMessage(this.carWhat);
		}
		// Phone input type brings up a numeric-style keypad for the plate search text.
		searchEdit.setInputType(InputType.TYPE_CLASS_PHONE);
				
		// Default window is today from midnight to now, in the same "yyyy-MM-dd HH:mm:ss" form
		// that confirmTime and the query check compare against.
		beginTimeText.setText(DateFormatUtil.formatNow("yyyy-MM-dd") + " 00:00:00");
		endTimeText.setText(DateFormatUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void onViewsReady() {
		super.onViewsReady();
		getTitleLeftImage().setOnClickListener(this);
		backText.setOnClickListener(this);
		chooseText.setOnClickListener(this);
		chooseCarLayout.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);

		searchEdit.setOnKeyListener(new OffsetWarmSearchKeyListener(this));

		carGridView.setOnItemClickListener(new OffsetWarmSearchItemClickListener(this));

		alarmListView.setOnItemClickListener(new OffsetWarmLocationItemClickListener(this));
		
		// Marker clicks are only wired for the native map type 1, matching the only path that
		// draws markers.
		if (app.getSession().getMapType() == 1) {
			baiduMap.setOnMarkerClickListener(new OffsetWarmMarkerClickListener(this));
		}

	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		// Restores the car last chosen on any screen through the shared static
		// AppData.selectedCar.
		if (AppData.selectedCar != null) {
			setSelectedCar(AppData.selectedCar);
		}
	}

	public void initMap(View containerView) {
		mapView = (MapView) containerView
				.findViewById(R.id.map_path_offset_warning);
		baiduMap = mapView.getMap();

		MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(zoomTo);

		DeviceConfig deviceConfig = app.getSession().getFactory();
		// The factory string must hold at least one comma; split on "|" and then "," each vertex
		// is "x,y", where element 1 goes in as the converter's first coordinate and element 0 as
		// its second.
		if (deviceConfig != null && deviceConfig.getLatlngAll().contains(",")) {
			String unit = deviceConfig.getLatlngAll();

			String[] positions = unit.split("\\|");
			String[] lla;
			// Empty pieces, such as the one after a trailing "|", are skipped, so "a,b|c,d|"
			// yields two vertices.
			for (int i = 0; i < positions.length; i++) {
				if (!TextUtils.isEmpty(positions[i])) {
					lla = positions[i].split(",");
					tempPoint = CoordinateConverter.convertCoordinate("Baidu",
							Double.valueOf(lla[1]), Double.valueOf(lla[0]));
					LatLng point = new LatLng(tempPoint.getX(), tempPoint.getY());
					points.add(point);
				}
			}
            // Safe because the comma check above guarantees at least one non-empty piece.
            firstPoint = points.get(0);

			// Outline width 3 in the session's path colour, with a partly transparent ARGB fill.
			PolygonOptions ooPolygon = new PolygonOptions().points(points).stroke(new Stroke(3, app.getSession().getPathLineColor())).fillColor(0xAAFFFF00);
            baiduMap.addOverlay(ooPolygon);

			siteView = inflater.inflate(R.layout.icon_site, null);
			siteText = (TextView) siteView.findViewById(R.id.icon_site_tv);
            siteText.setText(deviceConfig.getName());
			siteIcon = (ImageView) siteView.findViewById(R.id.icon_site_iv);
            // The site label text and icon are rendered into one bitmap, which then becomes the
            // marker icon at the first vertex.
            siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIcon, siteView);

			MarkerOptions ooA = new MarkerOptions()
					.position(points.get(0))
					.icon(BitmapDescriptorFactory
							.fromBitmap(siteBitmap))
					.zIndex(5).draggable(false);

			baiduMap.addOverlay(ooA);

			MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(points.get(0));
			baiduMap.setMapStatus(center);
		}

	}

	public void initExtra(View containerView) {

	}

	/**
	 * A null car is ignored, so the current selection and label stay as they are; otherwise the
	 * car id used by the alarm query and the shared AppData selection are updated together.
	 */
	public void setSelectedCar(ConnectionConfig car) {
		if (car != null) {
			selectedCar = car;
			AppData.selectedCar = selectedCar;
			carId = selectedCar.getCarId();
			chooseCarText.setText(selectedCar.getCarName() + "");

		}
	}

	/** 清除上一次的告警标注 */
	private void clearAlarmMarkers() {
		// Calling remove takes each marker off the map, and clearing the list afterwards keeps the
		// list from holding markers that are no longer shown.
		for (int i = 0; i < alarmMarkers.size(); i++) {
			alarmMarkers.get(i).remove();
		}
		alarmMarkers.clear();
	}

	/**
	 * Requires alarmPoints to be non-empty, since it reads element 0; onMessage calls it only
	 * after adding at least one point.
	 */
	public void drawAlarmMarkers() {
		// 清除上一次的标注
		clearAlarmMarkers();
		// 告警起点
		Point startPoint = CoordinateConverter.convertCoordinate("Baidu",
				alarmPoints.get(0).getLatitude(), alarmPoints.get(0).getLongitude());
		LatLng point = new LatLng(startPoint.getX(), startPoint.getY());

		// 描绘所有告警的点
		for (int i = 0; i < alarmPoints.size(); i++) {
			Point convertedPoint = CoordinateConverter.convertCoordinate("Baidu",
					alarmPoints.get(i).getLatitude(), alarmPoints.get(i).getLongitude());
			LatLng alarmPoint = new LatLng(convertedPoint.getX(), convertedPoint.getY());

			// 构建MarkerOption，用于在地图上添加Marker
			MarkerOptions alarm = new MarkerOptions()
					.position(alarmPoint)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.alarm_yellow))
					.zIndex(5).draggable(false);

			// addOverlay returns the base overlay type, so the cast to Marker is needed to keep it
			// in alarmMarkers and attach extra info.
			Marker alarmMarker = (Marker) (baiduMap.addOverlay(alarm));

			alarmMarkers.add(alarmMarker);
			// Each marker keeps its own AlarmPoint under the key "info", so a click on a marker
			// can be traced back to its alarm.
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", alarmPoints.get(i));
			alarmMarker.setExtraInfo(bundle);
		}
		// 地图定位到告警起点
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.setMapStatus(u);
	}

	public void refreshAlarmList() {

	}

	@Override
	public void onMapClick(LatLng arg0) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	/**
	 * 解析位置信息为经纬度
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	public static float[] parseCoordinate(String latitude, String longitude,
			String latW, String longS) {

		// Converts degrees-and-minutes values to decimal degrees: for "3015.6", latD is 30, the
		// remainder 0.156 times 100 gives 15.6 minutes, and 15.6/60 adds 0.26, giving about 30.26
		// in float precision. A "W" in latW negates lat, and an "S" in longS negates lng; any
		// other value, including a different case, leaves the sign positive.
		float lat = Float.valueOf(latitude);
		float lng = Float.valueOf(longitude);
		int latD = (int) Math.floor(lat / 100);
		int lngD = (int) Math.floor(lng / 100);
		lat = (float) (latD + (100f * ((lat / 100) - latD)) / 60f);
		lng = (float) (lngD + (100f * ((lng / 100) - lngD)) / 60f);
		if (latW.equals("W")) {
			lat = -lat;
		}
		if (longS.equals("S")) {
			lng = -lng;
		}
		return new float[] { lat, lng };

	}

	/**
	 * A new dialog view and popup are built on each call; initPopup must run first because
	 * TimePicker and bindPopupListeners both use the views it looks up.
	 */
	public void showTimePicker() {
		// 显示日期选择
		dialogView = layoutInflater.inflate(R.layout.choose_dialog, null);
		initPopup();

		ScreenMetrics metrics = new ScreenMetrics(getActivity());
		timePicker = new TimePicker(dialogView, 0);

		timePicker.screenHeight = metrics.getHeight();
		timePicker.initDateTimePicker(year, month, day, hour, minute);
		// Anchored to the screen's root layout at the bottom centre, so the picker slides up over
		// the map.
		if (popupView != null) {
			popupView.showAtLocation(
					(View) rootView.findViewById(R.id.path_offset_warning),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		bindPopupListeners();
	}

	/**
	 * The buttons are looked up from the freshly inflated dialogView, so they always belong to the
	 * popup that is about to be shown.
	 */
	protected void initPopup() {
		albumButton = (Button) dialogView
				.findViewById(R.id.textview_dialog_album);
		cancelButton = (Button) dialogView
				.findViewById(R.id.textview_dialog_cancel);
		popupView = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// 更新view
		popupView.setFocusable(true);
		popupView.update();
		// An empty bitmap drawable still gives the popup a background, which outside-touch
		// dismissal needs to take effect together with setOutsideTouchable.
		popupView.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		popupView.setOutsideTouchable(true);
	}

	protected void bindPopupListeners() {

		albumButton.setOnClickListener(new OffsetWarmPopupCloseListener(this));

		cancelButton.setOnClickListener(new OffsetWarmPopupDismissListener(this));
	}

	/**
	 * Takes the picker's date-time text, which gets ":00" appended here to match the "yyyy-MM-dd
	 * HH:mm:ss" texts; its first ten characters are the date compared with today.
	 */
	public void confirmTime() {
		String time = timePicker.getTime();
		selectedDate = time.substring(0, 10);
		// A compareDates result of 1 means the chosen day is after today, so a future day is
		// rejected for either end before any range check.
		if (DateFormatUtil.compareDates(selectedDate,
				DateFormatUtil.formatNow(DateFormatUtil.dateFormat)) == 1) {
			if (pickerTarget == 0) {
				ToastUtil.showToast(R.string.start_time_no_today);
			} else if (pickerTarget == 1) {
				ToastUtil.showToast(R.string.end_time_no_today);
			}
		} else {
			if (pickerTarget == 0) {
				// The start may not be later than the current end text, and the end may not be
				// earlier than the current start text; on a violation the old text is kept and a
				// toast is shown.
				if (DateFormatUtil.compareDateTimes(time, endTimeText
						.getText().toString()) == 1) {
					ToastUtil.showToast(R.string.start_no_more_than_end);
				} else {
					beginTimeText.setText(time + ":00");
				}
			} else if (pickerTarget == 1) {
				if (DateFormatUtil.compareDateTimes(beginTimeText.getText()
						.toString(), time) == 1) {
					ToastUtil.showToast(R.string.end_no_more_than_start);
				} else {
					endTimeText.setText(time + ":00");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The title-left case finishes the whole host activity, not only this fragment.
		switch (v.getId()) {
		case R.id.title_Left:
			getActivity().finish();
			break;
		case R.id.tv_path_offset_warning_back:// 返回按钮
			if (!listExpanded) {
				alarmListView.setVisibility(View.VISIBLE);
				backLine.setVisibility(View.VISIBLE);
				listExpanded = true;
				backText.setText(getResources().getString(
						R.string.realtime_drop_up));
			} else {
				alarmListView.setVisibility(View.GONE);
				backLine.setVisibility(View.GONE);
				listExpanded = false;
				backText.setText(getResources().getString(
						R.string.look_details));
			}
			break;
		case R.id.start_time_layout:// 选择开始时间
			pickerTarget = 0;
			showTimePicker();
			break;
		case R.id.end_time_layout:// 选择结束时间
			pickerTarget = 1;
			showTimePicker();
			break;
		case R.id.ll_bottom_warning_choose_car:// 选择车辆
			if (timeOrCarLayout.getVisibility() == View.GONE) {
				timeOrCarLayout.setVisibility(View.VISIBLE);
			} else {
				timeOrCarLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_bottom_warning_choose://查询按钮
			// Each check compares the visible text with its placeholder string, so a field counts
			// as unset only while it still shows exactly that resource text.
			if (getResources()
					.getString(R.string.history_start_time)
					.equals(beginTimeText.getText().toString())) {
				ToastUtil.showToast(R.string.pleace_get_start_time);// 未选择开始时间
			} else if (getResources()
					.getString(R.string.history_end_time)
					.equals(endTimeText.getText().toString())) {
				ToastUtil.showToast(R.string.pleace_get_end_time);// 未选择结束时间
			} else if (getResources()
					.getString(R.string.get_one_car)
					.equals(chooseCarText.getText().toString())) {
				ToastUtil.showToast(R.string.pleace_get_one_car);// 未选择车辆
			} else if (7 * 24 * 3600 
                    < DateFormatUtil.secondsBetween(beginTimeText.getText().toString(),
					endTimeText.getText().toString())) {
					ToastUtil.showToast(R.string.start_end_sevent);// 开始结束时间超过七天
			} else {
				// 只清除上次查询的告警与弹框，保留站点区域和站点标注
				baiduMap.hideInfoWindow();
				clearAlarmMarkers();

				// Detaching the adapter empties the visible list while the new request is pending,
				// so old rows are not shown against a new query.
				alarmListView.setAdapter(null);
				beginTime = (int) DateUtil.getSecondsSince2008(beginTimeText.getText()
								.toString());
				endTime = (int) DateUtil.getSecondsSince2008((endTimeText.getText()
								.toString()));
				ReportService.getAlarmByCarTimeType(app.getSession().getUser().getUserName(), carId, beginTime, endTime,
						100, getHandler(), this.alarmWhat);
			}
			break;
		case R.id.img_history_top_search_number:// 搜索车牌号
			if (filteredCars.size() > 0) {
				filteredCars = new ArrayList<ConnectionConfig>();
			}
			// Substring match on the car name as text; an empty search matches every car, and a
			// null name becomes the text "null".
			String plateNumber = searchEdit.getText().toString();
			for (int i = 0; i < cars.size(); i++) {

				if ((cars.get(i).getCarName() + "").indexOf(plateNumber) >= 0) {
					filteredCars.add(cars.get(i));
				}
			}
			if (filteredCars.size() > 0) {
				carAdapter = new PlatNumberAdapter(getActivity(), filteredCars);
				carGridView.setAdapter(carAdapter);
				carAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				carAdapter = new PlatNumberAdapter(getActivity(), cars);
				carGridView.setAdapter(carAdapter);
			}
			break;
		}

	}

	@Override
	public void onMessage(Message msg) {
		// Replies can arrive after the fragment is detached; returning early avoids getResources
		// and view updates on a fragment with no activity.
		if (!this.isAdded()) {
			return;
		}
		JSONObject obj;
		String Context;
		int code;
		switch (msg.what) {
		case alarmWhat:// 告警
			if (msg.obj != null) {
				String result = (String) msg.obj;
				if (!TextUtils.isEmpty(result)) {
					try {
						obj = new JSONObject(result);
						// optInt gives 0 when "State" is missing, so a reply without it goes to
						// the no-data toast unless ResultCode.CODE_OK happens to be 0.
						code = obj.optInt("State");
						if (ResultCode.CODE_OK == code) {
							Context = obj.optString("Context");
							if (alarms != null && alarms.size() > 0)
								alarms.clear();
							if (parsedAlarms != null && parsedAlarms.size() > 0)
								parsedAlarms.clear();
							// The parser's list replaces parsedAlarms, and only type "100" entries
							// are copied into alarms.
							parsedAlarms = ReportJsonParser
									.parseAlarms(Context);
							for (BookInfo alarm : parsedAlarms) {
								if (alarm.getAlarmType().equals("100"))
									alarms.add(alarm);
							}

							if (alarms.size() > 0) {// 告警信息
								// Car names are filled in by matching car ids against the loaded
								// car list; an alarm whose car is not in cars keeps whatever name
								// it already had.
								for (BookInfo alarm : alarms) {
									for (ConnectionConfig car : cars) {
										if (alarm.getCarId() == car
												.getCarId()) {
											alarm.setCarName(car.getCarName());
										}
									}
								}
								alarmAdapter = new AlarmAdapter(getActivity(),
										alarms, "path_offset");
								alarmListView.setAdapter(alarmAdapter);
								alarmPoints.clear();
								for (int i = 0; i < alarms.size(); i++) {
									// Content is comma-separated: field 3 is the latitude, field 5
									// the longitude, and fields 2 and 4 are the letters passed to
									// parseCoordinate as the latitude and longitude sign flags.
									// Content with fewer than six fields throws an index
									// exception, which the JSONException catch does not handle.
									String alarmUnit = alarms.get(i).getContent();
									String[] alarmLla = alarmUnit.split(",");
									float[] alarmlngLat = parseCoordinate(
											alarmLla[3], alarmLla[5],
											alarmLla[2], alarmLla[4]);
									AlarmPoint alarmPoint = new AlarmPoint();
									alarmPoint.setLatitude(alarmlngLat[0]);
									alarmPoint.setLongitude(alarmlngLat[1]);
									alarmPoint.setTime(DateUtil.getDateTimeFromBaseSeconds(alarms.get(i).getGpsTime()));
									alarmPoints.add(alarmPoint);
								}
								// Map type 1 draws markers on the native map, and type 2 goes to
								// refreshAlarmList, which currently does nothing.
								if (app.getSession().getMapType() == 1) {// MapView地图
									// 画告警点
									drawAlarmMarkers();
								} else if (app.getSession().getMapType() == 2) {// webview地图
									refreshAlarmList();
								}
								if (alarms.size() > 0) {
									alarmListView.setVisibility(View.VISIBLE);
									backLine.setVisibility(View.VISIBLE);
									listExpanded = true;
									backText.setText(getResources()
											.getString(R.string.realtime_drop_up));
								}
							} else {
								ToastUtil.showToast(R.string.select_no_pathoffset);
							}
						} else {
							String desString = getResources().getString(
									R.string.select_no_data);
							ToastUtil.showToast("" + desString);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case carWhat:// 获取车辆
			if (msg.obj != null) {
				String result = (String) msg.obj;
				if (!TextUtils.isEmpty(result)) {
					try {
						obj = new JSONObject(result);
						code = obj.optInt("State");
						if (ResultCode.CODE_OK == code) {
							// A car whose terminal key starts with "0" is dropped; the rest are
							// appended to cars, which is not cleared here, and then saved under
							// the same per-user key that initViews reads.
							Context = obj.optString("Context");
							if (parsedCars != null && parsedCars.size() > 0)
								parsedCars.clear();
							parsedCars = CarListParser.parseCarDetails(Context);
							for (int k = 0; k < parsedCars.size(); k++) {
								boolean flag = parsedCars.get(k)
										.getTerminalKey().startsWith("0");
								if (!flag) {
									cars.add(parsedCars.get(k));
								}
							}
							if (cars.size() > 0) {
								// 缓存车辆数据
								String key = app.getSession().getUser().getUserName() + "SaveCarList";// 保存缓存数据的key
								ObjectFileStore
										.save(app, key, cars);
								carAdapter = new PlatNumberAdapter(this.getActivity(), cars);
								carGridView.setAdapter(carAdapter);
							}
						} else {
							ToastUtil.showToast(getResources().getString(
									R.string.select_no_data));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {

    }

	@Override
	public void onPause() {
		// The native MapView is told about pause, resume and destroy, as the Baidu map SDK
		// expects; for map type 2 these branches do nothing.
		if (app.getSession().getMapType() == 1) {// MapView地图
			if (mapView != null) {
				mapView.onPause();
			}
		} else {// webview地图
			if (app.getSession().getMapType() == 2) {

			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (app.getSession().getMapType() == 1) {// MapView地图
			// Unlike onPause there is no null check here; mapView is assigned in initMap during
			// onCreateView, before the fragment resumes.
			mapView.onResume();
		} else {// webview地图
			if (app.getSession().getMapType() == 2) {

			}
		}
		super.onResume();
	}

	/**
	 * 在Fragment destroy时 也要销毁mapView
	 */
	@Override
	public void onDestroy() {
		// Destroying the MapView releases its map resources when the fragment goes away.
		if (app.getSession().getMapType() == 1) {// MapView地图
			mapView.onDestroy();
		} else {// webview地图
			if (app.getSession().getMapType() == 2) {

			}
		}
		super.onDestroy();
	}

}
