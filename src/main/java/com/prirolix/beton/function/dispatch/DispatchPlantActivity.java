/*
 * Lets the user filter dispatch sites. It lists the Invoice array passed in the "plantList" extra
 * and pre-marks the entries found in AppData.checkedSites. Creation fills both lists before the
 * adapter is built, then wires the title's back button. The title button and the system back key
 * both return selectedPlants as an Object array under "chececk_site_list" with result code 22.
 */
package com.prirolix.beton.function.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.config.AppData;

import app.adapter.DispatchPlantAdapter;
import app.model.Invoice;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点筛选页面 返回时带回已选中的站点列表
 */
public class DispatchPlantActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView plantListView;
	private DispatchPlantAdapter plantAdapter;
	/**
	 * Sites handed back to the caller; plantList holds every site shown.
	 */
	private List<Invoice> selectedPlants = new ArrayList<Invoice>();
	private List<Invoice> plantList = new ArrayList<Invoice>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dispatch_plant);
		// loadPlants runs first so plantList is already filled when initViews gives it to the
		// adapter.
		loadPlants();
		initViews();
		onDataReady();
	}

	/**
	 * Adding the same site twice stores it twice.
	 */
	public void addPlant(Invoice plant) {
		selectedPlants.add(plant);
	}

	/**
	 * Only the first entry with a matching site id is removed, and ids are compared through their
	 * string form.
	 */
	public void removePlant(Invoice plant) {
		for (int i = 0; i < selectedPlants.size(); i++) {
			if ((selectedPlants.get(i).getSiteId() + "").equals(plant
					.getSiteId() + "")) {
				selectedPlants.remove(i);
				break;
			}
		}
	}

	public void loadPlants() {
		if (selectedPlants.size() > 0) {
			selectedPlants.clear();
		}
		// Starts from the sites chosen earlier, read from the static AppData.checkedSites; a null
		// or empty list leaves the selection empty.
		if (AppData.checkedSites != null && AppData.checkedSites.size() > 0) {
			selectedPlants.addAll(AppData.checkedSites);
		}
		if (plantList.size() > 0) {
			plantList.clear();
		}
		Intent intent = getIntent();
		// 获取信息
		Object[] tempArray = (Object[]) intent
				.getSerializableExtra("plantList");
		// A missing "plantList" extra leaves tempArray null and this loop throws; each element
		// must be an Invoice.
		for (int i = 0; i < tempArray.length; i++) {
			Invoice object = (Invoice) tempArray[i];
			plantList.add(object);
		}
		// 已选中的站点在列表中标记为选中
		for (int i = 0; i < selectedPlants.size(); i++) {
			for (int j = 0; j < plantList.size(); j++) {
				// Matching uses task ids here, while removePlant matches on site ids; flags are
				// only set, never cleared.
				if (selectedPlants.get(i).getTaskId() == plantList.get(j)
						.getTaskId()) {
					plantList.get(j).setChecked(true);
				}
			}
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitleText(getResources().getString(R.string.filter_site));
		hideTopRightLayout();
		plantListView =(ListView)findViewById(R.id.lv_dispatch_plant);
		plantAdapter =new DispatchPlantAdapter(this, plantList);
		
		plantListView.setAdapter(plantAdapter);
		plantListView.setOnItemClickListener(new PlantItemClickListener(this));
		
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		titleLeftImage.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_Left:
			Intent _intent = new Intent(); // Itent就是我们要发送的内容
			// The array is taken from selectedPlants when the page is left, so adds and removals
			// made here are included.
			_intent.putExtra("chececk_site_list", selectedPlants.toArray());
			setResult(22, _intent); // 设置返回数据
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	// 点击手机自带的返回键时也要返回结果
	public void onBackPressed() {
		Intent _intent = new Intent(); // Itent就是我们要发送的内容
		_intent.putExtra("chececk_site_list", selectedPlants.toArray());
		setResult(22, _intent); // 设置返回数据
		finish();
		super.onBackPressed();
	}
}
