/*
 * Caches the five TextViews of one abnormal-list row, so getView skips findViewById when a row is
 * recycled.
 */
package com.prirolix.beton.function.oillevel;

import android.widget.TextView;

/**
 * 在线油量：异常列表holder
 * 
 *
 */
class AbnormalOilViewHolder {

	final AbnormalOilAdapter owner;
	AbnormalOilViewHolder(AbnormalOilAdapter abnormalOilAdapter) {
		super();
		this.owner = abnormalOilAdapter;
	}
   TextView serialText,dateText,timeText,massText,lookOverText;
}
