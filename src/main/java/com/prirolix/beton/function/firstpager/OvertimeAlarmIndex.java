/*
 * Shows one vehicle's overtime alarms over a chosen time range, either as markers on a Baidu map
 * or as a list. The vehicle list comes from a per-user file cache or from CarService. The alarm
 * query goes to ReportService. Both replies come back through the WeakHandler into onMessage,
 * keyed by carWhat or alarmWhat. An alarm reply is parsed into alarms and then into alarmPoints,
 * which match alarms index for index and feed the markers. carId, set by setSelectedCar, must be
 * non-zero before a query is sent, and the begin and end text fields hold the query range.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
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
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.common.WeakHandler;
import com.prirolix.beton.config.AppData;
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
 * 超时报警
 */
public class OvertimeAlarmIndex extends BaseFragment implements OnClickListener, OnMapClickListener, OnMarkerClickListener, OnGetGeoCoderResultListener {

  private MapView mapView;
  BaiduMap baiduMap;
  /**
   * Message codes that route asynchronous replies in onMessage: alarmWhat for the ReportService
   * alarm query, carWhat for the CarService vehicle list.
   */
  private final int alarmWhat = 12;
  private final int carWhat = 11;
  InfoWindow infoWindow;
  OverlayManager overlayManager = null;
  /**
   * Cars whose name contains the search text; rebuilt on every search click.
   */
  ArrayList<ConnectionConfig> filteredCars = new ArrayList<ConnectionConfig>(); // 车牌号集合
  ArrayList<BookInfo> alarms = new ArrayList<BookInfo>();// 报警集合
  /**
   * Every alarm parsed from a reply, before filtering to type "101" into alarms.
   */
  private ArrayList<BookInfo> parsedAlarms = new ArrayList<BookInfo>();
  private ArrayList<ConnectionConfig> parsedCars = new ArrayList<ConnectionConfig>(); // 车辆集合
  /**
   * Vehicles shown in the grid. When filled from the server it holds only cars whose terminal key
   * does not start with "0". This list is also what gets written to the file cache.
   */
  ArrayList<ConnectionConfig> onlineCars = new ArrayList<ConnectionConfig>();// 在线车辆集合
  /**
   * One point per entry in alarms, in the same order, so index i here and in alarms refer to the
   * same alarm.
   */
  private ArrayList<AlarmPoint> alarmPoints = new ArrayList<AlarmPoint>(); // 报警点集合
  PlatNumberAdapter carAdapter = null;
  private AlarmAdapter alarmAdapter = null;
  View dialogView; // 选择起始结束时间时弹出
  LayoutInflater layoutInflater; // 布局加载器
  private LayoutInflater inflater;
  TimePicker timePicker; // 时间选择器
  PopupWindow dialogPopup; // 时间选择器弹出窗口
  private Button albumButton; // 选择按钮
  private Button cancelButton; // 取消按钮
  LinearLayout popupView;
  TextView popCarName; // 车牌号
  TextView popTime; // 报警时间
  TextView popAddress; // 受限区域
  TextView popThreshold; // 最大允许阈值
  TextView popLongitude;
  TextView popStay; // 当前逗留时间
  private View rootView;
  ListView alarmListView = null;
  GridView carGridView = null;
  boolean pendingRefresh = false;
  /**
   * Tracks whether the alarm list is shown; the back text toggles it, and each new query result
   * sets it.
   */
  boolean listExpanded = false; // 列表是否展开
  private TextView backText;
  private View backLine;

  private TextView chooseText;
  private TextView beginTimeText;
  private TextView endTimeText;
  private LinearLayout startTimeLayout;
  private LinearLayout endTimeLayout;
  TextView chooseCarText; // 显示选择的车牌号
  EditText searchEdit; // 车号查询输入框
  private ImageView searchIcon;
  private LinearLayout chooseCarLayout; // 选择车辆按钮
  FrameLayout timeOrCarLayout; // FrameLayout包含选择时间和选择车号

  /**
   * Marker overlays added by showAlarmMarkers, so clearMarkers can remove them from the map.
   */
  private ArrayList<Marker> alarmMarkers = new ArrayList<Marker>(); // 报警点覆盖物集合

