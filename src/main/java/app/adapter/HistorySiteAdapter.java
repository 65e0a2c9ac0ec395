/*
 * Lists SiteInfo entries as rows, each with a name and a check box, and reports changes through a
 * SiteSelectListener. The getView method first drops any entry whose name is null or empty from
 * the list it shares with the caller. It then binds the name and the selected state and attaches a
 * HistoryCheckListener for that position. That listener updates the entry and calls back through
 * the listener field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirolix.beton.R;

import app.model.SiteInfo;

import java.util.ArrayList;

public class HistorySiteAdapter extends BaseAdapter {

	/**
	 * Package-private so HistoryCheckListener can read and update the entry at its position. The
	 * caller's list is kept as is, so removals in getView change the caller's list too.
	 */
	ArrayList<SiteInfo> items = new ArrayList<SiteInfo>();
	private Context context;
	/**
	 * Receives select and deselect events. HistoryCheckListener calls it on every click, so it
	 * must not be null.
	 */
	SiteSelectListener listener;

	public HistorySiteAdapter(ArrayList<SiteInfo> items, Context context,
			SiteSelectListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// Runs on every bind. With names "A", "", "B" the list becomes "A", "B" and a redraw is
		// requested.
		for (int j = 0; j < items.size(); j++) {
			if (items.get(j).getSiteName() == null
					|| "".equals(items.get(j).getSiteName())) {
				// The j-- keeps the loop on the element that has just moved into the removed slot,
				// so that element is checked as well.
				items.remove(j--);
				notifyDataSetChanged();
			}
		}
		HistorySiteHolder holder = null;
		if (convertView == null) {
			holder = new HistorySiteHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_history, viewGroup, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_history_company_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_history_site_list);
			convertView.setTag(holder);
		} else {
			holder = (HistorySiteHolder) convertView.getTag();
		}
		if (items.get(i).getSiteName() != null
				&& !"".equals(items.get(i).getSiteName())) {
			holder.nameView.setText(items.get(i).getSiteName() + "");
		} else {
			holder.nameView.setText(context.getResources().getString(
					R.string.weizhi_site));
		}
		holder.checkBox.setChecked(items.get(i).getSelected());
		// A new listener is attached per bind so that a recycled check box reports its current
		// position.
		holder.checkBox.setOnClickListener(new HistoryCheckListener(this, i));
		return convertView;
	}
}
