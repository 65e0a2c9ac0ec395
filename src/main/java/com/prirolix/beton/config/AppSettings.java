/*
 * Keeps the app's settings and logged-in user, backed by two preference stores: one for user and
 * credential fields, one for display and server settings. The constructor loads every setting with
 * a default and derives the car icon, path line color, oil unit name and app locale from the
 * stored type codes. Each setter updates the field, writes it to preferences and, for a type code,
 * re-derives its dependent value, so getters never read preferences. The user is read lazily and
 * cached; the factory is kept only in memory.
 */
package com.prirolix.beton.config;

import android.content.res.Resources;
import android.text.TextUtils;

import app.model.DeviceConfig;
import app.model.TrackInfo;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.util.LocaleUtil;
import com.prirolix.beton.util.Preferences;
import com.prirolix.beton.util.PreferencesCache;

import java.util.Locale;

public class AppSettings {

	/**
	 * Store named by saveUserNamePwdKey; clearUserPrefs empties it wholesale.
	 */
	private final Preferences userPrefs = PreferencesCache.getPreferences(PrefKeys.saveUserNamePwdKey);

	private final Preferences settingPrefs = PreferencesCache.getPreferences(PrefKeys.setInfoKey);

	private TrackInfo user;
	private Resources resources;
	private int mapType;
	private int pathLineType;
	private int carIconType;
	private BitmapDescriptor carIcon;
	private int oilUnitType;
	private String oilUnitName;
	private int languageType;
	private String serverIp, serverPort;
	private int oilAlarmThreshold;
	private DeviceConfig factory;
	private int pathLineColor;

	public AppSettings() {
		loadSettings();
	}

	private void loadSettings() {
		resources = MyApplication.getInstance().getResources();
		mapType = settingPrefs.getInt(PrefKeys.mapTypeKey, 1);
		pathLineType = settingPrefs.getInt(PrefKeys.pathLineTypeKey, 1);
		carIconType = settingPrefs.getInt(PrefKeys.carIconTypeKey, 1);
		oilUnitType = settingPrefs.getInt(PrefKeys.oilUnitTypeKey, 1);
		languageType = settingPrefs.getInt(PrefKeys.languageTypeKey, 1);
		serverIp = settingPrefs.getString(PrefKeys.serviceIpKey, "203.0.113.10");
		serverPort = settingPrefs.getString(PrefKeys.portKey, "6089");
		oilAlarmThreshold = settingPrefs.getInt(PrefKeys.oilAlarmKey, 20);
		// load default car icon
		if (carIconType == 1) {
			// A type code other than 1 or 2 leaves carIcon null here, and likewise leaves
			// pathLineColor at 0 and oilUnitName null below.
			carIcon = BitmapDescriptorFactory.fromResource(R.drawable.run_west);
		} else if (carIconType == 2) {
			carIcon = BitmapDescriptorFactory.fromResource(R.drawable.r003_1);
		}
		// load default path color
		if (pathLineType == 1) {
			pathLineColor = resources.getColor(R.color.title_bar_color);
		} else if (pathLineType == 2) {
			pathLineColor = resources.getColor(R.color.pathLine_green);
		}
		// load default oil unit
		if (oilUnitType == 1) {
			oilUnitName = resources.getString(R.string.litre);
		} else if (oilUnitType == 2) {
			oilUnitName = resources.getString(R.string.jialun);
		}
		// load default language
		if (languageType == 1) {
			// Any language code other than 1 selects English; constructing settings therefore
			// changes the application's locale.
			LocaleUtil.setLocale(Locale.SIMPLIFIED_CHINESE, MyApplication.getInstance());
		} else {
			LocaleUtil.setLocale(Locale.ENGLISH, MyApplication.getInstance());
		}

	}

	public String getServerUrl() {
		return "http://" + serverIp + ":" + serverPort;
	}

	public TrackInfo getUser() {
		// A null result is not cached, so each call retries loadUser until a user is saved or set.
		if (user == null) {
			user = loadUser();
		}
		return user;
	}

	public TrackInfo setUser(TrackInfo user, boolean remember) {
		if (user == null) {
			throw new IllegalArgumentException("用户对象不能为空");
		}
		// Saves before clearing the password, so a remembered password reaches preferences; the
		// caller's object then loses its password in memory as well.
		saveUser(user, remember);
		user.setUserPass(null);
		this.user = user;
		return user;
	}

	public void setServerIp(String serverIp) {
		// Takes effect on the next getServerUrl call, since the URL is built from this field.
		this.serverIp = serverIp;
		settingPrefs.putString(PrefKeys.serviceIpKey, serverIp);
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
		settingPrefs.putString(PrefKeys.portKey, serverPort);
	}

	public void clearUserPrefs() {
		userPrefs.clear();
	}

	public String[] getSavedCredentials() {
		String name = userPrefs.getString(PrefKeys.nameKey);
		String pwd = userPrefs.getString(PrefKeys.passwordKey);
		return new String[] { name, pwd };
	}

