/*
 * Shows the fleet's car status in two grids, one for all cars and one for cars whose status is 5,
 * and refreshes them in a loop while the screen is started. onStart posts refreshTask on the base
 * handler. Each reply that reaches onMessage with what 101 is parsed, reordered and bound to new
 * adapters, and then refreshTask is posted again 15 seconds later. The started flag, set in
 * onStart and cleared in onStop, is what ends the loop, and onStop and onDestroy also drop any
 * post still pending.
 */
package com.prirolix.beton.function.dispatch;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;

import app.adapter.RealtimeNumberAdapter;
import app.json.CarListParser;
import app.model.Forecast;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.util.StringUtil;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调度-车辆状态
 * @package com.prirolix.beton.function.dispatch
 *
 */
public class DispatchCarActivity extends BaseActivity {
	/** 全部车辆列表 */
	private GridView allCarGridView;
	/** 准备车辆列表 */
	private GridView prepareCarGridView;
	/** 所有车辆数据 */
	private ArrayList<Forecast> cars = new ArrayList<Forecast>();
	/**
	 * Cars with status 5, rebuilt from cars on each reply and shown in prepareCarGridView.
	 */
	private ArrayList<Forecast> prepareCars = new ArrayList<Forecast>();
	/**
	 * Working lists for one reply: cars with a non-empty name and cars without one, sorted apart
	 * and then joined back into cars.
	 */
	private ArrayList<Forecast> namedCars = new ArrayList<Forecast>();
	private ArrayList<Forecast> unnamedCars = new ArrayList<Forecast>();
	/** 所有车辆Adapter */
	private RealtimeNumberAdapter allCarAdapter;
	/** 准备车辆Adapter */
	private RealtimeNumberAdapter prepareCarAdapter;
	/** 刷新任务 */
	private Runnable refreshTask;
	/** 页面是否在前台（onStart 与 onStop 之间） */
	private boolean started = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dispatch_car);
		initViews();
		onDataReady();
		// Created here, before onStart can run, so the post in onStart always has a task to run.
		refreshTask = new SendLocationTask(this);

	}

	@Override
	public void initViews()
	{
		super.initViews();
		setTitleText(getResources().getString(R.string.car_status));
		hideTopRightLayout();
		allCarGridView = (GridView) findViewById(R.id.gv_dispatch_all_car);
		prepareCarGridView = (GridView) findViewById(R.id.gv_dispatch_prepare_car);
	}

	@Override
	public void onDataReady()
	{
		super.onDataReady();
		titleLeftImage.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		started = true;
		// Runs the first refresh at once; every later refresh is scheduled from onMessage.
		getHandler().post(refreshTask);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		started = false;
		getHandler().removeCallbacks(refreshTask);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		getHandler().removeCallbacks(refreshTask);
	}

	@Override
	public void onMessage(Message msg)
	{
		switch (msg.what) {
			case 101:
				String content = null;
				if (null != msg.obj)
					content = (String) msg.obj;
				if (!TextUtils.isEmpty(content)) {
					try {
						JSONObject jobj = new JSONObject(content);
						int state = jobj.optInt("State");
						if (ResultCode.CODE_OK == state) {
							String context = jobj.optString("Context");
							if (cars != null && cars.size() > 0) {
								cars.clear();
							}
							// The parsed list replaces cars; when it is empty the block below is
							// skipped and both grids keep whatever they were last given.
							cars = CarListParser.parseCars(context);
							CarNumberComparator comparator = new CarNumberComparator(this);
							CarNameComparator comparator1 = new CarNameComparator(this);
							if (cars.size() > 0) {
								namedCars.clear();
								unnamedCars.clear();
								for (int i = 0; i < cars.size(); i++) {
									if (!StringUtil.isEmpty(cars.get(i).getCarName())) {
										namedCars.add(cars.get(i));
									} else {
										unnamedCars.add(cars.get(i));
									}
								}
								// Unnamed cars are ordered by CarNumberComparator and named cars
								// by CarNameComparator; a list of one needs no sort.
								if (unnamedCars.size() > 1) {
									Collections.sort(unnamedCars, comparator);
								}
								if (namedCars.size() > 1) {
									Collections.sort(namedCars, comparator1);
								}
								// Unnamed cars come first: two unnamed and three named cars give a
								// list of five whose first two entries are the unnamed ones.
								cars.clear();
								cars.addAll(unnamedCars);
								cars.addAll(namedCars);
								/* 判断车辆状态是否为5即准备 */
								prepareCars.clear();
								for (int i = 0; i < cars.size(); i++) {
									if (cars.get(i).getCarStatus() == 5) {
										prepareCars.add(cars.get(i));
									}
								}
								if (cars.size() > 0) {
									// A new adapter is bound on every reply instead of updating
									// the old adapter's data.
									allCarAdapter = new RealtimeNumberAdapter(this, cars);
									allCarGridView.setAdapter(allCarAdapter);
								} else {
									allCarGridView.removeAllViewsInLayout();
								}
								if (prepareCars.size() > 0) {
									prepareCarAdapter = new RealtimeNumberAdapter(this, prepareCars);
									prepareCarGridView.setAdapter(prepareCarAdapter);
								} else {
									// With no status-5 car, the child views of the prepare grid
									// are cleared.
									prepareCarGridView.removeAllViewsInLayout();
								}
							}
						} else {
							String tip = getResources().getString(R.string.select_no_data);
							UnitConverter.showToast(this, new StringBuilder().append(tip).toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (started) {// 停止后到达的回复不再续排刷新，onStart 重新开始
					// 15 * 1000 ms is a 15-second gap; the repost sits outside the parsing, so
					// empty, refused or unparsable replies still keep the loop going.
					getHandler().postDelayed(refreshTask, 15 * 1000);
				}
		}
	}
}
