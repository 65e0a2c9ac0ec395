/*
 * Holds the TextView of a plate number cell, for reuse.
 */
package app.adapter;

import android.widget.TextView;

class PlatNumberHolder {
	TextView textView;
}
