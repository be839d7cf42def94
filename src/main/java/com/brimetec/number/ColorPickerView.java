/*
 * Lets the user pick a colour by touching a rectangle: hue runs across the width from red back to
 * red, and brightness falls toward black downwards. Saturation is always 1. The hsv array is the
 * shared state: a touch writes it, setColor fills it from a colour, and onDraw reads it to place
 * the ring marker. The gradients are built in onSizeChanged, so they exist before the first draw.
 * Only touches notify the listener; setColor does not.
 */
package com.brimetec.number;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
public class ColorPickerView extends View {
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[] {0f, 1f, 1f};
    private int color = Color.RED;
    private ColorChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.markPaint.setStyle(Paint.Style.STROKE);
        this.markPaint.setStrokeWidth(3f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hue across at full saturation, with black fading in downwards for the brightness.
        this.huePaint.setShader(new LinearGradient(0f, 0f, w, 0f, new int[] {Color.RED, Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP));
        this.shadePaint.setShader(new LinearGradient(0f, 0f, 0f, h, Color.TRANSPARENT, Color.BLACK,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), this.huePaint);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), this.shadePaint);
        // The ring is black over the bright upper half and white over the dark lower half, so it
        // stays visible.
        this.markPaint.setColor(this.hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        // x comes from the hue and y from the brightness; a colour given to setColor with lower
        // saturation is still drawn at its hue and brightness.
        canvas.drawCircle(this.hsv[0] / 360f * getWidth(), (1f - this.hsv[2]) * getHeight(), 10f, this.markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping keeps drags outside the view within range: with a width of 300, a touch at x
        // 100 gives hue 120 (green), and x 400 gives 360.
        float touchX = Math.max(0f, Math.min(event.getX(), getWidth()));
        float touchY = Math.max(0f, Math.min(event.getY(), getHeight()));
        this.hsv[0] = touchX / getWidth() * 360f;
        this.hsv[1] = 1f;
        this.hsv[2] = 1f - touchY / getHeight();
        this.color = Color.HSVToColor(this.hsv);
        invalidate();
        if (this.listener != null) {
            this.listener.onColorChanged(this.color);
        }
        // Returning true for the down event makes the view receive the following move events, so
        // dragging keeps updating the colour.
        return true;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int newColor) {
        this.color = newColor;
        // Fills hsv from the colour so the marker moves to it; the listener is not called here.
        Color.colorToHSV(newColor, this.hsv);
        invalidate();
    }

    public void setOnColorChangedListener(ColorChangeListener listenerIn) {
        this.listener = listenerIn;
    }
}
