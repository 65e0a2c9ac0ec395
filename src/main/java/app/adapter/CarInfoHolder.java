/*
 * Holds the four TextViews of a car information row, for reuse.
 */
package app.adapter;

import android.widget.TextView;

class CarInfoHolder {
	TextView carId;
	TextView carName;
	TextView driverName;
	TextView carStatus;
}
