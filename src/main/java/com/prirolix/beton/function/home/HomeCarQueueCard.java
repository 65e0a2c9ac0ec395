/*
 * Builds a home-screen card that splits a list of Forecast vehicles into four groups by car
 * status, sorts each group, and shows each group as a row of name chips with a zero-padded count.
 * Each row holds as many chips as the measured screen width allows, and a "..." chip is added when
 * there are more cars than fit. The card also shows the cumulative cubic volume and number of
 * times. The constructor inflates the layout and wires clicks. bindQueues fills the four static
 * group lists, which every instance of the card shares. onClick passes the tapped group's list to
 * HomeCarNumberDialog, and does nothing until bindQueues has filled that list.
 */
package com.prirolix.beton.function.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Forecast;

import com.prirolix.beton.R;
import com.prirolix.beton.function.dialog.HomeCarNumberDialog;
import com.prirolix.beton.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 首页车辆队列卡片
 */
public class HomeCarQueueCard extends LinearLayout implements
		OnClickListener {

	/**
	 * Kept for inflating the layout, reading the window service and starting the dialog activity
	 * from onClick.
	 */
	private Context context;

	// 操作列表
	private LinearLayout operationLayout;
	// 操作列表数据
	private static ArrayList<Forecast> operationCars = null;
	// 待命列表
	private LinearLayout standbyLayout;
	// 待命列表数据
	private static ArrayList<Forecast> standbyCars = null;
	// 保养列表
	private LinearLayout upkeepLayout;
	// 保养列表数据
	private static ArrayList<Forecast> upkeepCars = null;
	// 休整/其他列表
	private LinearLayout restLayout;
	// 休整/其他列表数据
	private static ArrayList<Forecast> restCars = null;

	// 操作车辆
	private TextView operationCountText;
	// 待命车辆
	private TextView standbyCountText;
	// 保养车辆
	private TextView upkeepCountText;
	// 休整/其他车辆
	private TextView restCountText;
	// 累计完成
	private TextView cubicText;

	/**
	 * Shows the cumulative number of times, with the R.string.times suffix.
	 */
	private TextView timesText;
	
	
	/**
	 * These three views are never changed here; they are only measured so that their widths can be
	 * taken out of the space left for chips.
	 */
	private ImageView leftIcon;
	private TextView tipText;
	private ImageView moreIcon;
	
	
	/**
	 * Both specs are UNSPECIFIED with size 0 and are set in bindQueues. updateMaxVisibleCount
	 * reuses them, so it depends on bindQueues having run first.
	 */
	private int measureSpecWidth;
	private int measureSpecHeight;

	// 其他车牌号
	private ArrayList<Forecast> otherPlateCars = new ArrayList<Forecast>();
	// 特殊车牌号
	private ArrayList<Forecast> specialPlateCars = new ArrayList<Forecast>();
	// 容许显示车辆的最大数量
	private int maxVisibleCount = 0;

	/**
	 * initViews must run before setListeners, because setListeners attaches listeners to the
	 * layouts that initViews looks up.
	 */
	public HomeCarQueueCard(Context context) {
		super(context);
		this.context = context;
		initViews();
		setListeners();
	}

	/**
	 * 实例化
	 */
	private void initViews() {
		// 获取View
		View widget = LayoutInflater.from(context).inflate(
				R.layout.view_page_item3, this);

		// 操作列表
		operationLayout = (LinearLayout) widget.findViewById(R.id.operation);
		// 待命列表
		standbyLayout = (LinearLayout) widget.findViewById(R.id.on_standby);
		// 保养列表
		upkeepLayout = (LinearLayout) widget.findViewById(R.id.upkeep);
		// 休整/其他列表
		restLayout = (LinearLayout) widget.findViewById(R.id.restcars);

		// 操作车辆
		operationCountText = (TextView) widget.findViewById(R.id.tv_num1);
		// 待命车辆
		standbyCountText = (TextView) widget.findViewById(R.id.tv_num2);
		// 保养车辆
		upkeepCountText = (TextView) widget.findViewById(R.id.tv_num3);
		// 累计完成
		cubicText = (TextView) widget.findViewById(R.id.tv_num4);

		// Cumulative times text, filled at the end of bindQueues.
		timesText = (TextView) widget.findViewById(R.id.tv_num5);

		// 休整/其他车辆
		restCountText = (TextView) widget.findViewById(R.id.tv_num6);
		
		//操作左侧小图标
		leftIcon = (ImageView) widget.findViewById(R.id.iv1);
		// tipText and moreIcon are the row's tip label and trailing icon. Only their widths matter
		// to this class.
		tipText = (TextView) widget.findViewById(R.id.tv_tip1);
		moreIcon = (ImageView) widget.findViewById(R.id.iv_more1);
		
	}

	/**
	 * 设置各个列表的监听
	 */
	private void setListeners() {
		// All four rows share this card as listener; onClick tells them apart by view id.
		operationLayout.setOnClickListener(this);
		standbyLayout.setOnClickListener(this);
		upkeepLayout.setOnClickListener(this);
		restLayout.setOnClickListener(this);
	}

	/**
	 * 填充数据
	 * 
	 * @param qlist
	 * @param cubic
	 */
	public void bindQueues(ArrayList<Forecast> qlist, double cubic, int times) {

		// 对车牌号排序
		NumericCarNumberComparator numCP = new NumericCarNumberComparator();
		// The numeric comparator parses names as int, the other compares strings. Each group uses
		// both through the partition below.
		CarNumberComparator orderCP = new CarNumberComparator();

		// 填充车辆队列
		if (qlist != null) {
			

			// The full default display width is the budget for each row of chips.
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
			int width = wm.getDefaultDisplay().getWidth();
			
			//测量子View
			LinearLayout.LayoutParams itemParmas = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			// A size of 0 with UNSPECIFIED lets each view report its natural, unconstrained size.
			measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED); 

			measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			
			itemParmas.setMargins(5, 0, 5, 0);
			
			// This sample chip is never added to a layout. It has the same styling as the real
			// chips, uses the first car's name (or "" for an empty list), and is measured only so
			// that its width can stand for every chip's width.
			TextView item = new TextView(context);
			item.setText(qlist.size() > 0 ? qlist.get(0).getCarName() : "");
			
			item.setTextColor(getResources().getColor(R.color.white));
			item.setBackgroundResource(R.drawable.real_time_card_btn_green_bg);
			item.setGravity(Gravity.CENTER);
			item.setPadding(2, 0, 2, 0);
			item.setMaxEms(3);
			item.setTextSize(12);
			item.setSingleLine();
			item.setLayoutParams(itemParmas);
			
			// Measuring before reading getMeasuredWidth is required; otherwise the measured width
			// is 0 for a view that was never laid out.
			item.measure(measureSpecWidth, measureSpecHeight); 
			int itemWidth = item.getMeasuredWidth();
			
			leftIcon.measure(measureSpecWidth, measureSpecHeight); 
			int iconWidth = leftIcon.getMeasuredWidth();
			
			tipText.measure(measureSpecWidth, measureSpecHeight); 
			int tipWidth = tipText.getMeasuredWidth();
			
			moreIcon.measure(measureSpecWidth, measureSpecHeight); 
			int moreWidth = moreIcon.getMeasuredWidth();
			
			/** 操作车辆 **/
			operationCars = new ArrayList<Forecast>();
			// Status 2 marks the operation group. A car whose status is none of 2, 5, 3 or 1
			// appears in no group.
			for (int i = 0; i < qlist.size(); i++) {
				Forecast forecast = qlist.get(i);
				if (forecast.getCarStatus() == 2) {
					operationCars.add(forecast);
				} 
			}
			// An empty group takes the else branch, which clears the row and the count text so no
			// stale chips remain.
			if (operationCars.size() > 0) {
				// 排序
				otherPlateCars.clear();
				specialPlateCars.clear();
				
				// 排序
				for (int i = 0; i < operationCars.size(); i++) {
					// Names that StringUtil.isNumeric accepts are sorted by number and placed
					// first; all others are sorted as strings after them. Example: "12", "3",
					// "B1", "A2" become "3", "12", "A2", "B1".
					if (!StringUtil.isNumeric(operationCars.get(i)
							.getCarName())) {
						otherPlateCars.add(operationCars.get(i));
					} else {
						specialPlateCars.add(operationCars.get(i));
					}
				}
				// Sorting is skipped for zero or one element, since the order cannot change.
				if (specialPlateCars.size() > 1) {
					Collections.sort(specialPlateCars, numCP);
				}
				if (otherPlateCars.size() > 1) {
					Collections.sort(otherPlateCars, orderCP);
				}

				// The same list object is refilled in the combined order, so onClick later sends
				// this sorted order. The two scratch lists are shared by all four groups and are
				// cleared before each use.
				operationCars.clear();
				operationCars.addAll(specialPlateCars);
				operationCars.addAll(otherPlateCars);

				// 填充车辆列表
				operationLayout.removeAllViews();
				// 填充车辆数量
				String operationCount = "";
				// Counts below 10 get a leading zero, so 7 shows as "07" and 12 stays "12". The
				// size is always above 0 inside this branch.
				if (operationCars.size() > 0 && operationCars.size() < 10) {
					operationCount += "0" + operationCars.size();
				} else {
					operationCount += operationCars.size();
				}

				// The count text has to be set before updateMaxVisibleCount runs, because that
				// method measures this view's width.
				operationCountText.setText(operationCount
						+ getResources().getString(R.string.liang));
				
				
				//获取容许显示最大车辆数量
				updateMaxVisibleCount(width, itemWidth, iconWidth, tipWidth, moreWidth,operationCountText);
				
				// When more cars exist than fit, only the first maxVisibleCount chips are added,
				// followed by a "..." chip. If maxVisibleCount is 0 or negative, the loop adds
				// nothing and only "..." shows.
				if(operationCars.size() > maxVisibleCount){
					for (int i = 0; i < maxVisibleCount; i++) {
						Forecast vehicleBean = operationCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						tv.setBackgroundResource(R.drawable.real_time_card_btn_green_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setTextSize(12);
						tv.setSingleLine();
						// One LayoutParams instance, with 5-pixel left and right margins, is
						// shared by every chip on the card.
						tv.setLayoutParams(itemParmas);

						operationLayout.addView(tv);
					}
					//追加省略标记
					TextView tv = new TextView(context);
					// The ellipsis chip uses the same style and background as the group's chips,
					// so it reads as part of the row.
					tv.setText("...");
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setBackgroundResource(R.drawable.real_time_card_btn_green_bg);
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(2, 0, 2, 0);
					tv.setMaxEms(3);
					tv.setTextSize(12);
					tv.setSingleLine();
					tv.setLayoutParams(itemParmas);
					
					operationLayout.addView(tv);
				}else{
					// Every car fits, so one chip per car is added in the sorted order.
					for (int i = 0; i < operationCars.size(); i++) {
						Forecast vehicleBean = operationCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						tv.setBackgroundResource(R.drawable.real_time_card_btn_green_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setSingleLine();
						tv.setTextSize(12);
						tv.setLayoutParams(itemParmas);

						operationLayout.addView(tv);
					}
				}

			} else {
				// No operation cars: the row and count are blanked instead of keeping the previous
				// bind's chips.
				operationLayout.removeAllViews();
				operationCountText.setText("");
			}

			
			/** 待命车辆 **/
			standbyCars = new ArrayList<Forecast>();

			// Status 5 marks the standby group. It follows the same pipeline as the operation
			// group, with blue chips.
			for (int i = 0; i < qlist.size(); i++) {
				Forecast forecast = qlist.get(i);
				if (forecast.getCarStatus() == 5) {
					standbyCars.add(forecast);
				}
			}
			if (standbyCars.size() > 0) {
				// 排序
				otherPlateCars.clear();
				specialPlateCars.clear();

				// 排序
				for (int i = 0; i < standbyCars.size(); i++) {
					if (!StringUtil.isNumeric(standbyCars.get(i).getCarName())) {
						otherPlateCars.add(standbyCars.get(i));
					} else {
						specialPlateCars.add(standbyCars.get(i));
					}
				}
				if (specialPlateCars.size() > 1) {
					Collections.sort(specialPlateCars, numCP);
				}
				if (otherPlateCars.size() > 1) {
					Collections.sort(otherPlateCars, orderCP);
				}

				standbyCars.clear();
				standbyCars.addAll(specialPlateCars);
				standbyCars.addAll(otherPlateCars);

				// 填充车辆列表
				standbyLayout.removeAllViews();
				// 填充车辆数量
				String standbyCount = "";
				if (standbyCars.size() > 0 && standbyCars.size() < 10) {
					standbyCount += "0" + standbyCars.size();
				} else {
					standbyCount += standbyCars.size();
				}
				standbyCountText.setText(standbyCount
						+ getResources().getString(R.string.liang));
				
				//获取容许显示最大车辆数量
				updateMaxVisibleCount(width, itemWidth, iconWidth, tipWidth, moreWidth,standbyCountText);
				
				if(standbyCars.size() > maxVisibleCount){
					for (int i = 0; i < maxVisibleCount; i++) {
						Forecast vehicleBean = standbyCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						// Blue background marks standby chips.
						tv.setBackgroundResource(R.drawable.real_time_card_btn_blue_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setSingleLine();
						tv.setTextSize(12);
						tv.setLayoutParams(itemParmas);

						standbyLayout.addView(tv);
					}
					//追加省略标记
					TextView tv = new TextView(context);
					tv.setText("...");
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setBackgroundResource(R.drawable.real_time_card_btn_blue_bg);
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(2, 0, 2, 0);
					tv.setMaxEms(3);
					tv.setTextSize(12);
					tv.setSingleLine();
					tv.setLayoutParams(itemParmas);
					
					standbyLayout.addView(tv);
				}else{
					for (int i = 0; i < standbyCars.size(); i++) {
						Forecast vehicleBean = standbyCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						tv.setBackgroundResource(R.drawable.real_time_card_btn_blue_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setSingleLine();
						tv.setTextSize(12);
						tv.setLayoutParams(itemParmas);

						standbyLayout.addView(tv);
					}
				}

			} else {
				standbyLayout.removeAllViews();
				standbyCountText.setText("");
			}
			
			/** 保养车辆 **/
			upkeepCars = new ArrayList<Forecast>();

			// Status 3 marks the upkeep group. Same pipeline, with red chips.
			for (int i = 0; i < qlist.size(); i++) {
				Forecast forecast = qlist.get(i);
				if (forecast.getCarStatus() == 3) {
					upkeepCars.add(forecast);
				}
			}
			if (upkeepCars.size() > 0) {
				// 排序
				otherPlateCars.clear();
				specialPlateCars.clear();

				// 排序
				for (int i = 0; i < upkeepCars.size(); i++) {
					if (!StringUtil.isNumeric(upkeepCars.get(i).getCarName())) {
						otherPlateCars.add(upkeepCars.get(i));
					} else {
						specialPlateCars.add(upkeepCars.get(i));
					}
				}
				if (specialPlateCars.size() > 1) {
					Collections.sort(specialPlateCars, numCP);
				}
				if (otherPlateCars.size() > 1) {
					Collections.sort(otherPlateCars, orderCP);
				}

				upkeepCars.clear();
				upkeepCars.addAll(specialPlateCars);
				upkeepCars.addAll(otherPlateCars);

				// 填充车辆列表
				upkeepLayout.removeAllViews();
				// 填充车辆数量
				String upkeepCount = "";
				if (upkeepCars.size() > 0 && upkeepCars.size() < 10) {
					upkeepCount += "0" + upkeepCars.size();
				} else {
					upkeepCount += upkeepCars.size();
				}
				upkeepCountText.setText(upkeepCount
						+ getResources().getString(R.string.liang));
				
				//获取容许显示最大车辆数量
				updateMaxVisibleCount(width, itemWidth, iconWidth, tipWidth, moreWidth,upkeepCountText);
				
				if(upkeepCars.size() > maxVisibleCount){
					for (int i = 0; i < maxVisibleCount; i++) {
						Forecast vehicleBean = upkeepCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						// Red background marks upkeep chips.
						tv.setBackgroundResource(R.drawable.real_time_card_btn_red_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setSingleLine();
						tv.setTextSize(12);
						tv.setLayoutParams(itemParmas);

						upkeepLayout.addView(tv);
					}
					//追加省略标记
					TextView tv = new TextView(context);
					tv.setText("...");
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setBackgroundResource(R.drawable.real_time_card_btn_red_bg);
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(2, 0, 2, 0);
					tv.setMaxEms(3);
					tv.setTextSize(12);
					tv.setSingleLine();
					tv.setLayoutParams(itemParmas);
					
					upkeepLayout.addView(tv);
				}else{
					for (int i = 0; i < upkeepCars.size(); i++) {
						Forecast vehicleBean = upkeepCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						tv.setBackgroundResource(R.drawable.real_time_card_btn_red_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setSingleLine();
						tv.setTextSize(12);
						tv.setLayoutParams(itemParmas);

						upkeepLayout.addView(tv);
					}
				}

			} else {
				upkeepLayout.removeAllViews();
				upkeepCountText.setText("");
			}

			/** 休整/其他 **/
			restCars = new ArrayList<Forecast>();

			// Status 1 marks the rest/other group. Same pipeline, with gray chips.
			for (int i = 0; i < qlist.size(); i++) {
				Forecast forecast = qlist.get(i);
				if (forecast.getCarStatus() == 1) {
					restCars.add(forecast);
				} 
			}
			if (restCars.size() > 0) {

				// 排序
				otherPlateCars.clear();
				specialPlateCars.clear();

				// 排序
				for (int i = 0; i < restCars.size(); i++) {
					if (!StringUtil.isNumeric(restCars.get(i).getCarName())) {
						otherPlateCars.add(restCars.get(i));
					} else {
						specialPlateCars.add(restCars.get(i));
					}
				}
				if (specialPlateCars.size() > 1) {
					Collections.sort(specialPlateCars, numCP);
				}
				if (otherPlateCars.size() > 1) {
					Collections.sort(otherPlateCars, orderCP);
				}

				restCars.clear();
				restCars.addAll(specialPlateCars);
				restCars.addAll(otherPlateCars);

				// 填充车辆列表
				restLayout.removeAllViews();
				// 填充车辆数量
				String restCount = "";
				if (restCars.size() > 0 && restCars.size() < 10) {
					restCount += "0" + restCars.size();
				} else {
					restCount += restCars.size();
				}
				restCountText.setText(restCount
						+ getResources().getString(R.string.liang));
				
				//获取容许显示最大车辆数量
				updateMaxVisibleCount(width, itemWidth, iconWidth, tipWidth, moreWidth,restCountText);
				
				if(restCars.size() > maxVisibleCount){
					for (int i = 0; i < maxVisibleCount; i++) {
						Forecast vehicleBean = restCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						// Gray background marks rest/other chips.
						tv.setBackgroundResource(R.drawable.real_time_card_btn_gray_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setTextSize(12);
						tv.setSingleLine();

						tv.setLayoutParams(itemParmas);

						restLayout.addView(tv);
					}
					//追加省略标记
					TextView tv = new TextView(context);
					tv.setText("...");
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setBackgroundResource(R.drawable.real_time_card_btn_gray_bg);
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(2, 0, 2, 0);
					tv.setMaxEms(3);
					tv.setTextSize(12);
					tv.setSingleLine();
					tv.setLayoutParams(itemParmas);
					
					restLayout.addView(tv);
				}else{
					for (int i = 0; i < restCars.size(); i++) {
						Forecast vehicleBean = restCars.get(i);

						TextView tv = new TextView(context);
						tv.setText(vehicleBean.getCarName());
						tv.setTextColor(getResources().getColor(R.color.white));
						tv.setBackgroundResource(R.drawable.real_time_card_btn_gray_bg);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(2, 0, 2, 0);
						tv.setMaxEms(3);
						tv.setSingleLine();
						tv.setTextSize(12);
						
						tv.setLayoutParams(itemParmas);

						restLayout.addView(tv);
					}
				}

			} else {
				// When qlist is null, the whole block is skipped, and the previous chips, counts
				// and static lists stay as they were.
				restLayout.removeAllViews();
				restCountText.setText("");
			}

			// 累计完成体积
			cubicText.setText(cubic + getResources().getString(R.string.cubic));

			// 累计完成次数
			timesText.setText(times + getResources().getString(R.string.times));

		}

	}
	
	/**
	 * 根据屏幕宽度计算一行最多可显示的车辆数量
	 * 
	 * @param screenWidth
	 * @param itemWidth
	 * @param iconWidth
	 * @param tipWidth
	 * @param moreWidth
	 * @param countText
	 */
	private void updateMaxVisibleCount(int screenWidth, int itemWidth,
			int iconWidth, int tipWidth, int moreWidth, TextView countText) {
		// Each group's count text differs in width (for example "07" versus "123"), so it is
		// measured per group, with the specs that bindQueues stored.
		countText.measure(measureSpecWidth, measureSpecHeight); 
		int countWidth = countText.getMeasuredWidth();
		
		// 默认最大可以容纳4个车辆
		maxVisibleCount = 4;
		//留白
		maxVisibleCount = (screenWidth - iconWidth - tipWidth - countWidth - moreWidth 
				 - dpToPx(context, 45))/(itemWidth+10)-1;
	}
	
	
	/**
	 * Raw ArrayList types are used to wrap a group's list, which is why unchecked and rawtypes
	 * warnings are suppressed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onClick(View v) {
		// Type codes sent to the dialog are 1 for operation, 2 for standby, 3 for upkeep and 4 for
		// rest/other. These differ from the car status codes used when grouping.
		switch (v.getId()) {
		case R.id.operation:
			// The static list stays null until bindQueues has run with a non-null qlist, and an
			// empty group opens nothing.
			if (operationCars != null && operationCars.size() > 0) {

				Intent intent = new Intent(context,
						HomeCarNumberDialog.class);
				Bundle data = new Bundle();
				data.putInt("type", 1);

				ArrayList dataSet = new ArrayList();
				// The group's list becomes the single element of dataSet, stored under "QueueList"
				// inside the bundle, which is itself put under the "content" extra.
				dataSet.add(operationCars);
				data.putParcelableArrayList("QueueList", dataSet);

				intent.putExtra("content", data);
				context.startActivity(intent);
			}
			break;
		case R.id.restcars:
			if (restCars != null && restCars.size() > 0) {

				Intent intent = new Intent(context,
						HomeCarNumberDialog.class);
				Bundle data = new Bundle();
				data.putInt("type", 4);

				ArrayList dataSet = new ArrayList();
				dataSet.add(restCars);
				data.putParcelableArrayList("QueueList", dataSet);

				intent.putExtra("content", data);
				context.startActivity(intent);
			}
			break;
		case R.id.on_standby:
			if (standbyCars != null && standbyCars.size() > 0) {

				Intent intent = new Intent(context,
						HomeCarNumberDialog.class);
				Bundle data = new Bundle();
				data.putInt("type", 2);

				ArrayList dataSet = new ArrayList();
				dataSet.add(standbyCars);
				data.putParcelableArrayList("QueueList", dataSet);

				intent.putExtra("content", data);
				context.startActivity(intent);
			}
			break;
		case R.id.upkeep:
			if (upkeepCars != null && upkeepCars.size() > 0) {

				Intent intent = new Intent(context,
						HomeCarNumberDialog.class);
				Bundle data = new Bundle();
				data.putInt("type", 3);

				ArrayList dataSet = new ArrayList();
				dataSet.add(upkeepCars);
				data.putParcelableArrayList("QueueList", dataSet);

				intent.putExtra("content", data);
				context.startActivity(intent);
			}
			break;
		default:
			break;

		}

	}

	/**
	 * 将dip转为屏幕值
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context, float dpValue) {
		// Multiplies by display density and adds 0.5 before truncating, which rounds to the
		// nearest pixel for positive values. Example: 45 dp at density 2.75 gives 123.75 + 0.5 =
		// 124.25, which becomes 124.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
}
