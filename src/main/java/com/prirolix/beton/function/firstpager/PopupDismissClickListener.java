/*
 * Applies the time selection through owner.applyTimeSelection and then dismisses the dialog popup,
 * but only while that popup exists and is showing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final OvertimeAlarmIndex owner;

    PopupDismissClickListener(OvertimeAlarmIndex owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if ((owner.dialogPopup != null)
                && owner.dialogPopup.isShowing()) {
            owner.applyTimeSelection();
            owner.dialogPopup.dismiss();
        }
    }
}
