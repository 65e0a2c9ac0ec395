/*
 * Shows a web page whose address and title arrive as the intent extras "url" and "title", with a
 * back control that closes the screen. onCreate keeps a fixed order. Extras are read first because
 * initViews uses url and title. The click listener and WebView clients are attached last because
 * they need the views that initViews looks up.
 */
package com.prirolix.beton.function.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.function.dialog.LoadingDialog;

/* 
 * 打开web页面
 */
public class HomeIndexWebActivity extends BaseActivity implements View.OnClickListener{
	
	private Button rightButton;
	private LinearLayout backLayout;
	private WebView webView;
	
	private String url;
	private String title;
	private TextView pageTitleText;
	LoadingDialog loadingDialog ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home_index_web);	
		readIntentExtras();
		initViews();
		onDataReady();
	}
	
	public void readIntentExtras(){
		Intent intent = super.getIntent();
		if(intent != null) {
		Bundle intentExtras = intent.getExtras();
			if(intentExtras != null) {
				url  = intentExtras.getString("url");
				title  = intentExtras.getString("title");
			}
		}
	}
	
	@Override
	public void initViews(){
		webView = (WebView)findViewById(R.id.webView1);
		backLayout = (LinearLayout)findViewById(R.id.top_left_linear);
		pageTitleText = (TextView)findViewById(R.id.tvTitle);
		rightButton = (Button)findViewById(R.id.title_right);

		// A null or empty title shows as blank text.
		if(title != null && !"".equals(title)){
			pageTitleText.setText(title);
		}else {
			pageTitleText.setText("");
		}
		
		rightButton.setText("");
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// A cached copy is used whenever one exists, even if expired, and the network only on a
		// miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存

		if(url != null && !"".equals(url)){
			// Loading starts here, before onDataReady installs the WebViewClient and
			// WebChromeClient. With no url, or an empty one, nothing is loaded.
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onDataReady(){
		backLayout.setOnClickListener(this);
		
		webView.setWebViewClient(new HomeIndexWebViewClient(this));
        webView.setWebChromeClient(new HomeIndexWebChromeClient(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_left_linear:
			this.finish();
			break;
		}
	}
}
