/*
 * Logs the user out from the settings dialog. It reports a logout event when a user is in the
 * session, then clears the stored user preferences, the factory, and the global selected car and
 * site state. Finally it closes all tracked activities and opens the login screen.
 */
package com.prirolix.beton.function.firstpager;

import android.content.DialogInterface;
import android.content.Intent;

import com.prirolix.beton.config.AppData;
import com.prirolix.beton.function.login.loginActivity;
import com.prirolix.beton.util.LoginEvent;
import com.prirolix.beton.util.LoginLogReporter;

class SettingLogoutClickListener implements DialogInterface.OnClickListener {
    SettingLogoutClickListener(SettingIndex settingIndex) {
        owner = settingIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reporting needs the user name, so it is skipped when the session has no user; the
        // clearing steps below run either way.
        if (owner.app.getSession().getUser() != null) {
            LoginLogReporter.reportLoginEvent(owner.app.getSession().getUser().getUserName(),
                    1,
                    LoginEvent.USER_LOGOUT_SUCCESS, "");
        }
        owner.app.getSession().clearUserPrefs();
        owner.app.getSession().setFactory(null);
        AppData.selectedCar = null;
        AppData.checkedSites = null;
        owner.app.getExitManager().exitAll();
        owner.startActivity(new Intent(owner.getActivity(),
                loginActivity.class));
    }

    final SettingIndex owner;
}