  /**
   * Query bounds converted by DateUtil.getSecondsSince2008 from the begin and end text fields just
   * before the alarm request.
   */
  private int beginTime;
  private int endTime;
  protected String selectedDate;
  /**
   * Zero means no vehicle chosen; the query click refuses to run until setSelectedCar stores a
   * real id.
   */
  int carId = 0;
  GeoCoder geoCoder = null;
  /**
   * 0 when the picker edits the begin time, 1 when it edits the end time; applyTimeSelection reads
   * it.
   */
  private int pickerTarget = 0; // 标识开始或结束时间选择器
  LatLng firstPoint;
  Point tempPoint;

  private ConnectionConfig selectedCar = null;
  private TextView siteText;
  private Bitmap siteBitmap = null;
  private ImageView siteIcon;
  private Handler handler = new WeakHandler(this, this);

  private View siteView;
  /**
   * Polygon vertices of the factory area, filled by initMap; the first vertex also anchors the
   * site marker and the map centre.
   */
  private ArrayList<LatLng> areaPoints = new ArrayList<LatLng>(); // 区域经纬度集合

  /**
   * Current date and time captured in initViews; every picker opens at these values, not at the
   * time shown in the text fields.
   */
  int year;
  int month;
  int day;
  int hour;
  int minute;

  @Override
  public void onAttached() {
    super.onAttached();
    inflater = LayoutInflater.from(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Views must be found in initViews before onViewsReady attaches listeners to them. onDataReady
    // runs last so that it can write the stored car name into chooseCarText.
    rootView = inflater.inflate(R.layout.activity_overtime_alarm_warning, container, false);
    initViews(rootView);
    onViewsReady();
    onDataReady();
    return rootView;
  }

  @Override
  public void initViews(View parent) {
    super.initViews(parent);

    initMap(parent);

    initHeader(parent);
    // Map type 1 shows the map and 2 shows only the list. In both cases the map itself was already
    // created by initMap.
    if (app.getSession().getMapType() == 1) {
      if (mapView.getVisibility() == View.GONE) {
        mapView.setVisibility(View.VISIBLE);
      }
    }
    else if (app.getSession().getMapType() == 2) {// 列表
      if (mapView.getVisibility() == View.VISIBLE) {
        mapView.setVisibility(View.GONE);
      }
    }

    setTitleText(getResources().getString(R.string.overtime));
    hideRightButton();

    // 在主界面中隐藏左侧图标
    if (getActivity() instanceof MainActivity) {
      hideLeftImage();
    }

    // 获取popview布局文件
    popupView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pop_overtime, null);
    popCarName = (TextView) popupView.findViewById(R.id.pop_overtime_carname);
    popTime = (TextView) popupView.findViewById(R.id.pop_overtime_time);
    popAddress = (TextView) popupView.findViewById(R.id.pop_overtime_address);
    popThreshold = (TextView) popupView.findViewById(R.id.pop_overtime_fazhi);
    popLongitude = (TextView) popupView.findViewById(R.id.pop_overtime_long);
    popStay = (TextView) popupView.findViewById(R.id.pop_overtime_stay);

    // 报警列表
    alarmListView = (ListView) parent.findViewById(R.id.lv_overtime_alarm_warning);

    // 车牌号列表
    carGridView = (GridView) parent.findViewById(R.id.gv_history_top);
    backLine = parent.findViewById(R.id.line_overtime_alarm_warning_back);
    backText = (TextView) parent.findViewById(R.id.tv_overtime_alarm_warning_back);

    chooseText = (TextView) parent.findViewById(R.id.tv_bottom_warning_choose);
    beginTimeText = (TextView) parent.findViewById(R.id.begin_time);
    endTimeText = (TextView) parent.findViewById(R.id.end_time);
    startTimeLayout = (LinearLayout) parent.findViewById(R.id.start_time_layout);
    endTimeLayout = (LinearLayout) parent.findViewById(R.id.end_time_layout);
    chooseCarLayout = (LinearLayout) parent.findViewById(R.id.ll_bottom_warning_choose_car);
    chooseCarText = (TextView) parent.findViewById(R.id.tv_bottom_warning_choose_car);
    timeOrCarLayout = (FrameLayout) parent.findViewById(R.id.fl_overtime_alarm_warning_show_time_or_car);
    searchEdit = (EditText) parent.findViewById(R.id.edt_history_top_search_number);
    searchIcon = (ImageView) parent.findViewById(R.id.img_history_top_search_number);

    // 时间选择器初始化
    layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);

