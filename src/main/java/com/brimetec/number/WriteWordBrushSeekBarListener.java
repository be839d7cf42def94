/*
 * Links a SeekBar to the drawing view's brush size; only progress changes have an effect.
 */
package com.brimetec.number;

import android.widget.SeekBar;

class WriteWordBrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final WriteWordSmallActivity activity;

    WriteWordBrushSeekBarListener(WriteWordSmallActivity activityIn) {
        this.activity = activityIn;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Every progress value becomes the brush size, whether the user set it or code did.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        activity.drawingView.setBrushSize(progress);
    }

}
