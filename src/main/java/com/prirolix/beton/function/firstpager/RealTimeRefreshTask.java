/*
 * Self-rescheduling refresh loop. Each run requests cached tracks for the session user, with
 * result code 101 sent to the owner's handler. It also sends message 101 and posts itself again
 * after 10000 ms, so it repeats until it is removed from the handler.
 */
package com.prirolix.beton.function.firstpager;

import app.soap.CarService;

class RealTimeRefreshTask implements Runnable{
    RealTimeRefreshTask(RealTimeIndex realTimeIndex) {
        owner = realTimeIndex;
    }

    @Override
    public void run() {
        CarService.queryCacheTrackForIos(owner.app.getSession().getUser().getUserName(), owner.app.getSession().getUser().getUserId(), owner.getHandler(), 101);
        owner.getHandler().sendEmptyMessageAtTime(101, owner.refreshInterval);
        owner.getHandler().postDelayed(this,10000);
    }

    final RealTimeIndex owner;

}
