/*
 * A fragment that shows overspeed alarms for one chosen vehicle over a chosen time range, as a
 * list and as red markers on a Baidu map. On creation it loads the user's car list from a per-user
 * file cache, or asks CarService for it when no cache exists. The user picks a car from a
 * searchable grid, sets begin and end times in a popup picker, and confirms, which sends a
 * ReportService alarm query. Both network replies come back through onMessage and are told apart
 * by their message codes. The session's map type (1 shows the map, 2 hides it) controls the
 * MapView lifecycle calls, marker drawing and marker clicks.
 */
package com.prirolix.beton.function.firstpager;

import android.app.Activity;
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

public class SpeedWarmIndex extends BaseFragment implements
		OnClickListener,OnMapClickListener,OnGetGeoCoderResultListener {
	private View rootView;
	/**
	 * Message code that routes alarm-query replies to the overspeed branch of onMessage; it is
	 * passed to ReportService in onClick and must differ from carListWhat.
	 */
	private final int overspeedWhat = 12;
	/**
	 * Message code that routes car-list replies in onMessage; it is passed to CarService when no
	 * cached list exists.
	 */
	private final int carListWhat = 11;
	private LinearLayout popupView;
	TextView popupCarNameText;
	TextView popupSpeedText;
	TextView popupTimeView;
	private TextView popupAddressView;
	/**
	 * Every alarm parsed from the last reply, of any type; overspeedList keeps only the type "6"
	 * subset of it.
	 */
	private ArrayList<BookInfo> allRecords = new ArrayList<BookInfo>();
	ArrayList<BookInfo> overspeedList = new ArrayList<BookInfo>();
	/**
	 * Raw parsed car list from the last car-list reply; carsList holds the filtered cars that are
	 * cached, shown and searched.
	 */
	private ArrayList<ConnectionConfig> carList = new ArrayList<ConnectionConfig>();
	private AlarmAdapter overspeedAdapter = null;
	PlatNumberAdapter carAdapter = null;
	OverlayManager overlayManager=null;
    boolean isFirstLoad=false;	
	MapView mapView = null;
	BaiduMap baiduMap = null;
	GeoCoder geoCoder=null;
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	ListView listView = null;
	GridView gridView = null;
	boolean listExpanded = false;

	private ImageView searchIcon;
	private TextView backToggleText;
	private View listDivider;
	private TextView chooseText;
	/**
	 * Which time field the picker edits: 0 for begin, 1 for end. onClick sets it before
	 * showTimePicker, and applyTimeSelection reads it.
	 */
	private int timePickTarget = 0;
	private TextView beginTimeText;
	private TextView endTimeText;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	TimePicker timePicker;
	LayoutInflater layoutInflater;
	/**
	 * year through minute are captured once in initViews and used as the picker's starting values.
	 */
	int year;
	int month;
	int day;
	int hour;
	int minute;
	/**
	 * Begin and end of the queried range in seconds since 2008 as DateUtil computes them, narrowed
	 * to int.
	 */
	private int beginTimestamp;
	private int endTimestamp;
	/**
	 * 0 means no car has been chosen yet, and the confirm button then refuses to send a query.
	 */
	int selectedCarId = 0;
	EditText searchEdit;
	FrameLayout carChooseFrame;
	private LinearLayout chooseCarLayout;
	TextView chooseCarText;
	/**
	 * Anchor position for the info window that is built once a reverse-geocode reply arrives.
	 */
	LatLng reverseGeoPoint;
	private String address;
	/**
	 * Cars whose name contains the search text; it is rebuilt on each search click.
	 */
	ArrayList<ConnectionConfig> searchResults = new ArrayList<ConnectionConfig>();
	ArrayList<ConnectionConfig> carsList = new ArrayList<ConnectionConfig>();
	/**
	 * Index-aligned with overspeedList: the point at index i and the alarm at index i come from
	 * the same record, and onOverspeedMapMode depends on this.
	 */
	private ArrayList<AlarmPoint> overspeedPoints=new ArrayList<>();
	Point sitePoint;
	private Bitmap siteBitmap=null;
	private ConnectionConfig selectedCar=null;
	private LayoutInflater inflater;
	private View siteView;
	private TextView siteNameText;
	private ImageView siteIcon;
	/**工地地理坐标点**/
    LatLng firstPoint;	
	/**调度区域中所有点**/
	private ArrayList<LatLng> polygonPoints=new ArrayList<>();	
	protected String selectedDate;
	private Button albumButton;
	private Button cancelButton;
	PopupWindow timeDialogPopup;
	private InfoWindow infoWindow;
	View dialogView;

	@Override
	public void onMessage(Message msg) {
		// Replies that arrive after the fragment is detached are dropped, since getResources and
		// getActivity need an attached fragment.
		if(isAdded()){
			switch (msg.what) {
			case carListWhat:
				if (null != msg.obj) {
					String carsJson = (String) msg.obj;
					if (!TextUtils.isEmpty(carsJson)) {
						try {
							JSONObject jsobj = new JSONObject(carsJson);
							int resultCode = jsobj.optInt("State");
							if (ResultCode.CODE_OK == resultCode) {
								String carLists = jsobj.optString("Context");
								// The list is cleared before the parser's new list replaces it.
								if (null != carList && carList.size() > 0) {
									carList.clear();
								}
								carList = CarListParser
										.parseCarDetails(carLists);
								// Only cars whose terminal key does not start with "0" reach
								// carsList, which is then cached and shown.
								for(int i=0;i<carList.size();i++){
									if(!carList.get(i).getTerminalKey().startsWith("0")){
										carsList.add(carList.get(i));
									}
								}
								if (carsList.size() > 0) {
									// The key is the user name followed by "SaveCarList", the same
									// key initViews reads, so later openings skip the network
									// request.
									String key = new StringBuilder(String.valueOf(app.getSession().getUser().getUserName()))
											.append("SaveCarList").toString();
									ObjectFileStore.save(app, key,
											carsList);
									carAdapter = new PlatNumberAdapter(
											getActivity(), carsList);
									gridView.setAdapter(carAdapter);
									break;
								}
							} else {
								String noData = getResources().getString(
										R.string.select_no_data);
								// A non-OK State only shows a no-data message, and the grid keeps
								// whatever it showed before.
								ToastUtil.showToast(noData);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case overspeedWhat:
				if (null != msg.obj) {
					String alarmsJson = (String) msg.obj;
					if (!TextUtils.isEmpty(alarmsJson)) {
						try {
							JSONObject jsobj = new JSONObject(
									alarmsJson);
							int resultCode = jsobj.optInt("State");
							if (ResultCode.CODE_OK == resultCode) {
								String alarms = jsobj.optString("Context");
								if (overspeedList != null
										&& overspeedList.size() > 0) {
									overspeedList.clear();
								}
								if (null != allRecords
										&& allRecords.size() > 0) {
									allRecords.clear();
								}
								// Alarms arrive as a JSON object whose State must equal
								// ResultCode.CODE_OK; the Context string holds the alarm records.
								allRecords = ReportJsonParser
										.parseAlarms(alarms);
								for (BookInfo book : allRecords) {
									// Only alarms whose type string equals "6" are kept, which
									// matches the type 6 requested in onClick.
									if (book.getAlarmType().equals("6")) {
										overspeedList.add(book);
									}
								}

								if (overspeedList.size() > 0) {
									for (BookInfo book : overspeedList) {
										// Each alarm takes the name of the first car with the same
										// id; an alarm with no matching car keeps the name the
										// parser gave it.
										for (ConnectionConfig car : carsList) {
											if (book.getCarId() == car
													.getCarId()) {
												String name = car
														.getCarName();
												book.setCarName(name);
												break;
											}
										}
									}

									overspeedAdapter = new AlarmAdapter(
											getActivity(), overspeedList,
											"overspeed");
									listView.setAdapter(overspeedAdapter);
									// Cleared so that the markers reflect only this reply.
									overspeedPoints.clear();
									//解析超速点坐标
									for(int j=0;j<overspeedList.size();j++){
										String mNotes = overspeedList.get(j).getContent();
										// Content is comma-separated: field 2 is the E/W flag, 3
										// the longitude, 4 the N/S flag, 5 the latitude, 6 the
										// time and 7 the speed. A record with fewer than 8 fields
										// throws ArrayIndexOutOfBoundsException, which the
										// JSONException handler does not catch.
										String[] notesSplit = mNotes.split(",");
										float[] point=parseCoordinates(notesSplit[3],notesSplit[5],notesSplit[2],notesSplit[4]);
										AlarmPoint alarmPoint=new AlarmPoint();
										alarmPoint.setTime(notesSplit[6]);
										alarmPoint.setSpeed(notesSplit[7]);
										alarmPoint.setLongitude(point[0]);
										alarmPoint.setLatitude(point[1]);
										overspeedPoints.add(alarmPoint);									
									}
									// Markers are drawn only in map mode 1; mode 2 calls
									// onCarListMode, which has an empty body.
									int mapMode = app.getSession().getMapType();
									if(mapMode==1){
										onOverspeedMapMode();
									}else if(mapMode==2){
										onCarListMode();
									}
									// A non-empty result opens the list, the same way the toggle
									// in onClick does.
									if (overspeedList.size() > 0) {
										listView.setVisibility(View.VISIBLE);
										listDivider.setVisibility(View.VISIBLE);
										listExpanded = true;
										backToggleText.setText(getResources().getString(R.string.realtime_drop_up));
									}
								} else {
									ToastUtil
											.showToast(R.string.select_no_overspeed);
								}
								break;
							} else {
								String noData = getResources().getString(
										R.string.select_no_data);
								ToastUtil.showToast(noData);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				break;

			default:
				break;
			}
		}
		
	};

	@Override
	public void onAttached() {
		super.onAttached();
		inflater = LayoutInflater.from(getActivity());
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_overspeed_warning,
				container, false);
		initViews(rootView);
		onViewsReady();
		onDataReady();
		return rootView;
	}

	@Override
	public void initViews(View rootView) {
		super.initViews(rootView);
		initMap(rootView);
		initHeader(rootView);
		// The map view's visibility follows the session map type: shown for 1, hidden for 2.
		int mapMode = app.getSession().getMapType();
		if(mapMode==1){
			if(mapView.getVisibility()==View.GONE){
				mapView.setVisibility(View.VISIBLE);
			}
		}else if(mapMode==2){
			if(mapView.getVisibility()==View.VISIBLE){
				mapView.setVisibility(View.GONE);
			}
		}
		
		setTitleText(getResources().getString(R.string.overspeed));
		hideRightButton();
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
		}
		LayoutInflater layoutInflator = LayoutInflater.from(getActivity());
		popupView = (LinearLayout) layoutInflator.inflate(
				R.layout.pop_overspeed, null);
		popupCarNameText = (TextView) popupView
				.findViewById(R.id.pop_overspeed_carname);
		popupSpeedText = (TextView) popupView
				.findViewById(R.id.pop_overspeed_speed);
		popupTimeView = (TextView) popupView
				.findViewById(R.id.pop_overspeed_time);
		popupAddressView = (TextView) popupView
				.findViewById(R.id.pop_overspeed_address);
		listView = (ListView) rootView
				.findViewById(R.id.lv_overspeed_warning);
		gridView = (GridView) rootView.findViewById(R.id.gv_history_top);
		listDivider = rootView
				.findViewById(R.id.line_overspeed_warning_back);
		backToggleText = (TextView) rootView
				.findViewById(R.id.tv_overspeed_warning_back);
		chooseText = (TextView) rootView
				.findViewById(R.id.tv_bottom_warning_choose);
		beginTimeText = (TextView) rootView
				.findViewById(R.id.begin_time);
		endTimeText = (TextView) rootView
				.findViewById(R.id.end_time);
		startTimeLayout = (LinearLayout) rootView
				.findViewById(R.id.start_time_layout);
		endTimeLayout = (LinearLayout) rootView
				.findViewById(R.id.end_time_layout);
		chooseCarLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_bottom_warning_choose_car);
		chooseCarText = (TextView) rootView
				.findViewById(R.id.tv_bottom_warning_choose_car);
		carChooseFrame = (FrameLayout) rootView
				.findViewById(R.id.fl_overspeed_warning_show_time_or_car);

		// search
		searchEdit = (EditText) rootView
				.findViewById(R.id.edt_history_top_search_number);
		searchIcon = (ImageView) rootView
				.findViewById(R.id.img_history_top_search_number);

		layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);

		// The current date and time become the picker's defaults.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// 从文件中读取数据---车列表
		String key = new StringBuilder(String.valueOf(app.getSession().getUser().getUserName())).append("SaveCarList")
				.toString();
		// The cached car list skips the network request; the stored object is cast to
		// ArrayList<ConnectionConfig> without a check.
		Object savedCars = ObjectFileStore.load(app, key);

		if (null != savedCars) {
			if (carsList.size() > 0) {
				carsList.clear();
			}
			carsList.addAll((ArrayList<ConnectionConfig>) savedCars);
			carAdapter = new PlatNumberAdapter(getActivity(),
					carsList);
			gridView.setAdapter(carAdapter);
		} else {
			// 请求车列表
			CarService.queryCarByUserId(app.getSession().getUser().getUserName(),
					app.getSession().getUser().getUserId(), getHandler(), carListWhat);
		}

		// The phone input type gives the plate search field a numeric keypad.
		searchEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// Begin defaults to today at 00:00:00 and end to the current time, in the same yyyy-MM-dd
		// HH:mm:ss form that the picker's results use.
		beginTimeText.setText(new StringBuilder(String.valueOf(
				DateFormatUtil.formatNow("yyyy-MM-dd"))).append(" 00:00:00")
				.toString());
		endTimeText.setText(DateFormatUtil
				.formatNow("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		// Restores a car chosen earlier through the shared AppData.selectedCar.
		if(AppData.selectedCar!=null){
			setSelectedCar(AppData.selectedCar);
		}
	}

	/**
	 * A null car is ignored. A valid car is written back to AppData so the choice carries to other
	 * screens, and it sets the id that the confirm button checks.
	 */
	public void setSelectedCar(ConnectionConfig car) {
		if (car != null) {
			this.selectedCar = car;
			AppData.selectedCar=selectedCar;
			this.selectedCarId = this.selectedCar.getCarId();
			this.chooseCarText.setText(String.valueOf(this.selectedCar.getCarName()));
		}
	}

	public void initMap(View rootView) {
		// Reads from the rootView field, not the parameter; this works only because onCreateView
		// assigns rootView before initViews calls this.
		mapView = (MapView) this.rootView.findViewById(R.id.map_overspeed_warning);
		baiduMap = mapView.getMap();
		MapStatusUpdate targetStatus = MapStatusUpdateFactory.zoomTo(14);// 地图缩放，数值越大，地图的显示越详细
		baiduMap.setMapStatus(targetStatus);
		DeviceConfig factory=app.getSession().getFactory();
		// The factory outline is a "|"-separated list of comma pairs; empty entries are skipped,
		// and each pair is passed to the converter second value first.
		if(factory!=null&&factory.getLatlngAll().contains(",")){
			String string=factory.getLatlngAll();
			String[] points=string.split("\\|");
			for(int i=0;i<points.length;i++){
				if(!TextUtils.isEmpty(points[i])){
					String[]point=points[i].split(",");
					sitePoint = CoordinateConverter.convertCoordinate("Baidu", Double.valueOf(point[1]), Double.valueOf(point[0]));
					LatLng polygonpoint=new LatLng(sitePoint.getX(), sitePoint.getY());
					polygonPoints.add(polygonpoint);
				}
			}	
			// The first vertex anchors the site marker and the map's starting centre.
			firstPoint=polygonPoints.get(0);
			PolygonOptions polygonOption = new PolygonOptions()
		    .points(polygonPoints)
		    .stroke(new Stroke(3, app.getSession().getPathLineColor()))
		    .fillColor(0xAAFFFF00);
			baiduMap.addOverlay(polygonOption);
			
			// The site marker is a small view holding the factory's name and icon, turned into a
			// bitmap for the marker.
			siteView=inflater.inflate(R.layout.icon_site, null);
			siteNameText=(TextView) siteView.findViewById(R.id.icon_site_tv);
			siteNameText.setText(factory.getName());
			siteIcon=(ImageView) siteView.findViewById(R.id.icon_site_iv);
			siteBitmap=UnitConverter.loadDrawable(R.drawable.ico_site, siteIcon, siteView);
			MarkerOptions siteOptions = new MarkerOptions().position(polygonPoints.get(0)).icon(BitmapDescriptorFactory
			.fromBitmap(siteBitmap)).zIndex(5).draggable(false);
			baiduMap.addOverlay(siteOptions);
			
			MapStatusUpdate siteCenter = MapStatusUpdateFactory
					.newLatLng(polygonPoints.get(0));
			baiduMap.setMapStatus(siteCenter);
		}

		// A map click hides any open info window, and geocoder replies come back to this
		// fragment's listener methods.
		baiduMap.setOnMapClickListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	public void initHeader(View rootView) {

	}

	public void onOverspeedMapMode() {
		// 清除上一次的标注
		clearMarkers();
		markers.clear();
		for (int i = 0; i < overspeedPoints.size(); i++) {
			// Points are converted to Baidu coordinates, and the converted X and Y become LatLng
			// latitude and longitude.
			Point converted = CoordinateConverter.convertCoordinate("Baidu",
					overspeedPoints.get(i).getLongitude(), overspeedPoints.get(i).getLatitude());
			LatLng latLng = new LatLng(converted.getX(), converted.getY());
			MarkerOptions options = new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.alarm_red))
					.zIndex(5).draggable(false);
			Marker marker = (Marker) baiduMap.addOverlay(options);
			markers.add(marker);
			Bundle bundle = new Bundle();
			// The alarm record is stored on the marker under "info" so the marker click listener
			// can read it; this needs overspeedPoints and overspeedList to share indices.
			bundle.putSerializable("info", overspeedList.get(i));
			marker.setExtraInfo(bundle);
		}
		// 地图定位到第一个超速点
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(markers.get(0).getPosition());
		baiduMap.setMapStatus(u);
	}
	private void clearMarkers(){
		int mapMode = app.getSession().getMapType();
		// Removal happens only in map mode 1, the only mode in which markers are added.
		if(mapMode==1 && markers.size()>0){
			for(int i=0;i<markers.size();i++){
				markers.get(i).remove();
			}
		}
	}

	public void onCarListMode() {
		
	}

	@Override
	public void onViewsReady() {
		super.onViewsReady();
		getTitleLeftImage().setOnClickListener(this);
		backToggleText.setOnClickListener(this);
		chooseText.setOnClickListener(this);
		chooseCarLayout.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		// Each listener gets this fragment. Marker clicks are registered only in map mode 1, where
		// markers exist.
		searchEdit.setOnKeyListener(new SpeedWarmSearchKeyListener(this));
		gridView.setOnItemClickListener(new CarSelectListener(this));
		listView.setOnItemClickListener(new SpeedSiteClickListener(this));
		int mapMode = app.getSession().getMapType();
		if(mapMode==1){
			baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		}
	}

    /**
     * Turns degree-minute values (dddmm.mmmm) into signed decimal degrees and returns {longitude,
     * latitude}. For example, "11623.40" with "E" gives 116 degrees plus 23.40/60, which is
     * 116.39; with "W" it gives -116.39. Non-numeric input makes Float.valueOf throw
     * NumberFormatException.
     */
    public static float[]  parseCoordinates(String xPoint,String yPoint,String ewPoint,String nsPoint){
    	//x 代表经度
    	//y 代表纬度
    	float xP=Float.valueOf(xPoint);
    	float yP=Float.valueOf(yPoint);
    	// Whole degrees are the value divided by 100 and rounded down; the remainder times 100
    	// gives minutes, and dividing by 60 turns them into a fraction of a degree.
    	int xPD=(int) Math.floor(xP/100);
    	int yPD=(int) Math.floor(yP/100);
    	float xPM=(xP/100-xPD)*100/60;
    	float yPM=(yP/100-yPD)*100/60;
    	float xd=xPD+xPM;
    	float yd=yPD+yPM;
    	if(ewPoint.equals("W")){
    		xd=-xd;
    	}
    	if(nsPoint.equals("S")){
    		yd=-yd;
    	}
    	float[] points=new float[]{xd,yd};
    	return points;
	}

	public void showTimePicker() {
		// Each call inflates a new dialog view and popup, so widgets from an earlier picker are
		// not reused.
		dialogView = layoutInflater.inflate(R.layout.choose_dialog, null);
		initTimeDialog();
		ScreenMetrics metrics = new ScreenMetrics(getActivity());
		// The picker starts at the date and time captured in initViews, not at the time shown in
		// either field.
		timePicker = new TimePicker(dialogView, 0);
		timePicker.screenHeight = metrics.getHeight();
		timePicker.initDateTimePicker(year, month, day, hour, minute);
		if (timeDialogPopup != null) {
			timeDialogPopup.showAtLocation(
					(View) rootView.findViewById(R.id.overspeed_warning),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		// The buttons are bound after the popup is created, because initTimeDialog is what looks
		// them up in the new dialog view.
		bindTimeDialogButtons();
	}

	protected void initTimeDialog() {
		albumButton = (Button) dialogView
				.findViewById(R.id.textview_dialog_album);
		cancelButton = (Button) dialogView
				.findViewById(R.id.textview_dialog_cancel);
		// 创建弹出菜单
		timeDialogPopup = new PopupWindow(dialogView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		timeDialogPopup.setFocusable(true);
		timeDialogPopup.update();
		// A background drawable is set so that, together with outside-touchable, a touch outside
		// the popup dismisses it.
		timeDialogPopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		timeDialogPopup.setOutsideTouchable(true);
	}

	protected void bindTimeDialogButtons() {
		// 设置菜单选中事件
		albumButton.setOnClickListener(new PopupResetClickListener(this));
		cancelButton.setOnClickListener(new SpeedWarmPopupCloseListener(this));
	}

	public void applyTimeSelection() {
		// The picker time has no seconds; its first 10 characters are the date, and ":00" is
		// appended before it is stored in a field.
		String selectTime = timePicker.getTime();
		selectedDate = selectTime.substring(0, 10);
		int compareTo = DateFormatUtil.compareDates(selectedDate,
				DateFormatUtil.formatNow(DateFormatUtil.dateFormat));
		// When compareDates returns 1, the pick is rejected with a message for whichever field was
		// being edited, and neither field changes.
		if (compareTo == 1) {
			if (timePickTarget == 0) {
				ToastUtil.showToast(R.string.start_time_no_today);
			} else if (timePickTarget == 1) {
				ToastUtil.showToast(R.string.end_time_no_today);
			}
		} else {
			// Begin may not be later than the current end, and end may not be earlier than the
			// current begin; a failing pick leaves the field unchanged.
			if (timePickTarget == 0) {
				int compareDateTime = DateFormatUtil.compareDateTimes(
						selectTime, endTimeText.getText().toString());
				if (compareDateTime == 1) {
					ToastUtil.showToast(R.string.start_no_more_than_end);
				} else {
					beginTimeText
							.setText(new StringBuilder(String.valueOf(selectTime)).append(":00")
									.toString());
				}
			} else if (timePickTarget == 1) {
				int compareEnd = DateFormatUtil.compareDateTimes(beginTimeText
						.getText().toString(), selectTime);
				if (compareEnd == 1) {
					ToastUtil.showToast(R.string.end_no_more_than_start);
				} else {
					endTimeText.setText(new StringBuilder(String.valueOf(selectTime))
							.append(":00").toString());
				}
			}
		}
	}

    @Override
    public void onPause() {
    	// MapView pause and resume are forwarded only in map mode 1.
    	int mapMode = app.getSession().getMapType();
		if(mapMode==1){
			mapView.onPause();
		}else if(mapMode==2){
		}
        super.onPause();
    }
    @Override
    public void onResume() {
    	int mapMode = app.getSession().getMapType();
		if(mapMode==1){
			mapView.onResume();
		}else if(mapMode==2){
		}
        super.onResume();
    }
    @Override
    public void onDestroy() {
    	int mapMode = app.getSession().getMapType();
		// The MapView comes from the layout in both modes, so it is destroyed either way, and the
		// geocoder is released with it.
		if(mapMode==1){
			mapView.onDestroy();
		}else if(mapMode==2){
			mapView.onDestroy();// 列表模式下地图也已创建
		}
		geoCoder.destroy();
        super.onDestroy();
    }


	@Override
	public void onMapClick(LatLng arg0) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On success the address fills the popup view, which is drawn as a bitmap into an info
		// window at reverseGeoPoint with a y offset of -47.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			  address = result.getAddress();
			  popupAddressView.setText(address);
			  infoWindow = new InfoWindow(
        		BitmapDescriptorFactory.fromView(popupView), reverseGeoPoint, -47, new InfoWindowClickListener(this));
        	  baiduMap.showInfoWindow(infoWindow);
	   } else {
			ToastUtil.showToast(R.string.sorry_no_result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_Left:
			getActivity().finish();
			break;
		case R.id.tv_overspeed_warning_back:
			// Toggles the alarm list and its divider, and switches the label between collapse and
			// details.
			if (listExpanded == false) {// 隐藏时
				listView.setVisibility(View.VISIBLE);
				listDivider.setVisibility(View.VISIBLE);
				listExpanded = true;
				backToggleText.setText(getResources().getString(
						R.string.realtime_drop_up));
			} else {// 显示时
				listView.setVisibility(View.GONE);
				listDivider.setVisibility(View.GONE);
				listExpanded = false;
				backToggleText.setText(getResources().getString(
						R.string.look_details));
			}
			break;
		case R.id.start_time_layout:
			timePickTarget = 0;
			showTimePicker();
			break;
		case R.id.end_time_layout:
			timePickTarget = 1;
			showTimePicker();
			break;
		case R.id.ll_bottom_warning_choose_car:
			// Shows or hides the car-choice frame.
			if (carChooseFrame.getVisibility() == View.GONE) {
				carChooseFrame.setVisibility(View.VISIBLE);
			} else {
				carChooseFrame.setVisibility(View.GONE);
			}
			break;
		case R.id.img_history_top_search_number:
			if (searchResults.size() > 0) {
				searchResults.clear();
			}
			String searchString = searchEdit.getText().toString();
			// A case-sensitive substring match on car names; empty search text matches every car,
			// because indexOf("") returns 0.
			for (int i = 0; i < carsList.size(); i++) {
				String plateNumberString = String.valueOf(carsList.get(i).getCarName());
				int inedxOf = plateNumberString.indexOf(searchString);
				if (inedxOf >= 0) {
					searchResults.add(carsList.get(i));
				}
			}
			if (searchResults.size() > 0) {
				carAdapter = new PlatNumberAdapter(getActivity(),
						searchResults);
				gridView.setAdapter(carAdapter);
				carAdapter.notifyDataSetChanged();
			} else {
				// With no match, the grid goes back to the full car list after the message.
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				carAdapter = new PlatNumberAdapter(getActivity(), carsList);
				gridView.setAdapter(carAdapter);
			}
			
			break;
		case R.id.tv_bottom_warning_choose://确定按钮
			// No car chosen (id 0) blocks the query.
			if (selectedCarId == 0) {
				ToastUtil.showToast(R.string.pleace_get_one_car);
			} else {
				int secondsBetween = DateFormatUtil.secondsBetween(beginTimeText
						.getText().toString(), endTimeText.getText()
						.toString());
				// 604800 seconds is 7 days; longer ranges are refused.
				if (secondsBetween > 604800) {
					ToastUtil.showToast(R.string.start_end_sevent);
				} else {
					// Old markers and list rows are cleared before the new query so stale alarms
					// do not linger.
					clearMarkers();
					listView.setAdapter(null);
					// Both times are converted to seconds since 2008 and narrowed to int; the
					// reply returns to onMessage under overspeedWhat.
					long beginTime = DateUtil.getSecondsSince2008(
							beginTimeText.getText().toString());
					beginTimestamp =(int)beginTime;
					long endTime = DateUtil.getSecondsSince2008(
							endTimeText.getText().toString());
					endTimestamp =(int)endTime;
					ReportService.getAlarmByCarTimeType(app
							.getSession().getUser().getUserName(), selectedCarId, beginTimestamp,
							endTimestamp,6, getHandler(), overspeedWhat);
				}
			}
			break;
		default:
			break;
		}

	}
	
	
	
}
