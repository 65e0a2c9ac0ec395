/*
 * Runnable that asks the owner's car chooser to load the car list with mode 1, passing the owner
 * itself and the session user's name, password and id.
 */
package com.prirolix.beton.function.firstpager;

class RealTimeQueryTask implements Runnable {
    RealTimeQueryTask(RealTimeIndex realTimeIndex) {
        owner = realTimeIndex;
    }

    @Override
    public void run() {
        owner.carChooser.loadCarList(1, owner, null, null, owner.app.getSession().getUser().getUserName(), owner.app.getSession().getUser().getUserPass(), owner.app
                .getSession().getUser().getUserId());
    }

    final RealTimeIndex owner;

}
