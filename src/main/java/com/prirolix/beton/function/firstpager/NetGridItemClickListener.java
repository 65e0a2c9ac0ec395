/*
 * Routes a tapped home menu item by its code. Codes 1, 3 and 4 switch MainActivity's tab, and
 * every other code starts CommonFragmentActivitiy with the IndexPage chosen for that code.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

import app.model.MenuItem;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.config.IndexPage;

class NetGridItemClickListener implements View.OnClickListener{
	
	
	final NetGridAdapter adapter;

	private final MenuItem item;
	
	NetGridItemClickListener(NetGridAdapter adapter,MenuItem item){
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		int menucode = item.getCode();
		
		// The hosting activity must be a MainActivity, or this cast throws ClassCastException.
		MainActivity main = (MainActivity) adapter.homeIndex.getActivity();
		switch (menucode) {
		case 1:
			main.selectTab(R.id.real_time);
			break;
		case 4:
			main.selectTab(R.id.dispatch);
			break;
		case 3:
			main.selectTab(R.id.oil_level);
			break;
		default:
			if (menucode <= Integer.MAX_VALUE) {
				IndexPage pagekey = null;

				// Codes 2 and 5 through 10 map to pages. Any other code that reaches here leaves
				// pagekey null, and that null is passed on unchanged.
				switch (menucode) {
				case 1:
					pagekey = IndexPage.REALTIME;
					break;
				case 2:
					pagekey = IndexPage.PLAY_PATH;
					break;
				case 3:
					pagekey = IndexPage.OIL_LEVEL;
					break;
				case 4:
					pagekey = IndexPage.DISPATCH;
					break;
				case 5:
					pagekey = IndexPage.OFFSET_WARM;
					break;
				case 6:
					pagekey = IndexPage.DELIVERY_GOODS_RECORD;
					break;
				case 7:
					pagekey = IndexPage.SPEED_WARM;
					break;
				case 8:
					pagekey = IndexPage.ILLEGAL_DISCHARGE_WARN;
					break;
				case 9:
					pagekey = IndexPage.OVERTIME_ALARM_WARN;
					break;
				case 10:
					pagekey = IndexPage.CAR_INFO;
					break;
				default:
					break;
				}
				CommonFragmentActivitiy.start(adapter.homeIndex.getActivity(), pagekey);
			}
			break;
		}
	}

}
