/*
 * Handles a tap on SpeedWarmIndex's car grid: records the chosen car's id and name, then closes
 * the picker frame and the soft keyboard.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CarSelectListener  implements OnItemClickListener {
	// 参数是外部类SpeedWarmIndex的实例
	
	CarSelectListener(SpeedWarmIndex dt)  
    {  
      this.dt = dt;
      
    }  	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A non-empty searchResults means the grid is showing filtered cars, so position is read
		// from it; otherwise the grid shows carsList. SpeedWarmSearchKeyListener keeps the two in
		// step by showing carsList again when a search finds nothing.
		if(dt.searchResults.size()>0){
			
				dt.selectedCarId = dt.searchResults.get(position).getCarId();
				dt.chooseCarText.setText(dt.searchResults.get(position).getCarName()+"");
			
		}else{
			
				dt.selectedCarId = dt.carsList.get(position).getCarId();
				dt.chooseCarText.setText(dt.carsList.get(position).getCarName()+"");
			
		}
		dt.carChooseFrame.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) dt.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dt.searchEdit.getWindowToken(), 0); //隐藏键盘
		

		
	}
	
private SpeedWarmIndex dt;  
}
