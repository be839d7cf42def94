/*
 * Draws an analog clock face scaled to the view: a white dial with a black rim, twelve hour marks,
 * and hour, minute and second hands placed from the stored time. setTime stores the values and
 * calls invalidate, so the next onDraw repaints with them, and reset is setTime(0, 0, 0). A single
 * Paint is reconfigured before every shape, so each drawing step must set the colour, style and
 * width it needs.
 */
package com.brimetec.number;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an analog clock face: the dial, twelve hour marks and the hour, minute and second hands.
 */
public class ChronometerBase extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int hour;
    private int minute;
    private int second;

    public ChronometerBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the hour and passes minute and second to the two-argument form, which triggers the
     * redraw.
     */
    public void setTime(int hour, int minute, int second) {
        this.hour = hour;
        setTime(minute, second);
    }

    /**
     * Leaves the hour as it was, so only the minute and second hands move.
     */
    public void setTime(int minute, int second) {
        this.minute = minute;
        this.second = second;
        invalidate();
    }

    public void reset() {
        setTime(0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Ninety percent of half the shorter side keeps the rim inside the view; a 200 by 300 view
        // gives centre (100, 150) and radius 90.
        float radius = Math.min(centerX, centerY) * 0.9f;
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(radius / 20);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        for (int i = 0; i < 12; i++) {
            canvas.save();
            // Thirty degrees per mark: twelve marks fill 360 degrees.
            canvas.rotate(i * 30, centerX, centerY);
            canvas.drawLine(centerX, centerY - radius * 0.8f, centerX, centerY - radius, this.paint);
            canvas.restore();
        }
        // Each hand is a line from the centre straight up, turned to its angle in degrees.
        float[] angles = { (this.hour % 12 + this.minute / 60f) * 30,
                (this.minute + this.second / 60f) * 6, this.second * 6 };
        // With the angles above, 3:30:15 gives the hour hand 105 degrees, the minute hand 181.5
        // and the second hand 90; hour % 12 draws 15 and 3 alike.
        float[] lengths = { 0.5f, 0.75f, 0.85f };
        float[] widths = { radius / 12, radius / 18, radius / 40 };
        for (int i = 0; i < 3; i++) {
            // Index 2 is the second hand: it is red and drawn last, so it lies on top of the
            // others.
            this.paint.setColor(i == 2 ? Color.RED : Color.BLACK);
            this.paint.setStrokeWidth(widths[i]);
            // save and restore undo each rotation, so the next hand starts again from straight up.
            canvas.save();
            canvas.rotate(angles[i], centerX, centerY);
            canvas.drawLine(centerX, centerY, centerX, centerY - radius * lengths[i], this.paint);
            canvas.restore();
        }
    }
}
