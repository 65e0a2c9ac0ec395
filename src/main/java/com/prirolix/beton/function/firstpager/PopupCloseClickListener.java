/*
 * Closes the owner's dialog popup without applying the time selection; a missing or hidden popup
 * makes the click do nothing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final OvertimeAlarmIndex owner;

    PopupCloseClickListener(OvertimeAlarmIndex owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if ((owner.dialogPopup != null)
                && owner.dialogPopup.isShowing()) {
            owner.dialogPopup.dismiss();
        }
    }
}
