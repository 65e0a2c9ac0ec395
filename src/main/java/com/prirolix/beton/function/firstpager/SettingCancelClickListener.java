/*
 * Dialog button handler that only closes the dialog; the SettingIndex it holds is not used.
 */
package com.prirolix.beton.function.firstpager;

import android.content.DialogInterface;

class SettingCancelClickListener implements DialogInterface.OnClickListener {
    SettingCancelClickListener(SettingIndex settingIndex) {
        owner = settingIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final SettingIndex owner;
}
