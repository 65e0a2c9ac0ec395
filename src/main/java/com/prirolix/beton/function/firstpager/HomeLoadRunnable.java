package com.prirolix.beton.function.firstpager;

import app.soap.CarService;

class HomeLoadRunnable implements Runnable {
    final HomeIndex index;
    
    HomeLoadRunnable(HomeIndex index) {
        this.index = index;
    }

    @Override
    public void run() {
        if (index.app.getCurrent().getSelected() != null) {
            CarService.queryMixerQueue(index.app.getCurrent().getSelected().getMixerId(), index.app.getCurrent().getSelected().getQueueType(), index.getHandler(), 101);
        }
    }
}
