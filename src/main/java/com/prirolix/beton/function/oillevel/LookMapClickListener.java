/*
 * Opens the LookMap activity for one abnormal record, passing the Telemetry at the stored position
 * under "typeIsOil" together with type 1.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 在线油量：查看地图监听器
 * 
 *
 */
class LookMapClickListener implements View.OnClickListener{
	private final AbnormalOilAdapter adapter;
	/**
	 * Captured at bind time, but the record is looked up in the owner's list only on click, so it
	 * reflects the list contents at that moment.
	 */
	private final int position;

	LookMapClickListener(AbnormalOilAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent toMapActivity=new Intent(adapter.owner.context,LookMap.class);
		 Bundle bundle = new Bundle(); 
		 bundle.putSerializable("typeIsOil", adapter.owner.records.get(position));
		 bundle.putInt("type", 1);
		 toMapActivity.putExtras(bundle);
		adapter.owner.context.startActivity(toMapActivity);	
	}

}
