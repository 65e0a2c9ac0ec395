/*
 * Caches one list row's text views so OilRecordAdapter can rebind recycled rows without repeated
 * findViewById lookups.
 */
package com.prirolix.beton.function.oillevel;

import android.widget.TextView;

/**
 * 加油分析加油记录列表
 */
class OilRecordViewHolder {

    OilRecordViewHolder(OilRecordAdapter adapter) {
        this.adapter = adapter;
    }


    final OilRecordAdapter adapter;
    TextView serialNumberText;
    TextView dateText;
    TextView timeText;
    TextView massText;
    TextView lookOverText;
}
