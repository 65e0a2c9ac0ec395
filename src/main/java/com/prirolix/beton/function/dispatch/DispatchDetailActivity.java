/*
 * Shows one dispatch task on a Baidu map with the plant outline, the task's site, its cars and a
 * recorded track. After the views and map are built, loadDispatchData reads the task and cars from
 * the intent, keeps that task's cars in siteCars and requests the track with message 12. The reply
 * to 12 stores the track and then asks for terminal data with message 11. The reply to 11 copies
 * live values and saved driver and sensor data into siteCars and, in map type 1, draws cars, track
 * and site; map type 2 hides the map.
 */
package com.prirolix.beton.function.dispatch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import app.json.CarListParser;
import app.json.ReportJsonParser;
import app.model.AlarmPoint;
import app.model.Booking;
import app.model.ConnectionConfig;
import app.model.DeviceConfig;
import app.model.Invoice;
import app.model.Point;
import app.model.Shipment;
import app.soap.CarService;
import app.soap.ReportService;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchDetailActivity extends BaseFragmentActivity implements OnClickListener,
    OnMapClickListener, OnMarkerClickListener {

	/** 布局加载器 */
	private LayoutInflater inflater;
	/** 返回图标 */
	private ImageView titleLeftIcon;
	/** 平面图图标 */
	private ImageView titleRightPlantIcon;
	/** 车辆图标 */
	private ImageView titleRightCarIcon;
	/** 标题 */
	private TextView titleView;
	/** 调度预测 */
	private TextView predictView;
	/** 完成方量 */
	private TextView finishView;
	/** 车次数 */
	private TextView trainNumberView;
	/** 地图 */
	MapView mapView = null;
	/** 百度地图 */
	BaiduMap baiduMap = null;
	/** 路线搜索 */
	RoutePlanSearch routePlanSearch = null;
	/** 路线Overlay */
	OverlayManager overlayManager = null;
	boolean showRoute = false;
	/** 底栏按钮 */
	private TextView dispatchBtnView;
	LinearLayout popupLayout;
	/** 弹框 */
	InfoWindow infoWindow;
	/** 转化坐标 */
	Point convertedPoint;
	/** 返回按钮 */
	private Button backButton;
	/** 展示面板 */
	private LinearLayout displayLayout;
	/** 调度面板 */
	LinearLayout dispatchBottomLayout;
	/** 调度面板是否显示 */
	boolean bottomShown = false;
	/** ItemDetail */
	boolean showDetail = false;
	/** 所有的汽车 */
	ArrayList<Shipment> allCars = null;
	/** 调度任务的汽车 */
	ArrayList<Shipment> siteCars = null;

	/**
	 * Lists siteCars through DispatchDetailAdapter in the bottom dispatch panel; item clicks go to
	 * DetailMarkerItemClickListener.
	 */
	private ListView dispatchListView;

	/**
	 * Filled with DisplayListAdapter inside displayLayout, which the back button hides.
	 */
	private ListView displayListView;

	/** 轨迹 */
	private ArrayList<AlarmPoint> trackPoints = new ArrayList<AlarmPoint>();
	/** 车辆状态 */
	private ArrayList<Booking> carStatusList = new ArrayList<Booking>();
	/** 工地信息 */
	private DeviceConfig factory = null;
	/** 调度任务Id */
	private int taskId = 0;
	/** 站点名称 */
	private TextView siteNameView;
	/** 站点图标 */
	private ImageView siteIconView;
	/** 工地BitMap */
	private Bitmap siteBitmap = null;
	/** 站点图标视图 */
	private View siteMarkerView;
	/** 站点坐标 */
	private ArrayList<LatLng> polygonPoints = new ArrayList<LatLng>();
	/** 调度任务 */
	Invoice dispatchTask = null;

	/** 显示轨迹 */
	private List<LatLng> trackLatLngs = new ArrayList<LatLng>();
	/** start point */
	LatLng startPoint = null;
	/** end point */
	LatLng endPoint = null;
	/** site point */
	LatLng sitePoint = null;
	/** saved cars */
	private ArrayList<ConnectionConfig> savedCars = new ArrayList<ConnectionConfig>();

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {
			// Reply to queryCacheTrack, which case 12 sends; siteCars must already be set by
			// loadDispatchData, because the loop below walks it.
			case 11:
				String content = null;
				if (null != msg.obj) {
					content = (String) msg.obj;
				}
				if (!TextUtils.isEmpty(content)) {
					try {
						JSONObject jobj = new JSONObject(content);
						int state = jobj.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jobj.optString("Context");
							carStatusList = CarListParser.parseTerminals(context);
							// For each terminal, only the first site car with the same terminal
							// key is updated; terminals that match no car are ignored.
							for (Booking status : carStatusList) {
								for (Shipment car : siteCars) {
									if (car.getTerminalKey().equals(status.getTerminalKey())) {
										car.setLocationStatus(status.getLocationStatus());
										car.setAcc(status.getAcc());
										car.setSpeed(status.getSpeed());
										car.setTurnDrum(status.getTurnDrum());
										car.setFuel(status.getFuel());
										break;
									}
								}
							}
							// Saved data is merged after the live values so sensor and driver name
							// are in place before drawing; fillInfoWindow needs the sensor to show
							// fuel.
							restoreSavedCars();
							// Map type 1 draws in this order: drawCarMarkers centres on the first
							// car, then drawTrack re-centres on the track start when the track has
							// two or more points.
							if (app.getSession().getMapType() == 1) {
								/** 画车辆状态 */
								drawCarMarkers();
								/** 画轨迹 */
								drawTrack();
								drawSite(); /* 画工地 */
							} else if (app.getSession().getMapType() == 2) {
								prepareRouteMode();
								prepareTrackMode();
								prepareSiteMode();
							}
						} else {
							String tip = getResources().getString(R.string.select_no_data);
							UnitConverter.showToast(this, new StringBuilder().append(tip).toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			// Reply to getDiluteTrackByTask, which loadDispatchData sends with this code.
			case 12:
				content = null;
				if (null != msg.obj) {
					content = (String) msg.obj;
				}
				if (!TextUtils.isEmpty(content)) {
					try {
						JSONObject jobj = new JSONObject(content);
						int state = jobj.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jobj.optString("Context");
							// Only stored here; drawTrack turns these points into map coordinates
							// once case 11 runs.
							trackPoints = ReportJsonParser.parseCoordinates(context);
						} else {
							String tip = getResources().getString(R.string.select_no_data);
							UnitConverter.showToast(this, new StringBuilder().append(tip).toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						// The finally block sends the terminal query whether the track parsed, was
						// refused or failed to parse, so case 11 still follows; an empty reply
						// skips this whole branch and no terminal query is made.
						CarService.queryCacheTrack(app.getSession().getUser().getUserName(), app.getSession()
						    .getUser().getUserId(), getHandler(),
						    11);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dispatchdetail);
		// The inflater must exist before initMap, which inflates the site marker view with it.
		inflater = LayoutInflater.from(this);
		initViews();
		// initMap runs after initViews and before onDataReady, because onDataReady sets a marker
		// listener on baiduMap.
		initMap();
		// Type 1 keeps the map visible and type 2 hides it, matching case 11, which draws only for
		// type 1.
		if (app.getSession().getMapType() == 1) {
			/** 显示实时标识 */
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}
		} else if (app.getSession().getMapType() == 2) {
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}
		/** 起初设置地图点击事件 */
		baiduMap.setOnMapClickListener(this);
		hideZoomControls();
		onDataReady();
		// Loaded last, so the track request and siteCars exist only after views, map and listeners
		// are in place.
		loadDispatchData();
	}

	/**
	 *百度地图初始化方法
	 */
	public void initMap() {
		// Zooms to level 14 and, when the plant has coordinates, outlines it and centres the map
		// on its first vertex.
		mapView = (MapView) findViewById(R.id.map);
		/** 获取百度地图 */
		baiduMap = mapView.getMap();
		/** 设置缩放级别 */
		MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(zoom);
		/** 地图点击监听 */
		baiduMap.setOnMapClickListener(this);
		factory = app.getSession().getFactory();
		/** 站点图标视图（工地也用它） */
		siteMarkerView = inflater.inflate(R.layout.icon_site, null);
		siteNameView = (TextView) siteMarkerView.findViewById(R.id.icon_site_tv);
		siteIconView = (ImageView) siteMarkerView.findViewById(R.id.icon_site_iv);

		// getLatlngAll holds points separated by '|', each as two comma-separated numbers; empty
		// segments, such as one after a trailing '|', are skipped.
		if (factory != null && factory.getLatlngAll().contains(",")) {
			String[] site = factory.getLatlngAll().split("\\|");
			for (int i = 0; i < site.length; i++) {
				if (!TextUtils.isEmpty(site[i])) {
					String[] position = site[i].split(",");
					// The second field is passed first and the first field second, the same order
					// drawSite uses; getX of the result becomes the LatLng latitude.
					convertedPoint = CoordinateConverter.convertCoordinate("Baidu",
					    Double.valueOf(position[1]), Double.valueOf(position[0]));
					LatLng point = new LatLng(convertedPoint.getX(), convertedPoint.getY());
					polygonPoints.add(point);
				}
			}
			/** 绘制站点多边形区域 */
			PolygonOptions polygonOptions = new PolygonOptions().points(polygonPoints)
			    .stroke(new Stroke(3, app.getSession().getPathLineColor())).fillColor(0xAB000000);
			baiduMap.addOverlay(polygonOptions);
			/** 站点图标绘制 */
			siteNameView.setText(factory.getName());
			// siteMarkerView is rendered to a bitmap for the marker icon; drawSite later reuses
			// the same view with the task's site name.
			siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconView, siteMarkerView);

			// Both the plant marker and the map centre use the first vertex of the outline.
			MarkerOptions options = new MarkerOptions()
			    .position(polygonPoints.get(0))
			    .icon(BitmapDescriptorFactory.fromBitmap(siteBitmap))
			    .zIndex(5)
			    .draggable(false);
			baiduMap.addOverlay(options);
			MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(polygonPoints.get(0));
			baiduMap.setMapStatus(center);
		}
		/** 初始化路线搜索 */
		routePlanSearch = RoutePlanSearch.newInstance();
	}

	/**
	 * 加载调度数据
	 */
	private void loadDispatchData() {
		/** 加载数据 */
		Bundle extras = this.getIntent().getExtras();
		if (null != extras) {
			dispatchTask = (Invoice) extras.getSerializable("DispatchTask");
			// The parcelable list under "Dispath" carries the full car list as its first element.
			allCars = (ArrayList) extras.getParcelableArrayList("Dispath").get(0);
			predictView.setText(new StringBuilder().append(dispatchTask.getExamount()).toString());
			finishView.setText(new StringBuilder().append(dispatchTask.getFinishAmount()).toString());
			trainNumberView.setText(new StringBuilder().append(dispatchTask.getFinishCar()).toString());
			siteCars = new ArrayList<Shipment>();
			// Only cars whose task id equals the task's go into siteCars; taskId stays 0 when none
			// match, and that 0 is then sent with the track query.
			if (allCars != null && allCars.size() > 0) {
				for (int i = 0; i < allCars.size(); i++) {
					if (dispatchTask.getTaskId() == allCars.get(i).getTaskId()) {
						siteCars.add(allCars.get(i));
						taskId = dispatchTask.getTaskId(); /* 设置调度任务id */
					}
				}
			}
			dispatchListView.setAdapter(new DispatchDetailAdapter(this, siteCars));
			displayListView.setAdapter(new DisplayListAdapter(this));
		}
		/** 查询轨迹数据 */
		ReportService.getDiluteTrackByTask(app.getSession().getUser().getUserName(), taskId,
		    getHandler(), 12);
	}

	@Override
	public void initViews()
	{
		titleLeftIcon = (ImageView) findViewById(R.id.title_left);
		titleRightPlantIcon = (ImageView) findViewById(R.id.title_right_plant);
		((View) titleRightPlantIcon.getParent()).setVisibility(View.GONE); // the image with its word
		titleRightCarIcon = (ImageView) findViewById(R.id.title_right_car);
		((View) titleRightCarIcon.getParent()).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.tvTitle);
		predictView = (TextView) findViewById(R.id.predict);
		finishView = (TextView) findViewById(R.id.finish);
		trainNumberView = (TextView) findViewById(R.id.train_number);
		titleView.setText(getResources().getString(R.string.dispatch_title));
		dispatchBtnView = (TextView) findViewById(R.id.dispatch_btn);
		displayLayout = (LinearLayout) findViewById(R.id.display_layout);
		dispatchBottomLayout = (LinearLayout) findViewById(R.id.dispatch_bottom);
		backButton = (Button) findViewById(R.id.back_btn);
		dispatchListView = (ListView) findViewById(R.id.dispatch_listView);
		displayListView = (ListView) findViewById(R.id.display_listView);
	}

	/**
	 * draw car markers
	 * @Title: drawCarMarkers
	 */
	public void drawCarMarkers() {
		/** 画车辆的Markers */
		if (siteCars.size() > 0 && baiduMap != null) {
			Marker carOverLay = null;
			// latLng holds the first car's converted position, kept for centring after every
			// marker is placed.
			double latitude = siteCars.get(0).getLatitude();
			convertedPoint = CoordinateConverter.convertCoordinate("Baidu", siteCars.get(0)
			    .getLongitude(), latitude);
			LatLng latLng = new LatLng(convertedPoint.getX(), convertedPoint.getY());
			for (int i = 0; i < siteCars.size(); i++) {
				latitude = siteCars.get(i).getLatitude();
				convertedPoint = CoordinateConverter.convertCoordinate("Baidu", siteCars.get(i)
				    .getLongitude(), latitude);
				LatLng point = new LatLng(convertedPoint.getX(), convertedPoint.getY());
				// Every car uses the same car icon from the session.
				MarkerOptions markerOptions = new MarkerOptions().position(point)
				    .icon(app.getSession().getCarIcon()).zIndex(5).draggable(false);
				// Each marker carries its Shipment under "info" in its extra-info bundle, so a
				// click handler can read the car back from the marker.
				carOverLay = (Marker) baiduMap.addOverlay(markerOptions);
				Bundle carBundle = new Bundle();
				carBundle.putSerializable("info", siteCars.get(i));
				carOverLay.setExtraInfo(carBundle);

			}
			/** 将地图移动到第一个车辆坐标 */
			MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
			// Centres on the first car, not on the last marker placed.
			baiduMap.setMapStatus(status);
		}
	}

	/**
	 * 预处理路线模式显示
	 * @Title: prepareRouteMode
	 */
	public void prepareRouteMode() {
	}

	/**
	 * 去掉地图的缩放按钮
	 * @Title: hideZoomControls 
	 */
	private void hideZoomControls() {
		// Hides the child at index 1 only when it is an image or zoom control, then removes the
		// child at index 2 without checking its type; the MapView must have at least three
		// children.
		View zoom = mapView.getChildAt(1);
		if (zoom instanceof ImageView || zoom instanceof ZoomControls) {
			zoom.setVisibility(View.INVISIBLE);
		}

		mapView.removeViewAt(2);
	}

	@Override
	public void onDataReady()
	{
		titleLeftIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		dispatchBtnView.setOnClickListener(this);
		dispatchListView.setOnItemClickListener(new DetailMarkerItemClickListener(this));
		/** mode 显示实时，调度详情界面显示车辆绘制模式 */
		if (app.getSession().getMapType() == 1) {
			// Marker clicks are handled only in map type 1, the only mode that draws car markers;
			// the shown code registers DetailMarkerClickListener, not this activity's
			// onMarkerClick.
			baiduMap.setOnMarkerClickListener(new DetailMarkerClickListener(this));
		}

	}

	/**
	 * 填充展示
	 * @Title: fillInfoWindow
	 * @param view
	 * @param car
	 */
	protected void fillInfoWindow(LinearLayout view, Shipment car) {
		// The holder is built once per view and kept in its tag, so later calls for another car
		// reuse the same TextViews and only reset their text.
		if (view.getTag() == null) {
			InfoWindowHolder holder = new InfoWindowHolder(this);
			holder.carNumberView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_number);
			holder.carNameView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_name);
			holder.carStatusView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_status);
			holder.carTurnView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_turn);
			holder.carSpeedView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_speed);
			holder.carFuelView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_fuel);
			holder.carDriverView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_driver);
			holder.outFactoryTimeView = (TextView) view
			    .findViewById(R.id.map_pop_dispatch_tv_car_out_factory_time);
			holder.inSiteTimeView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_in_site_time);
			holder.siteNameView = (TextView) view.findViewById(R.id.map_pop_dispatch_tv_car_site_name);
			view.setTag(holder);
		}
		InfoWindowHolder holder = (InfoWindowHolder) view.getTag();

		/** 车名 */
		holder.carNameView.setText("" + car.getCarCode());
		/** 车号 */
		holder.carNumberView.setText("" + car.getCarName());
		/** 速度 */
		holder.carSpeedView.setText(new StringBuilder().append(car.getSpeed()).append("km/h")
		    .toString());
		/** 司机 */
		holder.carDriverView.setText(car.getDriverName());
		/** 状态 */
		int status = car.getLocationStatus();
		// Statuses outside 1 to 4 set no text, so the view keeps whatever a previous car left in
		// it.
		if (status == 1) {
			holder.carStatusView.setText(getResources().getString(R.string.realtime_carstatus_one));
		}
		if (status == 2) {
			holder.carStatusView.setText(getResources().getString(R.string.realtime_carstatus_two));
		}
		if (status == 3) {
			holder.carStatusView.setText(getResources().getString(R.string.realtime_carstatus_three));
		}
		if (status == 4) {
			holder.carStatusView.setText(getResources().getString(R.string.realtime_carstatus_four));
		}
		// Fuel is shown only when restoreSavedCars supplied a sensor and a terminal reply supplied
		// a fuel value; otherwise the field is left untouched.
		if (car.getSensor() != null
		    && car.getFuel() != null) {
			// The fuel string is parsed as hex: with "800" and a sensor count of 200, 2048 * 200 /
			// 4095 gives 100 in integer arithmetic.
			int fuel = Integer.parseInt(car.getFuel(), 16) * car.getSensor().getCount()
			    / 4095;
			String unit = app.getSession().getOilUnitName();
			if (app.getSession().getOilUnitType() == 1) {
				holder.carFuelView.setText(new StringBuilder().append(fuel).append(unit).toString());
			} else {
				// With 100 litres the product is 26.41721 before UnitConverter.convert is applied.
				double gallon = UnitConverter.convert(fuel * 0.2641721); /* 升转加仑 */
				holder.carFuelView.setText(new StringBuilder().append(gallon).append(unit).toString());
			}
		}
		// A date of 0 leaves the time field as it was.
		if (car.getOutFactoryDate() != 0) {
			holder.outFactoryTimeView.setText("" + DateUtil
			    .getTimeFromBaseSeconds(car.getOutFactoryDate()));
		}
		if (car.getInSiteDate() != 0) {
			holder.inSiteTimeView.setText("" + DateUtil.getTimeFromBaseSeconds(car
			    .getInSiteDate()));
		}
		// Drum codes other than 0, 1 and 2 leave the previous text.
		if (car.getTurnDrum() == 0) {
			holder.carTurnView.setText(getResources().getString(R.string.turn_stop));
		}
		else if (car.getTurnDrum() == 1) {
			holder.carTurnView.setText(getResources().getString(R.string.turning));
		}
		else if (car.getTurnDrum() == 2) {
			holder.carTurnView.setText(getResources().getString(R.string.reversal));
		}
		holder.siteNameView.setText(car.getSiteName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			/** 返回 */
			case R.id.title_left:
				finish();
				break;
			/** 底部导航 收缩按钮 */
			case R.id.dispatch_btn:
				// bottomShown mirrors the panel's visibility, so each tap flips both together.
				if (!bottomShown) {
					dispatchBottomLayout.setVisibility(View.VISIBLE);
					bottomShown = true;
				} else {
					dispatchBottomLayout.setVisibility(View.GONE);
					bottomShown = false;
				}
				break;
			/** 关闭展示面板 */
			case R.id.back_btn:
				displayLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * 画轨迹
	 */
	public void drawTrack() {
		/** 画轨迹 */
		if (trackPoints.size() > 1 && baiduMap != null) {
			// A line needs at least two points; each stored coordinate is an integer scaled by a
			// million, so 31230416 becomes about 31.230416 as a float before conversion.
			for (int i = 0; i < trackPoints.size(); i++) {
				float latitude = ((float) trackPoints.get(i).getLatitude()) / 1000000;
				float longitude = ((float) trackPoints.get(i).getLongitude()) / 1000000;
				convertedPoint = CoordinateConverter.convertCoordinate("Baidu", longitude,
				    latitude);
				LatLng point = new LatLng(convertedPoint.getX(), convertedPoint.getY());
				trackLatLngs.add(point);
			}
			// Start and end markers go on the first and last converted points, and the map is
			// centred on the start.
			startPoint = trackLatLngs.get(0);
			endPoint = trackLatLngs.get(trackLatLngs.size() - 1);
			PolylineOptions polylineOptions = new PolylineOptions().width(10)
			    .color(app.getSession().getPathLineColor()).points(trackLatLngs);

			baiduMap.addOverlay(polylineOptions);
			MarkerOptions startOverlay = new MarkerOptions()
			    .position(trackLatLngs.get(0))
			    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_point)).draggable(false);
			MarkerOptions endOverlay = new MarkerOptions()
			    .position(trackLatLngs.get(trackLatLngs.size() - 1))
			    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_point)).draggable(false);

			baiduMap.addOverlay(startOverlay);
			baiduMap.addOverlay(endOverlay);
			MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(trackLatLngs.get(0));
			baiduMap.setMapStatus(center);
		}

	}

	/**
	 * 预处理轨迹模式显示
	 * @Title: prepareTrackMode
	 */
	public void prepareTrackMode() {
	}

	/**
	 * draw site
	 * @Title: drawSite
	 */
	public void drawSite() {
		double latitude;
		double longitude;
		// One entry is drawn as a circle of the task's radius, and several '|'-separated entries
		// as a polygon with the site marker on its first vertex: "30.1,120.2" gives a circle,
		// while "30.1,120.2|30.2,120.3|30.3,120.1" gives a triangle.
		String[] result = dispatchTask.getLatlngAll().split("\\|");
		if (result.length == 1 && baiduMap != null) {
			String[] site = result[0].split(",");
			// A single entry with fewer than two comma-separated fields draws nothing.
			if (site.length > 1) {
				latitude = Double.parseDouble(site[0]);
				longitude = Double.parseDouble(site[1]);
				convertedPoint = CoordinateConverter.convertCoordinate("Baidu", longitude,
				    latitude);
				sitePoint = new LatLng(convertedPoint.getX(), convertedPoint.getY());
				Stroke stroke = new Stroke(3, app.getSession().getPathLineColor());
				CircleOptions circleOptions = new CircleOptions().center(sitePoint).fillColor(0xAB000000)
				    .radius(dispatchTask.getRadius()).stroke(stroke);
				baiduMap.addOverlay(circleOptions);
				/** 站点Name 绘制 */
				siteNameView.setText(dispatchTask.getSiteName());
				siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconView, siteMarkerView);
				MarkerOptions options = new MarkerOptions().position(sitePoint)
				    .icon(BitmapDescriptorFactory.fromBitmap(siteBitmap)).zIndex(5).draggable(false);
				baiduMap.addOverlay(options);

			}
		} else if (result.length > 1 && baiduMap != null) {
			List<LatLng> points = new ArrayList<LatLng>();
			for (int i = 0; i < result.length; i++) {

				String[] position = result[i].split(",");
				latitude = Double.parseDouble(position[0]);
				longitude = Double.parseDouble(position[1]);
				convertedPoint = CoordinateConverter.convertCoordinate("Baidu", longitude,
				    latitude);
				LatLng point = new LatLng(convertedPoint.getX(), convertedPoint.getY());
				points.add(point);
			}
			// sitePoint is the polygon's first vertex, the same point the site marker uses.
			sitePoint = points.get(0);
			PolygonOptions polygonOptions = new PolygonOptions().points(points)
			    .stroke(new Stroke(3, app.getSession().getPathLineColor())).fillColor(0xAB000000);
			baiduMap.addOverlay(polygonOptions);
			siteNameView.setText(dispatchTask.getSiteName());
			siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconView, siteMarkerView);
			MarkerOptions options = new MarkerOptions().position(sitePoint)
			    .icon(BitmapDescriptorFactory.fromBitmap(siteBitmap)).zIndex(5).draggable(false);
			baiduMap.addOverlay(options);
		}
	}

	/**
	 * 预处理工地显示
	 */
	public void prepareSiteMode() {
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onMapClick(LatLng position) {
		/**
		 * 隐藏 InfoWindow
		 */
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi position) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MapView is paused, resumed and destroyed together with the activity.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Releases the route search created at the end of initMap.
		routePlanSearch.destroy();
	}

	public void restoreSavedCars() {
		/** 还原保存车辆数据 */
		String cacheKey = app.getSession().getUser().getUserName() + "SaveCarList";
		Object saved = ObjectFileStore.load(app, cacheKey);
		if (saved != null) {
			if (savedCars.size() > 0) {
				savedCars.clear();
			}
			savedCars.addAll((ArrayList<ConnectionConfig>) saved);
			// Matching is by car name; when several saved entries share a name, the last one's
			// sensor and driver overwrite the earlier ones.
			for (Shipment car : siteCars) {
				for (ConnectionConfig savedCar : savedCars) {
					if (car.getCarName().equals(savedCar.getCarName())) {
						car.setSensor(savedCar.getSensor());
						/** 司机 */
						car.setDriverName(savedCar.getDriverName1());
					}
				}
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker selectedMarker) {
		return false;
	}

}
