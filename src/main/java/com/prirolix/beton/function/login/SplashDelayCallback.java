/*
 * Login result callback for the splash screen. It keeps the splash visible for at least 3000 ms
 * from SplashActivity.startTime, then opens the main screen on success or the login screen on
 * failure.
 */
package com.prirolix.beton.function.login;

import android.os.SystemClock;

import com.prirolix.beton.config.LoginCallback;

class SplashDelayCallback implements LoginCallback {

    final SplashActivity activity;

    SplashDelayCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        // Example: a login answered after 1200 ms gives 1800, so the message is delayed 1800 ms;
        // an answer after 3500 ms gives -500 and the switch happens at once.
        long time = 3000 - (SystemClock.elapsedRealtime() - activity.startTime);
        if (time > 0) {
            activity.getHandler().sendEmptyMessageDelayed(activity.MSG_MAIN, time);
        } else {
            activity.gotoMain();
        }
    }

    @Override
    public void onLoginFailure() {
        long time = 3000 - (SystemClock.elapsedRealtime() - activity.startTime);
        if (time > 0) {
            activity.getHandler().sendEmptyMessageDelayed(activity.MSG_LOGIN, time);
        } else {
            activity.gotoLogin();
        }
    }
}
