/*
 * Timer tick for playback: each run posts a message with what set to 104 to the owner's handler,
 * moving the work from the timer thread onto that handler's thread.
 */
package com.prirolix.beton.function.firstpager;

import android.os.Message;

import java.util.TimerTask;

class PlayPathTimerTask extends TimerTask {
    PlayPathTimerTask(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 104;
        owner.getHandler().sendMessage(message);
    }

    final PlayPathIndex owner;
}
