/*
 * Handles a click on a history site check box. It stores the box's state on the SiteInfo at a
 * fixed position, then calls the adapter's listener with onSiteSelected or onSiteDeselected to
 * match.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

class HistoryCheckListener implements View.OnClickListener {
	final HistorySiteAdapter adapter;
	private final int position;

	HistoryCheckListener(HistorySiteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		// The item is updated first, so getSelected gives the box's new state when choosing the
		// callback.
		adapter.items.get(position).setSelected(cb.isChecked());
		if (adapter.items.get(position).getSelected()) {
			adapter.listener.onSiteSelected(adapter.items.get(position));
		} else {
			adapter.listener.onSiteDeselected(adapter.items.get(position));
		}
	}
}
