/*
 * Shows one vehicle's details and today's work on a detail screen. onCreate binds the views, then
 * loadIntentData reads a queue record or a track record from the intent extras, fills the header
 * and starts the first of three chained requests. Replies reach onMessage through the shared
 * handler: the reply to request 11 totals the day's load volume and then requests the schedule
 * list (12), and that reply fills the list and then requests today's mileage (13). recordId,
 * startTime and endTime, set once in loadIntentData, are sent with all three requests.
 */
package com.prirolix.beton.function.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.CarDetailAdapter;
import app.json.ReportJsonParser;
import app.model.ConnectionConfig;
import app.model.Forecast;
import app.model.Layout;
import app.model.Product;
import app.model.Station;
import app.model.TaskRecord;
import app.soap.ReportService;
import app.soap.WorkflowService;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.common.WeakHandler;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆信息详情界面
 * 
 */
public class CarInformationDetailActivity extends BaseActivity implements
		View.OnClickListener {

	// 将已保存车辆存到本地时的key
	public static String saveCarListKey = "SaveCarList";

	private Forecast queueInfo;// 管理发来的队列信息

	private Layout trackInfo;// 轨迹发来的车辆信息

	// 控件
	private ImageView backButton;
	private TextView rightTitleView;
	private ListView carListView;

	private TextView carIdView;// 车辆ID
	private TextView carNameView;// 车号
	private TextView driverNameView;// 司机名
	private TextView carStatusView;// 车辆状态
	private TextView todayRunView;// 今日行驶里程
	private TextView capacityView;// 今日载量

	private String tipMessage;// 提示框信息
	/**
	 * startDate is the start of today and endDate the current time; startTime and endTime are
	 * their second counts from DateUtil, cast to int for the request calls.
	 */
	private String startDate, endDate;
	private int startTime, endTime;

	// 数据
	private Station volumeTotal = new Station();// 1天的量
	private ArrayList<Product> loadList = new ArrayList<Product>();// 1天的量集合
	private ArrayList<TaskRecord> carList = new ArrayList<TaskRecord>();// 装载日期详情集合
	private CarDetailAdapter carAdapter;
	/**
	 * Car ID sent with every request; if both extras are present, the track record's ID wins
	 * because it is assigned last.
	 */
	private int recordId = 0;// 车ID

	/**
	 * Passed to every service call, with the codes 11, 12 and 13 telling the replies apart in
	 * onMessage.
	 */
	private Handler handler = new WeakHandler(this,this);

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case 11:
			Object obj = msg.obj;
			if (obj != null) {
				String date = obj.toString();
				if (!TextUtils.isEmpty(date)) {
					try {
						JSONObject jsonObj = new JSONObject(date);
						// optInt gives 0 when "State" is missing, so the reply then counts as OK
						// only if CODE_OK equals 0.
						int resultCode = jsonObj.optInt("State");
						if (ResultCode.CODE_OK == resultCode) {
							String content = jsonObj.optString("Context");
							if (!TextUtils.isEmpty(content)) {
								loadList = ReportJsonParser
										.parseDailyTotals(content);
								// Sums the parsed day totals, e.g. amounts 3.5 and 6.0 give 9.5,
								// shown as "9.5" followed by the cubic unit text.
								double totalVolume = 0;
								for (int i = 0; i < loadList.size(); i++) {
									totalVolume += loadList.get(i)
											.getSumAmount();
								}

								volumeTotal.setVolume(totalVolume);// 总方量
								capacityView.setText("" + volumeTotal.getVolume()
										+ getResources().getString(R.string.cubic));
							}
						} else {// 当校验没通过的时候
							tipMessage = getResources().getString(
									R.string.select_no_data);
							UnitConverter.showToast(CarInformationDetailActivity.this, "" + tipMessage);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						// Runs from finally, so the schedule request still goes out after a JSON
						// error or a non-OK state, as long as the reply string was non-empty.
						WorkflowService.getAllScheduleByClientCarTime(app.getSession()
								.getUser().getUserName(), app.getSession()
								.getUser().getClientId(), recordId, startTime, endTime, handler,
								12);
					}
				}
			}
			break;
		case 12:
			Object obj2 = msg.obj;
			if (obj2 != null) {
				String responseData = obj2.toString();
				if (!TextUtils.isEmpty(responseData)) {
					try {
						JSONObject jsonObj = new JSONObject(responseData);
						int resultCode = jsonObj.optInt("State");
						if (ResultCode.CODE_OK == resultCode) {
							String content = jsonObj.optString("Context");
							if (!TextUtils.isEmpty(content)) {
								// The old list is emptied before the freshly parsed list replaces
								// the field.
								if (carList.size() > 0) {
									carList.clear();
								}
								carList = ReportJsonParser
										.parseSchedules(content);

								// The comparator is rebuilt before each sort; initComparator is
								// the only place it is assigned, so sorting without this call
								// would use null.
								initComparator();
								Collections.sort(carList, comparator);// 排序

								// A new adapter is made for every reply rather than updating the
								// old one.
								carAdapter = new CarDetailAdapter(this, carList);
								carListView.setAdapter(carAdapter);
							}
						} else {// 当校验没通过的时候
							String tipMessage = getResources().getString(
									R.string.select_no_data);
							UnitConverter.showToast(CarInformationDetailActivity.this, "" + tipMessage);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Last request in the chain; its reply arrives as code 13.
						ReportService.getTodayRunMileage(app.getSession().getUser().getUserName(), recordId, handler, 13);
					}
				}
			}
			break;
		case 13:
			Object obj3 = msg.obj;
			if (obj3 != null) {
				String result = obj3.toString();
				// An empty mileage reply shows the no-data toast instead of a value.
				if (result != null && !"".equals(result)) {
					// The reply is a plain number in tenths, e.g. "1234" becomes 123.4, shown with
					// the km text.
					float r1 = Float.valueOf(result) / 10.0F;
					todayRunView.setText("" + r1
							+ getResources().getString(R.string.km));
				} else {
					tipMessage = getResources().getString(R.string.select_no_data);
					UnitConverter.showToast(CarInformationDetailActivity.this,"" + tipMessage);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void initViews() {
		super.initViews();

		// 文本显示控件
		setTitleText(getResources().getString(R.string.car_information));
		carListView = (ListView) this
				.findViewById(R.id.lv_car_information_detail);
		rightTitleView = (TextView) this.findViewById(R.id.title_right);
		backButton = (ImageView) this.findViewById(R.id.title_Left);

		carIdView = (TextView) this
				.findViewById(R.id.tv_carid_car_information_detail);
		carNameView = (TextView) this
				.findViewById(R.id.tv_carname_car_information_detail);
		driverNameView = (TextView) this
				.findViewById(R.id.tv_drivername_car_information_detail);
		carStatusView = (TextView) this
				.findViewById(R.id.tv_carstatus_car_information_detail);
		todayRunView = (TextView) this
				.findViewById(R.id.tv_todayrun_car_information_detail);
		capacityView = (TextView) this
				.findViewById(R.id.tv_capacity_car_information_detail);

		rightTitleView.setText("");

		carListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_Left:// 返回按钮
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.car_information_detail);
		// 绑定布局和数据
		initViews();
		onDataReady();
		loadIntentData();

	}

	/**
	 * 获取列表界面传来的车辆信息
	 */
	private void loadIntentData() {
		Bundle bd = super.getIntent().getExtras();
		// Without extras nothing is shown and no request is sent.
		if (bd != null) {
			// 获取系统当前日期
			startDate = DateUtil.getDayStartTime(0);
			endDate = DateUtil.getCurrentTime();

			// 根据系统当前时间获取车辆调度的时间范围
			startTime = (int) DateUtil.getSecondsSince2008(startDate);
			endTime = (int) DateUtil.getSecondsSince2008(endDate);

			queueInfo = (Forecast) bd.getSerializable("queueInfo");
			if (queueInfo != null) {
				// Runs before the header is filled so a saved car with the same name replaces the
				// driver name shown.
				restoreSavedCar();
				recordId = queueInfo.getCarId();
				carIdView.setText(""+ queueInfo.getCarName());
				carNameView.setText("" + queueInfo.getCarCode());
				driverNameView.setText(queueInfo.getDriverName());

				// Status codes 1 to 5 each map to a label; any other value shows the same label as
				// 1.
				switch (queueInfo.getCarStatus()) {
				case 1:
					carStatusView.setText(getResources().getString(
							R.string.car_information_rest2));
					break;
				case 2:
					carStatusView.setText(getResources().getString(
							R.string.car_information_work2));
					break;
				case 3:
					carStatusView.setText(getResources().getString(
							R.string.car_information_xiu2));
					break;
				case 4:
					carStatusView.setText(getResources().getString(
							R.string.car_information_jia2));
					break;
				case 5:
					carStatusView.setText(getResources().getString(
							R.string.car_information_yu2));
					break;
				default:
					carStatusView.setText(getResources().getString(
							R.string.car_information_rest2));
					break;
				}

				ReportService.getCarDayDispatch(app.getSession().getUser().getUserName(),
						recordId, startTime, endTime, handler,
						11);
			}

			// Checked after the queue record; if both are present, two requests with code 11 go
			// out and the header ends up showing this record.
			trackInfo = (Layout) bd.getSerializable("trackInfo");
			if (trackInfo != null) {
				recordId = trackInfo.getCarId();
				carIdView.setText("" + trackInfo.getCarName());
				carNameView.setText(""+ trackInfo.getCarCode());
				driverNameView.setText(trackInfo.getDriverName());
				// Codes 1 to 3 share one label; 4 and any other value share another.
				switch (trackInfo.getLocationStatus()) {
				case 1:
					carStatusView.setText(getResources().getString(
							R.string.car_information_work2));
					break;
				case 2:
					carStatusView.setText(getResources().getString(
							R.string.car_information_work2));
					break;
				case 3:
					carStatusView.setText(getResources().getString(
							R.string.car_information_work2));
					break;
				case 4:
					carStatusView.setText(getResources().getString(
							R.string.car_information_cangnei));
					break;
				default:
					carStatusView.setText(getResources().getString(
							R.string.car_information_cangnei));
					break;
				}

				ReportService.getCarDayDispatch(app.getSession().getUser().getUserName(),
						recordId, startTime, endTime, handler,
						11);
			}

		}
	}

	Runnable reloadTask = new LooperTask(this);

	private ArrayList<ConnectionConfig> savedCars = new ArrayList<ConnectionConfig>();

	/**
	 * 获取当前已保存的车辆
	 */
	public void restoreSavedCar() {
		// The store key is the user name followed by "SaveCarList", so each user has a separate
		// saved list.
		Object obj = ObjectFileStore.load(app, app.getSession().getUser().getUserName() + saveCarListKey);
		if (obj != null) {
			if (savedCars.size() > 0) {
				savedCars.clear();
			}

			// The stored object is cast unchecked to a list of ConnectionConfig entries.
			savedCars.addAll((ArrayList<ConnectionConfig>) obj);
		}
		if (queueInfo != null) {
			// Every entry whose car name matches overwrites the driver name, so with duplicate
			// names the last match wins.
			for (int i = 0; i < savedCars.size(); i++) {
				if (savedCars.get(i).getCarName().equals(queueInfo.getCarName())) {
					queueInfo.setDriverName(savedCars.get(i).getDriverName1());
				}
			}
		}
	}

	Comparator comparator;

	/**
	 * 初始化列表排序用的比较器
	 */
	public void initComparator() {
		comparator = new TrackPointTimeComparator(this);
	}
}
