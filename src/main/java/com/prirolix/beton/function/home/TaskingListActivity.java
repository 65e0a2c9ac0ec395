/*
 * Screen showing the task list currently being supplied. It sets its layout and, in initViews, its
 * title.
 */
package com.prirolix.beton.function.home;

import android.os.Bundle;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;

/**
 *	<p>正供任务单</p>
 */
public class TaskingListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasking_list);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitleText("正供任务单");
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
	}
}
