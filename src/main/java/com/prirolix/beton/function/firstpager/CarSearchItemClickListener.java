/*
 * Records the car picked in the search grid on the owning OvertimeAlarmIndex, then closes the
 * chooser layout and hides the soft keyboard.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class CarSearchItemClickListener implements AdapterView.OnItemClickListener {
    final OvertimeAlarmIndex owner;

    CarSearchItemClickListener(OvertimeAlarmIndex overtimeAlarmIndex) {
        owner = overtimeAlarmIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-empty filteredCars means the grid shows search results, so position indexes that
        // list; otherwise the grid shows onlineCars. This relies on CarSearchKeyListener keeping
        // the adapter and filteredCars in step.
        if(owner.filteredCars.size()>0){
            owner.carId = owner.filteredCars.get(position).getCarId();
            // Prefixing "" turns a null car name into the text "null" instead of failing.
            owner.chooseCarText.setText(""+owner.filteredCars.get(position).getCarName());
        } else {
            owner.carId = owner.onlineCars.get(position).getCarId();
            owner.chooseCarText.setText(""+owner.onlineCars.get(position).getCarName());
        }
        owner.timeOrCarLayout.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.searchEdit.getWindowToken(), 0);
    }
}
