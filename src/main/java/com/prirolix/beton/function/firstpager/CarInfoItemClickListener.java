/*
 * Opens a detail screen for a tapped row of CarInfoIndex's car info list, first recording the
 * chosen entry on the page and then handing it to the new screen.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.prirolix.beton.function.home.CarInformationDetailActivity;

class CarInfoItemClickListener implements OnItemClickListener {
	// 参数是外部类CarInfoIndex的实例
	CarInfoItemClickListener(CarInfoIndex dt) {
		this.dt = dt;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		// position indexes carInfos directly, so that list must be in the same order as the rows
		// the adapter shows.
		dt.selectedCarInfo = dt.carInfos.get(position);
		Intent carInfoDetailIntent = new Intent(dt.getActivity(),
				CarInformationDetailActivity.class);
		Bundle args = new Bundle();
		// CarInformationDetailActivity has to read the entry back under the key "queueInfo".
		args.putSerializable("queueInfo", dt.selectedCarInfo);
		carInfoDetailIntent.putExtras(args);
		dt.startActivity(carInfoDetailIntent);
		
	}
	

	private CarInfoIndex dt;
}
