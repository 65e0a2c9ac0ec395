/*
 * When the session has a user, calls CarService.queryMixerQueue with that user's name and id,
 * HomeIndex's handler and code 101; with no user it does nothing.
 */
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
            CarService.queryMixerQueue(index.app.getSession().getUser().getUserName(), index.app.getSession().getUser().getUserId(), index.getHandler(), 101);
        }
    }
}
