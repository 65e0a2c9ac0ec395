/*
 * Filters SpeedWarmIndex's car grid as the user types in its search box, collecting matches in
 * searchResults and swapping the grid's adapter.
 */
package com.prirolix.beton.function.firstpager;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import java.util.ArrayList;

import app.adapter.PlatNumberAdapter;
import app.model.ConnectionConfig;

class SpeedWarmSearchKeyListener implements OnKeyListener { 
	// 参数是外部类SpeedWarmIndex的实例
	
	SpeedWarmSearchKeyListener(SpeedWarmIndex dt)  
     {  
       this.dt = dt;
       
     }  
	
	public boolean onKey(View v, int keyCode, KeyEvent event ) {  
		// Only key releases trigger a search.
		if(event.getAction() == KeyEvent.ACTION_UP)  {
			if(dt.searchResults.size() >0){
				// searchResults gets a fresh list instead of being cleared; when it is already
				// empty it is kept and refilled.
				dt.searchResults = new ArrayList<ConnectionConfig>();
				
			}
			String text = dt.searchEdit.getText().toString();
			for (int i = 0; i < dt.carsList.size(); i++) {
				String carNum = dt.carsList.get(i).getCarName()+"";

				// Substring match; empty text matches every car.
				if(carNum.indexOf(text) >=0 )
				
					dt.searchResults.add(dt.carsList.get(i));
			}
		
			if(dt.searchResults.size() >0){
				dt.carAdapter = new PlatNumberAdapter(dt.getActivity(), dt.searchResults);
				dt.gridView.setAdapter(dt.carAdapter);
				dt.carAdapter.notifyDataSetChanged();
			}else{
				// Leaving searchResults empty here makes CarSelectListener read carsList.
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				dt.carAdapter = new PlatNumberAdapter(dt.getActivity(), dt.carsList);
				dt.gridView.setAdapter(dt.carAdapter);
			}
	    }  
	// Returning false lets the edit text handle the key as usual.
	return false;  
	}	 
	
private SpeedWarmIndex dt;  
 
}
