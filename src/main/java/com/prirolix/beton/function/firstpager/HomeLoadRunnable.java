package com.prirolix.beton.function.firstpager;

import app.soap.CarService;

class HomeLoadRunnable implements Runnable {
    final HomeIndex index;
    
    HomeLoadRunnable(HomeIndex index) {
        this.index = index;
    }

    @Override
    public void run() {
        if (index.app.getSession().getUser() != null) {
            CarService.queryMixerQueue(index.app.getSession().getUser().getTrackTitle(), index.app.getSession().getUser().getDurationSec(), index.getHandler(), 101);
        }
    }
}
