package com.prirolix.beton.function.firstpager;

class RealTimeQueryTask implements Runnable {
    RealTimeQueryTask(RealTimeIndex realTimeIndex) {
        owner = realTimeIndex;
    }

    @Override
    public void run() {
        owner.carChooser.loadCarList(1, owner, null, null, owner.app.getSession().getUser().getAccount(), owner.app.getSession().getUser().getPassword(), owner.app
                .getSession().getUser().getCompanyId());
    }

    final RealTimeIndex owner;

}
