/*
 * Lets the user drag the playback seek bar of PlayPathIndex to jump along the track, but only for
 * query type 1 on map type 1. Touching the bar pauses playback when records exist. A user-driven
 * change then turns the progress into a fraction of the record count and uses it to pick a point
 * in pathPoints.
 */
package com.prirolix.beton.function.firstpager;

import android.widget.SeekBar;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class PlayPathSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    PlayPathSeekBarListener(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.queryType == 1) {
            if (owner.app.getSession().getMapType() == 1) {
                // Only user drags move the map; programmatic progress changes arrive with fromUser
                // false and are ignored.
                if(fromUser == true ) {
                    owner.currentIndex = seekBar.getProgress();
                    seekBar.setProgress(owner.currentIndex);

                    owner.playStep = owner.currentIndex;
                    // For example, progress 50 of recordCount 200 gives a fraction of 0.25; with
                    // pathSize 400 the point index becomes 100 and progress stays 50. pathSize
                    // must not exceed the size of pathPoints.
                    owner.playFraction = (float)owner.playStep/owner.recordCount;
                    if(owner.playStep < owner.recordCount){
                        owner.currentIndex = (int) (owner.playFraction * owner.pathSize);
                        owner.currentProgress = (int) (owner.playFraction * owner.recordCount);
                        LatLng point = owner.pathPoints.get(owner.currentIndex);
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
                        owner.baiduMap.setMapStatus(update);
                        owner.pathPoints.add(point);
                        owner.carMarker.setPosition(point);
                        owner.progressSeekBar.setProgress(owner.currentProgress);
                    }
                }

            } else {
                owner.app.getSession().getMapType();
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (owner.pathRecords.size() > 0 && owner.queryType == 1) {
            owner.pausePlayback();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    final PlayPathIndex owner;
}
