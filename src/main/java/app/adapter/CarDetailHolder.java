/*
 * Holds the three TextViews of a car detail row, for reuse.
 */
package app.adapter;

import android.widget.TextView;

class CarDetailHolder {
	TextView leaveTime;
	TextView customerName;
	TextView site;
}
