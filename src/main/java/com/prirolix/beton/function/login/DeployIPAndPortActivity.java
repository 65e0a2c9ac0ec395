/*
 * Lets the user set the server IP address and port the app connects to. On open it reads the
 * stored values from the "setInfo" preferences and shows them inside the input hints. On save it
 * checks both inputs for presence and format, writes them back to the same preferences, pushes
 * them into the application session and closes. The preferences handle is kept in a public static
 * field, so it is set only after this screen's initViews has run.
 */
package com.prirolix.beton.function.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.util.UnitConverter;

import java.util.regex.Pattern;

/**
 * @ClassName: DeployIPAndPortActivity.java
 * @Description: 配置服务器Ip地址和端口
 */
public class DeployIPAndPortActivity extends BaseActivity implements View.OnClickListener {
	/** 输入IP地址 */
	private EditText ipEdit;
	/** 输入端口 */
	private EditText portEdit;
	/** 输入的IP地址 */
	private  String ipText = "";
	/** 输入的端口 */
	private  String portText = "";
	/** 标题TextView */
	private TextView titleView;
	/**返回 */
	private LinearLayout backLayout;
	/**保存 */
	private Button rightButton;
	/**存储IP地址和端口的SharedPreferences */
	public static SharedPreferences setInfoPrefs = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deploy_ip_port);
		// initViews must run first, because onDataReady attaches listeners to the views that
		// initViews looks up.
		initViews();
		onDataReady();
	}

	@Override
	public void initViews() {
		this.titleView = (TextView) this.findViewById(R.id.tvTitle);
		this.ipEdit = (EditText) this.findViewById(R.id.et_input_ip);
		this.portEdit = (EditText) this.findViewById(R.id.et_input_port);
		this.backLayout = (LinearLayout) this.findViewById(R.id.top_left_linear);
		this.rightButton = (Button) this.findViewById(R.id.title_right);
		DeployIPAndPortActivity.setInfoPrefs = getSharedPreferences("setInfo", MODE_PRIVATE);
		// Stored values take priority and the literals are only fallbacks; either one appears only
		// in the hint text, not as field content, so saving still needs typed input.
		String ip = setInfoPrefs.getString("ServiceIP", "203.0.113.10");
		String port = setInfoPrefs.getString("port", "6089");
		ipEdit.setHint(this.getResources().getString(R.string.deploy_ip_hint)+ip);
		portEdit.setHint(this.getResources().getString(R.string.deploy_port_hint)+port);
		titleView.setText(this.getResources().getString(R.string.login_btn2));
	}
	

	@Override
	public void onDataReady() {
		// The phone input type gives a keypad with digits and separators, so a dotted address can
		// be typed.
		this.ipEdit.setInputType(EditorInfo.TYPE_CLASS_PHONE);
		this.portEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		this.backLayout.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_linear:
			finish();
			break;
		case R.id.title_right:
			// The checks run in a fixed order (empty IP, empty port, IP format, port format), and
			// only the first failure shows a toast before the switch is left.
			ipText  = ipEdit.getText().toString().trim();
			portText =portEdit.getText().toString().trim();
			if(ipText==null||"".equals(ipText)){
				UnitConverter.showToast(this, this.getResources().getString(R.string.deploy_ip_toast));
				break;
			}
			if(portText==null||"".equals(portText)){
				UnitConverter.showToast(this, this.getResources().getString(R.string.deploy_port_toast));
				break;
			}
			ipValid = isValidIp(ipText);
			portValid= isValidPort(portText);
			if(!ipValid){
				UnitConverter.showToast(this, this.getResources().getString(R.string.service_ipaddress_error));
				break;
			}
			if(!portValid){
				UnitConverter.showToast(this, this.getResources().getString(R.string.service_port_error));
				break;
			}
			// The removal is committed first, then the new values are put and committed. Both
			// commits are synchronous, and afterwards the two keys hold only the trimmed typed
			// values.
			SharedPreferences.Editor editor = setInfoPrefs.edit();
			editor.remove("ServiceIP");
			editor.remove("port");
			editor.commit();
			editor.putString("ServiceIP", ipText);
			editor.putString("port", portText);
			editor.commit();
			UnitConverter.showToast(this, this.getResources().getString(R.string.settings_succeed));
			// The in-memory session gets the same trimmed strings that were just persisted.
			MyApplication.getInstance().getSession().setServerIp(ipText);
			MyApplication.getInstance().getSession().setServerPort(portText);
			finish();
			break;
		}
	}
	
	/**
	 * Both flags are set in onClick immediately before they are read.
	 */
	private boolean ipValid =false, portValid =false;
	// 验证端口是否合法
	public static boolean isValidPort(String port) {
		// The check uses length alone: "6089" and "12345" pass, "80" fails, and the content is not
		// examined here.
		if (port.length() == 4 || port.length() == 5) {
			return true;
			}
		return false;
	}

	/**
	 * 判断输入的IP格式是否 正确
	 * */
	public static boolean isValidIp(String ip) {
		String regex = "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})" + "\\."
				+ "(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})" + "\\."
				+ "(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})" + "\\."
				+ "(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})";
		Pattern pat = Pattern.compile(regex);
		return pat.matcher(ip).matches();
	}

}