    // 获取缓存车辆
    String key = app.getSession().getUser().getUserName() + "SaveCarList";
    Object cars = ObjectFileStore.load(app, key);
    if (null == cars) { // 没有在本地缓存过，请求服务器加载
      CarService.queryCarByUserId(app.getSession().getUser().getUserName(), app.getSession().getUser().getUserId(), handler, carWhat);
      // This message carries no obj, and onMessage skips carWhat messages whose obj is null.
      handler.sendEmptyMessage(carWhat);
    }
    else {
      if (onlineCars.size() > 0) {
        onlineCars.clear();
      }
      // The cache holds the ArrayList of ConnectionConfig that onMessage saved, so this unchecked
      // cast matches what was stored.
      onlineCars.addAll((ArrayList<ConnectionConfig>) cars);

      // 展示在线车辆
      carAdapter = new PlatNumberAdapter(getActivity(), onlineCars);
      carGridView.setAdapter(carAdapter);
    }
    searchEdit.setInputType(InputType.TYPE_CLASS_PHONE); // 电话号码键盘
    // The default range runs from midnight today to the current moment.
    beginTimeText.setText(DateFormatUtil.formatNow("yyyy-MM-dd") + " 00:00:00");
    endTimeText.setText(DateFormatUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
  }

  /**
   * 数据加载完毕后
   */
  @Override
  public void onDataReady() {
    super.onDataReady();
    // AppData.selectedCar is static, so a vehicle chosen on another screen is preselected here.
    if (AppData.selectedCar != null) {
      setSelectedCar(AppData.selectedCar);
    }
  }

  /**
   * 记录当前选择车辆信息
   */
  public void setSelectedCar(ConnectionConfig car) {
    // A null car is ignored, so any earlier selection and carId stay in place. A real car is also
    // written back to AppData so other screens share it.
    if (null != car) {
      selectedCar = car;
      AppData.selectedCar = selectedCar;
      carId = selectedCar.getCarId();
      chooseCarText.setText(selectedCar.getCarName() + "");
    }
  }

  public void initMap(View parent) {
    mapView = (MapView) parent.findViewById(R.id.map_path_offseovertime_alarm_warning);
    baiduMap = mapView.getMap();
    MapStatusUpdate ms = MapStatusUpdateFactory.zoomTo(14f);
    baiduMap.setMapStatus(ms);
    DeviceConfig device = app.getSession().getFactory();
    // latlngAll holds "lng,lat" pairs joined by "|". For example, "116.40,39.90|116.41,39.91|"
    // gives two vertices; the empty piece after the last "|" is skipped. pos[1] is passed as
    // latitude and pos[0] as longitude, matching how alarm points are converted.
    if (device != null && device.getLatlngAll().contains(",")) {
      String[] coordinates = device.getLatlngAll().split("\\|");
      for (int i = 0; i < coordinates.length; i++) {
        if (!TextUtils.isEmpty(coordinates[i])) {
          String[] pos = coordinates[i].split(",");
          tempPoint = CoordinateConverter.convertCoordinate("Baidu", Double.valueOf(pos[1]).doubleValue(), Double.valueOf(pos[0]).doubleValue());
          LatLng point = new LatLng(tempPoint.getX(), tempPoint.getY());
          areaPoints.add(point);
        }
      }
      // Every vertex is converted to Baidu coordinates first, so the polygon, site marker and map
      // centre all share one coordinate system.
      firstPoint = areaPoints.get(0);
      // The polygon outline is 3 px wide in the session's path colour. The fill is an ARGB
      // constant whose AA alpha byte keeps the map visible underneath.
      OverlayOptions ooPolygon = new PolygonOptions().points(areaPoints).stroke(new Stroke(3, app.getSession().getPathLineColor())).fillColor(0xAAFFFF00);
      baiduMap.addOverlay(ooPolygon);

      // 加载区域
      siteView = inflater.inflate(R.layout.icon_site, null);
      // 加载区域名称
      siteText = (TextView) siteView.findViewById(R.id.icon_site_tv);
      siteText.setText(device.getName());
      siteIcon = (ImageView) siteView.findViewById(R.id.icon_site_iv);
      // The resulting bitmap becomes the site marker icon at the first vertex, drawn at zIndex 5
      // like the alarm markers.
      siteBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, siteIcon, siteView);

      OverlayOptions options = new MarkerOptions().position(areaPoints.get(0)).icon(BitmapDescriptorFactory.fromBitmap(siteBitmap)).zIndex(5).draggable(false);
      baiduMap.addOverlay(options);
      MapStatusUpdate ms2 = MapStatusUpdateFactory.newLatLng(areaPoints.get(0));
      baiduMap.setMapStatus(ms2);
    }
    // 实例化Baidu GeoCoder
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(this);

