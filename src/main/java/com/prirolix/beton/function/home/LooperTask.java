/*
 * Gives the thread that runs it a Looper and then blocks in that loop.
 */
package com.prirolix.beton.function.home;

import android.os.Looper;

class LooperTask implements Runnable {
	final CarInformationDetailActivity activity;
	LooperTask(CarInformationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(){
        Looper.prepare();
        Looper.loop();
    }
}
