/*
 * Plays back a vehicle's GPS track for one dispatch order on a Baidu map. onCreate first draws the
 * factory area from the session. loadIntentData then takes the order and car id from the intent
 * and requests the track for the order's time window. The track reply (code 11) fills trackPoints,
 * merges cached car details, draws the route and car marker, and then requests the visited sites
 * (code 12), whose first geofence is drawn. The play button starts a Timer running
 * RefreshTimerTask, and case 101 of onMessage moves the car marker and seek bar along routePoints;
 * drawing runs only when the session map type is 1.
 */
package com.prirolix.beton.function.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ConnectionConfig;
import app.model.DeviceConfig;
import app.model.Layout;
import app.model.Point;
import app.model.SiteInfo;
import app.model.TaskRecord;

import app.json.ListJsonParser;
import app.json.ReportJsonParser;
import app.soap.ReportService;
import app.soap.WorkflowService;

import com.baidu.mapapi.map.BaiduMap;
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
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.common.WeakHandler;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/** 派车单地图 */
public class DeliverOrderMapActivity extends BaseFragmentActivity implements
		View.OnClickListener, BaiduMap.OnMapClickListener,
		BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {
	private final int requestCode = 101;
	/**
	 * Anchor position for the address info window built in onGetReverseGeoCodeResult.
	 */
	LatLng mapCenter = null;
	MapView mapView = null;
	BaiduMap baiduMap = null;
	GeoCoder geoCoder = null;
	private InfoWindow infoWindow;
	private LayoutInflater inflater;
	/** 自定义停靠图标 */
	private View siteIconView;
	private TextView siteIconText;
	private ImageView siteIconImage;
	/** 工地经纬度 */
	LatLng siteLatLng;
	private Bitmap siteBitmap = null;
	/**
	 * Vertices of the factory area parsed in initMap, already converted to Baidu coordinates; the
	 * first vertex also anchors the factory marker and the initial map centre.
	 */
	private ArrayList<LatLng> polygonPoints = new ArrayList<LatLng>();
	/** 是否暂停 */
	private boolean paused = true;
	/**
	 * 播放间隔(秒)
	 */
	private double playIntervalSeconds = 0.2;
	/**
	 * Vehicle whose track and visited sites are requested; read from the intent extra carId.
	 */
	private int carId;
	/** 开始时间 */
	private int startTime;
	/** 结束时间 */
	private int endTime;
	/** 轨迹 */
	ArrayList<Layout> trackPoints = new ArrayList<Layout>();
	/** 路线点数量 */
	int pointCount = 0;
	/** 线路 */
	List<LatLng> routePoints = new ArrayList<LatLng>();
	/** 路线上的坐标点数 */
	int routeSize = 0;
	/** 车点点数索引 */
	int pointIndex = 0;
	/** 车图标 */
	Marker carMarker;
	/** 进度条值 */
	int progressValue = 0;
	/**
	 * One-based playback tick compared with pointCount in case 101: ticks below pointCount move
	 * the marker, and the tick equal to it rewinds to the start and resets this to 0, so the
	 * increment that follows leaves it at 1 again.
	 */
	int playStep = 1;
	/** 进度条走过比例 */
	float progressRatio = 0.0f;
	/** 工地区域首个坐标点 */
	LatLng firstPoint;
	/** 本地存储车辆列表 */
	private ArrayList<ConnectionConfig> savedCars = new ArrayList<ConnectionConfig>();
	/**
	 * Passed to the report and workflow services together with a code (11 for the track, 12 for
	 * the sites), and onMessage switches on those same codes.
	 */
	Handler handler = new WeakHandler(this, this);
	private LinearLayout backLayout;
	private TextView titleView;
	private Button rightButton;
	/** 播放 */
	private ImageView playButton;
	/** 播放时间线 */
	private TextView seekTime1, seekTime2, seekTime3, seekTime4;
	/** 进度条 */
	SeekBar progressBar;
	private LinearLayout popupView;
	/** 轨迹时间 时分秒 */
	TextView popDate;
	/** 车牌号 */
	TextView popLicenseNumber;
	/** 车名 */
	TextView popCarName;
	/** 车状态 */
	TextView popCarState;
	/** 转向 */
	TextView popCarTurn;
	/** 车速 */
	TextView popCarSpeed;
	/** 油量 */
	TextView popCarOil;
	/** 司机 */
	TextView popCarDriver;
	/** 出场时间 */
	TextView popOutFactoryTime;
	/** 进场时间 */
	TextView popInSiteTime;
	/** 地址 */
	TextView popAddress;

	private String address;
	/**
	 * Recreated on every start, because a cancelled java.util.Timer cannot schedule tasks again.
	 */
	private Timer playTimer;
	private TimerTask playTask;
	/**
	 * Dispatch order taken from the intent; its out and finish dates bound the queried time
	 * window.
	 */
	private TaskRecord schedule;
	/** 停靠点列表 */
	private ArrayList<SiteInfo> siteList = new ArrayList<SiteInfo>();
	/** 风格路线 */
	private Polyline routeLine = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliverordermap);

		// Must be set before initMap, which inflates the site icon view with it.
		inflater = LayoutInflater.from(this);
		initMap();
		initHook();
		// Map type 1 uses the Baidu MapView, while type 2 hides it; the track and site drawing
		// later in this class is also skipped for type 2.
		if (app.getSession().getMapType() == 1) {
			if (mapView.getVisibility() == View.GONE) {
				mapView.setVisibility(View.VISIBLE);
			}
		} else if (app.getSession().getMapType() == 2) {
			if (mapView.getVisibility() == View.VISIBLE) {
				mapView.setVisibility(View.GONE);
			}
		}

		// The views must exist before onDataReady attaches listeners to them and before
		// loadIntentData writes the seek bar time labels.
		initViews();
		onDataReady();
		loadIntentData();
	}

	public void initMap() {

		mapView = (MapView) findViewById(R.id.baidumap_look_map);
		baiduMap = mapView.getMap();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14f);
		baiduMap.setMapStatus(mapStatusUpdate);
		DeviceConfig config = app.getSession().getFactory();
		// 站点图标视图（工地也用它）
		siteIconView = inflater.inflate(R.layout.icon_site, null);
		siteIconText = (TextView) siteIconView
				.findViewById(R.id.icon_site_tv);
		siteIconImage = (ImageView) siteIconView
				.findViewById(R.id.icon_site_iv);

		// The factory area string holds lng,lat pairs separated by |; without any comma there is
		// no pair to parse and no area is drawn.
		if (config != null && config.getLatlngAll().contains(",")) {
			String[] siteCoordinates = config.getLatlngAll().split("\\|");
			for (int i = 0; i < siteCoordinates.length; i++) {
				// Empty segments, such as one left by a trailing |, are skipped.
				if (!TextUtils.isEmpty(siteCoordinates[i])) {
					String[] xy = siteCoordinates[i].split(",");
					// Each pair lists longitude first, so index 1 is the latitude.
					Double lat = Double.valueOf(xy[1]);
					Double lng = Double.valueOf(xy[0]);
					convertedPoint = CoordinateConverter.convertCoordinate(
							"Baidu", lat, lng);
					// The converted Point carries latitude in X and longitude in Y.
					LatLng latLng = new LatLng(convertedPoint.getX(),
							convertedPoint.getY());
					polygonPoints.add(latLng);
				}
			}

			firstPoint = polygonPoints.get(0);
			PolygonOptions polygonOptions = new PolygonOptions()
					.points(polygonPoints)
					.stroke(new Stroke(3, app.getSession().getPathLineColor()))
					.fillColor(0xAAFFFF00);

			baiduMap.addOverlay(polygonOptions);

			siteIconText.setText(config.getName());
			siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconImage,
					siteIconView);
			MarkerOptions markerOptions = new MarkerOptions().position(
					polygonPoints.get(0)).icon(
					BitmapDescriptorFactory.fromBitmap(siteBitmap)).zIndex(5)
					.draggable(false);
			baiduMap.addOverlay(markerOptions);
			MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(polygonPoints.get(0));
			// Centres the map on the first vertex, the same point the factory marker uses.
			baiduMap.setMapStatus(newLatLng);
		}

		geoCoder = GeoCoder.newInstance();
		// Reverse geocoding results come back to onGetReverseGeoCodeResult, and map clicks go to
		// onMapClick, which hides any open info window.
		geoCoder.setOnGetGeoCodeResultListener(this);
		baiduMap.setOnMapClickListener(this);
	}

	public void initHook() {

	}

	@Override
	public void initViews() {

		backLayout = (LinearLayout) findViewById(R.id.top_left_linear);
		titleView = (TextView) findViewById(R.id.tvTitle);
		rightButton = (Button) findViewById(R.id.title_right);
		rightButton.setText("");
		titleView.setText(getResources().getString(
				R.string.home_play_back_of_path_form));
		playButton = (ImageView) findViewById(R.id.img_path_play);
		seekTime1 = (TextView) findViewById(R.id.tv_seekbar_time1);
		seekTime2 = (TextView) findViewById(R.id.tv_seekbar_time2);
		seekTime3 = (TextView) findViewById(R.id.tv_seekbar_time3);
		seekTime4 = (TextView) findViewById(R.id.tv_seekbar_time4);
		progressBar = (SeekBar) findViewById(R.id.seekBar);

		popupView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.playbackofpath_guiji_pop, null);
		popDate = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_date);
		popLicenseNumber = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_license_number);
		popCarName = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_carname);
		popCarState = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_state);
		popCarTurn = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_turn);
		popCarSpeed = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_speed);
		popCarOil = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_oil);
		popCarDriver = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_driver);
		popOutFactoryTime = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_outfatorytime);
		popInSiteTime = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_insitetime);
		popAddress = (TextView) popupView
				.findViewById(R.id.playbackofpath_pop_car_address);

	}

	@Override
	public void onDataReady() {

		backLayout.setOnClickListener(this);
		playButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(new RouteProgressListener(this));
		baiduMap.setOnMarkerClickListener(new CarMarkerClickListener(this));
	}

	/**
	 * 暂停播放
	 */
	final void pausePlayback() {
		// Acts only while a track exists and playback is running. Cancelling the timer stops
		// further ticks but keeps playStep, so a later play resumes from the same step.
		if (trackPoints.size() > 0) {
			if (!paused) {
				paused = true;
				playButton.setImageResource(R.drawable.patch_time_ico_play);
				playTimer.cancel();
			}
		}
	}

	/**
	 * Scratch result shared by the coordinate conversions in initMap, drawSiteOverlays and
	 * drawTrack; it holds only the latest conversion.
	 */
	Point convertedPoint;

	public void loadIntentData() {

		Bundle bundle = super.getIntent().getExtras();
		// Without extras nothing is requested and the seek bar labels keep their layout text.
		if (bundle != null) {
			schedule = (TaskRecord) bundle.getSerializable("Schedule");
			carId = bundle.getInt("carId");
			startTime = schedule.getOutDate();
			endTime = schedule.getFinishDate();
			// An unfinished order has finish date 0, so the window is then capped at 21600
			// seconds, six hours after departure.
			if (endTime == 0) {
				endTime = startTime + 21600; // 6小时内GPS点
			}

			ReportService.getDiluteTrack(app.getSession().getUser().getUserName(), carId, startTime, endTime,
					handler, 11);

			// 进度条时间轴
			int timeSpan = oneThirdSpan(startTime, endTime);
			int time1 = startTime + timeSpan;
			int time2 = startTime + timeSpan * 2;
			seekTime1.setText(new StringBuilder().append(
					DateUtil.getDayTimeFromBaseSeconds(startTime)).toString());
			seekTime2.setText(new StringBuilder().append(
					DateUtil.getDayTimeFromBaseSeconds(time1)).toString());
			seekTime3.setText(new StringBuilder().append(
					DateUtil.getDayTimeFromBaseSeconds(time2)).toString());
			seekTime4.setText(new StringBuilder().append(
					DateUtil.getDayTimeFromBaseSeconds(endTime)).toString());
		}
	}

	/**
	 * 绘制工地覆盖物
	 */
	public void drawSiteOverlays() {
		// Only the first site returned is drawn; its coordinate string uses the same
		// lng,lat|lng,lat form as the factory area.
		String[] xyArrays = siteList.get(0).getLatlngAll().split("\\|");
		// A single pair is a circular geofence drawn with the site's own radius, while several
		// pairs form a polygon.
		if (xyArrays.length == 1) {
			String[] xy = xyArrays[0].split(",");
			double lng = Double.parseDouble(xy[0]);
			double lat = Double.parseDouble(xy[1]);
			convertedPoint = CoordinateConverter.convertCoordinate("Baidu", lat,
					lng);

			siteLatLng = new LatLng(convertedPoint.getX(),
					convertedPoint.getY());
			Stroke s = new Stroke(3, app.getSession().getPathLineColor());
			CircleOptions circleOptions = new CircleOptions().center(siteLatLng)
					.fillColor(0xAAFFFF00).radius(siteList.get(0).getRadius())
					.stroke(s);
			baiduMap.addOverlay(circleOptions);
			siteIconText.setText(siteList.get(0).getSiteName());
			siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconImage,
					siteIconView);
			MarkerOptions markerOptions = new MarkerOptions().position(siteLatLng).icon(
					BitmapDescriptorFactory.fromBitmap(siteBitmap)).zIndex(5)
					.draggable(false);
			baiduMap.addOverlay(markerOptions);
		} else if (xyArrays.length > 1) {
			List<LatLng> latLong = new ArrayList<LatLng>();
			for (int i = 0; i < xyArrays.length; i++) {
				String[] xy = xyArrays[i].split(",");
				double lng = Double.parseDouble(xy[0]);
				double lat = Double.parseDouble(xy[1]);
				convertedPoint = CoordinateConverter.convertCoordinate("Baidu",
						lat, lng);
				LatLng point = new LatLng(convertedPoint.getX(),
						convertedPoint.getY());
				latLong.add(point);
			}
			// The first vertex anchors the site marker, as in initMap.
			siteLatLng = latLong.get(0);
			PolygonOptions polygon = new PolygonOptions().points(latLong)
					.stroke(new Stroke(3, app.getSession().getPathLineColor()))
					.fillColor(0xAAFFFF00); // 填充颜色
			baiduMap.addOverlay(polygon);

			siteIconText.setText(siteList.get(0).getSiteName());
			siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIconImage,
					siteIconView);
			// 停靠的覆盖物
			MarkerOptions siteMarker = new MarkerOptions().position(siteLatLng).icon(
					BitmapDescriptorFactory.fromBitmap(siteBitmap)).zIndex(5)
					.draggable(false);
			baiduMap.addOverlay(siteMarker);
		}
	}

	public void resetPlayback() {
	}

	/**
	 * 结束时间减开始时间分三等份
	 *
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @return 三分之一的时间跨度
	 */
	public int oneThirdSpan(int startTime, int endTime) {
		return (endTime - startTime) / 3;
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.top_left_linear:
			finish();
			break;
		case R.id.img_path_play:

			// Play needs a drawn route, and routePoints is filled only for tracks of 2 to 10000
			// points, so a single point or an empty track leaves the button without effect.
			if (routePoints.size() > 0) {
				if (paused) {
					paused = false;
					playButton.setImageResource(R.drawable.patch_time_ico_stop);
					startPlayback();
					return;
				} else {
					paused = true;
					playButton.setImageResource(R.drawable.patch_time_ico_play);
					// Pausing keeps playStep, so the next press resumes from the same position.
					playTimer.cancel();
				}

			}

			break;

		default:
			break;
		}
	}

	/**
	 * 创建一个TimerTask
	 */
	private void createPlayTask() {

		playTask = new RefreshTimerTask(this);
	}

	/**
	 * 开始播放
	 */
	private void startPlayback() {
		playTimer = null;
		// A daemon timer does not keep the process alive. The task fires at once and then every
		// playIntervalSeconds, which is 200 ms by default.
		playTimer = new Timer(true);
		createPlayTask();
		playTimer.schedule(playTask, 0, (int) (playIntervalSeconds * 1000));
	}

	public void drawTrack() {
		// 先清除之前的路线
		if (routePoints.size() > 0) {
			routePoints.clear();
		}
		if (trackPoints.size() > 0) {
			// Tracks of 2 to 10000 points are drawn as a polyline with a car marker; one point
			// gets only the marker, and more than 10000 points get only a toast.
			if (trackPoints.size() > 1 && trackPoints.size() <= 10000) {
				for (int i = 0; i < trackPoints.size(); i++) {

					// Raw coordinates are integers scaled by one million, so 39912345 becomes
					// 39.912345.
					float lat = (float) trackPoints.get(i).getLatitude() / 1000000;
					float lng = (float) trackPoints.get(i).getLongitude() / 1000000;
					convertedPoint = CoordinateConverter.convertCoordinate(
							"Baidu", lng, lat);

					LatLng latlng = null;
					latlng = new LatLng(convertedPoint.getX(),
							convertedPoint.getY());
					routePoints.add(latlng);
				}

				// routeSize is fixed here, and playback maps its progress ratio onto indices
				// within this count.
				routeSize = routePoints.size();
				PolylineOptions polylineOption = new PolylineOptions().width(10)
						.color(app.getSession().getPathLineColor()).points(routePoints);
				// The polyline is 10 pixels wide and drawn in the session path colour.
				routeLine = (Polyline) baiduMap.addOverlay(polylineOption);

				MarkerOptions carMarkerOptions = new MarkerOptions().position(
						routePoints.get(0)).icon(app.getSession().getCarIcon());

				// Placed on the first route point; case 101 moves this same marker.
				carMarker = (Marker) baiduMap.addOverlay(carMarkerOptions);

				// 移动到起始点
				MapStatusUpdate msu = MapStatusUpdateFactory
						.newLatLng(routePoints.get(0));
				baiduMap.setMapStatus(msu);

			} else if (trackPoints.size() == 1) {

				float lat = (float) trackPoints.get(0).getLatitude() / 1000000;
				float lng = (float) trackPoints.get(0).getLongitude() / 1000000;
				Point point = CoordinateConverter.convertCoordinate("Baidu",
						lng, lat);

				LatLng latlngs = new LatLng(point.getX(),
						point.getY());

				MarkerOptions carMarkerOptions = new MarkerOptions().position(
						latlngs).icon(app.getSession().getCarIcon());

				carMarker = (Marker) baiduMap.addOverlay(carMarkerOptions);
			} else if (trackPoints.size() > 10000) {
				UnitConverter.showToast(this, getResources().getString(R.string.home_play_back_of_path_more_than));
			}
			
		}
	}

	private void clearTrack() {
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A missing result or any search error shows a toast and no info window.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(
					DeliverOrderMapActivity.this,
					getResources().getString(R.string.sorry_no_result),
					Toast.LENGTH_LONG).show();
			return;
		}
		address = result.getAddress();
		// The address must be set before the next step, which renders popupView into a bitmap.
		popAddress.setText(new StringBuilder().append(address).toString());

		// The popup bitmap is placed at mapCenter, offset by -47 pixels on the y axis, and
		// InfoWindowHideListener handles clicks on it.
		infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupView),
				mapCenter, -47, new InfoWindowHideListener(this));

		baiduMap.showInfoWindow(infoWindow);
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {

		// Marker clicks on the map go to the CarMarkerClickListener set in onDataReady rather than
		// to this method.
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {

		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is null when playback was never started.
		if (playTimer != null) {
			playTimer.cancel();
		}
		// Releases the geocoder created in initMap.
		geoCoder.destroy();
	}

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {
		case 101:
			//播放线路
			if (app.getSession().getMapType() == 1) {
				// Past the last step: cancels and drops both the task and the timer so no further
				// ticks arrive.
				if (playStep > pointCount) {

					if (playTask != null) {
						playTask.cancel();
					}
					playTask = null;
					if (playTimer != null) {
						playTimer.cancel();
					}
					playTimer = null;
					return;
				}

				// Example: pointCount 200, routeSize 200 and playStep 50 give a ratio of 0.25, a
				// pointIndex of 50 and a progressValue of 50. Because drawTrack builds one route
				// point per track point, the index stays below routeSize.
				progressRatio = (float) playStep / (float) pointCount;
				if (playStep < pointCount) { // 没到达终点
					pointIndex = (int) (progressRatio * (float) routeSize);
					progressValue = (int) (progressRatio * (float) pointCount);

					LatLng nextPoint = routePoints.get(pointIndex);

					MapStatusUpdate msu = MapStatusUpdateFactory
							.newLatLng(nextPoint);
					baiduMap.setMapStatus(msu);
					routePoints.add(nextPoint);

					// 对点重新渲染
					carMarker.setPosition(nextPoint);

					// 进度条跟着动
					progressBar.setProgress(progressValue);
				} else if (playStep == pointCount) {

					// At the final step the marker and map jump back to the first route point and
					// playback stops, ready to replay from the start.
					LatLng nextPoint = routePoints.get(0);

					MapStatusUpdate msu = MapStatusUpdateFactory
							.newLatLng(nextPoint);
					baiduMap.setMapStatus(msu);
					routePoints.add(nextPoint);

					// 对点重新渲染
					carMarker.setPosition(nextPoint);
					progressBar.setProgress(0);
					// Set to 0 so the increment below leaves it at 1 for the next play.
					playStep = 0;
					paused = true;
					playButton.setImageResource(R.drawable.patch_time_ico_play);
					playTimer.cancel();

				}
				playStep++;
			} else if (app.getSession().getMapType() == 2) {
				
				

			}
			break;

		case 11:
			if (msg.obj != null) {
				String response = (String) msg.obj;
				// An empty reply returns before the finally block, so no site request is sent.
				if (TextUtils.isEmpty(response))
					return;
				try {
					JSONObject newJson;
					newJson = new JSONObject(response);

					int stateInt = newJson.optInt("State");
					if (ResultCode.CODE_OK == stateInt) {
						String str = newJson.optString("Context");
						if (trackPoints.size() > 0) {
							trackPoints.clear();
						}
						// The list is replaced by the parsed GPS records from the Context field.
						trackPoints = ReportJsonParser.parseGpsRecords(str);
						// 合并缓存的车辆数据
						mergeSavedCars();
						pointCount = trackPoints.size();
						// The seek bar maximum equals the point count, so each playback step moves
						// the bar by one unit.
						progressBar.setMax(pointCount);

						if (app.getSession().getMapType() == 1) {
							drawTrack();
						} else if (app.getSession().getMapType() == 2) {
							clearTrack();
						}

					} else {
						String noData = getResources().getString(
								R.string.select_no_data);
						UnitConverter.showToast(this, noData + "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {

					// Runs after every parsed or failed track reply, so sites are requested even
					// when the track query returns no data or unparseable JSON; only a null or
					// empty response skips it.
					WorkflowService.getSitesByCarAndTime(app.getSession().getUser().getUserName(), carId, startTime, endTime, handler, 12);
				}
			}
			break;
		case 12:
			if (msg.obj != null) {
				String response = (String) msg.obj;
				if (TextUtils.isEmpty(response))
					return;
				try {
					JSONObject newJson = new JSONObject(response);

					int state = newJson.optInt("State");
					if (ResultCode.CODE_OK == state) {
						String content = newJson.optString("Context");
						// Replaces the previous site list; only its first entry is drawn.
						siteList = ListJsonParser.parseGeofenceList(content);
						if (siteList.size() > 0) {
							if (app.getSession().getMapType() == 1) {
								drawSiteOverlays();
							} else if (app.getSession().getMapType() == 2) {
								resetPlayback();
							}
						}

					} else {
						String noData = getResources().getString(
								R.string.select_no_data);
						UnitConverter.showToast(this, noData + "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			break;
		}
	}

	/**
	 * 查询缓存数据,合并到当前对象中
	 */
	public void mergeSavedCars() {
		// The cache is keyed per user: the user name followed by SaveCarList.
		String cacheKey = new StringBuilder()
				.append(app.getSession().getUser().getUserName()).append("SaveCarList").toString();
		Object saved = ObjectFileStore.load(app,
				cacheKey);
		if (saved != null) {
			// The cached list replaces savedCars only when something is stored; otherwise the
			// previous contents are kept.
			if (savedCars.size()>0) {
				savedCars.clear();
			}
			savedCars.addAll((ArrayList<ConnectionConfig>) saved);
		}

		// For each track point, the first cached car with the same car id supplies its code, name,
		// sensor, status and first driver. Points with no matching car keep their values.
		for(int i = 0; i < trackPoints.size(); i ++){
			for (int j = 0; j < savedCars.size(); j++) {
				if (savedCars.get(j).getCarId() != trackPoints.get(i).getCarId()) {
					continue;
				}
				trackPoints.get(i).setCarCode(savedCars.get(j).getCarCode());
				trackPoints.get(i).setCarName(
						savedCars.get(j).getCarName());
				trackPoints.get(i).setSensor(savedCars.get(j).getSensor());
				trackPoints.get(i).setCarStatus(savedCars.get(j).getCarStatus());
				trackPoints.get(i).setDriverName(savedCars.get(j).getDriverName1());
				
				break;
			}
		}

	}
}
