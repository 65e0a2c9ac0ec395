/*
 * Turns a list of alarm records into one line of text per row, and the sentence it builds depends
 * on the alarm type fixed at construction. The getView method splits each record's comma-separated
 * content into fields and reads them by position. It adds the car name, a formatted time and
 * string resources to the result. The overspeed, path_offset, overtime and illegal types each
 * build the sentence in their own way, and any other type leaves the row blank. Rows reuse
 * recycled views through an OverspeedHolder kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;

import app.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends BaseAdapter {

	private List<BookInfo> items = new ArrayList<BookInfo>();
	private Context context;
	/**
	 * Compared with equals against four literals in getView, so it must not be null.
	 */
	private String alarmType;

	public AlarmAdapter(Context context, List<BookInfo> items, String alarmType) {
		this.context = context;
		this.items = items;
		this.alarmType = alarmType;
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
		// A new view gets its holder stored as a tag, and a recycled view gives back that same
		// holder, so findViewById runs once per inflated view.
		OverspeedHolder holder = null;
		if (null == convertView) {
			holder = new OverspeedHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_lv_overspeed_waring, viewGroup, false);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_item_lv_overspeed_warning);
			convertView.setTag(holder);
		} else {
			holder = (OverspeedHolder) convertView.getTag();
		}
		// comma-separated alarm fields
		String[] fields = items.get(i).getContent().split(",");
		// This is the index of the last field. Only the overspeed branch uses it, as a flag for
		// how to scale the speed.
		int len = fields.length - 1;
		String date;
		String alarmDetail = "";
		if (alarmType.equals("overspeed")) {
			String uniteStr;
			int unite;
			// When the last field parses to anything other than -1.0, fields[6] is multiplied by
			// 1.85 and cut down to an int: 60 gives 111.0, shown as 111. When it is -1, the value
			// is shown as it is. This branch needs at least seven fields.
			if (Double.parseDouble(fields[len]) != -1.0) {
				unite = (int) (Integer.parseInt(fields[6]) * 1.85);
			} else
				unite = Integer.parseInt(fields[6]);
			uniteStr = new StringBuilder(String.valueOf(unite)).append(
					"km/h").toString();
			// The overspeed and path_offset rows are stamped with the record's GPS time, while the
			// overtime and illegal rows use its receive time.
			date = DateUtil.getDateTimeFromBaseSeconds(items.get(i).getGpsTime());
			alarmDetail = new StringBuilder(String.valueOf(items.get(i).getCarName()))
					.append(context.getResources().getString(
							R.string.adapter_1)).append(date).append(context
							.getResources().getString(R.string.adapter_2))
					.append(uniteStr)
					.toString();
		} else if (alarmType.equals("path_offset")) {
			date = DateUtil.getDateTimeFromBaseSeconds(items.get(i).getGpsTime());
			alarmDetail = new StringBuilder(String.valueOf(items.get(i).getCarName()))
					.append(context.getResources().getString(
							R.string.adapter_1)).append(date).append(context
							.getResources().getString(R.string.adapter_3))
					.toString();
		} else if (alarmType.equals("overtime")) {
			String type;
			// Only the exact string "101" selects the first message. Any other value, null
			// included, falls back to the 102 message.
			if ("101".equals(items.get(i).getAlarmType())) {
				type = context.getResources().getString(
						R.string.overtime_alarm_warning101);
			} else {
				type = context.getResources().getString(
						R.string.overtime_alarm_warning102);
			}
			String timeStart = DateFormatUtil.formatDuration(Integer
					.parseInt(fields[6]));
			String timeEnd = DateFormatUtil.formatDuration(Integer
					.parseInt(fields[7]));
			// The duration is end minus start: with fields[6]=3600 and fields[7]=5400,
			// formatDuration receives 1800.
			String lasttime = DateFormatUtil.formatDuration(Integer
					.parseInt(fields[7]) - Integer.parseInt(fields[6]));
			date = DateUtil.getDateTimeFromBaseSeconds(items.get(i)
					.getRcvTime());
			// This sentence reads fields[8] as it stands, so overtime records need at least nine
			// fields.
			alarmDetail = new StringBuilder(String.valueOf(items.get(i).getCarName()))
					.append(context.getResources().getString(
							R.string.adapter_1)).append(date).append(context
							.getResources().getString(R.string.adapter_4))
					.append(fields[8])
					.append(context.getResources().getString(
							R.string.adapter_5)).append(type)
					.append(",")
					.append(context.getResources().getString(
							R.string.adapter_6)).append(timeStart).append(",")
					.append(context.getResources().getString(
							R.string.adapter_7)).append(timeEnd).append(",")
					.append(context.getResources().getString(
							R.string.adapter_8)).append(lasttime).toString();
		} else if (alarmType.equals("illegal")) {
			date = DateUtil
					.getDateTimeFromBaseSeconds(items.get(i).getRcvTime());
			alarmDetail = new StringBuilder(String.valueOf(items.get(i).getCarName()))
					.append(context.getResources().getString(
							R.string.adapter_1)).append(date).append(context
							.getResources().getString(R.string.adapter_4))
					.append(fields[6])
					.append(context.getResources().getString(
							R.string.adapter_9)).toString();
		}
		// For an unrecognised alarm type, alarmDetail is still "", so the row shows empty text.
		holder.textView.setText(alarmDetail);
		return convertView;
	}
}
