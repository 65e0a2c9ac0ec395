/*
 * Opens LookMap for one refuelling record, looked up by position in the activity's shared oilList
 * at click time and passed as typeIsOil.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 加油分析记录查看地图监听
 * 
 */
class OilRecordClickListener implements OnClickListener {

    OilRecordClickListener(OilRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this.adapter.addOilActivity, LookMap.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeIsOil", this.adapter.addOilActivity.oilList.get(this.position));
        // type 0 makes LookMap show its first title string.
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        this.adapter.addOilActivity.startActivity(intent);

    }

    final OilRecordAdapter adapter;
    private final int position;
}
