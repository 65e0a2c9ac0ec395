/*
 * Drives the banner auto-play: each message moves the banner pager to the stored position, asks
 * homeIndex.autoPlayTimer to queue the next tick 3000 ms later, then advances the position for the
 * tick after.
 */
package com.prirolix.beton.function.firstpager;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

	final HomeIndex homeIndex;

	AutoScrollHandler(HomeIndex homeIndex) {
		this.homeIndex = homeIndex;
	}

	@Override
	public void handleMessage(Message msg) {
		homeIndex.bannerPager.setCurrentItem(homeIndex.bannerPosition);
		homeIndex.autoPlayTimer.scheduleNext(3000);
		// The index wraps to 1, not 0, once it reaches the page count, so page 0 is never an
		// auto-play target.
		if (homeIndex.bannerPosition >= homeIndex.bannerPages.size()) {
			homeIndex.bannerPosition = 1;
		} else {
			homeIndex.bannerPosition++;
		}
	}

	public void scheduleNext(long ms) {
		// Any pending tick is dropped first, so at most one stays queued and calling this again
		// restarts the delay.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), ms);
	}
}
