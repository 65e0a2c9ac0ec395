/*
 * Wraps a dialog's date and time pickers: the constructor finds both and shows the time picker
 * only for type 0, and getTime formats the chosen values with the month shifted to 1-12.
 */
package com.prirolix.beton.util;

import android.view.View;
import android.widget.DatePicker;

import com.prirolix.beton.R;

import java.util.Locale;

/**
 * 日期时间选择(choose_dialog中的日期和时间控件)
 */
public class TimePicker {

	public int screenHeight;

	private final DatePicker datePicker;
	private final android.widget.TimePicker timePicker;

	/**
	 * @param type 0 选择日期和时间
	 */
	public TimePicker(View dialogView, int type) {
		datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
		timePicker = (android.widget.TimePicker) dialogView.findViewById(R.id.time_picker);
		timePicker.setIs24HourView(true);
		timePicker.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param month 0-11，同Calendar.MONTH
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		datePicker.updateDate(year, month, day);
		// TimePicker.setHour and setMinute exist only from API level 23.
		timePicker.setHour(hour);
		timePicker.setMinute(minute);
	}

	/**
	 * 选择的时间，格式 yyyy-MM-dd HH:mm
	 */
	public String getTime() {
		// DatePicker months are 0-based, hence +1, so month 0 prints as 01; %02d pads a minute of
		// 7 to 07.
		return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(), datePicker.getMonth() + 1,
				datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute());
	}
}
