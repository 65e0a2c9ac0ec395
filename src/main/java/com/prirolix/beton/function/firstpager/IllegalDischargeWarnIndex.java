/*
 * Shows illegal-discharge alarms (type 99) for one chosen car over a chosen time range, on a Baidu
 * map and in a collapsible list. The car grid is filled from a per-user file cache or, without
 * one, from an asynchronous car query. Alarm history comes from an asynchronous report query. Both
 * replies reach onMessage through the fragment handler, told apart by carListWhat and historyWhat.
 * Alarm records are parsed into alarmPoints in the same order as alarmList, so marker i carries
 * record i. Start and end times are picked in a popup and checked before any query is sent.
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
import android.widget.Toast;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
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
import com.prirolix.beton.config.AppData;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.ScreenMetrics;
import com.prirolix.beton.util.TimePicker;
import com.prirolix.beton.util.ToastUtil;
import com.prirolix.beton.util.UnitConverter;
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

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警界面
 */
public class IllegalDischargeWarnIndex extends BaseFragment implements
		OnClickListener,OnMapClickListener, OnGetGeoCoderResultListener {
	private View rootView;
	/**
	 * Handler message code for the alarm history reply; onMessage branches on it.
	 */
	private final int historyWhat = 0x0c;
	/**
	 * Handler message code for the car list reply.
	 */
	private final int carListWhat = 0x0b;
	EditText searchEdit;
	private ImageView searchIcon;
	FrameLayout timeOrCarFrame;
	private TextView alarmToggleText;
	private TextView bottomChooseText;
	private TextView beginTimeText, endTimeText;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	TextView chooseCarText;
	private LinearLayout chooseCarLayout;
	/**
	 * Cars matching the last search; a new list is made only when the previous search found
	 * something.
	 */
	ArrayList<ConnectionConfig> searchResults = new ArrayList<ConnectionConfig>();
	/**
	 * All selectable cars, filled from the file cache or the server reply; both the grid and the
	 * car-name lookup for alarms read it.
	 */
	ArrayList<ConnectionConfig> carList = new ArrayList<ConnectionConfig>();
	/**
	 * Type 99 records from the last history reply; index i matches alarmPoints and the markers
	 * drawn from them.
	 */
	ArrayList<BookInfo> alarmList = new ArrayList<BookInfo>();
	private ArrayList<BookInfo> historyAlarms = new ArrayList<BookInfo>();
	private ArrayList<ConnectionConfig> fetchedCars = new ArrayList<ConnectionConfig>();
	//数据集
	private ArrayList<AlarmPoint> alarmPoints = new ArrayList<AlarmPoint>();
	/**
	 * Markers placed by drawAlarmMarkers, kept so that clearAlarmMarkers can remove them from the
	 * map.
	 */
	private ArrayList<Marker> alarmMarkers = new ArrayList<Marker>();
	PlatNumberAdapter carAdapter = null;
	private AlarmAdapter alarmAdapter = null;
	ListView alarmListView = null;
	GridView carGridView = null;
	private MapView mapView;
	BaiduMap baiduMap;
	private View alarmLine;
	/**
	 * True while the alarm list and its divider are shown; the toggle text switches on it.
	 */
	boolean alarmExpanded = false;
	private int startTime;
	private int endTime;
	OverlayManager overlayManager = null;
	boolean mapLoaded = false;
	/**
	 * Id of the chosen car; 0 means none is chosen, and the query button then refuses to run.
	 */
	int selectedCarId = 0;

	/**
	 * Receives both asynchronous replies. Each is a JSON string with State and Context. Only a
	 * State equal to ResultCode.CODE_OK is parsed, and any other state shows a no-data toast.
	 * Null, empty or malformed text is dropped, and a JSONException is only printed.
	 */
	@Override
	public void onMessage(Message msg) {
		if (msg.what == carListWhat) {
			Object result = msg.obj;
			if (result != null) {
				String json = (String) result;
				if (!TextUtils.isEmpty(json)) {
					try {
						JSONObject jobj = new JSONObject(json);
						int state = jobj.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jobj.optString("Context");
							if (fetchedCars != null && fetchedCars.size() > 0) {
								fetchedCars.clear();
							}
							fetchedCars = CarListParser.parseCarDetails(context);
							for (int i = 0; i < fetchedCars.size(); i++) {
								String terminalKey = fetchedCars.get(i).getTerminalKey();
								// Cars whose terminal key starts with "0" are left out of both the
								// grid and the cache.
								if (!terminalKey.startsWith("0")) {
									carList.add(fetchedCars.get(i));
								}
							}

							// 拿到数据后保存数据至本地
							if (carList.size() > 0) {
								// The cache key is the user name plus SaveCarList, so each user
								// has a separate list; initViews reads the same key to skip the
								// server on later visits.
								String key = app.getSession().getUser().getUserName() + "SaveCarList";
								ObjectFileStore.save(app, key, carList);
								carAdapter = new PlatNumberAdapter(
										getActivity(), carList);
								carGridView.setAdapter(carAdapter);
							}

						} else {
							String noResult = getResources().getString(
									R.string.select_no_data);
							ToastUtil.showToast(noResult);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (msg.what == historyWhat) {
			Object result = msg.obj;
			if (result != null) {
				String json = (String) result;
				if (!TextUtils.isEmpty(json)) {
					try {
						JSONObject jobj = new JSONObject(json);
						int state = jobj.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jobj.optString("Context");
							if (alarmList != null && alarmList.size() > 0) {
								alarmList.clear();
							}
							if (historyAlarms != null
									&& historyAlarms.size() > 0) {
								historyAlarms.clear();
							}
							historyAlarms = ReportJsonParser
									.parseAlarms(context);
							// Only records with alarm type "99" are kept, matching the type passed
							// to the history query.
							for (BookInfo bookInfo : historyAlarms) {
								if (bookInfo.getAlarmType().equals("99")) {
									alarmList.add(bookInfo);
								}
							}
							if (alarmList.size() > 0) {
								// Each record's car name is filled in from carList by car id; a
								// record whose car is not in carList keeps whatever name it had.
								for (BookInfo bookInfo : alarmList) {
									for (ConnectionConfig connectionConfig : carList) {
										if (bookInfo.getCarId() == connectionConfig
												.getCarId()) {
											bookInfo.setCarName(connectionConfig
													.getCarName());
											break;
										}
									}
								}

								alarmAdapter = new AlarmAdapter(getActivity(),
										alarmList, "illegal");
								alarmListView.setAdapter(alarmAdapter);
								// alarmPoints is rebuilt from scratch so its index stays aligned
								// with alarmList.
								alarmPoints.clear();
								for (int i = 0; i < alarmList.size(); i++) {
									float[] locations;
									String notes = alarmList.get(i).getContent();
									// Content is comma-separated. Fields 3, 5, 2 and 4 go to
									// SpeedWarmIndex.parseCoordinates, whose result holds latitude
									// at index 0 and longitude at index 1. Content with fewer than
									// six fields throws here.
									String[] noteStr = notes.split(",");
									locations = SpeedWarmIndex
											.parseCoordinates(noteStr[3],
													noteStr[5], noteStr[2],
													noteStr[4]);
									AlarmPoint alarmPoint = new AlarmPoint();
									alarmPoint.setLatitude(locations[0]);
									alarmPoint.setLongitude(locations[1]);
									alarmPoints.add(alarmPoint);
								}
								// Map type 1 draws markers on the map; type 2 calls
								// showHistoryRoute, whose body is empty.
								if (app.getSession().getMapType() == 1) {
									drawAlarmMarkers();
								} else if (app.getSession().getMapType() == 2) {
									showHistoryRoute();
								}
								// After a successful parse the list opens on its own, with the
								// toggle text set as if the user had expanded it.
								if (alarmList.size() > 0) {
									alarmListView.setVisibility(View.VISIBLE);
									alarmLine.setVisibility(View.VISIBLE);
									alarmExpanded = true;
									alarmToggleText
											.setText(getResources()
													.getString(
															R.string.realtime_drop_up));
								}
							} else {
								ToastUtil
										.showToast(R.string.select_no_illegal);
							}
						} else {
							String noResult = getResources().getString(
									R.string.select_no_data);
							ToastUtil.showToast(noResult);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	@Override
	public void onAttached() {
		super.onAttached();
		siteInflater = LayoutInflater.from(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.activity_illegal_discharge_warning, container, false);
		initViews(rootView);
		onViewsReady();
		onDataReady();
		return rootView;
	}

	/**
	 * 初始化布局控件
	 * 
	 * @param view
	 */
	@Override
	public void initViews(View view) {
		super.initViews(view);
		initMap(view);
		initSubviews(view);

		// Map type 1 shows the map view and type 2 hides it; any other value leaves it as laid
		// out.
		if (app.getSession().getMapType() == 1) {
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}
		} else if (app.getSession().getMapType() == 2) {
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
		setTitleText(getResources().getString(R.string.illegal));
		hideRightButton();
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
		}

		// The popup view is inflated once here and reused; onGetReverseGeoCodeResult renders it
		// into the info window after setting its address text.
		popupView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_illegal, null);
		popupCarName = (TextView) popupView
				.findViewById(R.id.pop_illegal_carname);
		popupTime = (TextView) popupView.findViewById(R.id.pop_illegal_time);
		popupAddress = (TextView) popupView
				.findViewById(R.id.pop_illegal_address);
		popupSiteName = (TextView) popupView
				.findViewById(R.id.pop_illegal_sitename);

		alarmListView = (ListView) view
				.findViewById(R.id.lv_illegal_alarm_warning);
		carGridView = (GridView) view.findViewById(R.id.gv_history_top);
		alarmLine = view
				.findViewById(R.id.line_illegal_alarm_warning_back);
		alarmToggleText = (TextView) view
				.findViewById(R.id.tv_illegal_alarm_warning_back);

		bottomChooseText = (TextView) view
				.findViewById(R.id.tv_bottom_warning_choose);

		beginTimeText = (TextView) view.findViewById(R.id.begin_time);
		endTimeText = (TextView) view.findViewById(R.id.end_time);
		startTimeLayout = (LinearLayout) view
				.findViewById(R.id.start_time_layout);
		endTimeLayout = (LinearLayout) view.findViewById(R.id.end_time_layout);
		chooseCarLayout = (LinearLayout) view
				.findViewById(R.id.ll_bottom_warning_choose_car);
		chooseCarText = (TextView) view
				.findViewById(R.id.tv_bottom_warning_choose_car);
		timeOrCarFrame = (FrameLayout) view
				.findViewById(R.id.fl_illegal_alarm_warning_show_time_or_car);

		searchEdit = (EditText) view
				.findViewById(R.id.edt_history_top_search_number);
		searchIcon = (ImageView) view
				.findViewById(R.id.img_history_top_search_number);
		layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// 获取当前时间
		Calendar calendar = Calendar.getInstance();
		// Month is zero-based, as Calendar returns it. These values seed the picker every time it
		// opens, so it starts at the moment this view was created, not at the current time.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// 获取从本地获取车辆列表
		String key = app.getSession().getUser().getUserName() + "SaveCarList";
		Object object = ObjectFileStore.load(app, key);
		// A cached list skips the network; without one the server is queried, and the reply
		// arrives in onMessage under carListWhat.
		if (object != null) {
			if (carList.size() > 0) {
				carList.clear();
			}
			carList.addAll((ArrayList<ConnectionConfig>) object);
			carAdapter = new PlatNumberAdapter(getActivity(), carList);
			carGridView.setAdapter(carAdapter);
		} else {
			CarService.queryCarByUserId(app.getSession().getUser().getUserName(),
					app.getSession().getUser().getUserId(), this.getHandler(), carListWhat);
			// This empty message carries no obj, so the null check in onMessage ignores it.
			this.getHandler().sendEmptyMessage(carListWhat);
		}

		// The phone input type brings up a phone keypad for the car-name search.
		searchEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// At 14:15:30, for example, the default range is today 00:00:00 to today 14:15:30.
		String currentDate = DateFormatUtil.formatNow("yyyy-MM-dd");
		beginTimeText.setText(currentDate + " 00:00:00");
		currentDate = DateFormatUtil
				.formatNow("yyyy-MM-dd HH:mm:ss");
		endTimeText.setText(currentDate);
	}

	/** 恢复上次选择的车辆 */
	@Override
	public void onDataReady() {
		super.onDataReady();
		if (AppData.selectedCar != null) {
			setSelectedCar(AppData.selectedCar);
		}
	}

	/** 设置当前车辆 */
	public void setSelectedCar(ConnectionConfig car) {
		if (car != null) {
			currentCar = car;
			AppData.selectedCar = currentCar;
			selectedCarId = currentCar.getCarId();
			chooseCarText.setText(String.valueOf(currentCar.getCarName()));
		}
	}

	/** 初始化地图 */
	public void initMap(View view) {
		mapView = (MapView) view.findViewById(R.id.map_illegal_alarm_warning);
		baiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(msu);
		baiduMap.setOnMapClickListener(this);
		DeviceConfig deviceConfig = app.getSession().getFactory();
		if (deviceConfig != null && deviceConfig.getLatlngAll().contains(",")) {
			String unit = deviceConfig.getLatlngAll();
			// The boundary is a |-separated list of comma pairs. Element 1 of each pair is passed
			// as the first coordinate and element 0 as the second, and empty segments are skipped.
			// At least one non-empty segment is needed for the get(0) calls below.
			String[] unitArr = unit.split("\\|");
			for (int i = 0; i < unitArr.length; i++) {
				if(!TextUtils.isEmpty(unitArr[i])){
					String[] PointArr = unitArr[i].split(",");
					geoPoint = CoordinateConverter.convertCoordinate("Baidu",
							Double.valueOf(PointArr[1]), Double.valueOf(PointArr[0]));
					LatLng ll = new LatLng(geoPoint.getX(), geoPoint.getY());
					polygonPoints.add(ll);					
				}
			}

			firstSitePoint = polygonPoints.get(0);

			OverlayOptions ooPolygon = new PolygonOptions()
					.points(polygonPoints)
					.stroke(new Stroke(3, app.getSession().getPathLineColor()))
					.fillColor(0xAAFFFF00);
			baiduMap.addOverlay(ooPolygon);

			siteView = siteInflater.inflate(R.layout.icon_site, null);
			siteNameText = (TextView) siteView.findViewById(R.id.icon_site_tv);
			siteNameText.setText(deviceConfig.getName());
			siteIconImage = (ImageView) siteView
					.findViewById(R.id.icon_site_iv);
			// The site layout, carrying the factory name, is turned into a bitmap for the marker
			// icon.
			siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconImage,
					siteView);

			OverlayOptions options = new MarkerOptions()
					.position(polygonPoints.get(0))
					.icon(BitmapDescriptorFactory.fromBitmap(siteBitmap))
					.zIndex(5).draggable(false);
			baiduMap.addOverlay(options);

			MapStatusUpdate mu = MapStatusUpdateFactory.newLatLng(polygonPoints
					.get(0));
			baiduMap.setMapStatus(mu);
		}

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	public void initSubviews(View view) {

	}

	/** 绘制报警标记 */
	public void drawAlarmMarkers() {
		// Previous markers are removed first. alarmPoints must not be empty, because its first
		// point gives the centre; onMessage calls this only when alarmList has entries.
		clearAlarmMarkers();
		geoPoint = CoordinateConverter.convertCoordinate("Baidu",
				alarmPoints.get(0).getLatitude(), alarmPoints.get(0).getLongitude());
		LatLng ll = new LatLng(geoPoint.getX(), geoPoint.getY());
		// Each marker gets alarmList's record at the same index in its extra bundle under "info".
		// This relies on alarmPoints and alarmList having equal length and order.
		for (int i = 0; i < alarmPoints.size(); i++) {
			geoPoint = CoordinateConverter.convertCoordinate("Baidu",
					alarmPoints.get(i).getLatitude(), alarmPoints.get(i).getLongitude());
			LatLng latLng = new LatLng(geoPoint.getX(), geoPoint.getY());
			OverlayOptions options = new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.alarm_blue))
					.zIndex(5).draggable(false);
			Marker marker = (Marker) baiduMap.addOverlay(options);
			alarmMarkers.add(marker);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", alarmList.get(i));
			marker.setExtraInfo(bundle);
		}
		// The map is centred on the first alarm, not fitted to all of them.
		MapStatusUpdate mu = MapStatusUpdateFactory.newLatLng(ll);
		baiduMap.setMapStatus(mu);
	}

	/** 清除报警标记 */
	private void clearAlarmMarkers() {
		// Markers exist only for map type 1, so removal is limited to that type.
		if (app.getSession().getMapType() == 1) {
			if (alarmMarkers.size() > 0) {
				for (int i = 0; i < alarmMarkers.size(); i++) {
					alarmMarkers.get(i).remove();
				}
			}
		}
	}

	public void showHistoryRoute() {
	}

	/**
	 * 用于初始化后续界面逻辑
	 */
	@Override
	public void onViewsReady() {
		// Wires each interactive view either to this fragment or to a helper listener that
		// receives it.
		super.onViewsReady();
		getTitleLeftImage().setOnClickListener(this);//返回
		alarmToggleText.setOnClickListener(this);//报警列表展开收缩
		bottomChooseText.setOnClickListener(this);//查询报警记录
		searchIcon.setOnClickListener(this);//条件搜索
		chooseCarLayout.setOnClickListener(this);//选择车辆按钮
		startTimeLayout.setOnClickListener(this);//开始时间
		endTimeLayout.setOnClickListener(this);//结束时间
		searchEdit.setOnKeyListener(new IllegalDischargeSearchKeyListener(this));//键盘监听搜索
		carGridView.setOnItemClickListener(new IllegalDischargeSearchItemClickListener(this));//选择车辆
		alarmListView.setOnItemClickListener(new IllegalDischargeLocationItemClickListener(this));//点击定位

		// The marker click listener is attached only for map type 1, the only type that draws
		// markers.
		if (app.getSession().getMapType() == 1) {
			baiduMap.setOnMarkerClickListener(new IllegalDischargeMarkerClickListener(this));//点击气泡
		}
	}

	/**
	 * 各控件单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_history_top_search_number:
			// The list is replaced rather than cleared, because the grid adapter may still hold
			// the old one.
			if (searchResults.size() > 0) {
				searchResults = new ArrayList<ConnectionConfig>();
			}
			String key = searchEdit.getText().toString();
			for (int i = 0; i < carList.size(); i++) {
				// Matching is a plain substring test on the car name. An empty key matches every
				// car, since indexOf of an empty string is 0.
				if (String.valueOf(carList.get(i).getCarName()).indexOf(key) >= 0) {
					searchResults.add(carList.get(i));
				}
			}
			if (searchResults.size() > 0) {
				carAdapter = new PlatNumberAdapter(getActivity(),
						searchResults);
				carGridView.setAdapter(carAdapter);
				carAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				carAdapter = new PlatNumberAdapter(getActivity(), carList);
				carGridView.setAdapter(carAdapter);
			}
			break;
		case R.id.title_Left:
			getActivity().finish();
			break;
		case R.id.tv_illegal_alarm_warning_back:
			if (!alarmExpanded) {
				alarmListView.setVisibility(View.VISIBLE);
				alarmLine.setVisibility(View.VISIBLE);
				alarmExpanded = true;
				alarmToggleText.setText(getResources().getString(
						R.string.realtime_drop_up));
			} else {
				alarmListView.setVisibility(View.GONE);
				alarmLine.setVisibility(View.GONE);
				alarmExpanded = false;
				alarmToggleText.setText(getResources().getString(
						R.string.look_details));
			}
			break;
		case R.id.start_time_layout:
			pickerTarget = 0;
			showDatePicker();
			break;
		case R.id.end_time_layout:
			pickerTarget = 1;
			showDatePicker();
			break;
		case R.id.ll_bottom_warning_choose_car:
			if (timeOrCarFrame.getVisibility() == View.GONE) {
				timeOrCarFrame.setVisibility(View.VISIBLE);
			} else {
				timeOrCarFrame.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_bottom_warning_choose:
			// A query needs a chosen car.
			if (selectedCarId == 0) {
				String pleaceGetOneCar = getResources().getString(
						R.string.pleace_get_one_car);
				Toast.makeText(getActivity(), pleaceGetOneCar,
						Toast.LENGTH_SHORT).show();
			} else {
				long lastOperateDays = DateFormatUtil.secondsBetween(
						beginTimeText.getText().toString(), endTimeText
								.getText().toString());
				// 604800 seconds is seven days; a range from 00:00:00 to the same time eight days
				// later gives 691200 and is refused.
				if (lastOperateDays > 604800) {
					String rangeTooLong = getResources().getString(
							R.string.start_end_sevent);
					Toast.makeText(getActivity(), rangeTooLong,
							Toast.LENGTH_SHORT).show();
				} else {
					// Old markers and list rows are cleared before the request, so earlier alarms
					// are not shown while it runs.
					clearAlarmMarkers();
					alarmListView.setAdapter(null);
					// Both times are converted by DateUtil.getSecondsSince2008 and narrowed to
					// int, then sent with alarm type 99; the reply returns under historyWhat.
					startTime = (int) DateUtil.getSecondsSince2008(beginTimeText
							.getText().toString());
					endTime = (int) DateUtil.getSecondsSince2008(endTimeText
							.getText().toString());
					// 根据carid startTime endTime 状态值获取历史记录
					ReportService.getAlarmByCarTimeType(app.getSession().getUser().getUserName(), selectedCarId,
							startTime, endTime, 99, this.getHandler(),
							historyWhat);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tells onDateSelected which text the picked value belongs to: 0 for start, 1 for end.
	 */
	private int pickerTarget = 0;

	View dialogView;

	/**
	 * 时间选择
	 */
	public void showDatePicker() {
		// Each call inflates a new dialog and popup. The buttons are bound after the popup is
		// shown, because they come from this dialogView.
		dialogView = layoutInflater.inflate(R.layout.choose_dialog, null);
		initPopupWindow();
		final ScreenMetrics metrics = new ScreenMetrics(getActivity());
		datePicker = new TimePicker(dialogView, 0);
		// The picker is given the screen height from ScreenMetrics.
		datePicker.screenHeight = metrics.getHeight();
		datePicker.initDateTimePicker(year, month, day, hour,minute);
		if (timePopup != null) {
			timePopup.showAtLocation(
					(View) rootView.findViewById(R.id.illegal_discharge),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		bindPopupButtons();
	}

	TimePicker datePicker;
	protected String pickedDate;

	/**
	 * Focusable plus outside-touchable, with a background drawable set, lets a touch outside the
	 * popup dismiss it; the null-bitmap drawable serves as that background.
	 */
	protected void initPopupWindow() {

		albumButton = (Button) dialogView
				.findViewById(R.id.textview_dialog_album);
		cancelButton = (Button) dialogView
				.findViewById(R.id.textview_dialog_cancel);
		timePopup = new PopupWindow(dialogView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 可设置获取焦点
		timePopup.setFocusable(true);
		// 更新pop状态
		timePopup.update();
		timePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		timePopup.setOutsideTouchable(true);
	}

	LayoutInflater layoutInflater;
	int year;
	int month;
	int day;
	int hour;
	int minute;
	/**
	 * albumButton and cancelButton come from the current dialogView, so initPopupWindow must run
	 * first.
	 */
	protected void bindPopupButtons() {

		albumButton
				.setOnClickListener(new IllegalDischargePopupCloseListener(
						this));
		cancelButton
				.setOnClickListener(new IllegalDischargePopupDismissListener(
						this));
	}

	public void onDateSelected() {
		String date = datePicker.getTime();
		// The first ten characters hold the yyyy-MM-dd part, which is compared with today's date.
		pickedDate = date.substring(0, 10);
		int compareToday = DateFormatUtil.compareDates(pickedDate,
				DateFormatUtil.formatNow(DateFormatUtil.dateFormat));
		// A result of 1 means the picked day is after today, which is refused for either bound.
		if (compareToday == 1) {
			if (pickerTarget == 0) {
				ToastUtil.showToast(R.string.start_time_no_today);
			} else if (pickerTarget == 1) {
				ToastUtil.showToast(R.string.end_time_no_today);
			}
		} else {
			if (pickerTarget == 0) {
				// The start must not come after the current end text; a compareDateTimes result of
				// 1 signals that it does.
				int result = DateFormatUtil.compareDateTimes(date,
						endTimeText.getText().toString());
				if (result == 1) {
					ToastUtil.showToast(R.string.start_no_more_than_end);
				} else {
					// ":00" is appended as seconds so the text keeps the full date-time form that
					// the range check and the query parse.
					beginTimeText.setText(date + ":00");
				}
			} else if (pickerTarget == 1) {
				// The end is checked the same way, with the start text as the first argument.
				int result = DateFormatUtil.compareDateTimes(beginTimeText
						.getText().toString(), date);
				if (result == 1) {
					ToastUtil.showToast(R.string.end_no_more_than_start);
				} else {
					endTimeText.setText(date + ":00");
				}
			}
		}
	}

	PopupWindow timePopup;
	private Button albumButton;
	private Button cancelButton;
	private Bitmap siteBitmap;
	private TextView siteNameText;
	private ImageView siteIconImage;
	private View siteView;
	private LayoutInflater siteInflater;
	/**
	 * First vertex of the site boundary, which is also where the site marker sits.
	 */
	LatLng firstSitePoint;
	/**
	 * Holds the result of the last coordinate conversion, reused by initMap and drawAlarmMarkers.
	 */
	Point geoPoint;
	/**
	 * Boundary vertices in Baidu coordinates, filled by initMap.
	 */
	private ArrayList<LatLng> polygonPoints = new ArrayList<LatLng>();

	GeoCoder geoCoder = null;
	/** 点击地图时隐藏信息窗 */
	@Override
	public void onMapClick(LatLng arg0) {
		// Any tap on the map closes the open alarm info window.
		baiduMap.hideInfoWindow();
	}

	/** 点击地图兴趣点 */
	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false leaves point-of-interest taps unhandled.
		return false;
	}

	@Override
	public void onPause() {
		// The MapView lifecycle is forwarded only for map type 1; for type 2 the map is hidden and
		// nothing is done here or in onResume and onDestroy.
		if (app.getSession().getMapType() == 1) {
			mapView.onPause();
		} else if (app.getSession().getMapType() == 2) {

		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (app.getSession().getMapType() == 1) {
			mapView.onResume();
		} else if (app.getSession().getMapType() == 2) {

		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (app.getSession().getMapType() == 1) {
			mapView.onDestroy();
		} else if (app.getSession().getMapType() == 2) {

		}
		// The geocoder created in initMap is released here for every map type.
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		//反向地理编码搜索在onGetReverseGeoCodeResult();
		
	}
	private String address;
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On success the address goes into the shared popup view, which is rendered into an info
		// window at poiLatLng with a y offset of -47, and the map shows it. Any error shows a
		// no-result toast instead.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			address = result.getAddress();
			popupAddress.setText(address);
			infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupView), poiLatLng, -47,
					new IllegalDischargeInfoWindowClickListener(this));
			baiduMap.showInfoWindow(infoWindow);
		} else {
			ToastUtil.showToast(R.string.sorry_no_result);
		}
	}

	private LinearLayout popupView;
	TextView popupCarName;
	TextView popupTime;
	private TextView popupAddress;
	TextView popupSiteName;
	BookInfo lastAlarm;
	/**
	 * Position at which the reverse-geocode info window is shown.
	 */
	LatLng poiLatLng;
	private InfoWindow infoWindow;
	/**
	 * Car last passed to setSelectedCar; null until one is chosen.
	 */
	private ConnectionConfig currentCar = null;
}
