package com.prirolix.beton.function.firstpager;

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
	public void onItemClick(AdapterView<?> parent, View view, int p, long arg3) {
		if(dt.searchResults.size()>0){
			
				dt.selectedCarId = dt.searchResults.get(p).getCarId();
				dt.chooseCarText.setText(dt.searchResults.get(p).getCarName()+"");
			
		}else{
			
				dt.selectedCarId = dt.carsList.get(p).getCarId();
				dt.chooseCarText.setText(dt.carsList.get(p).getCarName()+"");
			
		}
		dt.carChooseFrame.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) dt.getActivity().getSystemService(dt.getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dt.searchEdit.getWindowToken(), 0); //隐藏键盘
		

		
	}
	
private SpeedWarmIndex dt;  
}
