/*
 * Compound view for picking a car. It inflates a search field, a grid and a list; both of the
 * latter show selectedCars through their own PlatNumberAdapter, and setExpanded chooses which one
 * is visible. loadCarList keeps the user name and id and posts message 8 to its CarListHandler.
 * The search icon filters selectedCars by car name into shownCars; tapping an item puts that car
 * in the static selectedCar and sends chooseCarWhat to the static handler. While attached to a
 * window, the view listens for the chooseCarAction broadcast. The static fields are shared by
 * every instance.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.PlatNumberAdapter;
import app.model.ConnectionConfig;
import app.model.DeviceConfig;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.function.realtime.PlateNumberActivity;
import com.prirolix.beton.util.ToastUtil;

import java.util.ArrayList;

/**
 * 车辆选择控件: 加载用户的车辆(先读缓存)，按车牌查找，选中后通知宿主页面(202)
 */
public class ChooseCarView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 宿主页面的handler，选中车辆后收到 PlateNumberActivity.chooseCarWhat */
	public static Handler handler;
	/** 厂家信息刷新后的通知 */
	public static Handler refreshHandler;
	/** 当前选中的车辆 */
	public static ConnectionConfig selectedCar;

	final Context context;
	ArrayList<ConnectionConfig> carList = new ArrayList<ConnectionConfig>();
	ArrayList<ConnectionConfig> selectedCars = new ArrayList<ConnectionConfig>();
	DeviceConfig factory;
	/** 用户名 */
	String userName;
	/** 用户id */
	int userId;
	final CarListHandler resultHandler = new CarListHandler(this);
	final CarNumberComparator carNumberComparator = new CarNumberComparator(this);
	PlatNumberAdapter carGridAdapter;
	PlatNumberAdapter carListAdapter;

	private final EditText searchEdit;
	private final GridView carGrid;
	private final ListView carListView;
	/**
	 * Starts as the same object as selectedCars, so item positions index the full list until a
	 * search replaces it with its matches.
	 */
	private ArrayList<ConnectionConfig> shownCars = selectedCars;
	private final CarChooseBroadcastReceiver chooseReceiver = new CarChooseBroadcastReceiver();

	public ChooseCarView(Context context, Bundle savedState) {
		super(context);
		this.context = context;
		// Static, so it is created only once per process, and later instances reuse the first
		// handler.
		if (refreshHandler == null) {
			refreshHandler = new ChooseCarHandler();
		}
		inflate(context, R.layout.choose_car_view, this);
		searchEdit = (EditText) findViewById(R.id.et_choose_car_search);
		carGrid = (GridView) findViewById(R.id.gv_choose_car);
		carListView = (ListView) findViewById(R.id.lv_choose_car);
		// Two adapters over one list keep the grid and the list in step; setExpanded shows only
		// one of them at a time.
		carGridAdapter = new PlatNumberAdapter(context, selectedCars);
		carListAdapter = new PlatNumberAdapter(context, selectedCars);
		carGrid.setAdapter(carGridAdapter);
		carListView.setAdapter(carListAdapter);
		carGrid.setOnItemClickListener(this);
		carListView.setOnItemClickListener(this);
		// The search icon is the only view given this click listener, so onClick always means a
		// search.
		findViewById(R.id.img_choose_car_search).setOnClickListener(this);
	}

	public void setHandler(Handler hostHandler) {
		// Writes a static field, so the latest host replaces any earlier one for every instance.
		handler = hostHandler;
	}

	public ConnectionConfig getSelectedCar() {
		return selectedCar;
	}

	/**
	 * 展开时以列表显示车辆，否则以网格显示
	 */
	public void setExpanded(boolean expanded) {
		carListView.setVisibility(expanded ? View.VISIBLE : View.GONE);
		carGrid.setVisibility(expanded ? View.GONE : View.VISIBLE);
	}

	/**
	 * 加载用户的车辆: 有缓存时读缓存，否则向服务器查询
	 */
	public void loadCarList(int type, BaseFragment fragment, BaseActivity activity, BaseFragmentActivity fragmentActivity,
			String userName, String password, int userId) {
		this.userName = userName;
		this.userId = userId;
		// sendEmptyMessage only queues message 8 on resultHandler's looper, so the load runs after
		// this call returns, with the name and id already set.
		resultHandler.sendEmptyMessage(8);
	}

	/**
	 * 去掉终端号以"0"开头(未安装终端)的车辆
	 */
	ArrayList<ConnectionConfig> filterCars(ArrayList<ConnectionConfig> cars) {
		ArrayList<ConnectionConfig> filtered = new ArrayList<ConnectionConfig>();
		for (ConnectionConfig car : cars) {
			// For example, a key of "0123" is dropped and "1230" is kept; the input list itself is
			// left unchanged.
			if (!car.getTerminalKey().startsWith("0")) {
				filtered.add(car);
			}
		}
		return filtered;
	}

	void onCarsLoaded() {
		// With 5 cars the hint reads the choose_car text followed by "(5)".
		searchEdit.setHint(getResources().getString(R.string.choose_car) + "(" + selectedCars.size() + ")");
	}

	@Override
	public void onClick(View v) {
		// Each search runs over the full selectedCars, not the last result; an empty text matches
		// every car, because indexOf("") is 0, which brings back the whole list.
		String text = searchEdit.getText().toString().trim();
		ArrayList<ConnectionConfig> found = new ArrayList<ConnectionConfig>();
		for (ConnectionConfig car : selectedCars) {
			if (car.getCarName().indexOf(text) >= 0) {
				found.add(car);
			}
		}
		// With no match, only the toast appears; shownCars and the adapters keep what they showed
		// before.
		if (found.isEmpty()) {
			ToastUtil.showToast(R.string.this_id_no_find_car);
			return;
		}
		// shownCars must change together with the adapters' data, or onItemClick would index a
		// different list from the one on screen.
		shownCars = found;
		carGridAdapter.setData(found);
		carListAdapter.setData(found);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedCar = shownCars.get(position);
		if (handler != null) {
			// The message carries no data; the choice itself is in the static selectedCar, which
			// getSelectedCar returns.
			handler.sendEmptyMessage(PlateNumberActivity.chooseCarWhat);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and unregistered on detach so the two calls stay paired;
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		context.registerReceiver(chooseReceiver, new IntentFilter(CarChooseBroadcastReceiver.chooseCarAction));
	}

	@Override
	protected void onDetachedFromWindow() {
		context.unregisterReceiver(chooseReceiver);
		super.onDetachedFromWindow();
	}
}
