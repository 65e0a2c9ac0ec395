/*
 * Filters the offset-warning car grid on each key release. Cars whose name contains the typed text
 * fill filteredCars, which then backs a new grid adapter. When nothing matches, a toast is shown
 * and the grid returns to the full cars list.
 */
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
			// A non-empty list is replaced and an empty one is reused, so every search starts with
			// no entries.
			if (offsetWarmIndex.filteredCars.size() > 0) {
				offsetWarmIndex.filteredCars = new ArrayList<ConnectionConfig>();
			}
			String str = offsetWarmIndex.searchEdit.getText().toString();
			for (int i = 0; i < offsetWarmIndex.cars.size(); i++) {

				// The match is a case-sensitive substring test, so empty text keeps every car.
				if (String.valueOf(offsetWarmIndex.cars.get(i).getCarName()).indexOf(str) >= 0) {
					offsetWarmIndex.filteredCars.add(offsetWarmIndex.cars.get(i));
				}
			}
			if (offsetWarmIndex.filteredCars.size() > 0) {
				offsetWarmIndex.carAdapter = new PlatNumberAdapter(offsetWarmIndex.getActivity(),
						offsetWarmIndex.filteredCars);
				offsetWarmIndex.carGridView.setAdapter(offsetWarmIndex.carAdapter);
				offsetWarmIndex.carAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				offsetWarmIndex.carAdapter = new PlatNumberAdapter(offsetWarmIndex.getActivity(), offsetWarmIndex.cars);
				offsetWarmIndex.carGridView.setAdapter(offsetWarmIndex.carAdapter);
			}

		}
		// Returning false leaves the key event for the search box to handle.
		return false;
	}
}
