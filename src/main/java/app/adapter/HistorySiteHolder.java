/*
 * Holds a history row's name view and check box along with the adapter that created it.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class HistorySiteHolder {
	TextView nameView;
	CheckBox checkBox;
	final HistorySiteAdapter adapter;

	HistorySiteHolder(HistorySiteAdapter adapter) {
		this.adapter = adapter;
	}
}
