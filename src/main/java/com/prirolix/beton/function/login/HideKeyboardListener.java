/*
 * Touch listener that closes the soft keyboard for the login screen whenever the view it is
 * attached to is touched.
 */
package com.prirolix.beton.function.login;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnTouchListener {

    final loginActivity activity;

    HideKeyboardListener(loginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of whichever view currently has focus. The call's result is true
        // only if a shown keyboard was hidden, and that result also decides whether the touch is
        // consumed.
        return imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}
