/*
 * Update prompt for a newer version described by a ContactInfo: showIfNeeded shows it unless the
 * user snoozed reminders for that same version, while showForced hides the snooze row and shows it
 * for any non-null argument. Both fill in the version name and notes and keep the version in
 * latestVersion, which the two button listeners read; the acknowledge listener writes the snooze
 * into preferences and shouldShow reads it back.
 */
package com.prirolix.beton.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.model.ContactInfo;

import com.prirolix.beton.R;
import com.prirolix.beton.config.PrefKeys;
import com.prirolix.beton.util.Preferences;
import com.prirolix.beton.util.PreferencesCache;

public class UpdateDialog extends Dialog {
	/**
	 * Package-private fields here are shared with IKnowClickListener and UpdateClickListener.
	 */
	LinearLayout remindLayout;
	private TextView versionNameText;
	private ScrollView logScroll;
	private TextView updateDesText;
	CheckBox remindCheckBox;
	private Button knowButton;
	private Button updateButton;
	ContactInfo latestVersion;
	Preferences preferences;

	public UpdateDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}

	public UpdateDialog(Context context, int theme) {
		super(context, theme);

		getWindow().getAttributes().gravity = Gravity.CENTER;
		// System alert window type, which Android only allows with the SYSTEM_ALERT_WINDOW
		// permission.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		setContentView(R.layout.dialog_update_window);

		remindLayout = (LinearLayout) findViewById(R.id.ll_update_dialog_remind);
		versionNameText = (TextView) findViewById(R.id.tv_update_dialog_versionName);
		logScroll = (ScrollView) findViewById(R.id.sv_update_dialog_log);
		updateDesText = (TextView) findViewById(R.id.tv_update_dialog_updateDes);
		remindCheckBox = (CheckBox) findViewById(R.id.cb_update_dialog_remind);

		knowButton = (Button) findViewById(R.id.btn_update_dialog_IKnow);
		knowButton.setOnClickListener(new IKnowClickListener(this));

		updateButton = (Button) findViewById(R.id.btn_update_dialog_update);
		updateButton.setOnClickListener(new UpdateClickListener(this));

		// Snooze reads and writes go to the preferences obtained for updateRemindKey.
		preferences = PreferencesCache.getPreferences(PrefKeys.updateRemindKey);
	}

	/**
	 * Returns this so calls can be chained, e.g. hideRemind().showIfNeeded(info).
	 */
	public UpdateDialog hideRemind() {
		remindLayout.setVisibility(View.GONE);
		return this;
	}

	public UpdateDialog showIfNeeded(ContactInfo contactInfo) {
		// A null argument or a snoozed version returns without touching the views or
		// latestVersion.
		if (contactInfo != null && shouldShow(contactInfo.getVersionName())) {
			latestVersion = contactInfo;
			versionNameText.setText(getContext().getString(
					R.string.update_dialog_new_versionName, contactInfo
							.getVersionName()));
			updateDesText.setText(contactInfo.getVersionDes());
			logScroll
					.setVisibility(TextUtils.isEmpty(contactInfo.getVersionDes()) ? View.GONE
							: View.VISIBLE);
			super.show();
		}

		return this;
	}

	public UpdateDialog showForced(ContactInfo contactInfo) {
		if (contactInfo != null) {
			hideRemind();
			latestVersion = contactInfo;
			versionNameText.setText(getContext().getString(
					R.string.update_dialog_new_versionName, contactInfo
							.getVersionName()));
			updateDesText.setText(contactInfo.getVersionDes());
			logScroll
					.setVisibility(TextUtils.isEmpty(contactInfo.getVersionDes()) ? View.GONE
							: View.VISIBLE);
			super.show();
		}

		return this;
	}

	/**
	 * True unless the same version name is cached and its remind time is still ahead; e.g. cached
	 * "2.1" with the time an hour away hides "2.1" but shows "2.2".
	 */
	private boolean shouldShow(String latestVersionName) {
		String cacheVersionName = preferences
				.getString(PrefKeys.versionNameKey);
		long nextRemindTime = preferences.getLong(PrefKeys.nextRemindTimeKey);

		return TextUtils.isEmpty(cacheVersionName)
				|| !cacheVersionName.equals(latestVersionName)
				|| nextRemindTime < System.currentTimeMillis();
	}

	// Only showIfNeeded and showForced may show this dialog
	@Override
	public void show() {

	}
}
