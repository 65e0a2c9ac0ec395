/*
 * Binds the oil level rows from OilLevelView's items: label, consumption per 100 km and per cubic,
 * added amount, mileage and volume. The added amount is shown as stored when the session unit type
 * is 1; otherwise it is multiplied by 0.2641721 and passed through UnitConverter.convert. Each
 * bind also stores the row's amount in the owner's lastMass, which AddOilClickListener checks
 * before opening the details.
 */
package com.prirolix.beton.function.oillevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;

/**
 * 在线油量：油位标定适配器
 * 
 *
 */
class OilLevelAdapter extends BaseAdapter{


	final OilLevelView owner;
	public OilLevelAdapter(OilLevelView oilLevelView,
			ArrayList items) {
		super();
		this.owner = oilLevelView;
		// Stores the given list into the owner, so adapter and owner share one list; OilLevelView
		// passes its own items, making this assign the same list back.
		owner.items = items;	
	}

	@Override
	public int getCount() {
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Guard for an empty list, the same case in which getCount reports 0.
		if(owner.items.size()>0){
			OilLevelViewHolder holder;
			if(convertView == null){
				holder = new OilLevelViewHolder(this);
				convertView = LayoutInflater.from(owner.context).inflate(R.layout.oill_viewpage_item3_listitem,null);
				holder.numberText=(TextView) convertView.findViewById(R.id.number_);
				holder.fuelText=(TextView) convertView.findViewById(R.id.fuel_consumption);
				holder.sideText=(TextView) convertView.findViewById(R.id.side_consumption);
				holder.massText=(TextView) convertView.findViewById(R.id.oil_mass);
				holder.mileageText=(TextView) convertView.findViewById(R.id.mileage);
				holder.capacityText=(TextView) convertView.findViewById(R.id.capacity);
				holder.lookInfoText=(TextView) convertView.findViewById(R.id.look_info);
				convertView.setTag(holder);
			}else{
				holder = (OilLevelViewHolder) convertView.getTag();
			}
			holder.numberText.setText(owner.items.get(position).getLabel()+"");
			holder.fuelText.setText(owner.items.get(position).getOilPer100Km()+"");
			holder.sideText.setText(owner.items.get(position).getOilPerCubic()+"");
			// lastMass holds the amount of whichever row was bound last; showData adds a single
			// row, so it is that row's amount.
			owner.lastMass = owner.items.get(position).getAddOilAmount();
			if(MyApplication.getInstance().getSession().getOilUnitType()==1)
			    holder.massText.setText(owner.items.get(position).getAddOilAmount()+"");
			else{
				// An amount of 50 gives about 13.21 before UnitConverter.convert.
				double oil=owner.lastMass*0.2641721;
				 oil=UnitConverter.convert(oil);
				 holder.massText.setText(oil+"");
			}
			holder.mileageText.setText(owner.items.get(position).getMileage()+"");
			holder.capacityText.setText(owner.items.get(position).getVolume()+"");
			// A fresh listener on each bind; it reads the owner's state at click time rather than
			// this row's position.
			holder.lookInfoText.setOnClickListener(new AddOilClickListener(this));
		 }
		return convertView;	
	} 
}
