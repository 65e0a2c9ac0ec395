/*
 * Lets the user pick cars, construction sites and a time range, then asks the server either for
 * one car's delivery schedules or for delivery totals, and opens a detail activity with the
 * answer. initViews fills the car grid from a per-user file cache or from a car request, and the
 * site list is requested only after the car list is in place. Each server call passes a message
 * code with getHandler(), and onMessage dispatches the reply string by that code. onClick builds
 * the requests from the selected car, the selectedSites list and the two time texts. The time
 * popup writes back into those texts through onTimeSelected, and the shared timeTarget field
 * chooses which text it updates.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.function.home.deliverynote.DeliveryNoteActivity;
import com.prirolix.beton.function.home.deliverynote.DeliveryStatisticalActivity;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.ScreenMetrics;
import com.prirolix.beton.util.TimePicker;
import com.prirolix.beton.util.ToastUtil;
import com.prirolix.beton.util.UnitConverter;

import app.adapter.HistorySiteAdapter;
import app.adapter.PlatNumberAdapter;
import app.adapter.SiteSelectListener;
import app.json.CarListParser;
import app.json.ListJsonParser;
import app.json.ReportJsonParser;
import app.model.ConnectionConfig;
import app.model.ReadingBatch;
import app.model.SensorReading;
import app.model.SiteInfo;
import app.soap.CarService;
import app.soap.ReportService;
import app.soap.WorkflowService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button and layout here, and as the SiteSelectListener given
 * to each HistorySiteAdapter, so site selections in the list land in selectedSites.
 */
public class DeliveryGoodsRecordIndex extends BaseFragment implements View.OnClickListener,SiteSelectListener{
	private View rootView;
	EditText topSearchEdit;// 顶部车牌搜索编辑框
	protected String selectedDate;
	TimePicker timePicker;
	LayoutInflater layoutInflater;

	
	private GridView gridView;
	private LinearLayout startTimeLayout;// 开始时间
	private LinearLayout endTimeLayout;// 结束时间
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView searchButton;
	private TextView statisticsButton;
	/**
	 * These four codes tag the replies; each request passes its code with getHandler(), and
	 * onMessage switches on it to pick the parser.
	 */
	private final int carListWhat = 0x0c;
	private final int siteListWhat = 0x0b;
	private final int HISTORY = 0x0d;
	private final int STATISTICS = 0x0e;
	PopupWindow popupWindow;
	private Button albumButton;
	private Button cancelButton;
	ListView siteListView;
	GridView carGridView;

	PlatNumberAdapter carAdapter;
	HistorySiteAdapter siteAdapter;
	/**
	 * Holds every car parsed from the last car reply; only the cars that pass the terminal-key
	 * filter are copied into carList.
	 */
	private ArrayList<ConnectionConfig> allCars = new ArrayList<ConnectionConfig>(); // 从网络请求返回的车辆列表
	ArrayList<ConnectionConfig> carList = new ArrayList<ConnectionConfig>();// 筛选完成之后的车列表
	/**
	 * Rebuilt on each top search and shown in the grid instead of carList while it has matches.
	 */
	ArrayList<ConnectionConfig> filteredCars = new ArrayList<ConnectionConfig>();
	ArrayList<SiteInfo> sites = new ArrayList<SiteInfo>();
	/**
	 * Kept in step by onSiteSelected/onSiteDeselected. When it is empty, the search sends no site
	 * filter and statistics use every loaded site.
	 */
	private ArrayList<SiteInfo> selectedSites = new ArrayList<SiteInfo>();
	private ArrayList<SensorReading> deliveryDetails = new ArrayList<SensorReading>();
	/**
	 * Zero means no car is chosen, and the search button refuses to run.
	 */
	int selectedCarId = 0; 
	/**
	 * These are captured once in initViews and used as the picker's starting point each time it
	 * opens; picking a time does not change them.
	 */
	int year,month,day;
	private int timeTarget = 0;// 0 表示开始时间 1表示结束时间
	int hour,minute;
	private Calendar calendar = Calendar.getInstance(Locale.CHINESE);
	private ImageView topSearchIcon, middleSearchIcon;
	EditText middleSearchEdit;

