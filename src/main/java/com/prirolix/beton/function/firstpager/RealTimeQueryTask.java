package com.prirolix.beton.function.firstpager;

class RealTimeQueryTask implements Runnable {
    RealTimeQueryTask(RealTimeIndex realTimeIndex) {
        owner = realTimeIndex;
    }

    @Override
    public void run() {
        owner.carChooser.loadCarList(1, owner, null, null, owner.app.getSession().getUser().getTrackTitle(), owner.app.getSession().getUser().getTrackArtist(), owner.app
                .getSession().getUser().getDurationSec());
    }

    final RealTimeIndex owner;

}
