/*
 * Caches a grid cell's car-name TextView in its tag for CarNumberAdapter.
 */
package com.prirolix.beton.function.dialog;

import android.widget.TextView;

class ViewHolder{
	TextView nameText;
}
