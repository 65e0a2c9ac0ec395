/*
 * Confirms the popup while it is showing: owner.checkChosenTime runs first, then the popup closes.
 * An absent or hidden popup makes the tap do nothing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class PlayPathPopupDismissListener implements View.OnClickListener {
    final PlayPathIndex owner;

    PlayPathPopupDismissListener(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void onClick(View v) {
        if ((owner.popupWindow != null)
                && owner.popupWindow.isShowing()) {
             owner.checkChosenTime();
            owner.popupWindow.dismiss();
        }
    }
}
