/*
 * Holds the five TextViews of a delivery note row, for reuse.
 */
package app.adapter;

import android.widget.TextView;

class DeliveryNoteHolder {
	TextView snumView;
	TextView carCodeView;
	TextView carNameView;
	TextView trainNumberView;
	TextView capacityView;
}
