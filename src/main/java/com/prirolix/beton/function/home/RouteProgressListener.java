/*
 * Lets the user scrub track playback with a seek bar. Touching the bar pauses playback, and
 * dragging moves the camera and car marker to the matching route point.
 */
package com.prirolix.beton.function.home;

import android.widget.SeekBar;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class RouteProgressListener implements SeekBar.OnSeekBarChangeListener {
	final DeliverOrderMapActivity activity;
	RouteProgressListener(DeliverOrderMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Only map type 1 with a user-made change is handled.
		if (activity.app.getSession().getMapType() == 1) {			
			if (fromUser == true) {
                activity.pointIndex = seekBar.getProgress();
                seekBar.setProgress(activity.pointIndex);
                activity.playStep = activity.pointIndex;
                // The step is scaled from point count to route length. For example, with
                // pointCount 100 and routeSize 500, dragging to 40 gives a ratio of 0.4,
                // pointIndex 200 and progressValue 40.
                activity.progressRatio = (float)activity.playStep / activity.pointCount;
                // Requiring playStep below pointCount keeps the ratio under 1, so the index stays
                // below routeSize.
                if (activity.playStep < activity.pointCount) {
                    activity.pointIndex = (int)(activity.progressRatio * activity.routeSize);
                    activity.progressValue = (int)(activity.progressRatio * activity.pointCount);

                    //更新轨迹
                    LatLng point = activity.routePoints.get(activity.pointIndex);
                    
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
                    activity.baiduMap.setMapStatus(u);

                    activity.routePoints.add(point);
                    
                    activity.carMarker.setPosition(point); //更新汽车图标的位置
                    
                    //更新参数
                    activity.progressBar.setProgress(activity.progressValue);
                }
            }
		}
        else {  
        	activity.app.getSession().getMapType();
        }

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		//先停止播放
		if (activity.trackPoints.size() > 0)
			activity.pausePlayback();
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
