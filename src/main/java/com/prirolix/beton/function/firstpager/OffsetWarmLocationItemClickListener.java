/*
 * Collapses the offset-warning alarm list and centres the map on the alarm tapped in it.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class OffsetWarmLocationItemClickListener implements AdapterView.OnItemClickListener {

	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmLocationItemClickListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		offsetWarmIndex.alarmListView.setVisibility(View.GONE);
		offsetWarmIndex.listExpanded = false;
		// position indexes alarms directly. The content needs at least six comma-separated fields,
		// because indices 2 to 5 are parsed.
		String str = offsetWarmIndex.alarms.get(position).getContent();
		String[] loca = str.split(",");
		float[] selectedLatlng = SpeedWarmIndex.parseCoordinates(loca[3], loca[5],
				loca[2], loca[4]);
		MapStatusUpdate msUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(selectedLatlng[1], selectedLatlng[0]));
		offsetWarmIndex.baiduMap.setMapStatus(msUpdate);

	}

}
