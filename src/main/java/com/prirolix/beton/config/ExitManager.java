/*
 * Tracks live activities in a synchronized Vector so exitAll can finish them together.
 */
package com.prirolix.beton.config;

import android.app.Activity;

import com.prirolix.beton.util.Logger;

import java.util.Vector;

/**
 * 管理所有Activity的退出
 */
public class ExitManager {

	private Vector<Activity> activities = new Vector<Activity>();

	public void registerActivity(Activity activity) {
		if (activity != null) {
			// Registering the same activity twice adds it twice; remove drops one occurrence.
			activities.add(activity);
			Logger.verbose("ExitManager", "regiExitUI:" + activity.getClass().getSimpleName());
		}
	}

	public void unregisterActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			Logger.verbose("ExitManager", "unRegiExitUI:" + activity.getClass().getSimpleName());
		}
	}

	public void exitAll() {
		// Iterates a copy so unregisterActivity calls made while finishing cannot alter the list
		// being walked.
		Vector<Activity> temp = new Vector<>(activities);
		for (Activity activity : temp) {
			activity.finish();
		}
		temp.clear();
		Logger.verbose("ExitManager", "exitAllUI......");

	}

}
