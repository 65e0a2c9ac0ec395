/*
 * Runs a five-tab bottom bar in which each tab shows one fragment inside the R.id.fragment
 * container. A click, or onResume, calls selectTab. selectTab recolors every icon and label, then
 * calls showFragment, which hides the fragment under selectedTag, shows or adds the new tab's
 * fragment, and records its tag and id. onSaveInstanceState stores those two fields and onCreate
 * reads them back, first removing the restored fragments. onCreate also asks the server for a
 * version check, whose reply comes back through the handler to onMessage. Two back presses within
 * two seconds log the user out and exit.
 */
package com.prirolix.beton;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.json.AppJsonParser;
import app.model.ContactInfo;
import app.soap.UserService;

import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.common.WeakHandler;
import com.prirolix.beton.config.Language;
import com.prirolix.beton.config.MapType;
import com.prirolix.beton.config.Platform;
import com.prirolix.beton.function.dialog.UpdateDialog;
import com.prirolix.beton.function.firstpager.DispatchIndex;
import com.prirolix.beton.function.firstpager.HomeIndex;
import com.prirolix.beton.function.firstpager.OillevelIndex;
import com.prirolix.beton.function.firstpager.RealTimeIndex;
import com.prirolix.beton.function.firstpager.SettingIndex;
import com.prirolix.beton.util.LoginEvent;
import com.prirolix.beton.util.LoginLogReporter;
import com.prirolix.beton.util.ToastUtil;
import com.prirolix.beton.util.VersionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so
	 * destroying an older activity never clears a newer activity's reference.
	 */
	public static MainActivity instance = null;

	static String YES_VALUE = "yes";
	static String NO_VALUE = "no";
	// 首页
	private HomeIndex homeFragment;
	// 调度
	private DispatchIndex dispatchFragment;
	// 设置
	private SettingIndex settingFragment;
	// 当前统计数据
	private RealTimeIndex realTimeFragment;
	// 油料统计
	private OillevelIndex oilLevelFragment;

	/**
	 * Bundle keys for the saved fragment tag and tab view id, written in onSaveInstanceState and
	 * read in onCreate.
	 */
	private String tagKey = "save_tag";
	private String idKey = "save_id";

	/**
	 * Tag (the fragment class's simple name) of the visible tab's fragment. It stays null until
	 * the first showFragment, and showFragment uses it to find the fragment to hide.
	 */
	private String selectedTag = null;
	private int savedTabId = -1;

	private TextView badgeText;

	private ImageView homeIcon;
	private ImageView realTimeIcon;
	private ImageView dispatchIcon;
	private ImageView oilLevelIcon;
	private ImageView settingIcon;

	private TextView homeText;
	private TextView realTimeText;
	private TextView dispatchText;
	private TextView oilLevelText;
	private TextView settingText;

	private LinearLayout homeTab;
	private LinearLayout realTimeTab;
	private LinearLayout dispatchTab;
	private LinearLayout oilLevelTab;
	private LinearLayout settingTab;

	private Resources resources;

	/**
	 * View id of the current tab. It defaults to home in onCreate, and onResume reapplies it every
	 * time the activity returns to the foreground.
	 */
	private int selectedTabId;

	/**
	 * Passed to UserService so the version-check reply arrives in onMessage with what = 102.
	 */
	private Handler handler = new WeakHandler(this, this);

	/**
	 * Time of the back press that opened the exit window. At 0, the first press always falls
	 * outside the window and only shows the toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onMessage(Message msg) {
		// what 101 carries an Integer badge count; what 102 carries the version-check reply as a
		// JSON string, possibly null or empty, which are ignored.
		switch (msg.what) {
		case 101:
			int count = (Integer) msg.obj;
			setBadgeCount(count);
			break;
        case 102:
               // 判断是否有更新
			  if(msg.obj != null){
				  String json = (String) msg.obj;
				  if(!TextUtils.isEmpty(json)){
					  try {
						JSONObject object = new JSONObject(json);
						// State 1 forces an update dialog and ResultCode.CODE_OK offers an
						// optional one. -2 is ignored silently, and any other value shows the
						// no-data toast. optInt reads a missing State as 0.
						int state = object.optInt("State");
						if(state == 1){
							 // 版本强制更新
							String result = object.optString("Context");
							ContactInfo info= AppJsonParser.parseVersionInfo(result);
							new UpdateDialog(this).showForced(info);
						}else if (state == ResultCode.CODE_OK) {
							// 版本可更新
							String result = object.optString("Context");
							ContactInfo info= AppJsonParser.parseVersionInfo(result);
							new UpdateDialog(this).showIfNeeded(info);
						}else if(state != -2){
							ToastUtil.showToast(R.string.select_no_data);
						}
					} catch (JSONException e) {
						// Malformed JSON is only printed, so the user sees neither a dialog nor a
						// toast.
						e.printStackTrace();
					}
				  }
			  }
        	break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The version request below runs on every creation, including recreation after a
		// configuration change. Language type 1 picks Chinese and any other value English.
		super.onCreate(savedInstanceState);
		// 请在调用前添加下面这一行代码
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initViews();
		instance = this;
		// On recreation the saved tag and id are restored, then the re-attached fragments are
		// removed, so showFragment adds fresh instances instead of stacking them over the old
		// ones.
		if (savedInstanceState != null) {
			savedTabId = savedInstanceState.getInt(idKey);
			selectedTag = savedInstanceState.getString(tagKey);
			selectedTabId = savedTabId;
			// hide all framents to avoid fragments overlapping
			hideAllFragments();
		} else {
			selectedTabId = R.id.homeindex;
		}
        // 向服务器请求检查App是否有更新
        UserService.getAppVersion(app.getSession().getUser().getUserName(), 
        		VersionUtil.getVersionName(app),
        		Platform.ANDROID, 
        		app.getSession().getUser().getClientId(),
        		app.getSession().getLanguageType() == 1?Language.CHINESE : Language.ENGLISH,
        		MapType.BAIDU, 
        		handler, 
        		102);
	}

	@Override
	public void initViews() {
		// Caches resources for selectTab and routes each tab layout's click to onClick. The layout
		// ids must match the cases in selectTab or the click does nothing.
		super.initViews();
		resources = getResources();
		homeTab = (LinearLayout) findViewById(R.id.homeindex);
		realTimeTab = (LinearLayout) findViewById(R.id.real_time);
		dispatchTab = (LinearLayout) findViewById(R.id.dispatch);
		oilLevelTab = (LinearLayout) findViewById(R.id.oil_level);
		settingTab = (LinearLayout) findViewById(R.id.set);
		homeTab.setOnClickListener(this);
		realTimeTab.setOnClickListener(this);
		dispatchTab.setOnClickListener(this);
		oilLevelTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);

		homeIcon = (ImageView) findViewById(R.id.img_homeindex);
		realTimeIcon = (ImageView) findViewById(R.id.img_real_time);
		dispatchIcon = (ImageView) findViewById(R.id.img_dispatch);
		oilLevelIcon = (ImageView) findViewById(R.id.img_oil_level);
		settingIcon = (ImageView) findViewById(R.id.img_set);

		homeText = (TextView) findViewById(R.id.text_homeindex);
		realTimeText = (TextView) findViewById(R.id.text_real_time);
		dispatchText = (TextView) findViewById(R.id.text_dispatch);
		oilLevelText = (TextView) findViewById(R.id.text_oil_level);
		settingText = (TextView) findViewById(R.id.text_set);
	}

	public void setTitle(String title) {
		oilLevelText.setText(title);

	}

	/**
	 * Does all its work in one transaction: it hides the previous fragment, finds the target by
	 * tag or creates it, then shows it if it is already added or adds it under its tag. For
	 * example, going home → dispatch hides "HomeIndex" and adds a new DispatchIndex as
	 * "DispatchIndex". Going back to home just shows the existing HomeIndex, so its state is kept.
	 */
	public void showFragment(int tabId) {
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction initTransaction = fragmentManager
					.beginTransaction();

			if (selectedTag != null) {
				Fragment selectedFragment = fragmentManager
						.findFragmentByTag(selectedTag);
				if (selectedFragment != null) {
					initTransaction.hide(selectedFragment);
				}
			}

			Fragment frgmnt = null;
			// Tags are the classes' simple names, the same keys hideAllFragments searches for, so
			// both stay consistent if a class is renamed.
			String tab = "";
			switch (tabId) {
			case R.id.homeindex:
				tab = HomeIndex.class.getSimpleName();
				frgmnt = fragmentManager.findFragmentByTag(tab);
				if (frgmnt == null) {
					frgmnt = new HomeIndex();
				}
				homeFragment = (HomeIndex) frgmnt;
				break;
			case R.id.real_time:
				tab = RealTimeIndex.class.getSimpleName();
				frgmnt = fragmentManager.findFragmentByTag(tab);
				// A reused real-time fragment reloads its data on every revisit; a newly created
				// one is only added here, without this call.
				if (frgmnt != null) {
					realTimeFragment = (RealTimeIndex) frgmnt;
					realTimeFragment.requestInitialData();  
				} else {
					frgmnt = new RealTimeIndex();
				}
				break;
			case R.id.dispatch:
				tab = DispatchIndex.class.getSimpleName();
				frgmnt = fragmentManager.findFragmentByTag(tab);
				if (frgmnt == null) {
					frgmnt = new DispatchIndex();
				}
				dispatchFragment = (DispatchIndex) frgmnt;
				break;
			case R.id.oil_level:
				tab = OillevelIndex.class.getSimpleName();
				frgmnt = fragmentManager.findFragmentByTag(tab);
				if (frgmnt != null) {
					oilLevelFragment = (OillevelIndex) frgmnt;
				} else {
					frgmnt = new OillevelIndex();
				}
				oilLevelFragment = (OillevelIndex) frgmnt;
				break;
			case R.id.set:
				tab = SettingIndex.class.getSimpleName();
				frgmnt = fragmentManager.findFragmentByTag(tab);
				if (frgmnt == null) {
					frgmnt = new SettingIndex();
				}
				settingFragment = (SettingIndex) frgmnt;
				break;
			default:
				// An unknown id shows the home fragment, but selectedTabId below still records the
				// unknown id.
				tab = HomeIndex.class.getSimpleName();
				frgmnt = fragmentManager.findFragmentByTag(tab);
				if (frgmnt == null) {
					frgmnt = new HomeIndex();
				}
				homeFragment = (HomeIndex) frgmnt;
				break;
			}

			if (frgmnt != null && frgmnt.isAdded()) {
				initTransaction.show(frgmnt);
			} else {
				// The tag given here is what later findFragmentByTag calls and selectedTag rely
				// on.
				initTransaction.add(R.id.fragment, frgmnt, tab);
			}
			// Allowing state loss lets the transaction commit even after the state has been saved.
			// If that change is lost, the saved tag and id still rebuild the tab on recreation.
			initTransaction.commitAllowingStateLoss();
			// Updated only after a successful commit. If an exception is thrown, the previous tag
			// and id stay in place.
			selectedTag = tab;
			selectedTabId = tabId;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setBadgeCount(int count) {
		// Zero or negative hides the badge with INVISIBLE, which keeps its layout space.
		if (count > 0) {
			badgeText.setVisibility(View.VISIBLE);
			badgeText.setText(count + "");
			badgeText.invalidate();
		} else {
			badgeText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Removes whichever of the five tagged fragments are attached, all in one transaction. It is
	 * called only from onCreate when state is restored.
	 */
	private void hideAllFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction initTransaction = fragmentManager
				.beginTransaction();

		Fragment frgmnt = fragmentManager.findFragmentByTag(HomeIndex.class
				.getSimpleName());

		if (frgmnt != null && frgmnt.isAdded()) {
			initTransaction.hide(frgmnt);
			initTransaction.remove(frgmnt);

		}
		frgmnt = fragmentManager.findFragmentByTag(OillevelIndex.class
				.getSimpleName());

		if (frgmnt != null && frgmnt.isAdded()) {
			initTransaction.hide(frgmnt);
			initTransaction.remove(frgmnt);
		}

		frgmnt = fragmentManager.findFragmentByTag(RealTimeIndex.class
				.getSimpleName());

		if (frgmnt != null && frgmnt.isAdded()) {
			initTransaction.hide(frgmnt);
			initTransaction.remove(frgmnt);
		}

		frgmnt = fragmentManager.findFragmentByTag(DispatchIndex.class
				.getSimpleName());
		if (frgmnt != null && frgmnt.isAdded()) {
			initTransaction.hide(frgmnt);
			initTransaction.remove(frgmnt);
		}

		frgmnt = fragmentManager.findFragmentByTag(SettingIndex.class
				.getSimpleName());
		if (frgmnt != null && frgmnt.isAdded()) {
			initTransaction.hide(frgmnt);
			initTransaction.remove(frgmnt);
		}
		initTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the current tab so onCreate can restore it and onResume can reselect it.
		outState.putInt(idKey, selectedTabId);
		outState.putString(tagKey, selectedTag);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each case marks one tab with its selected drawable and the action_on color, resets the other
	 * four to their plain drawables and action_down, then calls showFragment. An unknown id
	 * changes nothing. Adding a tab needs a case here, in showFragment and in hideAllFragments.
	 */
	public void selectTab(int tabId) {
		switch (tabId) {
		case R.id.homeindex:
			homeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_home_selected));
			realTimeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_now));
			dispatchIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_dispatch));
			oilLevelIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_price));
			settingIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_setting));

			homeText.setTextColor(resources.getColor(R.color.action_on));
			realTimeText.setTextColor(resources.getColor(R.color.action_down));
			dispatchText.setTextColor(resources.getColor(R.color.action_down));
			oilLevelText.setTextColor(resources.getColor(R.color.action_down));
			settingText.setTextColor(resources.getColor(R.color.action_down));

			showFragment(tabId);
			break;

		case R.id.real_time:
			homeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_home));
			realTimeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_now_selected));
			dispatchIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_dispatch));
			oilLevelIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_price));
			settingIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_setting));

			homeText.setTextColor(resources.getColor(R.color.action_down));
			realTimeText.setTextColor(resources.getColor(R.color.action_on));
			dispatchText.setTextColor(resources.getColor(R.color.action_down));
			oilLevelText.setTextColor(resources.getColor(R.color.action_down));
			settingText.setTextColor(resources.getColor(R.color.action_down));

			showFragment(tabId);
			break;

		case R.id.dispatch:
			homeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_home));
			realTimeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_now));
			dispatchIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_dispatch_seleted));
			oilLevelIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_price));
			settingIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_setting));

			homeText.setTextColor(resources.getColor(R.color.action_down));
			realTimeText.setTextColor(resources.getColor(R.color.action_down));
			dispatchText.setTextColor(resources.getColor(R.color.action_on));
			oilLevelText.setTextColor(resources.getColor(R.color.action_down));
			settingText.setTextColor(resources.getColor(R.color.action_down));

			showFragment(tabId);
			break;

		case R.id.oil_level:
			homeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_home));
			realTimeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_now));
			dispatchIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_dispatch));
			oilLevelIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_price_seleted));
			settingIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_setting));

			homeText.setTextColor(resources.getColor(R.color.action_down));
			realTimeText.setTextColor(resources.getColor(R.color.action_down));
			dispatchText.setTextColor(resources.getColor(R.color.action_down));
			oilLevelText.setTextColor(resources.getColor(R.color.action_on));
			settingText.setTextColor(resources.getColor(R.color.action_down));

			showFragment(tabId);
			break;

		case R.id.set:
			homeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_home));
			realTimeIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_now));
			dispatchIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_dispatch));
			oilLevelIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_price));
			settingIcon.setImageDrawable(resources
					.getDrawable(R.drawable.ico_setting_seleted));

			homeText.setTextColor(resources.getColor(R.color.action_down));
			realTimeText.setTextColor(resources.getColor(R.color.action_down));
			dispatchText.setTextColor(resources.getColor(R.color.action_down));
			oilLevelText.setTextColor(resources.getColor(R.color.action_down));
			settingText.setTextColor(resources.getColor(R.color.action_on));

			showFragment(tabId);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard keeps a newer instance's reference when an older activity is destroyed after
		// its replacement is created.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The exit window is 2000 ms. Example: a press at 10,000 ms is more than 2000 ms after
			// 0, so it shows the toast and stores 10,000. A press at 11,500 is within 1,500 ms and
			// exits. A press at 12,500 instead shows the toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(
						getApplicationContext(),
						getResources()
								.getString(R.string.double_click_exit),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 写入登出日志
				LoginLogReporter.reportLoginEvent(app.getSession().getUser().getUserName(), 1, LoginEvent.USER_LOGOUT_SUCCESS, "主界面双击返回键退出");
				// Logs the logout first, then brings up the home screen before the exit manager's
				// exitAll.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startActivity(startMain);
				app.getExitManager().exitAll();
			}
		} else {
			// Only the back key's down action is handled here and consumed by returning true; all
			// other keys keep their default handling.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is a tab layout, so its id selects the tab directly.
		selectTab(view.getId());
	}

	@Override
	protected void onResume() {   
		super.onResume();
		// Reselecting on every resume re-shows the current fragment and, on the real-time tab,
		// reloads its data.
		selectTab(selectedTabId);
	}
}
