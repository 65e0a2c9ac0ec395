/*
 * Filters DeliveryGoodsRecordIndex's car grid as the user types in the top search box, rebuilding
 * filteredCars and swapping the grid's adapter.
 */
package com.prirolix.beton.function.firstpager;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import app.adapter.PlatNumberAdapter;

class GoodsSearchKeyListener  implements OnKeyListener { 
	// 参数是外部类DeliveryGoodsRecordIndex的实例
	
	GoodsSearchKeyListener(DeliveryGoodsRecordIndex dt)  
     {  
       this.dt = dt;
       
     }  
	
	public boolean onKey(View v, int keyCode, KeyEvent event ) {  
		// Runs once per key release; press events are ignored.
		if(event.getAction() == KeyEvent.ACTION_UP)  {
			if(dt.filteredCars.size() >0){
				// filteredCars is emptied in place, so afterwards it holds only this search's
				// matches.
				dt.filteredCars.clear();
				
			}
			String text = dt.topSearchEdit.getText().toString();
			for (int i = 0; i < dt.carList.size(); i++) {
				String carNum = dt.carList.get(i).getCarName()+"";

				// A substring match; empty text matches every car, so clearing the box lists all
				// of them.
				if(carNum.indexOf(text) >=0 )
				
					dt.filteredCars.add(dt.carList.get(i));
			}
		
			if(dt.filteredCars.size() >0){
				dt.carAdapter = new PlatNumberAdapter(dt.getActivity(), dt.filteredCars);
				dt.carGridView.setAdapter(dt.carAdapter);
				dt.carAdapter.notifyDataSetChanged();
			}else{
				// On no match filteredCars stays empty, which makes GoodsItemClickListener index
				// carList.
				ToastUtil.showToast(R.string.this_id_no_find_car);
				// 没有找到时表格回到全部车辆，与点击时所取的列表一致
				dt.carAdapter = new PlatNumberAdapter(dt.getActivity(), dt.carList);
				dt.carGridView.setAdapter(dt.carAdapter);
			}
	    }  
	// Returning false leaves the key event unconsumed, so the edit text still handles it.
	return false;  
	}	 
	
private DeliveryGoodsRecordIndex dt;  
 
}
