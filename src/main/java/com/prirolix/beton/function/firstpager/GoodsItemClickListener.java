/*
 * Handles a tap on DeliveryGoodsRecordIndex's car grid: records the chosen car and its id, shows
 * its name in the top search box, and publishes it through AppData.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.prirolix.beton.config.AppData;

class GoodsItemClickListener  implements OnItemClickListener {
	// 参数是外部类DeliveryGoodsRecordIndex的实例
	
	GoodsItemClickListener(DeliveryGoodsRecordIndex dt)  
    {  
      this.dt = dt;
    }  	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// filteredCars is non-empty only while the grid shows search results; otherwise the grid
		// shows carList, so position is read from whichever list is on screen.
		if(dt.filteredCars.size()>0){
			dt.selectedCar = dt.filteredCars.get(position);
			dt.selectedCarId = dt.selectedCar.getCarId();
			dt.topSearchEdit.setText(dt.filteredCars.get(position).getCarName()+"");
		}else{
			dt.selectedCar = dt.carList.get(position);
			dt.selectedCarId = dt.selectedCar.getCarId();
			dt.topSearchEdit.setText(dt.carList.get(position).getCarName()+"");
		}
		// AppData.selectedCar is static, so the choice outlives this page.
		AppData.selectedCar = dt.selectedCar;
	}
	
private DeliveryGoodsRecordIndex dt; 
}
