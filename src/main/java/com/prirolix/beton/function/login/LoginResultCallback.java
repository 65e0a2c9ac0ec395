/*
 * Login callback that opens MainActivity and finishes the login screen on success, so going back
 * does not return to it; failure does nothing here.
 */
package com.prirolix.beton.function.login;

import android.content.Intent;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.config.LoginCallback;

class LoginResultCallback implements LoginCallback {

    final loginActivity activity;

    LoginResultCallback(loginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        // 跳到主界面
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onLoginFailure() {
    }
}
