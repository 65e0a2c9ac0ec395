/*
 * Shows the dispatch orders passed in the intent extra sdList as a list and keeps the carId extra.
 * loadList copies the orders into scheduleList and builds one PersonName row per order with its
 * formatted departure time, car code and name, amount and customer name. initViews then shows the
 * row count and binds a FormAdapter to those rows, and onDataReady wires the back button and a
 * FormItemClickListener.
 */
package com.prirolix.beton.function.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adapter.FormAdapter;
import app.model.PersonName;
import app.model.TaskRecord;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.util.DateUtil;

import java.util.ArrayList;

/** 派车单列表 */
public class FormListActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView countText;
	private ListView listView;
	private FormAdapter adapter;
	int carId;
	/** 派车单列表 */
	ArrayList<TaskRecord> scheduleList = new ArrayList<TaskRecord>();
	private ArrayList<PersonName> rowList = new ArrayList<PersonName>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_list);
		
		// loadList must run first, because initViews reads rowList's size for the count text and
		// hands that list to the adapter.
		loadList();
		initViews();
		onDataReady();
	}

	@Override
	public void initViews() {
		
		super.initViews();
		setTitleText(getResources().getString(
				R.string.home_play_back_of_path_form));
		hideTopRightLayout();
		countText = (TextView) findViewById(R.id.tv_form_list_lenth);
		countText.setText(new StringBuilder().append(
				getResources().getString(R.string.select_how_much))
				.append(rowList.size())
				.append(getResources().getString(R.string.tiao_shuju)).toString());
		listView = (ListView) findViewById(R.id.lv_form_list);
		adapter = new FormAdapter(this, rowList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void loadList(){
		
		if (scheduleList.size()>0) {
			scheduleList.clear();
		}
		
		Intent intent = getIntent();
		// The orders arrive as a serialized array whose elements are cast to TaskRecord one by
		// one.
		Object[] sds = (Object[]) intent.getSerializableExtra("sdList");
		// Defaults to 0 when the extra is absent.
		carId = intent.getIntExtra("carId", 0);
		
		for (int i = 0; i < sds.length; i++) {
			
			TaskRecord sd = (TaskRecord) sds[i];
			scheduleList.add(sd);
		}
		// Rows are built in the same order as scheduleList, so a row's position matches its
		// order's index.
		for(int i = 0; i < scheduleList.size(); i ++){
			PersonName pn = new PersonName();
			pn.setTime(DateUtil.getDateTimeFromBaseSeconds(scheduleList.get(i).getOutDate()));
			pn.setCarCode(scheduleList.get(i).getCar().getCarCode());
			pn.setCarName(scheduleList.get(i).getCar().getCarName());
			pn.setAmount(scheduleList.get(i).getAmount());
			pn.setCustomerName(scheduleList.get(i).getCustomer().getCustomerName());
			rowList.add(pn);

		}
		
	}
	@Override
	public void onDataReady() {
		super.onDataReady();
		titleLeftImage.setOnClickListener(this);
		// Colour 0 is fully transparent, so clicked rows show no highlight.
		listView.setSelector(new ColorDrawable(0));// 取消默认点击选中颜色
		listView.setOnItemClickListener(new FormItemClickListener(this));
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_Left:
			finish();
			break;

		default:
			break;
		}
	}

	

}
