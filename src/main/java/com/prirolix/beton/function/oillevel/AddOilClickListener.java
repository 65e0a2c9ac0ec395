/*
 * Handles the details link of the oil level list. When the last bound amount is zero it shows a
 * toast; otherwise it opens AddOilActivity with the owner's telemetry records.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Intent;
import android.view.View;

import com.prirolix.beton.R;
import com.prirolix.beton.util.UnitConverter;

/**
 * 在线加油：加油详情页面跳转监听器
 * 
 *
 */
class AddOilClickListener implements View.OnClickListener{

	private final OilLevelAdapter adapter;
	AddOilClickListener(OilLevelAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		// lastMass is set by OilLevelAdapter.getView to the added amount of the row it bound last.
		if(adapter.owner.lastMass==0){
			UnitConverter.showToast(adapter.owner.context, adapter.owner.getResources().getString(R.string.no_add_oil));
		}else{
			Intent toAddOilActivity=new Intent(adapter.owner.context,AddOilActivity.class);
			// The records go into the intent as a Serializable list under "oil_list".
			toAddOilActivity.putExtra("oil_list", adapter.owner.oilRecords);
			adapter.owner.context.startActivity(toAddOilActivity);
		}		
	}

}
