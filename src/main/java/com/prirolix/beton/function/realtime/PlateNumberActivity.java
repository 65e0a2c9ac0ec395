/*
 * Screen that lists the cars saved on disk for the current user and broadcasts the one tapped.
 * onCreate loads the object stored under the user name plus "SaveCarList" through ObjectFileStore,
 * and initViews binds it to a grid. A tap sets AppData.selectedCar, broadcasts the car under
 * chooseCarAction with the extra "chooseCar", then closes the screen.
 */
package com.prirolix.beton.function.realtime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.adapter.PlatNumberAdapter;
import app.model.ConnectionConfig;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.config.AppData;
import com.prirolix.beton.function.oillevel.CarChooseBroadcastReceiver;
import com.prirolix.beton.util.ObjectFileStore;

import java.util.ArrayList;

/**
 * 车牌号选择: 列出保存的车辆，选中后广播"更换对象"
 */
public class PlateNumberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 选择车辆界面选中了车辆 */
	public static final int MSG_CAR_CHOSEN = 203;
	/** 通知车辆选择控件的宿主: 已选中车辆 */
	public static final int chooseCarWhat = 202;

	private ArrayList<ConnectionConfig> cars = new ArrayList<ConnectionConfig>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plate_number);
		// For example, user "abc" reads the file "abcSaveCarList"; a missing or unreadable file
		// gives null, which leaves the list empty.
		Object saved = ObjectFileStore.load(this, app.getSession().getUser().getUserName() + "SaveCarList");
		if (saved != null) {
			cars = (ArrayList<ConnectionConfig>) saved;
		}
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitleText(getResources().getString(R.string.choose_car));
		hideTopRightLayout();
		topLeftLayout.setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.gv_plate_number);
		grid.setAdapter(new PlatNumberAdapter(this, cars));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppData.selectedCar = cars.get(position);
		// Receivers registered for this action, such as a ChooseCarView attached to a window, get
		// the chosen car.
		Intent intent = new Intent(CarChooseBroadcastReceiver.chooseCarAction);
		intent.putExtra("chooseCar", cars.get(position));
		sendBroadcast(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
