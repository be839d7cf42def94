/*
 * A finger-drawing surface. Each stroke grows in a Path while the finger moves and is drawn live
 * over an off-screen bitmap. When the finger lifts, the stroke is drawn into that bitmap and the
 * path is cleared. canvasBitmap and drawCanvas exist only after onSizeChanged, so onDraw,
 * clearCanvas and ending a stroke all rely on the view having been laid out first. In erase mode
 * the stroke paint uses the CLEAR transfer mode, so committed strokes wipe bitmap pixels instead
 * of painting them.
 */
package com.brimetec.number;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
public class DrawingView extends View {
    /**
     * Used only by getPaint. The live brush colour is strokeColor.
     */
    public int paintColor = -18924;
    public int alpha = 80;
    private Paint drawPaint;
    private Paint canvasPaint;
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    /**
     * Kept in dp, not pixels. The getter and setter only store it and never change the stroke
     * width.
     */
    private float lastBrushSize;
    private float brushSize;
    private Path drawPath;
    /**
     * The live brush colour, copied into drawPaint by setColor and setIntColor.
     */
    private int strokeColor = -10092544;
    private boolean erasing = false;

    private void initPaints() {
        // The medium size is in dp, as setBrushSize takes it, and is drawn in pixels.
        this.lastBrushSize = getResources().getInteger(R.integer.medium_size);
        this.brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.lastBrushSize, getResources().getDisplayMetrics());
        this.drawPath = new Path();
        this.drawPaint = new Paint();
        this.drawPaint.setColor(this.strokeColor);
        this.drawPaint.setAntiAlias(true);
        this.drawPaint.setStrokeWidth(this.brushSize);
        this.drawPaint.setStyle(Paint.Style.STROKE);
        this.drawPaint.setStrokeJoin(Paint.Join.ROUND);
        this.drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // This paint only blits the bitmap.
        this.canvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    public void clearCanvas() {
        // Wipes every committed stroke, leaving the bitmap fully transparent. The in-progress path
        // is untouched.
        this.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public float getLastBrushSize() {
        return this.lastBrushSize;
    }

    public void setLastBrushSize(float lastSize) {
        this.lastBrushSize = lastSize;
    }

    /**
     * Builds a new Paint on each call from paintColor and the current pixel brush width. drawPaint
     * is left unchanged.
     */
    public Paint getPaint() {
        Paint p = new Paint();
        p.setDither(true);
        p.setColor(this.paintColor);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(this.brushSize);
        return p;
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Committed strokes come first, so the unfinished path appears on top of them.
        canvas.drawBitmap(this.canvasBitmap, 0.0f, 0.0f, this.canvasPaint);
        canvas.drawPath(this.drawPath, this.drawPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fresh bitmap is made on every size change, so anything drawn before the resize is
        // dropped.
        this.canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.drawCanvas = new Canvas(this.canvasBitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            // Any other action returns false and leaves the path as it is.
            case MotionEvent.ACTION_DOWN:
                this.drawPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                this.drawPath.lineTo(touchX, touchY);
                // Commits the stroke to the bitmap. The reset then lets the next ACTION_DOWN start
                // an empty path.
                this.drawCanvas.drawPath(this.drawPath, this.drawPaint);
                this.drawPath.reset();
                break;
            case MotionEvent.ACTION_MOVE:
                this.drawPath.lineTo(touchX, touchY);
                break;
            default:
                return false;
        }
        // Redraws so the live path follows the finger.
        invalidate();
        return true;
    }

    public void setBrushSize(float newSize) {
        // newSize is in dp. For example, 10 dp at density 2.0 gives 20 px.
        this.brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize, getResources().getDisplayMetrics());
        this.drawPaint.setStrokeWidth(this.brushSize);
    }

    public void setColor(String newColor) {
        invalidate();
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, and then
        // the colour stays as it was.
        this.strokeColor = Color.parseColor(newColor);
        this.drawPaint.setColor(this.strokeColor);
    }

    public void setErase(boolean isErase) {
        this.erasing = isErase;
        if (this.erasing) {
            // With CLEAR, a committed stroke turns the bitmap pixels under it transparent.
            this.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return;
        }
        // A null transfer mode restores ordinary painting.
        this.drawPaint.setXfermode(null);
    }

    public void setIntColor(int intColor) {
        invalidate();
        this.strokeColor = intColor;
        this.drawPaint.setColor(this.strokeColor);
    }
}
