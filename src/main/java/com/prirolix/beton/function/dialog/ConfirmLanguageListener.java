/*
 * Positive-button handler for the language confirmation dialog: it saves the pending language to
 * the session, calls exitAll on the exit manager, then starts the package's launch activity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the settings activity.
 */
package com.prirolix.beton.function.dialog;

import android.content.DialogInterface;
import android.content.Intent;

class ConfirmLanguageListener implements
		android.content.DialogInterface.OnClickListener {

	final SettingOptionDialogActivity activity;
	
	ConfirmLanguageListener(SettingOptionDialogActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.app.getSession().setLanguageType(activity.language);
		activity.app.getExitManager().exitAll();
		// Relaunch the app so the new language takes effect
		Intent exitIntent = activity.getPackageManager().
				getLaunchIntentForPackage(activity.getPackageName());
		exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(exitIntent);
		activity.finish();
	}

}