    // Map taps go to onMapClick, which hides any open info window.
    baiduMap.setOnMapClickListener(this);
  }

  public void initHeader(View parent) {

  }

  /**
   * 显示报警点
   */
  public void showAlarmMarkers() {

    // Precondition: alarmPoints is not empty, since get(0) is read. onMessage only calls this
    // method after at least one alarm has been kept. The first alarm becomes the new map centre.
    clearMarkers();
    tempPoint = CoordinateConverter.convertCoordinate("Baidu", alarmPoints.get(0).getLatitude(), alarmPoints.get(0).getLongitude());

    LatLng target = new LatLng(tempPoint.getX(), tempPoint.getY());
    OverlayOptions alarmsOptions = null;
    // alarms.get(i) is used alongside alarmPoints.get(i), which works because both lists are built
    // together and have the same length.
    for (int i = 0; i < alarmPoints.size(); i++) {
      tempPoint = CoordinateConverter.convertCoordinate("Baidu", alarmPoints.get(i).getLatitude(), alarmPoints.get(i).getLongitude());
      LatLng pointBaidu = new LatLng(tempPoint.getX(), tempPoint.getY());

      // The marker title is the alarm time string taken from the content field.
      alarmsOptions = new MarkerOptions().position(pointBaidu).icon(BitmapDescriptorFactory.fromResource(R.drawable.alarm_green)).title(alarmPoints.get(i).getTime()).zIndex(5)
          .draggable(false);
      Marker alarmMarker = (Marker) (baiduMap.addOverlay(alarmsOptions));
      alarmMarkers.add(alarmMarker);
      // The full BookInfo travels with the marker under the key "info", so a marker click can read
      // the alarm without searching the lists.
      Bundle alarmBundle = new Bundle();
      alarmBundle.putSerializable("info", alarms.get(i));

      alarmMarker.setExtraInfo(alarmBundle);
    }
    MapStatusUpdate ms3 = MapStatusUpdateFactory.newLatLng(target);
    baiduMap.setMapStatus(ms3);
  }

  /**
   * 清除标记物
   */
  private void clearMarkers() {
    // Markers exist only in map mode, so nothing is removed in list mode.
    if (app.getSession().getMapType() == 1) {
      if (alarmMarkers.size() > 0) {
        for (int i = 0; i < alarmMarkers.size(); i++) {
          alarmMarkers.get(i).remove();
        }
      }
    }
  }

  /**
   * 展示报警列表
   */
  public void showAlarmList() {

  }

  /**
   * View加载完成后
   */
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
    // Search keys, grid taps and list taps are handled by separate listener classes that receive
    // this fragment.
    searchEdit.setOnKeyListener(new CarSearchKeyListener(this));
    carGridView.setOnItemClickListener(new CarSearchItemClickListener(this));
    alarmListView.setOnItemClickListener(new AlarmItemClickListener(this));
    // Marker clicks go to AlarmMarkerClickListener, and only in map mode.
    if (app.getSession().getMapType() == 1) {
      baiduMap.setOnMarkerClickListener(new AlarmMarkerClickListener(this));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.img_history_top_search_number:
      // Matching is a plain substring test on the car name. For example, "12" matches "A123" and
      // "B512". An empty search matches every car, because indexOf("") returns 0.
      if (filteredCars.size() > 0) {
        filteredCars = new ArrayList<ConnectionConfig>();
      }
      String carNumber = searchEdit.getText().toString();
      for (int i = 0; i < onlineCars.size(); i++) {
        if ((onlineCars.get(i).getCarName() + "").indexOf(carNumber) >= 0) {
          filteredCars.add(onlineCars.get(i));
        }
      }

      if (filteredCars.size() > 0) {
        carAdapter = new PlatNumberAdapter(getActivity(), filteredCars);
        carGridView.setAdapter(carAdapter);
        carAdapter.notifyDataSetChanged();
      }
      else {
        // With no match the grid shows all online cars again instead of staying empty.
        ToastUtil.showToast(R.string.this_id_no_find_car);
        // 没有找到时表格回到全部车辆，与点击时所取的列表一致
        carAdapter = new PlatNumberAdapter(getActivity(), onlineCars);
        carGridView.setAdapter(carAdapter);
      }
      break;

    case R.id.tv_overtime_alarm_warning_back:
      // Toggles the alarm list and its divider and swaps the label. The query reset uses the
      // drop-down label, and an expanded list uses the drop-up label.
      if (!listExpanded) {
        // 显示报警列表
        alarmListView.setVisibility(View.VISIBLE);
        backLine.setVisibility(View.VISIBLE);
        listExpanded = true;
        backText.setText(getResources().getString(R.string.realtime_drop_up));

      }
      else {
        // 收起报警列表
        alarmListView.setVisibility(View.GONE);
        backLine.setVisibility(View.GONE);
        listExpanded = false;
        backText.setText(getResources().getString(R.string.look_details));
      }
      break;
    case R.id.start_time_layout:
      // pickerTarget must be set before the picker opens, because applyTimeSelection decides from
      // it which field to write.
      pickerTarget = 0;
      showTimePicker();
      break;

    case R.id.end_time_layout:
      pickerTarget = 1;
      showTimePicker();
      break;

    case R.id.title_Left:
      // Closes the whole host activity, not just this fragment.
      getActivity().finish();
      break;

    case R.id.ll_bottom_warning_choose_car:
      // 切换时间和车牌号
      if (timeOrCarLayout.getVisibility() == View.GONE) {
        timeOrCarLayout.setVisibility(View.VISIBLE);
      }
      else {
        timeOrCarLayout.setVisibility(View.GONE);
      }
      break;

    case R.id.tv_bottom_warning_choose:
      // 获取报警
      if (carId == 0) {
        ToastUtil.showToast(R.string.pleace_get_one_car);
      }
      else {
        // 604800 is 7 × 24 × 3600 seconds, so a range longer than seven days is refused before any
        // request is sent.
        if (DateFormatUtil.secondsBetween(beginTimeText.getText().toString(), endTimeText.getText().toString()) > 604800) {
          ToastUtil.showToast(R.string.start_end_sevent);
        }
        else{
          // Old markers, list contents and expanded state are cleared before the request so a
          // stale result is not shown while waiting. The reply expands the list again if it has
          // alarms.
          clearMarkers();
          alarmListView.setAdapter(null);
          alarmListView.setVisibility(View.GONE);
          backLine.setVisibility(View.GONE);
          listExpanded = false;
          backText.setText(getResources().getString(R.string.realtime_drop_down));
          // The range text is converted from the fields at click time, so edits made after a
          // previous query are used.
          beginTime = (int) DateUtil.getSecondsSince2008(beginTimeText.getText().toString());
          endTime = (int) DateUtil.getSecondsSince2008(endTimeText.getText().toString());
          // 获取超时报警
          ReportService.getAlarmByCarTimeType(app.getSession().getUser().getUserName(), carId, beginTime, endTime, 101, handler, alarmWhat);
        }
      }
      break;

    default:
      break;
    }
  }

  /**
   * 显示时间选择器
   */
  public void showTimePicker() {

    // Each opening inflates a new dialog view. initTimeDialog then builds a new PopupWindow around
    // it, so dialogPopup is non-null when it is shown.
    dialogView = layoutInflater.inflate(R.layout.choose_dialog, null);
    initTimeDialog();
    ScreenMetrics screenMetrics = new ScreenMetrics(getActivity());
    timePicker = new TimePicker(dialogView, 0);

    timePicker.screenHeight = screenMetrics.getHeight();
    // The picker starts at the time captured in initViews, not at the value already in the field
    // being edited.
    timePicker.initDateTimePicker(year, month, day, hour, minute);

    if (dialogPopup != null) {
      // The popup is anchored to the bottom centre of the overtime_alarm view inside rootView.
      dialogPopup.showAtLocation((View) rootView.findViewById(R.id.overtime_alarm), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // Buttons are bound after initTimeDialog, because that method looks them up in the new dialog
    // view.
    bindTimeDialogButtons();
  }

  /**
   * 初始化时间选择器
   */
  protected void initTimeDialog() {
    albumButton = (Button) dialogView.findViewById(R.id.textview_dialog_album);
    cancelButton = (Button) dialogView.findViewById(R.id.textview_dialog_cancel);

    // The popup is focusable and has a non-null background drawable. Together with
    // setOutsideTouchable, this lets a touch outside the popup dismiss it.
    dialogPopup = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    dialogPopup.setFocusable(true);
    dialogPopup.update();
    dialogPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    dialogPopup.setOutsideTouchable(true);
  }

  /**
   * 绑定时间选择器事件
   */
  protected void bindTimeDialogButtons() {
    albumButton.setOnClickListener(new PopupDismissClickListener(this));
    cancelButton.setOnClickListener(new PopupCloseClickListener(this));
  }

  /**
   * 选择开始或者结束时间
   */
  public void applyTimeSelection() {
    String date = timePicker.getTime();
    // The first ten characters of the picker value are its yyyy-MM-dd date part. Only the date is
    // checked against today, so a later hour on the current day is accepted.
    selectedDate = date.substring(0, 10);
    if (DateFormatUtil.compareDates(selectedDate, DateFormatUtil.formatNow(DateFormatUtil.dateFormat)) == 1) { // 不能选择当前之后的时间
      if (pickerTarget == 0) {
        ToastUtil.showToast(R.string.start_time_no_today);
      }
      else if (pickerTarget == 1) {
        ToastUtil.showToast(R.string.end_time_no_today);
      }
    }
    else {
      if (pickerTarget == 0) {
        // The begin time is checked against the end field's current text. compareDateTimes
        // returning 1 means the first argument is later.
        if (DateFormatUtil.compareDateTimes(date, endTimeText.getText().toString()) == 1) { // 开始时间大于结束时间
          ToastUtil.showToast(R.string.start_no_more_than_end);
        }
        else {
          // ":00" adds seconds, so the field keeps the yyyy-MM-dd HH:mm:ss form that the range
          // check and DateUtil read.
          beginTimeText.setText(date + ":00");
        }
      }
      else if (pickerTarget == 1) {
        if (DateFormatUtil.compareDateTimes(beginTimeText.getText().toString(), date) == 1) { // 结束时间小于开始时间
          ToastUtil.showToast(R.string.end_no_more_than_start);
        }
        else {
          endTimeText.setText(date + ":00");
        }
      }
    }
  }

  @Override
  public void onMapClick(LatLng arg0) {
    // 百度地图
    // 点击地图隐藏infowindow
    baiduMap.hideInfoWindow();
  }

  @Override
  public boolean onMapPoiClick(MapPoi arg0) {
    // Returning false leaves POI taps to the map's default handling.
    return false;
  }

  @Override
  public void onMessage(Message msg) {
    // Both replies arrive as JSON strings. A null or empty obj is ignored, and a JSONException is
    // only printed, so the screen keeps its previous data.
    switch (msg.what) {
    case carWhat:
      Object carCobj = msg.obj;
      if (carCobj != null) {
        String responseCar = (String) carCobj;
        if (!TextUtils.isEmpty(responseCar)) {
          try {
            JSONObject objCar = new JSONObject(responseCar);
            int state = objCar.optInt("State");
            // The data is read only when State equals ResultCode.CODE_OK. The payload is the
            // string under "Context", which the parser turns into cars.
            if (ResultCode.CODE_OK == state) { // 有数据

              String contentCar = objCar.optString("Context");
              // 解析车牌号
              if (parsedCars != null && parsedCars.size() > 0) {
                parsedCars.clear();
              }
              parsedCars = CarListParser.parseCarDetails(contentCar);
              for (int i = 0; i < parsedCars.size(); i++) {
                // 过滤离线车辆
                if (!parsedCars.get(i).getTerminalKey().startsWith("0")) {
                  // New online cars are appended to onlineCars; the list is not cleared first
                  // here.
                  onlineCars.add(parsedCars.get(i));
                }
              }

              // The cache is written only when at least one online car exists, so an empty result
              // leads to another server request next time.
              if (onlineCars.size() > 0) {
                String key = app.getSession().getUser().getUserName() + "SaveCarList";
                ObjectFileStore.save(app, key, onlineCars);
                carAdapter = new PlatNumberAdapter(getActivity(), onlineCars);
                carGridView.setAdapter(carAdapter);
              }

            }
            else { // 没有数据
              String nodata = getResources().getString(R.string.select_no_data);
              ToastUtil.showToast(nodata + "");
            }

          }
          catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
      break;
    case alarmWhat:
      Object alarmobj = msg.obj;
      if (alarmobj != null) {
        String responseAlarm = (String) alarmobj;
        if (!TextUtils.isEmpty(responseAlarm)) {
          try {
            JSONObject obj = new JSONObject(responseAlarm);
            int state = obj.optInt("State");
            if (ResultCode.CODE_OK == state) { // 有数据

              String context = obj.optString("Context");
              // alarms is emptied in place, because the adapter built below and earlier markers
              // use this same list.
              if (alarms != null && alarms.size() > 0) {
                alarms.clear();
              }
              if (parsedAlarms != null && parsedAlarms.size() > 0) {
                parsedAlarms.clear();
              }
              parsedAlarms = ReportJsonParser.parseAlarms(context);
              for (BookInfo book : parsedAlarms) {
                // Only alarms of type "101" are kept, matching the type requested in onClick.
                if (book.getAlarmType().equals("101")) {
                  alarms.add(book);
                }
              }
              if (alarms.size() > 0) {
                for (int i = 0; i < alarms.size(); i++) {
                  // Each alarm takes the name of the first online car with the same carId. An
                  // alarm whose car is not in onlineCars keeps its parsed name.
                  for (int j = 0; j < onlineCars.size(); j++) {
                    if (alarms.get(i).getCarId() == onlineCars.get(j).getCarId()) {
                      alarms.get(i).setCarName(onlineCars.get(j).getCarName());
                      break;
                    }
                  }
                }
                // The "overtime" tag passed to AlarmAdapter selects how it presents these alarms.
                alarmAdapter = new AlarmAdapter(getActivity(), alarms, "overtime");
                alarmListView.setAdapter(alarmAdapter);
                alarmPoints.clear();
                for (int i = 0; i < alarms.size(); i++) {
                  // Content is comma-separated and must have at least eight fields. Fields 2 to 5
                  // feed SpeedWarmIndex.parseCoordinates, field 6 is the address and field 7 the
                  // time. The returned array gives latitude at [0] and longitude at [1].
                  String[] notes = alarms.get(i).getContent().split(",");
                  // 转换经纬度
                  float[] points = SpeedWarmIndex.parseCoordinates(notes[3], notes[5], notes[2], notes[4]);
                  AlarmPoint p = new AlarmPoint();
                  p.setAddress(notes[6]);
                  p.setTime(notes[7]);
                  p.setLatitude(points[0]);
                  p.setLongitude(points[1]);
                  alarmPoints.add(p);
                }

                // Markers are drawn only in map mode; in list mode showAlarmList runs instead, and
                // its body is empty.
                if (app.getSession().getMapType() == 1) {
                  showAlarmMarkers();
                }
                else if (app.getSession().getMapType() == 2) {
                  showAlarmList();
                }
                if (alarms.size() > 0) {
                  // 显示报警列表
                  alarmListView.setVisibility(View.VISIBLE);
                  backLine.setVisibility(View.VISIBLE);
                  listExpanded = true;
                  backText.setText(getResources().getString(R.string.realtime_drop_up));
                }

              }
              else {
                // A successful reply that contains no type 101 alarms gets its own message,
                // separate from the no-data message for a failed State.
                ToastUtil.showToast(R.string.select_no_overtime);
              }
            }
            else { // 没有数据
              String nodata = getResources().getString(R.string.select_no_data);
              ToastUtil.showToast(nodata + "");
            }

          }
          catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
      break;
    }
  }

  @Override
  public void onPause() {
    // The MapView is forwarded pause and resume only in map mode.
    if (app.getSession().getMapType() == 1) {
      mapView.onPause();
    }
    else if (app.getSession().getMapType() == 2) {
    }

    super.onPause();

  }

  @Override
  public void onResume() {
    if (app.getSession().getMapType() == 1) {
      mapView.onResume();
    }
    else if (app.getSession().getMapType() == 2) {
    }

    super.onResume();
  }

  @Override
  public void onDestroy() {
    // The MapView is destroyed in both modes, since initViews creates it in both.
    if (app.getSession().getMapType() == 1) {
      mapView.onDestroy();
    }
    else if (app.getSession().getMapType() == 2) {
      mapView.onDestroy();// 列表模式下地图也已创建
    }
    // Releases the GeoCoder created in initMap.
    geoCoder.destroy();

    super.onDestroy();
  }

  @Override
  public boolean onMarkerClick(Marker arg0) {
    // This implementation is not registered; onViewsReady registers AlarmMarkerClickListener for
    // marker clicks.
    return false;
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult arg0) {
  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    // Only a null or failed result produces a toast; a successful reverse-geocode result is not
    // used.
    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
      ToastUtil.showToast(R.string.sorry_no_result);
    }
  }

}
