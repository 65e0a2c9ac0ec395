/*
 * Shows real-time vehicle positions on a Baidu map inside a fragment. On creation the fragment
 * sends itself MSG_INIT, which requests the car list from CarService. The reply is parsed into
 * carList, merged with the per-user saved car cache, and drawn as markers whose icon reflects each
 * car's status and heading. Choosing a car in the drop-down ChooseCarView posts a message that
 * fills a popup with that car's details and reverse-geocodes its position; the info window appears
 * only when the address comes back. A delayed refresh task is posted while the fragment is visible
 * and removed while it is hidden, and session map type 1 shows the map while type 2 hides it.
 */
package com.prirolix.beton.function.firstpager;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.function.oillevel.ChooseCarView;
import com.prirolix.beton.function.realtime.PlateNumberActivity;
import com.prirolix.beton.util.AnimUtil;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.UnitConverter;

import app.json.CarListParser;
import app.model.ConnectionConfig;
import app.model.DeviceConfig;
import app.model.Layout;
import app.model.Point;
import app.soap.CarService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the fragment, the map click listener and the geocoder listener at once; handler
 * messages are dispatched by their what code in onMessage.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class RealTimeIndex extends BaseFragment implements View.OnClickListener,
		OnMapClickListener, OnMarkerClickListener,
		OnGetGeoCoderResultListener {
	// Message codes handled in onMessage. MSG_CAR_LIST is passed to CarService together with the
	// handler, and its branch expects a JSON string in msg.obj.
	private final int MSG_CAR_LIST = 101;
	private final int MSG_INIT = 4;
	private final int MSG_REFRESH = 102;
	private View rootView;
	private LayoutInflater inflater;

	private RelativeLayout chooseCarLayout;
	private TextView chooseCarLabel;
	private ImageView chooseCarArrow;
	private LinearLayout chooseCarContainer;

	// Looked up in initMap and shown or hidden according to session map type; this fragment's
	// pause, resume and destroy calls are forwarded to it.
	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	// GeoCoder 主要是处理经纬度与文字地址互相转换
	GeoCoder geoCoder = null;
	// Markers added by drawCarMarkers are kept here so the next redraw can remove them first;
	// without this list, each redraw would stack new markers over the old ones.
	private ArrayList<Marker> carMarkers = new ArrayList<Marker>();

	ChooseCarView carChooser;

	// popupView, popupAddressView and popupLatLng are set in showCarPopup and read later in
	// onGetReverseGeoCodeResult, so they carry the chosen car from the geocode request to its
	// answer.
	LinearLayout popupView;
	TextView popupAddressView;

	LatLng popupLatLng;
	private InfoWindow infoWindow;

	private ConnectionConfig selectedCar = null;
	// carList holds the positions parsed from the last reply whose State was OK; savedCars holds
	// the per-user list that loadSavedCars reads from file.
	private ArrayList<Layout> carList = new ArrayList<Layout>();
	private ArrayList<ConnectionConfig> savedCars = new ArrayList<ConnectionConfig>();

	private Bundle savedState;
	private Bitmap siteIcon = null;
	private View siteView;
	private TextView siteTextView;
	private ImageView siteIconView;
	Layout selectedSite;
	// The overlay view and its two child views are re-inflated for each car in drawCarMarkers.
	// They must be set before setCarIcon runs, because it loads the icon into them and leaves the
	// result in carBitmap.
	private View overlayView;
	private TextView overlayCarNameView;
	private ImageView overlayCarIconView;
	private Bitmap carBitmap = null;
	private String address;

	private Point convertedPoint;

	// True while the chooser container is visible. onClick, onHiddenChanged and showCarPopup each
	// read and reset it, and each of them must change the label, arrow, animation and visibility
	// together.
	private boolean chooserExpanded = false;
	boolean initialized = false;

	int mapMode = 1;

	boolean autoRefresh = true;
	int refreshInterval = 1000;

	@Override
	public void onMessage(Message msg) {

		// The branches below call getResources and getActivity, which need an attached fragment,
		// so messages that arrive while the fragment is not added are dropped.
		if (isAdded()) {
			switch (msg.what) {
			case MSG_INIT:
				// Needs a logged-in user; requestInitialData sends MSG_INIT only when getUser() is
				// not null.
				CarService.queryCacheTrackForIos(app.getSession().getUser().getUserName(), app.getSession().getUser().getUserId(),
						getHandler(), MSG_CAR_LIST);
				break;
			case PlateNumberActivity.chooseCarWhat:// 选中车辆后显示气泡
				// Reads back the car chosen in ChooseCarView. A null selection makes showCarPopup
				// only collapse the chooser.
				showCarPopup(carChooser.getSelectedCar());
				break;
			case MSG_REFRESH:
				// Each MSG_REFRESH message starts a new thread to run the query.
				new Thread(new RealTimeQueryTask(this)).start();
				break;
			case MSG_CAR_LIST:
				if (msg.obj != null) {
					String result = (String) msg.obj;
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject obj = new JSONObject(result);
							// A missing "State" field reads as 0 through optInt. Any code other
							// than ResultCode.CODE_OK takes the toast branch.
							int code = obj.optInt("State");
							if (ResultCode.CODE_OK == code) {
								// Replaces carList entirely with the positions parsed from the
								// "Context" string.
								carList = CarListParser.parseLocations(obj
										.optString("Context"));
								// Runs before drawing, so the cached name, driver, plate and
								// sensor overwrite the parsed values and show up on markers and
								// popups.
								loadSavedCars();
								// 模式为1，显示地图；为2，显示列表
								if (app.getSession().getMapType() == 1) {
									// 添加车辆标注
									drawCarMarkers();
								} else if (app.getSession().getMapType() == 2) {
									// List mode. updateCarList has no body, so nothing visible
									// changes in mode 2.
									updateCarList();
								}
							} else {
								String dataString = getResources().getString(
										R.string.select_no_data);
								UnitConverter
										.showToast(getActivity(), dataString
												+ "");
							}
						} catch (JSONException e) {
							// A reply that fails to parse is only logged, and the markers already
							// on the map stay as they were.
							e.printStackTrace();
						}
					}
				}
				break;
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The car list is requested here, once per fragment instance, rather than each time the
		// view is created.
		requestInitialData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Kept so that initViews can pass it to ChooseCarView.
		savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.realtime_index, container, false);
		// initMap inflates the site view with this field, so it must be assigned before initMap
		// runs.
		this.inflater = LayoutInflater.from(getActivity());
		// initMap looks up the map in rootView, so the inflation above must come first.
		initMap();
		initData();
		// Type 1 shows the map and type 2 hides it; any other value leaves the map as the layout
		// inflated it.
		if (app.getSession().getMapType() == 1) {
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}

		} else if (app.getSession().getMapType() == 2) {
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
		initViews(rootView);
		// onViewsReady sets a listener on chooseCarLayout, which exists only after initViews has
		// looked it up.
		onViewsReady();
		return rootView;
	}

	// Corners of the configured site area, built in initMap. The first point also positions the
	// site marker and becomes the map centre.
	private ArrayList<LatLng> polygonPoints = new ArrayList<LatLng>();

	public void initMap() {
		mapView = (MapView) rootView.findViewById(R.id.map);
		baiduMap = mapView.getMap();
		// 定义地图状态，初始缩放级别为14
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(mapStatusUpdate);

		DeviceConfig config = app.getSession().getFactory();
		// Because the string contains a comma, at least one "|" entry is non-empty, so
		// polygonPoints gets a point and get(0) below has something to read.
		if (null != config && config.getLatlngAll().contains(",")) {
			// 区域坐标
			String zone = config.getLatlngAll();
			// Example: "a,b|c,d" gives two entries. Each is split at ',' and its second value and
			// then its first go to the converter, the same order in which drawCarMarkers passes
			// longitude and then latitude.
			String[] zones = zone.split("\\|");
			for (int i = 0; i < zones.length; i++) {
				if (!TextUtils.isEmpty(zones[i])) {
					String[] latlon = zones[i].split(",");
					convertedPoint = CoordinateConverter.convertCoordinate(
							"Baidu",
							Double.parseDouble(latlon[1]),
							Double.parseDouble(latlon[0]));
					// The converted X goes into LatLng's latitude slot and Y into its longitude
					// slot, as in drawCarMarkers.
					LatLng point = new LatLng(convertedPoint.getX(),
							convertedPoint.getY());
					polygonPoints.add(point);
				}
			}
			// 添加范围框
			PolygonOptions ooPolygon = new PolygonOptions().points(polygonPoints)
					.stroke(new Stroke(3, app.getSession().getPathLineColor()))
					.fillColor(0xAAFFFF00);
			baiduMap.addOverlay(ooPolygon);

			siteView = inflater.inflate(R.layout.icon_site, null);
			
			
			siteTextView = (TextView) siteView
					.findViewById(R.id.icon_site_tv);
			siteTextView.setText(config.getName());
			siteIconView = (ImageView) siteView
					.findViewById(R.id.icon_site_iv);
			// loadDrawable receives the icon view and its parent layout, which already holds the
			// site name, and its returned bitmap becomes the site marker image.
			siteIcon = UnitConverter.loadDrawable(R.drawable.ico_site,
					siteIconView, siteView);
			/**
			 * 添加站点标注，坐标polygonPoints的第一个点
			 */
			MarkerOptions siteOO = new MarkerOptions()
					.position(polygonPoints.get(0))
					.icon(BitmapDescriptorFactory.fromBitmap(siteIcon))
					.zIndex(5).draggable(false);
			baiduMap.addOverlay(siteOO);
			// 地图中心移到站点
			MapStatusUpdate siteCenter = MapStatusUpdateFactory.newLatLng(polygonPoints.get(0));
			baiduMap.setMapStatus(siteCenter);
		}

		// Map taps close any open info window. The geocoder created next is the one showCarPopup
		// uses and onDestroy releases.
		baiduMap.setOnMapClickListener(this);
		// Initialize GeoCoder
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	public void initData() {
	}

	// With no user in the session, no list request is made and the map shows no cars.
	public void requestInitialData() {
		if (app.getSession().getUser() != null) {
			getHandler().sendEmptyMessage(MSG_INIT);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// Stops the pending refresh while the fragment is hidden; showing it again posts the
			// refresh after 10 s.
			getHandler().removeCallbacks(refreshTask);
			// Closes the chooser with the same steps as onClick, so it is closed when the fragment
			// is shown again.
			if (chooserExpanded) {
				chooseCarLabel.setText(getResources().getString(
						R.string.realtime_drop_down));
				chooseCarArrow
						.setBackgroundResource(R.drawable.real_time_arroedown);
				chooseCarContainer.startAnimation(AnimUtil
						.createAnimation(1, 260));
				chooseCarContainer.setVisibility(View.GONE);
				chooserExpanded = false;
			}
		} else {
			getHandler().postDelayed(refreshTask, 10000);
			// Hands this fragment's handler to the chooser again each time the fragment is shown.
			carChooser.setHandler(getHandler());
		}
		// Portrait is forced on every visibility change, whether the fragment is hidden or shown.
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (app.getSession().getMapType() == 1) {// 如果是地图模式
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}

		} else if (app.getSession().getMapType() == 2) {// 如果是列表模式
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		setTitleText(getResources().getString(R.string.realtime_title));
		// Inside MainActivity the left title image is hidden as well. Elsewhere it stays visible,
		// and onClick finishes the activity for R.id.title_Left.
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
			hideRightButton();
		} else {
			hideRightButton();
		}

		chooseCarLayout = (RelativeLayout) view
				.findViewById(R.id.rl_pull_choose_car);
		chooseCarLabel = (TextView) view.findViewById(R.id.tv_pull_choose_car);
		chooseCarArrow = (ImageView) view
				.findViewById(R.id.img_pull_choose_car);

		chooseCarContainer = (LinearLayout) view
				.findViewById(R.id.ll_realtime_chooseCar);

		// Built with the savedState kept in onCreateView, so this must run after that field is
		// set.
		carChooser = new ChooseCarView(getActivity(), savedState);
		chooseCarContainer.addView(carChooser);
		carChooser.setHandler(getHandler());

		// Posts the refresh task for 10 s later and sends MSG_REFRESH now, which starts an
		// immediate query thread.
		getHandler().postDelayed(refreshTask, 10000);
		getHandler().sendEmptyMessage(MSG_REFRESH);
	}

	// The same Runnable instance is posted in initViews and onHiddenChanged and removed on hide.
	// removeCallbacks matches only this exact object, so the field must not be replaced.
	Runnable refreshTask = new RealTimeRefreshTask(this);

	/**
	 * 绘制汽车标注
	 */
	public void drawCarMarkers() {
		mapMode = 2;
		// Clears the previous round of markers from the map and the list before any new ones are
		// added.
		if (carMarkers.size() > 0) {
			for (Marker m : carMarkers) {
				m.remove();
			}
			carMarkers.clear();
		}

		if (carList.size() > 0) {
			for (int i = 0; i < carList.size(); i++) {
				// 坐标以百万分之一度为单位，所以除以1000000
				float lat = carList.get(i).getLatitude()/1000000f;
				float lon = carList.get(i).getLongitude()/1000000f;
				// Longitude goes first and latitude second, the same order showCarPopup uses.
				Point result = CoordinateConverter.convertCoordinate(
						"Baidu", lon, lat);
				// 经纬度坐标
				LatLng carPoint = new LatLng(result.getX(), result.getY());

				// The status code and the direction index together choose the icon in setCarIcon.
				int carStatus = getCarStatusCode(carList.get(i)
						.getAcc(), carList.get(i).getSpeed(), carList
						.get(i).getGpsTime());
				int carDirection = getDirectionIndex(carList.get(i)
						.getHead());
				
				// 自定义标记点布局
				overlayView = inflater.inflate(R.layout.overlay_view, null);
				overlayCarNameView = (TextView) overlayView
						.findViewById(R.id.overlay_view_carname);
				overlayCarIconView = (ImageView) overlayView
						.findViewById(R.id.overlay_view_car);
				overlayCarNameView.setText("" + carList.get(i).getCarName());
				// Must follow the setText above, because setCarIcon builds carBitmap from
				// overlayView, which by now holds this car's name.
				setCarIcon(carStatus, carDirection);
				
				
				
				MarkerOptions carOO = new MarkerOptions()
						.position(carPoint)
						.icon(BitmapDescriptorFactory
								.fromBitmap(carBitmap))
						.zIndex(5).draggable(false);
				Marker marker = (Marker) (baiduMap.addOverlay(carOO));

				// 将点的信息存到marker
				Bundle bundle = new Bundle();
				// The car's Layout is attached under "info", so code that receives the marker can
				// tell which car it belongs to.
				bundle.putSerializable("info", carList.get(i));
				marker.setExtraInfo(bundle);
				// 存储所有Marker
				carMarkers.add(marker);
			}
		}

	}

	public void updateCarList() {
	}

	@Override
	public void onViewsReady() {
		super.onViewsReady();
		// Marker taps go to RealTimeMarkerClickListener and not to this class's own onMarkerClick.
		getTitleLeftImage().setOnClickListener(this);
		chooseCarLayout.setOnClickListener(this);
		baiduMap.setOnMarkerClickListener(new RealTimeMarkerClickListener(this));
	}

	protected void fillPopupInfo(LinearLayout popup, Layout carLocation) {
		// The holder is cached in the view's tag. Since showCarPopup inflates a new popup on each
		// call, the holder is built during that call.
		if (popup.getTag() == null) {
			// 如果ViewHolder没有值，读取View中的控件，并缓存
			PopupViewHolder popupHolder = new PopupViewHolder(this);
			popupHolder.licenseNumberView = (TextView) popup
					.findViewById(R.id.tv_map_pop_license_number);
			popupHolder.carNameView = (TextView) popup
					.findViewById(R.id.tv_map_pop_carname);
			popupHolder.carStateView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_state);
			popupHolder.turnView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_turn);
			popupHolder.speedView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_speed);
			popupHolder.oilView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_oil);
			popupHolder.driverView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_driver);
			popupHolder.outFactoryTimeView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_outfatorytime);
			popupHolder.inSiteTimeView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_insitetime);
			popupHolder.siteNameView = (TextView) popup
					.findViewById(R.id.tv_map_pop_car_sitename);
			popupHolder.dateView = (TextView) popup
					.findViewById(R.id.tv_map_pop_date);

			popup.setTag(popupHolder);
		}
		// 填充数据
		PopupViewHolder popupHolder = (PopupViewHolder) popup.getTag();
		// GpsTime is a count of seconds that DateUtil turns into a date-time string.
		String date = DateUtil.getDateTimeFromBaseSeconds(carLocation
				.getGpsTime());
		popupHolder.dateView.setText(date);
		popupHolder.carNameView.setText(carLocation.getCarName() + ""); // 车名
		popupHolder.licenseNumberView.setText(carLocation.getCarCode() + ""); // 车牌
		popupHolder.speedView.setText(carLocation.getSpeed() + "km/h");	// 速度
		popupHolder.driverView.setText(carLocation.getDriverName());	// 司机
		// Values 1 to 4 set the state text. Any other value leaves whatever text the layout
		// already holds.
		int carStatus = carLocation.getLocationStatus();
		if (carStatus == 1)
			popupHolder.carStateView.setText(getResources().getString(
					R.string.realtime_carstatus_one));
		if (carStatus == 2)
			popupHolder.carStateView.setText(getResources().getString(
					R.string.realtime_carstatus_two));
		if (carStatus == 3)
			popupHolder.carStateView.setText(getResources().getString(
					R.string.realtime_carstatus_three));
		if (carStatus == 4)
			popupHolder.carStateView.setText(getResources().getString(
					R.string.realtime_carstatus_four));

		// Oil is shown only when a sensor is set, which loadSavedCars copies from the saved list.
		// Example: fuel "800" is 2048 in hex; with count 100, 2048*100/4095 gives 50 after integer
		// division. A fuel string that is not hex throws NumberFormatException, and nothing here
		// catches it.
		if (carLocation.getSensor() != null) {
			int oilLevel = Integer.parseInt(carLocation.getFuel(), 16)
					* carLocation.getSensor().getCount() / 4095;
			// Unit type 1 shows the integer as it is. Otherwise the value is multiplied by
			// 0.2641721 and passed through UnitConverter.convert. Either way the session's unit
			// name is appended.
			if (app.getSession().getOilUnitType() == 1) {
				popupHolder.oilView.setText(oilLevel
						+ app.getSession().getOilUnitName() + "");	//油量
			} else {
				double oilInGallon = UnitConverter.convert(oilLevel * 0.2641721);
				popupHolder.oilView.setText(oilInGallon
						+ app.getSession().getOilUnitName() + "");
			}

		}

		// A date of 0 counts as unset and leaves the field untouched.
		if (carLocation.getOutFactoryDate() != 0) {
			popupHolder.outFactoryTimeView.setText(DateUtil
					.getTimeFromBaseSeconds(carLocation.getOutFactoryDate()) + "");	//出厂时间
		}
		if (carLocation.getInSiteDate() != 0) {
			popupHolder.inSiteTimeView.setText(DateUtil
					.getTimeFromBaseSeconds(carLocation.getInSiteDate()) + "");	//进场时间
		}
		// Drum states 0, 1 and 2 set text; any other value leaves the field as it is.
		if (carLocation.getTurnDrum() == 0)
			popupHolder.turnView.setText(getResources().getString(
					R.string.turn_stop));
		else if (carLocation.getTurnDrum() == 1) {
			popupHolder.turnView.setText(getResources().getString(
					R.string.turning));
		} else if (carLocation.getTurnDrum() == 2) {
			popupHolder.turnView.setText(getResources().getString(
					R.string.reversal));
		}
		if (carLocation.getSiteName() != null)
			popupHolder.siteNameView.setText(carLocation.getSiteName());	//站点 

	}

	/**
	 * 显示车辆信息气泡
	 * 
	 * @param car
	 */
	public void showCarPopup(ConnectionConfig car) {
		// Closes the chooser with the same steps as onClick before showing the car.
		if (chooserExpanded) {
			chooseCarLabel.setText(getResources().getString(
					R.string.realtime_drop_down));
			chooseCarArrow
					.setBackgroundResource(R.drawable.real_time_arroedown);
			chooseCarContainer.startAnimation(AnimUtil.createAnimation(
					1, 260));
			chooseCarContainer.setVisibility(View.GONE);
			chooserExpanded = false;
		}

		if (car != null) {
			this.selectedCar = car;
			LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
			// A new popup view is inflated on every call rather than reusing the previous one.
			popupView = (LinearLayout) layoutInflater.inflate(
					R.layout.map_popup_realtime, null);
			popupAddressView = (TextView) popupView
					.findViewById(R.id.tv_map_pop_car_address);

			if (carList.size() > 0) {
				for (int i = 0; i < carList.size(); i++) {
					// Cars are matched by id, and the loop does not stop at the first match. With
					// duplicate ids, the last matching entry supplies the popup and selectedSite.
					if (selectedCar.getCarId() == carList.get(i).getCarId()) {
						float lat = carList.get(i).getLatitude()/1000000f;
						float lon = carList.get(i).getLongitude()/1000000f;
						
						// Only map mode does anything. In mode 2 a match is found but no popup is
						// built.
						if (app.getSession().getMapType() == 1) {// MapMode==1
							Point result = CoordinateConverter.convertCoordinate(
									"Baidu", lon,lat);
							popupLatLng = new LatLng(result.getX(),
									result.getY());
							// The request goes out before fillPopupInfo. The info window is built
							// only in onGetReverseGeoCodeResult, from the popupView and
							// popupLatLng set here. If no carList entry matches, no request is
							// sent and nothing is shown.
							geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
									.location(popupLatLng));
							fillPopupInfo(popupView, carList.get(i));
							selectedSite = carList.get(i);
						} else if (app.getSession().getMapType() == 2) {
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_Left:
			getActivity().finish();
			break;
		case R.id.rl_pull_choose_car:
			// Expanding uses createAnimation(0, 260) and collapsing uses (1, 260); each tap flips
			// chooserExpanded.
			if (!chooserExpanded) {
				chooseCarLabel.setText(getResources().getString(
						R.string.realtime_drop_up));
				chooseCarArrow
						.setBackgroundResource(R.drawable.real_time_card_arrow_up);
				chooseCarContainer.startAnimation(AnimUtil.createAnimation(
						0, 260));// 选择出现从上向下，
				chooseCarContainer.setVisibility(View.VISIBLE);
				chooserExpanded = true;
			} else if (chooserExpanded) {
				chooseCarLabel.setText(getResources().getString(
						R.string.realtime_drop_down));
				chooseCarArrow
						.setBackgroundResource(R.drawable.real_time_arroedown);
				chooseCarContainer.startAnimation(AnimUtil.createAnimation(
						1, 260));
				chooseCarContainer.setVisibility(View.GONE);
				chooserExpanded = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// Tapping an empty spot on the map closes the car popup.
		baiduMap.hideInfoWindow();
	}

	/**
	 * 地图中POI被点击
	 * 
	 * @param arg0
	 * @return true，代表该事件被接收且消费；false，手势事件将会继续传递
	 */
	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false lets the gesture keep propagating.
		return false;
	}

	@Override
	public void onPause() {
		// Only map mode forwards pause, whereas onDestroy forwards destroy in both modes.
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
		// Re-applied on every resume, so a map type changed elsewhere in the session takes effect
		// here.
		if (app.getSession().getMapType() == 1) {// 如果是地图模式
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}

		} else if (app.getSession().getMapType() == 2) {// 如果是列表模式
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (app.getSession().getMapType() == 1) {
			mapView.onDestroy();
			geoCoder.destroy();
		} else if (app.getSession().getMapType() == 2) {
			mapView.onDestroy();// 列表模式下地图也已创建
			geoCoder.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	/**
	 * 逆地址编码的回调
	 * 
	 * @param result
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// For a null or failed result, a toast appears and no info window is shown; the popup
		// prepared in showCarPopup is dropped.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.sorry_no_result),
					Toast.LENGTH_LONG).show();
			return;
		} else {
			address = result.getAddress();
			popupAddressView.setText(address);

			// The popup view becomes the window's bitmap at popupLatLng, offset by -47, with
			// RealTimeInfoWindowClickListener attached. The map is then re-centred on the car.
			infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupView),
					popupLatLng, -47, new RealTimeInfoWindowClickListener(
							this));
			baiduMap.showInfoWindow(infoWindow);
			// 改变地图的中心点
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(popupLatLng);
			baiduMap.setMapStatus(u);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns true, but onViewsReady registers a different marker listener, so the shown code
		// does not register this method.
		return true;
	}

	/**
	 * 根据车方向的度数判断车辆的方向
	 * 
	 * @param degrees
	 * @return
	 */
	public int getDirectionIndex(int degrees) {
		// Example: 45 gives 2, and 450 becomes 90, which gives 3. Only one wrap is applied, so 725
		// becomes 365 and returns 0, as does any negative value. Index 0 and index 8 both fall to
		// the default icon in setCarIcon.
		int direction = 0;
		if (degrees > 360) {
			degrees -= 360;
		}
		if (degrees == 0 || degrees == 360) {// North
			direction = 1;
		} else if (degrees > 0 && degrees < 90) {// East North
			direction = 2;
		} else if (degrees == 90) {// East
			direction = 3;
		} else if (degrees > 90 && degrees < 180) {// East south
			direction = 4;
		} else if (degrees == 180) {// South
			direction = 5;
		} else if (degrees > 180 && degrees < 270) {// West South
			direction = 6;
		} else if (degrees == 270) {// West
			direction = 7;
		} else if (degrees > 270 && degrees < 360) {// West North
			direction = 8;
		}
		return direction;
	}

	/**
	 * 根据车辆ACC状态，离线时间，车速返回车在线状态
	 * 
	 * @param accState
	 * @param speed
	 * @param timestamp
	 * @return
	 */
	public int getCarStatusCode(int accState, int speed, int timestamp) {
		// Example: a fix 1000 s old with acc 1 and speed 40 gives 1, and with speed 0 gives 2. A
		// fix 2000 s old gives 4 whatever the acc and speed.
		int carStateCode = 0;
		// The current time is the formatted present converted by DateUtil.getSecondsSince2008, so
		// timestamp must count seconds from the same base.
		int currentTimestamp = (int) DateUtil
				.getSecondsSince2008(DateFormatUtil
						.formatNow("yyyy-MM-dd HH:mm:ss"));
		// Math.abs means a timestamp more than 30 minutes in the future also counts as offline.
		if (Math.abs(currentTimestamp - timestamp) > 30 * 60) {// 30分钟，离线
			carStateCode = 4;
		} else {
			// ACC = 点火、行驶--绿色
			if ((accState == 1 && speed > 0))
				carStateCode = 1;
			// ACC = 点火、停车--橙色
			if ((accState == 1 && speed == 0))
				carStateCode = 2;
			// acc = 熄火--红色
			if (accState == 0 && Math.abs(currentTimestamp - timestamp) < 30 * 60) // 刚刚熄火
				carStateCode = 3;
		}
		return carStateCode;

	}

	/**
	 * 在地图标注上显示不同状态和方向的车辆图标
	 * 
	 * @param carStatus
	 * @param direction
	 */
	private void setCarIcon(int carStatus, int direction) {
		// The outer switch sets the label colour by status and the inner switch picks the heading.
		// Icon type 1 selects the default set, and any other value selects the alternate set. A
		// status outside 1 to 4 matches no case.
		switch (carStatus) {
		case 1: {// 行驶
			overlayCarNameView.setBackgroundColor(getResources().getColor(
					R.color.green));
			switch (direction) {
			case 1:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_north,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_1, overlayCarIconView, overlayView);
				}
				break;
			case 2:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_eastnorth,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_2, overlayCarIconView, overlayView);
				}
				break;
			case 3:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_east,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_3, overlayCarIconView, overlayView);
				}
				break;
			case 4:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_eastsouth,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_4, overlayCarIconView, overlayView);
				}
				break;
			case 5:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_south,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_5, overlayCarIconView, overlayView);
				}
				break;
			case 6:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_westsouth,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_6, overlayCarIconView, overlayView);
				}
				break;
			case 7:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_west,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_7, overlayCarIconView, overlayView);
				}
				break;
			default:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.run_westnorth,overlayCarIconView,overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.r003_8, overlayCarIconView, overlayView);
				}
				break;

			}
			break;
		}
		case 2: {
			overlayCarNameView.setBackgroundColor(getResources().getColor(
					R.color.orange));
			switch (direction) {
			case 1:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.dai_north, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.e003_1, overlayCarIconView,
									overlayView);
				}
				break;
			case 2:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.dai_eastnorth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.e003_2, overlayCarIconView,
									overlayView);
				}
				break;
			case 3:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.dai_east,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter.loadDrawable(R.drawable.e003_3,
							overlayCarIconView, overlayView);
				}
				break;
			case 4:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.dai_eastsouth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.e003_4, overlayCarIconView,
									overlayView);
				}
				break;
			case 5:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.dai_south,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter.loadDrawable(R.drawable.e003_5,
							overlayCarIconView, overlayView);
				}
				break;
			case 6:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.dai_westsouth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.e003_6, overlayCarIconView,
									overlayView);
				}
				break;
			case 7:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.dai_west,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter.loadDrawable(R.drawable.e003_7,
							overlayCarIconView, overlayView);
				}
				break;
			default:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.dai_westnorth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.e003_8, overlayCarIconView,
									overlayView);
				}
				break;
			}
			break;

		}
		case 3: {
			overlayCarNameView.setBackgroundColor(getResources().getColor(
					R.color.red));
			switch (direction) {
			case 1:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.stop_north,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_1, overlayCarIconView,
									overlayView);
				}
				break;
			case 2:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.stop_eastnorth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_2, overlayCarIconView,
									overlayView);
				}
				break;
			case 3:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.stop_east,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_3, overlayCarIconView,
									overlayView);
				}
				break;
			case 4:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.stop_eastsouth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_4, overlayCarIconView,
									overlayView);
				}
				break;
			case 5:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.stop_south,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_5, overlayCarIconView,
									overlayView);
				}
				break;
			case 6:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.stop_westsouth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_6, overlayCarIconView,
									overlayView);
				}
				break;
			case 7:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.stop_west,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_7, overlayCarIconView,
									overlayView);
				}
				break;
			default:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.stop_westnorth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.p003_8, overlayCarIconView,
									overlayView);
				}
				break;
			}
			break;
		}
		case 4: {
			overlayCarNameView.setBackgroundColor(getResources().getColor(
					R.color.gray));
			switch (direction) {
			case 1:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.li_north, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_1, overlayCarIconView,
									overlayView);
				}
				break;
			case 2:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.li_eastnorth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_2, overlayCarIconView,
									overlayView);
				}
				break;
			case 3:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.li_east,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_3, overlayCarIconView,
									overlayView);
				}
				break;
			case 4:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.li_eastsouth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_4, overlayCarIconView,
									overlayView);
				}
				break;
			case 5:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.li_south,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_5, overlayCarIconView,
									overlayView);
				}
				break;
			case 6:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.li_westsouth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_6, overlayCarIconView,
									overlayView);
				}
				break;
			case 7:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter.loadDrawable(R.drawable.li_west,
							overlayCarIconView, overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_7, overlayCarIconView,
									overlayView);
				}
				break;
			default:
				if (app.getSession().getCarIconType() == 1) {//默认
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.li_westnorth, overlayCarIconView,
									overlayView);
				} else {
					carBitmap = UnitConverter
							.loadDrawable(R.drawable.off003_8, overlayCarIconView,
									overlayView);
				}
				break;
			}
			break;
		}
		}
	}
	
	

    /**
     * 从缓存文件读取已保存的车辆，并把其信息合并到车辆列表
     */
    @SuppressWarnings("unchecked")
    public void loadSavedCars() {
        // One cache file per user, keyed by the user name followed by "SaveCarList".
        String fileName = app.getSession()
                .getUser().getUserName() + "SaveCarList";
        Object saveCars = ObjectFileStore.load(app, fileName);
        // If nothing is stored, savedCars keeps whatever it held from an earlier call.
        if (saveCars != null) {
            if (savedCars.size() > 0) {
                savedCars.clear();
            }
            // Unchecked cast: the stored object must be an ArrayList of ConnectionConfig, or this
            // line throws ClassCastException.
            savedCars.addAll((ArrayList<ConnectionConfig>) saveCars);
        }
        // For each car, the first saved entry with the same id overwrites its name, driver (from
        // getDriverName1), plate code and sensor, then the inner loop stops. Cars with no saved
        // entry keep their parsed values.
        for (int i = 0; i < carList.size(); i++) {
            for (int j = 0; j < savedCars.size(); j++) {
                if (savedCars.get(j).getCarId() == carList.get(i).getCarId()) {
                    carList.get(i).setCarName(savedCars.get(j).getCarName());
                    carList.get(i).setDriverName(savedCars.get(j).getDriverName1());
                    carList.get(i).setCarCode(savedCars.get(j).getCarCode());
                    carList.get(i).setSensor(savedCars.get(j).getSensor());
                    break;
                }
            }
        }

    }
 
}
