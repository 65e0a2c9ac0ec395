/*
 * Holds the TextView of a realtime number cell, for reuse.
 */
package app.adapter;

import android.widget.TextView;

class RealtimeNumberHolder {
	TextView numberView;
}
