/*
 * On every key release in the search box, filters the owner's online cars by name and rebinds the
 * car grid to the matches. When nothing matches, it shows a toast and rebinds the grid to the full
 * list. The filteredCars list left behind is what CarSearchItemClickListener uses to map a tapped
 * position to a car.
 */
package com.prirolix.beton.function.firstpager;

import android.view.KeyEvent;
import android.view.View;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import app.adapter.PlatNumberAdapter;
import app.model.ConnectionConfig;

import java.util.ArrayList;

class CarSearchKeyListener implements View.OnKeyListener {
    final OvertimeAlarmIndex owner;

    CarSearchKeyListener(OvertimeAlarmIndex overtimeAlarmIndex) {
        owner = overtimeAlarmIndex;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // A fresh list replaces the old matches; an already empty list is reused as is.
            if(owner.filteredCars.size() > 0 ) {
                owner.filteredCars = new ArrayList<ConnectionConfig>( );
            }
            String searchString = owner.searchEdit.getText().toString();
            for(int i=0; i<owner.onlineCars.size(); i++) {
                String searchItem = "" + owner.onlineCars.get(i).getCarName();
                // Matching is a case-sensitive substring test, so an empty search string matches
                // every car.
                if(searchItem.indexOf(searchString) >= 0) {
                    owner.filteredCars.add(owner.onlineCars.get(i));
                }
            }

            if(owner.filteredCars.size() > 0) {
                owner.carAdapter = new PlatNumberAdapter(owner.getActivity(), owner.filteredCars);
                owner.carGridView.setAdapter(owner.carAdapter);
                owner.carAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(R.string.this_id_no_find_car);
                // 没有找到时表格回到全部车辆，与点击时所取的列表一致
                owner.carAdapter = new PlatNumberAdapter(owner.getActivity(), owner.onlineCars);
                owner.carGridView.setAdapter(owner.carAdapter);
            }
            // Returning false in both branches lets the key event continue to the edit text's own
            // handling.
            return false;
        }
        return false;
    }
}
