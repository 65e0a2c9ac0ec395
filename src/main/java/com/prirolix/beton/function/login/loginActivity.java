/*
 * Login form for the app. initViews restores the saved account name from the "saveUserNamePwd"
 * preferences, plus the password when remember-password is on, and shows the app version. onClick
 * reads and trims the inputs, checks them, and hands them with the remember flag to LoginManager
 * along with a LoginResultCallback. The same screen opens the server address screen and toggles
 * the remember flag, and touching the root layout hides the keyboard.
 */
package com.prirolix.beton.function.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.config.LoginCallback;
import com.prirolix.beton.config.LoginManager;
import com.prirolix.beton.util.UnitConverter;

public class loginActivity extends BaseActivity implements View.OnClickListener {

    private EditText accountEdit, pwdEdit;
    private Button loginButton;
    private ImageView rememberIcon;
    private TextView versionText;
    private LinearLayout rootLayout;
    /**
     * Filled from the inputs in onClick immediately before validateInput reads them.
     */
    private String account, password;

    /**
     * Toggled only in memory by the icon and not written to preferences here; its value reaches
     * LoginManager.login as an argument.
     */
    private boolean rememberPwd = true;
    private TextView deployLink;

    static String YES_FLAG = "yes";
    static String NO_FLAG = "no";

    private SharedPreferences prefs = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initViews();
        onDataReady();
    }

    @Override
    public void initViews() {
        deployLink = (TextView) findViewById(R.id.deply_ipandport);
        accountEdit = (EditText) findViewById(R.id.input_accounts);
        pwdEdit = (EditText) findViewById(R.id.input_pwd);
        loginButton = (Button) findViewById(R.id.login_btn);
        rememberIcon = (ImageView) findViewById(R.id.is_remember_pwd);
        rootLayout = (LinearLayout) findViewById(R.id.activity_login);
        versionText = (TextView) findViewById(R.id.login_version);
        versionText.setText(getVersionText());

        prefs = getSharedPreferences("saveUserNamePwd", MODE_PRIVATE);
        // A missing key counts as remember-on, so the password field is filled and the icon shows
        // the on state.
        rememberPwd = prefs.getBoolean("isRememberPwd", true);
        if (rememberPwd) {
            accountEdit.setText(prefs.getString("name", ""));
            pwdEdit.setText(prefs.getString("password", ""));
            rememberIcon.setBackgroundResource(R.drawable.login_ico_on);
        } else {
            rememberPwd = false;
            accountEdit.setText(prefs.getString("name", ""));
            rememberIcon.setBackgroundResource(R.drawable.login_ico_off);
        }
    }

    @Override
    public void onDataReady() {
        loginButton.setOnClickListener(this);
        rememberIcon.setOnClickListener(this);
        deployLink.setOnClickListener(this);
        // Tapping the background dismisses the soft keyboard through HideKeyboardListener.
        rootLayout.setOnTouchListener(new HideKeyboardListener(this));
    }

    public boolean validateInput() {
        // Checks the account before the password and shows only the first missing item's toast.
        // TextUtils.isEmpty also treats null as empty, so a call before onClick has filled the
        // fields returns false.
        if (TextUtils.isEmpty(account)) {
            UnitConverter.showToast(this, getResources().getString(R.string.pleace_input_username));
        } else if (TextUtils.isEmpty(password)) {
            UnitConverter.showToast(this, getResources().getString(R.string.pleace_input_password));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                account = accountEdit.getText().toString().trim();
                password = pwdEdit.getText().toString().trim();
                if (validateInput()) {
                    // The values sent are trimmed, so leading or trailing spaces in the password
                    // are dropped before login.
                    LoginManager.getInstance().login(account, password, rememberPwd, this, loginCallback);
                }
                break;
            case R.id.deply_ipandport:
                Intent intent = new Intent(this, DeployIPAndPortActivity.class);
                startActivity(intent);
                break;
            case R.id.is_remember_pwd: /** 登陆页面： 记住密码功能 */
                // Only swaps the icon and the in-memory flag; the new value takes effect with the
                // next login press.
                if (rememberPwd == true) {
                    rememberIcon.setBackgroundResource(R.drawable.login_ico_off);
                    rememberPwd = false;
                } else {
                    rememberIcon.setBackgroundResource(R.drawable.login_ico_on);
                    rememberPwd = true;
                }
                break;

        }
    }


    /**
     * 登陆页面：获取当前版本号
     *
     * @return 版本号
     */
    public String getVersionText() {
        String version;
        try {
            // Builds "Version v" plus the package's versionName, so versionName 2.1 gives "Version
            // v2.1". Any exception falls back to a string resource.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            version = "Version" + " v" + pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = this.getString(R.string.can_not_find_version_name);
        }
        return version;
    }

    /**
     * Field initializer runs at construction, so the callback exists before any click can pass it.
     */
    private LoginCallback loginCallback = new LoginResultCallback(this);
}