	ConnectionConfig selectedCar = null;
	@Override
	public void onAttached() {
		super.onAttached();
		// Stored for showTimePicker, which inflates the popup layout with it on each open.
		layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_history_list, container, false);
		initViews(rootView);
		// Runs after initViews because it attaches listeners to the views that initViews looks up.
		onViewsReady();
		return rootView;
	}

	@Override
	public void initViews(View rootView) {
		super.initViews(rootView);
		setTitleText(getResources().getString(R.string.history_list_title));
		hideRightButton();
		// When hosted by MainActivity the left title image is hidden; elsewhere it stays and
		// finishes the activity on click.
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
		}
		topSearchEdit = (EditText) rootView.findViewById(R.id.edt_history_top_search_number);
		middleSearchEdit = (EditText) rootView.findViewById(R.id.edt_history_middle_search_number);
		siteListView = (ListView) rootView.findViewById(R.id.lv_history_middle);
		carGridView = (GridView) rootView.findViewById(R.id.gv_history_top);
		topSearchIcon = (ImageView) rootView.findViewById(R.id.img_history_top_search_number);
		middleSearchIcon = (ImageView) rootView.findViewById(R.id.img_history_middle_search_number);
		startTimeLayout = (LinearLayout) rootView.findViewById(R.id.ll_history_start_time);
		endTimeLayout = (LinearLayout) rootView.findViewById(R.id.ll_history_end_time);
		startTimeText = (TextView) rootView.findViewById(R.id.tv_history_start_time);
		endTimeText = (TextView) rootView.findViewById(R.id.tv_history_end_time);
		searchButton = (TextView) rootView.findViewById(R.id.tv_btn_history_search);
		statisticsButton = (TextView) rootView.findViewById(R.id.tv_btn_history_statistics);

		/** 初始化当前年 月 日 时 分 * */
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		// Phone input type gives a numeric-style keyboard for typing plate fragments.
		topSearchEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			// 优先使用本地缓存的车辆列表，没有缓存时再请求网络
			String cacheKey=app.getSession().getUser().getUserName()+"SaveCarList";
			Object savedObject=ObjectFileStore.load(app, cacheKey);
			if(savedObject!=null){
				ArrayList<ConnectionConfig> savedCars=(ArrayList<ConnectionConfig>)savedObject;
				// Cleared before addAll so the cached cars are not added on top of earlier
				// entries.
				if(carList.size()>0){
					carList.clear();
				}
				carList.addAll(savedCars);
				carAdapter = new PlatNumberAdapter(getActivity(), carList);
				carGridView.setAdapter(carAdapter);
				// On the cached path the site request is sent at once; on the network path it is
				// sent from the carListWhat reply instead.
				WorkflowService.getSitesByClient(app.getSession().getUser().getUserName(), app.getSession().getUser().getClientId(), getHandler(),
					siteListWhat);
			}else{
			CarService.queryCarByUserId(app.getSession().getUser().getUserName(),
				app.getSession().getUser().getUserId(), getHandler(), carListWhat);
			}
		// The default range runs from midnight today to the current second, in the same
		// "yyyy-MM-dd HH:mm:ss" shape that DateUtil and DateFormatUtil parse later.
		startTimeText.setText(DateFormatUtil.formatNow("yyyy-MM-dd") + " 00:00:00");
		endTimeText.setText(DateFormatUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	/** 处理进行网络请求的返回数据 */
	public void onMessage(Message msg) {
		// Replies can arrive after the fragment is detached; getResources() and getActivity() are
		// unusable then, so the reply is dropped.
		if (!isAdded()) {
			return;
		}
		switch (msg.what) {
		case siteListWhat:
			if (msg.obj != null) {
				String result = (String) msg.obj;
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optInt yields 0 when "State" is absent, so a reply with no state falls
						// into the no-data toast unless CODE_OK is 0.
						int state = jsonObject.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jsonObject.optString("Context");
							// Replaces the whole site list, and the new adapter gets this fragment
							// as its listener so selections reach selectedSites.
							sites = ListJsonParser.parseGeofenceList(context);
							siteAdapter = new HistorySiteAdapter(sites, getActivity(), this);
							siteListView.setAdapter(siteAdapter);
						} else {
							String message = getResources().getString(R.string.select_no_data);
							StringBuilder sb = new StringBuilder();
							sb.append(message);
							UnitConverter.showToast(getActivity(), sb.toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case carListWhat:
			if (msg.obj != null) {
				String result = (String) msg.obj;
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int state = jsonObject.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jsonObject.optString("Context");
							allCars = CarListParser.parseCarDetails(context);
							for (int i = 0; i < allCars.size(); i++) {
								// Cars whose terminal key starts with "0" are left out; for
								// example, keys "0815" and "1234" keep only the second car.
								if (!allCars.get(i).getTerminalKey().startsWith("0")) {
									carList.add(allCars.get(i));
								}
							}
							// Only a non-empty list is cached and shown, but the site request
							// below is sent either way.
							if(carList.size()>0){
								String cacheKey=app.getSession().getUser().getUserName()+"SaveCarList";
								ObjectFileStore.save(app, cacheKey, carList);
								carAdapter = new PlatNumberAdapter(getActivity(), carList);
								carGridView.setAdapter(carAdapter);
							}
							WorkflowService.getSitesByClient(app.getSession().getUser().getUserName(), app.getSession().getUser().getClientId(), getHandler(),
								siteListWhat);
						} else {
							String message = getResources().getString(R.string.select_no_data);
							StringBuilder sb = new StringBuilder();
							sb.append(message);
							ToastUtil.showToast(sb.toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case HISTORY: // 获取所有运单
			String historyJson = (String) msg.obj;
			if (msg.obj != null) {
				if (!TextUtils.isEmpty(historyJson)) {
					JSONObject historyJsonObj;
					try {
						historyJsonObj = new JSONObject(historyJson);
						int historyState = historyJsonObj.optInt("State");
						if (ResultCode.CODE_OK == historyState) {
							String schedulesStr = historyJsonObj.optString("Context");
							ArrayList schedules = ReportJsonParser.parseSchedules(schedulesStr);
							// Sorted with ShipmentAscComparator before being handed on, so the
							// next screen gets them in that order.
							Collections.sort(schedules, new ShipmentAscComparator(this));
							if (schedules.size() > 0) {// 调整到交货单页面
								Intent intent = new Intent(getActivity(), DeliveryNoteActivity.class);
								Bundle bundle = new Bundle();
								// The sorted list is wrapped as the single element of an outer
								// list under the key "nate", so the receiving activity must unwrap
								// one level.
								ArrayList schedulesList = new ArrayList();
								schedulesList.add(schedules);
								bundle.putParcelableArrayList("nate", schedulesList);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								ToastUtil.showToast(R.string.no_history_list);
							}
						} else {
							String message = getResources().getString(R.string.select_no_data);
							StringBuilder sb = new StringBuilder();
							sb.append(message);
							ToastUtil.showToast(sb.toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case STATISTICS:// 统计
			String statisticsJson = (String) msg.obj;
			if (msg.obj != null) {
				if (!TextUtils.isEmpty(statisticsJson)) {
					JSONObject statisticsJsonObj;
					try {
						statisticsJsonObj = new JSONObject(statisticsJson);
						int statisticsState = statisticsJsonObj.optInt("State");
						if (ResultCode.CODE_OK == statisticsState) {
							String statistics = statisticsJsonObj.optString("Context");
							// "Context" holds a JSON string that is parsed a second time. Missing
							// totals come back as NaN from optDouble and 0 from optInt.
							JSONObject sta=new JSONObject(statistics);
							ReadingBatch statisticsEntity=new ReadingBatch();
							statisticsEntity.setTotalAmount(sta.optDouble("TotalAmount"));
							statisticsEntity.setTotalCarCount(sta.optInt("TotalCarCount"));
							statisticsEntity.setTotalDeliveryCount(sta.optInt("TotalDeliveryCount"));
							statisticsEntity.setDeliveryDetails(ReportJsonParser.parseCarSummaries(sta.optString("DeliveryDetails")));
							Intent intent = new Intent(getActivity(), DeliveryStatisticalActivity.class);
							Bundle bundle = new Bundle();
							// The whole summary, with its per-car details, travels to
							// DeliveryStatisticalActivity as one Serializable under "cars".
							bundle.putSerializable("cars", statisticsEntity);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {// 统计失败
							String message = getResources().getString(R.string.select_no_data);
							StringBuilder sb = new StringBuilder();
							sb.append(message);
							UnitConverter.showToast(getActivity(), sb.toString());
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

	@Override
	public void onSiteSelected(SiteInfo s) {
		selectedSites.add(s);
	}

	@Override
	public void onSiteDeselected(SiteInfo s) {
		selectedSites.remove(s);
	}

	@Override
	public void onViewsReady() {
		super.onViewsReady();
		getTitleLeftImage().setOnClickListener(this);
		searchButton.setOnClickListener(this);
		statisticsButton.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		topSearchIcon.setOnClickListener(this);
		middleSearchIcon.setOnClickListener(this);
		topSearchEdit.setOnKeyListener(new GoodsSearchKeyListener(this));
		middleSearchEdit.setOnKeyListener(new SiteSearchKeyListener(this));
		carGridView.setOnItemClickListener(new GoodsItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_history_start_time: // 点击弹出选择起始时间页面
			timeTarget = 0;
			showTimePicker();
			break;
		case R.id.ll_history_end_time: // 点击弹出选择截止时间页面
			timeTarget = 1;
			showTimePicker();
			break;
		case R.id.tv_btn_history_search: 
		    // A schedule search needs exactly one chosen car, so it stops here with a toast until
		    // selectedCarId is set.
		    if(selectedCarId == 0){
		    	ToastUtil.showToast(R.string.pleace_get_one_car);
		    	break;
		    }
		    // 604800 seconds is 7 days; any range longer than a week is rejected before a request
		    // is sent.
		    if (DateFormatUtil.secondsBetween(startTimeText.getText().toString(),endTimeText.getText().toString())	> 604800) {
				ToastUtil.showToast(R.string.start_end_sevent);
				break;
			}
			// Both texts are turned into seconds counted from 2008 and narrowed to int for the
			// service call.
			int startTime = (int) DateUtil.getSecondsSince2008(startTimeText.getText().toString());
			int endTime = (int) DateUtil.getSecondsSince2008(endTimeText.getText().toString());
			String siteCondition = "";
			if (selectedSites.size()>0) {
				String ids = "";
				// Each id is put in front with a trailing comma, so ids 3 then 7 give "3," and
				// then "7,3,", and the substring below trims this to "7,3".
				for (int j = 0; j < selectedSites.size(); j++) {
					int id = selectedSites.get(j).getId();
					ids = id + "," + ids;
				}
				// The site filter is sent as a clause of text that the server appends to its
				// query; an empty string means no site filter.
				siteCondition = " and Mixer_SiteInfo.SiteId in (" + ids.substring(0, ids.length() - 1) + ")";
			}
			ReportService.getAllScheduleByClientCarTimeWhere(app.getSession().getUser().getUserName(), app.getSession().getUser().getClientId(), selectedCarId, startTime, endTime, siteCondition,
					getHandler(), HISTORY);
			break;
		case R.id.tv_btn_history_statistics: // 统计按钮
			if (DateFormatUtil.secondsBetween(startTimeText.getText().toString(),endTimeText.getText().toString())	> 604800) {
				ToastUtil.showToast(R.string.start_end_sevent);
				break;
			}
			int startTimeToday = (int) DateUtil.getSecondsSince2008(startTimeText.getText().toString());
			int endTimeToday = (int) DateUtil.getSecondsSince2008(endTimeText.getText().toString());
			// The request body is built by hand as
			// {"CarIds":[...],"SiteIds":[...],"BeginTime":n,"EndTime":n}, with each array closed
			// by the text its last element appends.
			StringBuffer strb = new StringBuffer();
			strb.append("{\"CarIds\":[");
			String carNumber=topSearchEdit.getText().toString();
			// An empty plate box means a summary over every car in carList.
			if(carNumber==null||"".equals(carNumber)){  //没有输入车牌号 查询所有车辆的汇总信息
				for (int ics = 0; ics < carList.size(); ics++) {
					 // The last car closes CarIds and opens SiteIds; for cars 5 and 9 the text
					 // reads {"CarIds":[5,9],"SiteIds":[ at this point.
					 if(ics<carList.size()-1){
						 String carId = carList.get(ics).getCarId() + ",";
					     strb.append(carId);
					 }else{
						 String carId = carList.get(ics).getCarId() + "],\"SiteIds\":[";
					     strb.append(carId);
					 }
				  }
				  // With no cars the loop appends nothing, so the CarIds array is closed here; the
				  // "SiteIds" marker is how the code detects this case.
				  if (strb.indexOf("SiteIds") < 0) { // 没有车辆时车辆列表也要结束
					  strb.append("],\"SiteIds\":[");
				  }
				  // Selected sites take precedence; only when none are selected does the summary
				  // cover every loaded site.
				  if(selectedSites.size()>0){
					  for (int ics = 0; ics < selectedSites.size(); ics++) {
							 if(ics<selectedSites.size()-1){
								 String carId = selectedSites.get(ics).getId() + ",";
							     strb.append(carId);
							 }else{
								 String carId = selectedSites.get(ics).getId()+ "],";
							     strb.append(carId);
							 }
						  }
				  }else{
					  for (int ics = 0; ics < sites.size(); ics++) {
							 if(ics<sites.size()-1){
								 String carId = sites.get(ics).getId() + ",";
							     strb.append(carId);
							 }else{
								 String carId = sites.get(ics).getId()+ "],";
							     strb.append(carId);
							 }
						  }
						  if (sites.isEmpty()) { // 没有工地时工地列表也要结束
							  strb.append("],");
						  }
				  }
				  strb.append("\"BeginTime\":"+startTimeToday+",\"EndTime\":"+endTimeToday+"}");
//				  "CarIds":[1,2,3],"SiteIds":[4,5],"BeginTime":{sendTime1},"EndTime":{sendTime2}}
				  ReportService.getSumDelivery(app.getSession().getUser().getUserName(),strb.toString(), getHandler(), STATISTICS);
			}else{				
				 // Here the typed plate must equal a car name exactly; a substring is not enough,
				 // unlike the top search button.
				 for (int ics = 0; ics < carList.size(); ics++) {
					 if(carList.get(ics).getCarName().equals(carNumber)){
						 String carId = carList.get(ics).getCarId() + "],\"SiteIds\":[";
					     strb.append(carId);
					 }
				  }
				  // When no car name matches, CarIds is sent as an empty array.
				  if (strb.indexOf("SiteIds") < 0) { // 没有车辆时车辆列表也要结束
					  strb.append("],\"SiteIds\":[");
				  }
				  if(selectedSites.size()>0){
					  for (int ics = 0; ics < selectedSites.size(); ics++) {
						  if(ics<selectedSites.size()-1){
							 String carId = selectedSites.get(ics).getId() + ",";
						     strb.append(carId);
						  }else{
							 String carId = selectedSites.get(ics).getId()+ "],";
						     strb.append(carId); 
						  }
					  }
				  }else{
					  for (int ics = 0; ics < sites.size(); ics++) {
						  if(ics<sites.size()-1){
							 String carId = sites.get(ics).getId() + ",";
						     strb.append(carId);
						  }else{
							 String carId = sites.get(ics).getId()+ "],";
						     strb.append(carId); 
						  }
					  }
					  if (sites.isEmpty()) { // 没有工地时工地列表也要结束
						  strb.append("],");
					  }
				  }
				  strb.append("\"BeginTime\":"+startTimeToday+",\"EndTime\":"+endTimeToday+"}");
				  ReportService.getSumDelivery(app.getSession().getUser().getUserName(),strb.toString(), getHandler(), STATISTICS);
			}
			  break;
		// Substring match on the car name, so "12" finds both "A1234" and "B9120".
		case R.id.img_history_top_search_number: {
			if (filteredCars.size() > 0) {
				filteredCars.clear();
			}
			// carNumber is the local declared in the statistics case; all cases of the switch
			// share one scope, and it is assigned here before use.
			carNumber = topSearchEdit.getText().toString();
			for (int i = 0; i < carList.size(); i++) {
				if ((carList.get(i).getCarName() + "").indexOf(carNumber) >= 0) {
					filteredCars.add(carList.get(i));
				}
			}
			if (filteredCars.size() > 0) {
				carAdapter = new PlatNumberAdapter(getActivity(), filteredCars);
				carGridView.setAdapter(carAdapter);
				carAdapter.notifyDataSetChanged();
			}else{
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				carAdapter = new PlatNumberAdapter(getActivity(), carList);
				carGridView.setAdapter(carAdapter);
			}
			break;
		}
		case R.id.img_history_middle_search_number:
			// Matches go into a fresh list while sites stays whole, so statistics still fall back
			// to all loaded sites. When nothing matches, the list view keeps its current adapter.
			ArrayList<SiteInfo> foundSites = new ArrayList<SiteInfo>();
			String siteNumber = middleSearchEdit.getText().toString();
			for (int i = 0; i < sites.size(); i++) {
				if ((sites.get(i).getSiteName() + "").indexOf(siteNumber) >= 0) {
					foundSites.add(sites.get(i));
				}
			}
			if (foundSites.size() > 0) {
				siteAdapter = new HistorySiteAdapter(foundSites, getActivity(), this);
				siteListView.setAdapter(siteAdapter);
			siteAdapter.notifyDataSetChanged();
			}else{
				ToastUtil.showToast(R.string.this_id_no_find_site);
			}
			break;
		// The title's left image closes the hosting activity.
		case R.id.title_Left:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	public void showTimePicker() {
		// Each open inflates a new dialog and builds a new PopupWindow, so the button fields and
		// their listeners are replaced every time.
		dialogView = layoutInflater.inflate(R.layout.choose_dialog, null);
		initPopupWindow(); // 初始化popupwindow
		ScreenMetrics sm = new ScreenMetrics(getActivity());
		timePicker = new TimePicker(dialogView, 0);
		timePicker.screenHeight = sm.getHeight();
		// The picker starts from the time captured in initViews, not from the current start or end
		// text.
		timePicker.initDateTimePicker(year, month, day, hour, minute);
		if (popupWindow != null) {
			// Anchored to the ll_history root and shown at the bottom, centred horizontally.
			popupWindow.showAtLocation((View) rootView.findViewById(R.id.ll_history), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
		}
		// Must run after initPopupWindow, which is where albumButton and cancelButton are looked
		// up in the new dialog view.
		bindPopupListeners();// 初始化点击事件，在PopupWindow弹出之后调用
	}

	View dialogView;

	/**
	 * 初始化popupwindow
	 */
	protected void initPopupWindow() {
		/** albumButton 确定 */
		albumButton = (Button) dialogView.findViewById(R.id.textview_dialog_album);
		cancelButton = (Button) dialogView.findViewById(R.id.textview_dialog_cancel);
		/** 创建一个PopupWindow,分别代表布局、宽、高 */
		popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.update();
		/** 设置PopupWindow的背景 */
		Drawable drawable = new BitmapDrawable(getResources(), (Bitmap) null);
		popupWindow.setBackgroundDrawable(drawable);
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * 为PopupWindow中的按钮绑定监听器
	 */
	protected void bindPopupListeners() // 初始化点击事件，在PopupWindow弹出之后调用
	{
		/** 为albumButton绑定监听器 */
		albumButton.setOnClickListener(new PopupConfirmClickListener(this));
		/** 为cancelButton绑定监听器 */
		cancelButton.setOnClickListener(new PopupCancelClickListener(this));
	}

	/**
	 * Checks the picker's time and writes it into the start or end text, as timeTarget says; a
	 * rejected time only shows a toast and leaves both texts unchanged.
	 */
	public void onTimeSelected() { // 时间选择事件处理
		String timeString = timePicker.getTime();
		// The first 10 characters are the "yyyy-MM-dd" date part, which is compared with today's
		// date.
		selectedDate = timeString.substring(0, 10);
		// 判断日期选择是否过大
		String nowTime = DateFormatUtil.formatNow(DateFormatUtil.dateFormat);
		int result = DateFormatUtil.compareDates(selectedDate, nowTime);
		// A result of 1 is treated as a date later than today, which is refused for either end of
		// the range.
		if (result == 1) {
			if (timeTarget == 0) {
				ToastUtil.showToast(R.string.start_time_no_today);
			} else {
				if (timeTarget == 1) {
					ToastUtil.showToast(R.string.end_time_no_today);
				}
			}
		} else {
			if (timeTarget == 0) { // 表示选择的是开始时间
				// 判断开始时间和结束时间大小比较
				if (DateFormatUtil.compareDateTimes(timeString, endTimeText.getText().toString()) == 1) {
					ToastUtil.showToast(R.string.start_no_more_than_end);
				} else {
					startTimeText.setText(timeString + ":00");
				}
			} else if (timeTarget == 1) { // 表示选择的是结束时间
				// 判断开始时间和结束时间大小比较
				if (DateFormatUtil.compareDateTimes(startTimeText.getText().toString(), timeString) == 1) {
					ToastUtil.showToast(R.string.end_no_more_than_start);
				} else {
					endTimeText.setText(timeString + ":00");
				}
			}
		}
	}
}
