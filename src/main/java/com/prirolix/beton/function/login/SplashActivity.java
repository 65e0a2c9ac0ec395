/*
 * Startup screen that chooses between automatic login and the login form. A user past the first
 * launch whose remember-password flag is on (default true) is logged in with saved credentials
 * through LoginManager, and SplashDelayCallback then picks the main or login screen. Otherwise the
 * first-launch flag is cleared and the login form opens after 3 seconds. Navigation goes through
 * handler messages dispatched in onMessage, and both targets finish this activity.
 */
package com.prirolix.beton.function.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.config.LoginCallback;
import com.prirolix.beton.config.LoginManager;

/**
 * 启动界面
 *
 */

public class SplashActivity extends BaseActivity {
    /**
     * Recorded just before the saved login starts; SplashDelayCallback measures the remaining
     * splash time from it.
     */
    long startTime;
    /** 第一次设置标记， 用于判断是不是第一次启动应用*/
    boolean isFirstIn = false;
    private SharedPreferences loginPrefs = null;

    /**
     * Package-visible so that SplashDelayCallback can post these messages to this activity's
     * handler.
     */
    final int MSG_MAIN = 10;
    final int MSG_LOGIN = 11;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_MAIN:
                gotoMain();
                break;
            case MSG_LOGIN:
                gotoLogin();
                break;
        }
        super.onMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startSplashFlow();
    }

    @SuppressLint("CommitPrefEdits")
    private void startSplashFlow() {
        loginPrefs = getSharedPreferences("saveUserNamePwd", MODE_PRIVATE);
        SharedPreferences sp = getSharedPreferences("first_pref", MODE_PRIVATE);
        this.isFirstIn = sp.getBoolean("isFirstIn", true);

        boolean hasSavedPwd = loginPrefs.getBoolean("isRememberPwd", true);
        if (isFirstIn == false && hasSavedPwd == true) {
            this.startTime = SystemClock.elapsedRealtime();
            LoginManager.getInstance().loginSaved(this, delayCallback);
        } else {
            // Clearing the flag here lets the next launch take the automatic-login branch.
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();
            getHandler().sendEmptyMessageDelayed(MSG_LOGIN, 3000);
        }
    }

    /**
     * Created by a field initializer during construction, so it already exists when onCreate calls
     * startSplashFlow.
     */
    private LoginCallback delayCallback = new SplashDelayCallback(this);

    final void gotoLogin() {
        Intent intent = new Intent(this, loginActivity.class);
        startActivity(intent);
        this.finish();
    }


    /**
     * 跳到主界面
     */
    final void gotoMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

}
