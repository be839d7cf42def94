/*
 * Callback that hands an AnalogChronometer to the implementer on each update.
 */
package com.brimetec.number;

public interface ChronometerListener {

    public void onChronometerUpdate(AnalogChronometer chronometer);
}
