/*
 * Filters the car grid as the user types. On each key release it collects every car whose name
 * contains the search text and shows those; when none match, it shows a toast and the full list.
 */
package com.prirolix.beton.function.firstpager;

import android.view.KeyEvent;
import android.view.View;

import app.adapter.PlatNumberAdapter;
import app.model.ConnectionConfig;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import java.util.ArrayList;

class IllegalDischargeSearchKeyListener implements View.OnKeyListener {

	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;
	
	IllegalDischargeSearchKeyListener(IllegalDischargeWarnIndex illegalDischargeWarnIndex){
		this.illegalDischargeWarnIndex=illegalDischargeWarnIndex;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acting only on ACTION_UP runs the filter once per key press rather than on both down and
		// up.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			// A non-empty result list is replaced and an empty one is reused, so the loop below
			// always starts with no entries.
			if (illegalDischargeWarnIndex.searchResults.size() > 0) {
				illegalDischargeWarnIndex.searchResults=new ArrayList<ConnectionConfig>();
			}
			String str = illegalDischargeWarnIndex.searchEdit.getText().toString();
			// The match is a case-sensitive substring test, and empty search text matches every
			// car. For example, "12" keeps "A123" and drops "B456".
			for (int i = 0; i < illegalDischargeWarnIndex.carList.size(); i++) {
				if (String.valueOf(illegalDischargeWarnIndex.carList.get(i).getCarName())
						.indexOf(str) >= 0) {
					illegalDischargeWarnIndex.searchResults.add(illegalDischargeWarnIndex.carList.get(i));
				}
			}
			if (illegalDischargeWarnIndex.searchResults.size() > 0) {
				illegalDischargeWarnIndex.carAdapter = new PlatNumberAdapter(illegalDischargeWarnIndex.getActivity(),
						illegalDischargeWarnIndex.searchResults);
				illegalDischargeWarnIndex.carGridView.setAdapter(illegalDischargeWarnIndex.carAdapter);
				illegalDischargeWarnIndex.carAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				illegalDischargeWarnIndex.carAdapter = new PlatNumberAdapter(illegalDischargeWarnIndex.getActivity(), illegalDischargeWarnIndex.carList);
				illegalDischargeWarnIndex.carGridView.setAdapter(illegalDischargeWarnIndex.carAdapter);
			}
		}
		// Returning false lets the search box still handle the key event.
		return false;
	}

}
