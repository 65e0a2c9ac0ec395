/*
 * Runnable that asks the owner's car chooser to load the car list with mode 3, passing the host
 * activity and the session user's name, password and id; the session must hold a user when it
 * runs.
 */
package com.prirolix.beton.function.firstpager;

import com.prirolix.beton.common.BaseFragmentActivity;

class PlayPathQueryTask implements Runnable {
    PlayPathQueryTask(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void run() {
        owner.chooseCarView.loadCarList(3, null, null, (BaseFragmentActivity) owner.getActivity(), owner.app.getSession().getUser().getUserName(), owner.app.getSession().getUser().getUserPass(), owner.app.getSession().getUser().getUserId());
    }

    final PlayPathIndex owner;
}
