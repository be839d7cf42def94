/*
 * Drives an AnalogChronometer from this handler's message queue for as long as its ticking flag is
 * set.
 */
package com.brimetec.number;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Custom handler for sending timer ticks to the listener once per second.
 */
class ClockTickHandler extends Handler {

    final AnalogChronometer chronometer;

    ClockTickHandler(AnalogChronometer chronometerIn) {
        this.chronometer = chronometerIn;
    }

    @Override
    public void handleMessage(Message m) {
        // Once ticking is false the message is not sent again, so the loop stops until a new
        // message is posted.
        if (chronometer.ticking) {
            chronometer.updateTime(SystemClock.elapsedRealtime());
            chronometer.dispatchTick();
            sendMessageDelayed(Message.obtain(this, 2), 1000);
        }
    }

}
