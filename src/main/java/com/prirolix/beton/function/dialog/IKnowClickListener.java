/*
 * Dismisses the update dialog, saving a reminder snooze first when requested.
 */
package com.prirolix.beton.function.dialog;

import android.view.View;

import com.prirolix.beton.config.PrefKeys;

class IKnowClickListener implements View.OnClickListener {

	final UpdateDialog dialog;

	IKnowClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// Suppress reminders for this version for seven days
		if(dialog.remindLayout.getVisibility()==View.VISIBLE
				&&dialog.remindCheckBox.isChecked()){
			dialog.preferences.putString(PrefKeys.versionNameKey, dialog.latestVersion.getVersionName());
			dialog.preferences.putLong(PrefKeys.nextRemindTimeKey, 
					System.currentTimeMillis()	+ 1000 * 60 * 60 * 24 * 7);
		}
		
		dialog.dismiss();

	}

}
