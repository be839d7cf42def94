/*
 * Shows the minutes and seconds elapsed since a base instant on the elapsedRealtime clock,
 * redrawing through setTime and invalidate. Ticking runs only while start has been called and the
 * window is visible. updateTicking acts only when that combined condition differs from ticking. It
 * then either draws once, notifies the listener and queues message 2 on the handler one second
 * later, or removes queued message 2.
 */
package com.brimetec.number;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AnalogChronometer extends ChronometerBase {
    private long base;
    /**
     * Whether ticks are scheduled; updateTicking compares it with the wanted state, so repeated
     * start or visibility calls queue no second message.
     */
    boolean ticking;
    private boolean started;
    private boolean windowVisible;
    private ChronometerListener tickListener;
    private Handler handler = new ClockTickHandler(this);

    public AnalogChronometer(Context context) {
        this(context, null, 0);
    }

    public AnalogChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalogChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.resetBase();
    }

    void dispatchTick() {
        if(this.tickListener != null) {
            this.tickListener.onChronometerUpdate(this);
        }

    }

    final synchronized void updateTime(long now) {
        // Hours are dropped: 3725000 ms after base gives delta 3725, seconds 5 and minutes 62 % 60
        // = 2, so the display wraps every hour.
        long delta = (now - this.base) / 1000L;
        int seconds = (int)(delta % 60L);
        int minutes = (int)(delta / 60L % 60L);
        this.setTime(minutes, seconds);
        this.invalidate();
    }

    private void resetBase() {
        // A new view therefore starts at 0:00.
        this.base = SystemClock.elapsedRealtime();
        this.updateTime(this.base);
    }

    private void updateTicking() {
        boolean shouldTick = this.windowVisible && this.started;
        if(shouldTick != this.ticking) {
            if(shouldTick) {
                this.updateTime(SystemClock.elapsedRealtime());
                this.dispatchTick();
                this.handler.sendMessageDelayed(Message.obtain(this.handler, 2), 1000L);
            } else {
                this.handler.removeMessages(2);
            }

            this.ticking = shouldTick;
        }

    }

    /** Sets started, so the chronometer ticks while its window is visible. */
    public void start() {
        this.started = true;
        this.updateTicking();
    }

    public void stop() {
        this.started = false;
        this.updateTicking();
    }

    public ChronometerListener getOnChronometerTickListener() {
        return this.tickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching counts as hidden, so pending ticks are removed.
        this.windowVisible = false;
        this.updateTicking();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE stop ticking.
        this.windowVisible = visibility == View.VISIBLE;
        this.updateTicking();
    }

    public void setBase(long base) {
        this.base = base;
        // The listener is notified before the display is redrawn against the new base.
        this.dispatchTick();
        this.updateTime(SystemClock.elapsedRealtime());
    }

    public void setOnChronometerTickListener(ChronometerListener listener) {
        this.tickListener = listener;
    }

    public long getBase() {
        return this.base;
    }
}
