/*
 * Dismisses the owner's popup window without running any other step; it does nothing when the
 * popup is absent or already hidden.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class PlayPathPopupCloseListener implements View.OnClickListener {
    final PlayPathIndex owner;

    PlayPathPopupCloseListener(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void onClick(View v) {
        if ((owner.popupWindow != null)
                && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }
}
