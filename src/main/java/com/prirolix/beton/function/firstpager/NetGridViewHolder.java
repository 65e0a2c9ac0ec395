/*
 * Caches a grid cell's name and icon views, so a recycled cell needs no further view lookups.
 */
package com.prirolix.beton.function.firstpager;

import android.widget.ImageView;
import android.widget.TextView;

public class NetGridViewHolder {
	
	public TextView nameText;
	
	public ImageView icon;
	
	final NetGridAdapter adapter;
	
	public  NetGridViewHolder(NetGridAdapter adapter){
		this.adapter=adapter;
	}
}
