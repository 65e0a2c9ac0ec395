/*
 * Caches the seven TextViews of an oil level row, so recycled rows skip findViewById.
 */
package com.prirolix.beton.function.oillevel;

import android.widget.TextView;

/**
 * 在线油量：油位标定Holder
 * 
 *
 */
class OilLevelViewHolder {
	
	final OilLevelAdapter owner;
	OilLevelViewHolder(OilLevelAdapter oilLevelAdapter) {
		super();
		this.owner = oilLevelAdapter;
	}
	TextView numberText,fuelText,sideText,massText,mileageText,capacityText,lookInfoText;

}
