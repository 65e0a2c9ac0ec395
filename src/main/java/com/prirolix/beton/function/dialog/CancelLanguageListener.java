/*
 * Negative-button handler for the language confirmation dialog: it drops the pending choice by
 * resetting the activity's language field and check icons to the language stored in the session,
 * so the later save in onDestroy writes the unchanged value.
 */
package com.prirolix.beton.function.dialog;

import android.content.DialogInterface;
import android.view.View;

class CancelLanguageListener implements
		android.content.DialogInterface.OnClickListener {

	final SettingOptionDialogActivity activity;
	
	CancelLanguageListener(SettingOptionDialogActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Restore the selection to the language that is currently saved
		if (activity.app.getSession().getLanguageType() == 1) {
			activity.language = 1;
			activity.chineseIcon.setVisibility(View.VISIBLE);
			activity.englishIcon.setVisibility(View.GONE);
		} else {
			activity.language = 2;
			activity.chineseIcon.setVisibility(View.GONE);
			activity.englishIcon.setVisibility(View.VISIBLE);
		}
	}

}
