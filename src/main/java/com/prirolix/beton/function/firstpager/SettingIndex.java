/*
 * Fragment for the settings screen. It inflates the settings layout, binds its rows and sends
 * their clicks to one onClick switch. Four of the rows open SettingOptionDialogActivity, each with
 * a different "settingStr" extra. The update-check row sends a version request through UserService
 * with this fragment's handler; the reply comes back asynchronously to onMessage, which decides
 * between an update dialog and a toast. The exit row asks for confirmation in an AlertDialog, and
 * the screen keeps the activity in portrait whenever it resumes or is shown again.
 */
package com.prirolix.beton.function.firstpager;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ContactInfo;
import app.json.AppJsonParser;
import app.soap.UserService;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.config.Language;
import com.prirolix.beton.config.MapType;
import com.prirolix.beton.config.Platform;
import com.prirolix.beton.function.dialog.SettingOptionDialogActivity;
import com.prirolix.beton.function.dialog.UpdateDialog;
import com.prirolix.beton.util.ToastUtil;
import com.prirolix.beton.util.VersionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingIndex extends BaseFragment implements View.OnClickListener {

	/** 按钮 - 轨迹线颜色 */
	private RelativeLayout pathLineColorLayout;
	/** 按钮 - 车辆图标 */
	private RelativeLayout carIconLayout;
	/** 按钮 - 油量单位 */
	private RelativeLayout oilMassUnitLayout;
	/** 按钮 - 语言设置 */
	private RelativeLayout languageLayout;
	/** 按钮 - 退出登录 */
	private TextView exitLoginText;


	/**
	 * Only reply code 102 is handled and every other code is ignored. A null or empty reply string
	 * is dropped without any feedback to the user.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 102:
		{
			String result = (String) msg.obj;
			if (!TextUtils.isEmpty(result)) {
				try
				{
					JSONObject json = new JSONObject(result);
					// optInt returns 0 when "State" is missing or not a number, so such a reply
					// takes the update-dialog branch.
					int state = json.optInt("State");
					if(state == 1 || state == 0)
					{
						// The "Context" string is parsed into a ContactInfo, which
						// UpdateDialog.showForced displays.
						String content = json.optString("Context");
						ContactInfo versionInfo = AppJsonParser.parseVersionInfo(content);
						UpdateDialog updateDialog = new UpdateDialog(getActivity());
						updateDialog.showForced(versionInfo);
					} else if(state == -2) {
						ToastUtil.showToast(R.string.update_dialog_isLastVersion); // No upgrade
					}
					else{
						// Any state other than 1, 0 or -2 shows the no-data toast.
						ToastUtil.showToast(R.string.select_no_data);
					}
				} catch (JSONException e) {
					// A malformed reply is only printed to the log, and the user sees nothing.
					e.printStackTrace();
				}
			}
		}
		break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View contentView = inflater.inflate(R.layout.setting_index, container, false);

		// initViews must run before onViewsReady, because it assigns the fields that onViewsReady
		// dereferences.
		initViews(contentView);
		onViewsReady();

		return contentView;
	}


	@Override
	public void initViews(View view) {
		super.initViews(view);

		setTitleText(getResources().getString(R.string.set_hint));
		// The left title image is hidden only inside MainActivity. In any other host, clicking it
		// reaches the title_Left case and finishes that activity.
		if (getActivity() instanceof MainActivity) {
			hideLeftImage();
		}
		hideRightButton();

		// The update-check row and the version label are not kept in fields; they are bound once
		// in the lines below.
		pathLineColorLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_path_line_color);
		carIconLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_car_icon);
		oilMassUnitLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_oil_mass_unit);
		languageLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_language_choose);
		exitLoginText = (TextView) view.findViewById(R.id.tv_setting_exit_login);
		((RelativeLayout) view.findViewById(R.id.rl_setting_update_check)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_setting_curr_version)).setText("Version v"+VersionUtil.getVersionName(app));
	}


	@Override
	public void onViewsReady() {
		super.onViewsReady();

		// The listener is attached even when the image was hidden above, in which case it cannot
		// receive clicks.
		getTitleLeftImage().setOnClickListener(this);
		pathLineColorLayout.setOnClickListener(this);
		carIconLayout.setOnClickListener(this);
		oilMassUnitLayout.setOnClickListener(this);
		languageLayout.setOnClickListener(this);
		exitLoginText.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {

		// The four option rows start the same activity and differ only in the settingStr value
		// they pass.
		switch (v.getId()) {
		case R.id.rl_setting_path_line_color:
			Intent intentChooseColor = new Intent(getActivity(), SettingOptionDialogActivity.class);
			intentChooseColor.putExtra("settingStr", "pathLineColor");
			startActivity(intentChooseColor);
			break;

		case R.id.rl_setting_car_icon:
			Intent intentChooseIcon = new Intent(getActivity(), SettingOptionDialogActivity.class);
			intentChooseIcon.putExtra("settingStr", "carIcon");
			startActivity(intentChooseIcon);
			break;

		case R.id.rl_setting_oil_mass_unit:
			Intent intentChooseUnit = new Intent(getActivity(), SettingOptionDialogActivity.class);
			intentChooseUnit.putExtra("settingStr", "oilMassUnit");
			startActivity(intentChooseUnit);
			break;

		case R.id.rl_setting_language_choose:
			Intent intentChooseLanguage = new Intent(getActivity(), SettingOptionDialogActivity.class);
			intentChooseLanguage.putExtra("settingStr", "changeLanguage");
			startActivity(intentChooseLanguage);
			break;

		// The language is sent as Chinese only when the session language type is 1; any other
		// value sends English.
		case R.id.rl_setting_update_check:
			// 102 identifies the version check reply in onMessage
			UserService.getAppVersion(
					app.getSession().getUser().getUserName() , VersionUtil.getVersionName(app),
					Platform.ANDROID, app.getSession().getUser().getClientId(),
					app.getSession().getLanguageType() == 1 ? Language.CHINESE : Language.ENGLISH , MapType.BAIDU,
					getHandler(), 102);
			break;

		case R.id.tv_setting_exit_login:
			showExitDialog();
			break;

		case R.id.title_Left:
			// Finishing the host activity tears down this fragment along with it.
			getActivity().finish();
			break;

		default:
			break;
		}
	}


	/***
	 * AlertDialog 退出
	 */
	private void showExitDialog() {
		// What happens on confirm or cancel is left to the two listener classes, each of which
		// receives this fragment.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setMessage(getResources().getString(R.string.are_you_exit));
		builder.setTitle(getResources().getString(R.string.operation_tips));
		builder.setPositiveButton(getResources().getString(R.string.exit),
				new SettingLogoutClickListener(this));

		builder.setNegativeButton(getResources().getString(R.string.abolish),
				new SettingCancelClickListener(this));

		builder.create().show();

	}


	@Override
	public void onResume() {

		// The orientation is requested only when it differs from portrait, so the call is skipped
		// when the activity is already portrait.
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);

		// Fragments switched with show/hide get no onResume, so portrait is enforced here as well.
		// This runs both when the fragment is hidden and when it is shown.
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

}
