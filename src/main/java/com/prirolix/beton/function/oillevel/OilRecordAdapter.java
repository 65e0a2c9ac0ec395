/*
 * Binds refuelling records to list rows for AddOilActivity. The constructor stores the given list
 * in the activity's oilList field and every adapter method reads that field, so the activity and
 * the adapter share one list. Each row shows its 1-based position, the record's date and time, and
 * the fuel added, plus a view link that opens LookMap for that row.
 */
package com.prirolix.beton.function.oillevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;

/**
 * 加油分析适配器，加油列表记录适配器
 * 
 */
class OilRecordAdapter extends BaseAdapter {

    public OilRecordAdapter(AddOilActivity addOilActivity, ArrayList arrayList) {
        this.addOilActivity = addOilActivity;
        addOilActivity.oilList = arrayList;
    }

    @Override
    public int getCount() {
        return this.addOilActivity.oilList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.addOilActivity.oilList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OilRecordViewHolder viewHolder;
        // Rows are inflated once and their views cached in a holder stored as the tag, which
        // recycled rows reuse.
        if (convertView == null) {
            viewHolder = new OilRecordViewHolder(this);
            convertView = LayoutInflater.from(addOilActivity).inflate(R.layout.oil_viewpage_item3_addoil_listitem, null);
            viewHolder.serialNumberText = (TextView) convertView.findViewById(R.id.serial_number);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.date);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
            viewHolder.massText = (TextView) convertView.findViewById(R.id.oil_mass);
            viewHolder.lookOverText = (TextView) convertView.findViewById(R.id.look_over);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OilRecordViewHolder) convertView.getTag();
        }

        viewHolder.serialNumberText.setText(String.valueOf(position + 1));
        // beginTime must have at least 16 characters; for a value shaped yyyy-MM-dd HH:mm:ss,
        // characters 0 to 10 are the date plus the space and 11 to 15 are HH:mm.
        viewHolder.dateText.setText(this.addOilActivity.oilList.get(position).getBeginTime().substring(0, 11));
        viewHolder.timeText.setText(this.addOilActivity.oilList.get(position).getBeginTime().substring(11, 16));

        // Added fuel is end minus begin fuel, so 20 to 65 gives 45 litres; for unit types other
        // than 1, 45 × 0.2641721 ≈ 11.89 is passed to UnitConverter.convert.
        int mass = (this.addOilActivity.oilList.get(position).getEndFuel() - this.addOilActivity.oilList.get(position).getBeginFuel());

        if (addOilActivity.app.getSession().getOilUnitType() == 1) {
            viewHolder.massText.setText(String.valueOf(mass));
        } else {
            double test = mass * 0.2641721;
            double jl = UnitConverter.convert(test);
            viewHolder.massText.setText(String.valueOf(jl));
        }
        // A new listener is set on every bind, so a recycled row opens the record for its current
        // position.
        viewHolder.lookOverText.setOnClickListener(new OilRecordClickListener(this, position));
        return convertView;
    }

    final AddOilActivity addOilActivity;
}
