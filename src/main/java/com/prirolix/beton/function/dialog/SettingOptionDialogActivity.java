/*
 * Activity that edits one of five display settings chosen by the "settingStr" extra: initViews
 * loads every current value from the session and applySettingType reveals just the matching option
 * panel, wiring its two choices to onClick. Clicks update the in-memory value and swap which check
 * icon is visible; onDestroy writes all five values back to the session, so ordinary choices take
 * effect when the activity closes. A language change is the exception: leaving asks for
 * confirmation, and the two listeners either restore the saved language or save it and relaunch
 * the app.
 */
package com.prirolix.beton.function.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;

@SuppressLint("NewApi")
public class SettingOptionDialogActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView baiduIcon;
	private ImageView googleIcon;

	/**
	 * Extra value picking the panel: "mapType", "pathLineColor", "carIcon", "oilMassUnit" or
	 * "changeLanguage"; any other value shows no panel and only back works.
	 */
	private String settingType;
	/**
	 * Each choice field holds 1 or 2, matching the first or second option in its panel; these
	 * defaults are replaced by session values in initViews.
	 */
	private int mapType = 1;
	private int pathLineType = 1;
	private int carIcon = 1;
	private int oilMassUnit = 1;
	/**
	 * Package-private because CancelLanguageListener and ConfirmLanguageListener read and reset
	 * it.
	 */
	int language = 1;

	private TextView dialogTitleText;
	private TextView backText;

	private LinearLayout mapTypeLayout;
	private LinearLayout baiduLayout;
	private LinearLayout gaodeLayout;

	private LinearLayout pathLineLayout;
	private TextView blueText;
	private TextView greenText;
	private ImageView blueIcon;
	private ImageView greenIcon;

	private LinearLayout carIconLayout;
	private TextView carIconOneText;
	private TextView carIconTwoText;
	private ImageView carIconOneIcon;
	private ImageView carIconTwoIcon;

	private LinearLayout oilUnitLayout;
	private TextView oilUnitOneText;
	private TextView oilUnitTwoText;
	private ImageView oilUnitOneIcon;
	private ImageView oilUnitTwoIcon;

	private LinearLayout languageLayout;
	private TextView chineseText;
	private TextView englishText;
	/**
	 * Package-private so CancelLanguageListener can flip the check icons back.
	 */
	ImageView chineseIcon;
	ImageView englishIcon;
	/**
	 * Language saved when the panel opened; back compares it with language to decide whether to
	 * ask for confirmation.
	 */
	private int originalLanguage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setting);

		Intent intent = getIntent();
		settingType = intent.getStringExtra("settingStr");

		// initViews must run before onDataReady, which attaches the listener to the backText found
		// there.
		initViews();

		onDataReady();

	}

	@Override
	public void onDataReady() {

		super.onDataReady();
		backText.setOnClickListener(this);

	}

	@Override
	public void initViews() {
		super.initViews();

		dialogTitleText = (TextView) findViewById(R.id.tv_setting_dialog_title);
		backText = (TextView) findViewById(R.id.tv_setting_dialog_back);

		// Every setting is loaded, not only the one shown, because onDestroy writes all of them
		// back and unloaded defaults would overwrite stored values.
		mapType = app.getSession().getMapType();

		pathLineType = app.getSession().getPathLineType();

		carIcon = app.getSession().getCarIconType();

		oilMassUnit = app.getSession().getOilUnitType();

		language = app.getSession().getLanguageType();
		originalLanguage = language;

		// Must come after the loads above, since each panel picks its visible check icon from
		// these values.
		applySettingType();

	}

	/**
	 * Panel views are looked up only inside the matching show method, so fields for the other
	 * panels stay null.
	 */
	public void applySettingType() {
		if (settingType.equals("mapType")) {
			showMapTypeSetting();
		} else if (settingType.equals("pathLineColor")) {
			showPathLineColorSetting();
		} else if (settingType.equals("carIcon")) {
			showCarIconSetting();
		} else if (settingType.equals("oilMassUnit")) {
			showOilMassUnitSetting();
		} else if (settingType.equals("changeLanguage")) {
			showLanguageSetting();
		}
	}

	public void showMapTypeSetting() {

		dialogTitleText.setText(getResources().getString(R.string.setting_map_type));

		mapTypeLayout = (LinearLayout) findViewById(R.id.ll_setting_map_type);
		baiduLayout = (LinearLayout) findViewById(R.id.ll_setting_map_type_baidu);
		gaodeLayout = (LinearLayout) findViewById(R.id.ll_setting_map_type_gaode);

		baiduIcon = (ImageView) findViewById(R.id.img_setting_map_type_baidu_ico_code);
		googleIcon = (ImageView) findViewById(R.id.img_setting_map_type_google_ico_code);

		// A stored value other than 1 or 2 leaves both icons as the layout defines them; the same
		// holds in the other panels.
		if (mapType == 1) {
			baiduIcon.setVisibility(View.VISIBLE);
			googleIcon.setVisibility(View.GONE);
		} else if (mapType == 2) {
			baiduIcon.setVisibility(View.GONE);
			googleIcon.setVisibility(View.VISIBLE);
		}

		// Listeners go on the panel's option views only here, so onClick never receives ids from a
		// panel whose fields are null.
		baiduLayout.setOnClickListener(this);
		gaodeLayout.setOnClickListener(this);

		mapTypeLayout.setVisibility(View.VISIBLE);

	}

	public void showPathLineColorSetting() {

		dialogTitleText.setText(getResources().getString(
				R.string.setting_path_line_color));

		pathLineLayout = (LinearLayout) findViewById(R.id.ll_setting_path_line_color);
		blueText = (TextView) findViewById(R.id.tv_setting_path_line_color_blue);
		greenText = (TextView) findViewById(R.id.tv_setting_path_line_color_green);

		blueIcon = (ImageView) findViewById(R.id.setting_pathLine_ico_code1);
		greenIcon = (ImageView) findViewById(R.id.setting_pathLine_ico_code2);

		if (pathLineType == 1) {
			blueIcon.setVisibility(View.VISIBLE);
			greenIcon.setVisibility(View.GONE);
		} else if (pathLineType == 2) {
			blueIcon.setVisibility(View.GONE);
			greenIcon.setVisibility(View.VISIBLE);
		}

		blueText.setOnClickListener(this);
		greenText.setOnClickListener(this);

		pathLineLayout.setVisibility(View.VISIBLE);

	}

	public void showCarIconSetting() {

		dialogTitleText.setText(getResources().getString(R.string.setting_car_icon));

		carIconLayout = (LinearLayout) findViewById(R.id.ll_setting_car_icon);
		carIconOneText = (TextView) findViewById(R.id.tv_setting_car_icon_1);
		carIconTwoText = (TextView) findViewById(R.id.tv_setting_car_icon_2);

		carIconOneIcon = (ImageView) findViewById(R.id.setting_car_icon1);
		carIconTwoIcon = (ImageView) findViewById(R.id.setting_car_icon2);

		if (carIcon == 1) {
			carIconOneIcon.setVisibility(View.VISIBLE);
			carIconTwoIcon.setVisibility(View.GONE);
		} else if (carIcon == 2) {
			carIconOneIcon.setVisibility(View.GONE);
			carIconTwoIcon.setVisibility(View.VISIBLE);
		}

		carIconOneText.setOnClickListener(this);
		carIconTwoText.setOnClickListener(this);

		carIconLayout.setVisibility(View.VISIBLE);

	}

	public void showOilMassUnitSetting() {
		dialogTitleText.setText(getResources().getString(
				R.string.setting_oil_mass_unit));

		oilUnitLayout = (LinearLayout) findViewById(R.id.ll_setting_oil_mass_unit);
		oilUnitOneText = (TextView) findViewById(R.id.tv_setting_oil_mass_unit_1);
		oilUnitTwoText = (TextView) findViewById(R.id.tv_setting_oil_mass_unit_2);

		oilUnitOneIcon = (ImageView) findViewById(R.id.setting_oil_code1);
		oilUnitTwoIcon = (ImageView) findViewById(R.id.setting_oil_code2);

		if (oilMassUnit == 1) {
			oilUnitOneIcon.setVisibility(View.VISIBLE);
			oilUnitTwoIcon.setVisibility(View.GONE);
		} else if (oilMassUnit == 2) {
			oilUnitOneIcon.setVisibility(View.GONE);
			oilUnitTwoIcon.setVisibility(View.VISIBLE);
		}

		oilUnitOneText.setOnClickListener(this);
		oilUnitTwoText.setOnClickListener(this);

		oilUnitLayout.setVisibility(View.VISIBLE);
	}

	public void showLanguageSetting() {
		// Re-reads the stored language as the baseline, so confirmation is asked only if the final
		// pick differs from what is saved.
		originalLanguage = MyApplication.getInstance().getSession().getLanguageType();

		dialogTitleText.setText(getResources().getString(
				R.string.setting_language_choose));

		languageLayout = (LinearLayout) findViewById(R.id.ll_setting_choose_language);
		chineseText = (TextView) findViewById(R.id.tv_setting_choose_language_chinese);
		englishText = (TextView) findViewById(R.id.tv_setting_choose_language_english);

		chineseIcon = (ImageView) findViewById(R.id.setting_lunguage_code1);
		englishIcon = (ImageView) findViewById(R.id.setting_lunguage_code2);

		if (language == 1) {
			chineseIcon.setVisibility(View.VISIBLE);
			englishIcon.setVisibility(View.GONE);
		} else if (language == 2) {
			chineseIcon.setVisibility(View.GONE);
			englishIcon.setVisibility(View.VISIBLE);
		}

		chineseText.setOnClickListener(this);
		englishText.setOnClickListener(this);

		languageLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Saves all five values, including untouched ones reloaded in initViews; for language this
		// writes the restored value after a cancel or the already-saved one after a confirm.
		app.getSession().setMapType(mapType);

		app.getSession().setPathLineType(pathLineType);

		app.getSession().setCarIconType(carIcon);

		app.getSession().setOilUnitType(oilMassUnit);

		app.getSession().setLanguageType(language);

	}

	/**
	 * super.onBackPressed is not called, so only the back case in onClick decides whether the
	 * activity finishes.
	 */
	@Override
	public void onBackPressed() {
		// 系统返回键与界面上的返回一样：改了语言时先确认
		onClick(findViewById(R.id.tv_setting_dialog_back));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_setting_dialog_back:
			// Only the language panel can require confirmation; other panels finish at once and
			// onDestroy saves their choice.
			if (settingType.equals("changeLanguage")) {
				// Unchanged language, e.g. 1 when opened and 1 now, closes without asking; 1 then
				// 2 opens the dialog.
				if (originalLanguage == language) {
					finish();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getResources().getString(
							R.string.setting_lunguage_enter_or_cancle));
					// The negative button reverts to the saved language and keeps the activity
					// open; the positive one saves and relaunches.
					builder.setNegativeButton(getResources().getString(
							R.string.dialog_btn), new CancelLanguageListener(this));
					builder.setPositiveButton(getResources().getString(
							R.string.dialog_btn2),
							new ConfirmLanguageListener(this));
					builder.create().show();
				}
			} else {
				finish();
			}
			break;
		// Option clicks only change the pending value and its check icon; nothing is saved until
		// onDestroy.
		case R.id.ll_setting_map_type_baidu:
			mapType = 1;
			baiduIcon.setVisibility(View.VISIBLE);
			googleIcon.setVisibility(View.GONE);
			break;
		case R.id.ll_setting_map_type_gaode:
			mapType = 2;
			baiduIcon.setVisibility(View.GONE);
			googleIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_setting_path_line_color_blue:
			pathLineType = 1;
			blueIcon.setVisibility(View.VISIBLE);
			greenIcon.setVisibility(View.GONE);
			break;
		case R.id.tv_setting_path_line_color_green:
			pathLineType = 2;
			blueIcon.setVisibility(View.GONE);
			greenIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_setting_car_icon_1:
			carIcon = 1;
			carIconOneIcon.setVisibility(View.VISIBLE);
			carIconTwoIcon.setVisibility(View.GONE);
			break;
		case R.id.tv_setting_car_icon_2:
			carIcon = 2;
			carIconOneIcon.setVisibility(View.GONE);
			carIconTwoIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_setting_oil_mass_unit_1:
			oilMassUnit = 1;
			oilUnitOneIcon.setVisibility(View.VISIBLE);
			oilUnitTwoIcon.setVisibility(View.GONE);
			break;
		case R.id.tv_setting_oil_mass_unit_2:
			oilMassUnit = 2;
			oilUnitOneIcon.setVisibility(View.GONE);
			oilUnitTwoIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_setting_choose_language_chinese:
			language = 1;
			chineseIcon.setVisibility(View.VISIBLE);
			englishIcon.setVisibility(View.GONE);
			break;
		case R.id.tv_setting_choose_language_english:
			language = 2;
			chineseIcon.setVisibility(View.GONE);
			englishIcon.setVisibility(View.VISIBLE);
			break;

		}

	}

}