	/**
	 * 1 百度地图 2 谷歌地图
	 * 
	 */
	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		settingPrefs.putInt(PrefKeys.mapTypeKey, mapType);
	}

	public int getPathLineType() {
		return pathLineType;
	}

	public void setPathLineType(int pathLineType) {
		this.pathLineType = pathLineType;
		settingPrefs.putInt(PrefKeys.pathLineTypeKey, pathLineType);
		// Codes other than 1 or 2 are stored but keep the previous color.
		if (pathLineType == 1) {
			pathLineColor = resources.getColor(R.color.title_bar_color);
		} else if (pathLineType == 2) {
			pathLineColor = resources.getColor(R.color.pathLine_green);
		}
	}

	public int getCarIconType() {
		return carIconType;
	}

	public void setCarIconType(int carIconType) {
		this.carIconType = carIconType;
		settingPrefs.putInt(PrefKeys.carIconTypeKey, carIconType);
		// load default car icon
		if (carIconType == 1) {
			// As with the path color, an unknown code keeps the previous icon.
			carIcon = BitmapDescriptorFactory.fromResource(R.drawable.run_west);
		} else if (carIconType == 2) {
			carIcon = BitmapDescriptorFactory.fromResource(R.drawable.r003_1);
		}
	}

	public int getOilUnitType() {
		return oilUnitType;
	}

	/**
	 * 1 升 2 加仑
	 */
	public void setOilUnitType(int oilUnitType) {
		this.oilUnitType = oilUnitType;
		settingPrefs.putInt(PrefKeys.oilUnitTypeKey, oilUnitType);
		// load default oil unit
		if (oilUnitType == 1) {
			oilUnitName = resources.getString(R.string.litre);
		} else if (oilUnitType == 2) {
			oilUnitName = resources.getString(R.string.jialun);
		}
	}

	public int getLanguageType() {
		return languageType;
	}

	public void setLanguageType(int languageType) {
		this.languageType = languageType;
		settingPrefs.putInt(PrefKeys.languageTypeKey, languageType);
		// Applies the locale immediately; any code but 1 means English.
		if (languageType == 1) {
			LocaleUtil.setLocale(Locale.SIMPLIFIED_CHINESE, MyApplication.getInstance());
		} else {
			LocaleUtil.setLocale(Locale.ENGLISH, MyApplication.getInstance());
		}
	}

	public int getOilAlarmThreshold() {
		return oilAlarmThreshold;
	}

	public void setOilAlarmThreshold(int oilAlarmThreshold) {
		this.oilAlarmThreshold = oilAlarmThreshold;
		settingPrefs.putInt(PrefKeys.oilAlarmKey, oilAlarmThreshold);
	}

	public DeviceConfig getFactory() {
		return factory;
	}

	public void setFactory(DeviceConfig factory) {
		// Kept only in memory; a new AppSettings starts with factory null.
		this.factory = factory;
	}

	public int getPathLineColor() {
		return pathLineColor;
	}

	public String getOilUnitName() {
		return oilUnitName;
	}

	public BitmapDescriptor getCarIcon() {
		return carIcon;
	}

	private TrackInfo loadUser() {
		// clientAdmin
		int clientAdmin = userPrefs.getInt(PrefKeys.clientAdminKey);
		// clientId
		int clientId = userPrefs.getInt(PrefKeys.clientIdKey);
		// groupId
		int groupId = userPrefs.getInt(PrefKeys.groupIdKey);
		// isEnable
		int isEnable = userPrefs.getInt(PrefKeys.isEnableKey);
		// lineCount
		int lineCount = userPrefs.getInt(PrefKeys.lineCountKey);
		// userId
		int userId = userPrefs.getInt(PrefKeys.userIdKey);
		// userName
		String userName = userPrefs.getString(PrefKeys.nameKey);
		// A user is rebuilt only when the six stored ints do not sum to zero and a name is stored;
		// otherwise null is returned.
		if (clientAdmin + clientId + groupId + isEnable + lineCount + userId != 0 && !TextUtils.isEmpty(userName)) {
			TrackInfo user = new TrackInfo();
			user.setClientAdmin(clientAdmin);
			user.setClientId(clientId);
			user.setGroupId(groupId);
			user.setIsEnable(isEnable);
			user.setLineCount(lineCount);
			user.setUserId(userId);
			user.setUserName(userName);
			return user;
		}
		return null;
	}

	private void saveUser(TrackInfo user, boolean remember) {
		// Each put returns the store, so the fields are written in one chain; the name written
		// here is the one loadUser and getSavedCredentials read.
		userPrefs.putInt(PrefKeys.clientAdminKey, user.getClientAdmin()).putInt(PrefKeys.clientIdKey, user.getClientId())
				.putInt(PrefKeys.groupIdKey, user.getGroupId()).putInt(PrefKeys.isEnableKey, user.getIsEnable())
				.putInt(PrefKeys.lineCountKey, user.getLineCount()).putInt(PrefKeys.userIdKey, user.getUserId())
				.putString(PrefKeys.nameKey, user.getUserName());
		if (remember) {
			// Only a remembered login keeps the password; otherwise a null password is written
			// alongside the flag.
			userPrefs.putString(PrefKeys.passwordKey, user.getUserPass()).putBoolean(PrefKeys.isRememberPwdKey, remember);
		} else {
			userPrefs.putString(PrefKeys.passwordKey, null).putBoolean(PrefKeys.isRememberPwdKey, remember);
		}
	}

}
