/*
 * Hosts a single page fragment in one container, chosen by a page name passed in the launch
 * intent. start stores an IndexPage's name under "Fragment_Key", and onCreate reads it back and
 * hands it to createFragment. If the name matches no page, the activity closes.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.config.IndexPage;

public class CommonFragmentActivitiy extends BaseFragmentActivity {
	/**
	 * Does nothing when indexPage is null. The stored key must match one of createFragment's page
	 * names, or the new activity closes at once.
	 */
	public static void start(Context context,IndexPage indexPage){
		if(indexPage!=null){
			Intent intent=new Intent(context, CommonFragmentActivitiy.class);
			intent.putExtra("Fragment_Key",indexPage.getPageName());
			context.startActivity(intent);
		}
	}
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_common_fragment);
		FragmentManager fm = getSupportFragmentManager();  
		// After recreation the fragment manager restores the earlier fragment into the container,
		// so a new one is added only when the container is empty.
		if(fm.findFragmentById(R.id.fl_common_fragment_container)==null){
			Intent intent=getIntent();
			String key=intent.getStringExtra("Fragment_Key");
			Fragment fragment =createFragment(key);
			if(fragment==null){
				finish();
			}else{
				// The tag is the fragment's class name, e.g. CarInfoIndex's qualified name for the
				// CAR_INFO page.
				fm.beginTransaction().add(R.id.fl_common_fragment_container, fragment,fragment.getClass().getName()).commitAllowingStateLoss();
			}
		}
		
	}
	
	/**
	 * Compares the key with each IndexPage's name in turn and returns the first match's fragment;
	 * a null or empty key, or one matching none of the twelve names, yields null.
	 */
	private Fragment createFragment(String key){
		BaseFragment fragment =null ;
		if(!TextUtils.isEmpty(key)){
			if(key.equals(IndexPage.HOME.getPageName())){
				fragment=new HomeIndex();
			}else if(key.equals(IndexPage.REALTIME.getPageName())){
				fragment=new RealTimeIndex();
			}else if(key.equals(IndexPage.DISPATCH.getPageName())){
				fragment=new DispatchIndex();
			}else if(key.equals(IndexPage.OIL_LEVEL.getPageName())){
				fragment=new OillevelIndex();
			}else if(key.equals(IndexPage.SETTING.getPageName())){
				fragment=new SettingIndex();
			}else if(key.equals(IndexPage.PLAY_PATH.getPageName())){
				fragment=new PlayPathIndex();
			}else if(key.equals(IndexPage.OFFSET_WARM.getPageName())){
				fragment=new OffsetWarmIndex();
			}else if(key.equals(IndexPage.DELIVERY_GOODS_RECORD.getPageName())){
				fragment=new DeliveryGoodsRecordIndex();
			}else if(key.equals(IndexPage.SPEED_WARM.getPageName())){
				fragment=new SpeedWarmIndex();
			}else if(key.equals(IndexPage.ILLEGAL_DISCHARGE_WARN.getPageName())){
				fragment=new IllegalDischargeWarnIndex();
			}else if(key.equals(IndexPage.OVERTIME_ALARM_WARN.getPageName())){
				fragment=new OvertimeAlarmIndex();
			}else if(key.equals(IndexPage.CAR_INFO.getPageName())){
				fragment=new CarInfoIndex();
			}
		}
		
		return fragment;
	}
}
