/*
 * Filters DeliveryGoodsRecordIndex's site list by the text in the middle search box on each key
 * release, showing the matches through a new HistorySiteAdapter.
 */
package com.prirolix.beton.function.firstpager;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import java.util.ArrayList;

import app.adapter.HistorySiteAdapter;
import app.model.SiteInfo;

class SiteSearchKeyListener  implements OnKeyListener { 
	// 参数是外部类DeliveryGoodsRecordIndex的实例
	
	SiteSearchKeyListener(DeliveryGoodsRecordIndex dt)  
     {  
       this.dt = dt;
       
     }  
	
	public boolean onKey(View v, int keyCode, KeyEvent event ) {  
		if(event.getAction() == KeyEvent.ACTION_UP)  {
			// Matches go into a fresh local list, so dt.sites itself is never narrowed and each
			// search starts from all sites.
			ArrayList<SiteInfo> foundSites = new ArrayList<SiteInfo>();
			
			String text = dt.middleSearchEdit.getText().toString();
						
			for (int i = 0; i < dt.sites.size(); i++) {
				String siteName = dt.sites.get(i).getSiteName()+"";

				// Substring match; empty text matches every site.
				if(siteName.indexOf(text) >=0 )
				
					foundSites.add(dt.sites.get(i));

				
			}
		
			if(foundSites.size() >0){
				dt.siteAdapter = new HistorySiteAdapter(foundSites, dt.getActivity(), dt);
				dt.siteListView.setAdapter(dt.siteAdapter);
				
				dt.siteAdapter.notifyDataSetChanged();
			}else{
				// On no match only a toast appears and the list keeps whatever it showed before,
				// unlike the car searches, which fall back to all cars.
				ToastUtil.showToast(R.string.this_id_no_find_site);
			}
	    }  
	// Returning false leaves the key to the edit text.
	return false;  
	}	 
	
private DeliveryGoodsRecordIndex dt;  
 
}
