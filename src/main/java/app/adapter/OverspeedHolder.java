/*
 * Holds the single TextView of an alarm row, for reuse.
 */
package app.adapter;

import android.widget.TextView;

class OverspeedHolder {
	TextView textView;
}
