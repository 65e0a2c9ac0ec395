package com.prirolix.beton.function.firstpager;

import android.view.KeyEvent;
import android.view.View;

import app.adapter.PlatNumberAdapter;
import app.model.ConnectionConfig;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import java.util.ArrayList;

class OffsetWarmSearchKeyListener implements View.OnKeyListener {
	
	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmSearchKeyListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (offsetWarmIndex.searchResults.size() > 0) {
				offsetWarmIndex.searchResults = new ArrayList<ConnectionConfig>();
			}
			String str = offsetWarmIndex.searchEdit.getText().toString();
			for (int i = 0; i < offsetWarmIndex.carList.size(); i++) {

				if (new StringBuilder(String
						.valueOf(offsetWarmIndex.carList.get(i).getDescription()))
						.toString().indexOf(str) >= 0) {
					offsetWarmIndex.searchResults.add(offsetWarmIndex.carList.get(i));
				}
			}
			if (offsetWarmIndex.searchResults.size() > 0) {
				offsetWarmIndex.carAdapter = new PlatNumberAdapter(offsetWarmIndex.getActivity(),
						offsetWarmIndex.searchResults);
				offsetWarmIndex.carListView.setAdapter(offsetWarmIndex.carAdapter);
				offsetWarmIndex.carAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(R.string.this_id_no_find_car);
			}

		}
		return false;
	}
}
