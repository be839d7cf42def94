/*
 * Robolectric tests of the two drawing screens, DrawDottedPictActivity and WriteWordSmallActivity,
 * each opened from its home screen button with ScreenTestBase.open. The helpers work together:
 * stroke sends a touch gesture, picture renders a view into a bitmap, blank compares that bitmap
 * with an empty one, and dialogFrom clicks a button and returns the newest dialog. checkSizes uses
 * them all to try every size button of the brush and eraser dialogs. The tests then cover stroke
 * colour, the palettes, the colour picker, clearing, saving to the gallery, and moving through
 * pictures and words.
 */
package com.brimetec.number;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingScreensTest extends ScreenTestBase {

    static void idle() {
        // idle only runs tasks already due, without moving the clock on as ClockScreenTest does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger stroke across the view at height y: down, move, up. */
    static void stroke(View view, float y) {
        // obtain takes down time, event time, action, x, y and meta state; the stroke runs from x
        // 20 to 180, so the pixel at (100, y) lies on it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 180, y, 0));
    }

    static Bitmap picture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean blank(View view) {
        Bitmap bitmap = picture(view);
        // A newly created ARGB_8888 bitmap is fully transparent, so sameAs is true only when the
        // view drew nothing.
        return bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
    }

    static Dialog dialogFrom(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        // Idling first lets the dialog be shown before the latest one is fetched.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Each size button of the brush and eraser dialogs: size, mode (a stroke paints or clears) and closing. */
    static void checkSizes(Activity screen, DrawingView drawing, float... sizes) {
        // The size buttons share ids in the brush and eraser dialogs, so one list serves both.
        int[] buttons = {R.id.small_brush, R.id.medium_brush, R.id.large_brush};
        // The stroke width is the size times the density; size 10 at density 2 gives width 20,
        // while the last brush size stays 10.
        float density = screen.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 3; i++) {
            // Every size is tried from the brush dialog and then from the eraser dialog: six
            // rounds in all.
            for (int modeButton : new int[] {R.id.draw_btn, R.id.erase_btn}) {
                Dialog dialog = dialogFrom(screen, modeButton);
                dialog.findViewById(buttons[i]).performClick();
                assertFalse(dialog.isShowing());
                assertEquals(sizes[i] * density, drawing.getPaint().getStrokeWidth(), 0.01f);
                // The eraser listeners leave the last brush size alone, and this still holds after
                // them because the brush round with the same index has just set it.
                assertEquals(sizes[i], drawing.getLastBrushSize(), 0f);
                stroke(drawing, 50);
                // After a brush stroke the pixel on the line is painted; after an eraser stroke
                // over the same line it is cleared to 0.
                assertEquals(modeButton == R.id.draw_btn, picture(drawing).getPixel(100, 50) != 0);
            }
        }
    }

    @Test
    public void strokesPaintAndEverySizeButtonOfBothScreensSetsSizeAndMode() throws Exception {
        DrawDottedPictActivity draw = open(R.id.draw_picture);
        idle();
        // The drawing starts empty.
        assertTrue(blank(draw.drawingView));
        stroke(draw.drawingView, 50);
        // Before any colour is chosen, a stroke paints opaque 0xFF660000.
        assertEquals(0xFF660000, picture(draw.drawingView).getPixel(100, 50));
        // Each screen keeps its own three sizes, passed in small, medium, large order.
        checkSizes(draw, draw.drawingView, draw.smallBrushSize, draw.mediumBrushSize, draw.largeBrushSize);

        WriteWordSmallActivity write = open(R.id.writeWords);
        idle();
        checkSizes(write, write.drawingView, write.smallSize, write.mediumSize, write.largeSize);
        ((SeekBar) dialogFrom(write, R.id.penbtn).findViewById(R.id.seekBar1)).setProgress(45);
        // Progress 45 on the pen dialog's seek bar sets the stroke width to 45 times the density.
        assertEquals(45 * write.getResources().getDisplayMetrics().density,
                write.drawingView.getPaint().getStrokeWidth(), 0.01f);
    }

    @Test
    public void drawScreenPaletteClearAndSave() throws Exception {
        DrawDottedPictActivity draw = open(R.id.draw_picture);
        idle();
        ((ViewGroup) draw.findViewById(R.id.paint_colors)).getChildAt(1).performClick();
        // Palette child 1, clicked above, makes strokes opaque red.
        stroke(draw.drawingView, 50);
        assertEquals(0xFFFF0000, picture(draw.drawingView).getPixel(100, 50));
        // Clearing leaves the drawing empty again.
        draw.findViewById(R.id.clear_btn).performClick();
        assertTrue(blank(draw.drawingView));
        // The asserted toast is the failure message of the save button on this screen.
        draw.findViewById(R.id.save_btn).performClick();
        assertEquals("Oops! Image could not be saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeScreenPaletteColourPickerAndClear() throws Exception {
        WriteWordSmallActivity write = open(R.id.writeWords);
        idle();
        // The palette row is the second child of the drawing view's grandparent; its child 5
        // paints opaque blue.
        ViewGroup root = (ViewGroup) write.drawingView.getParent().getParent();
        ((ViewGroup) root.getChildAt(1)).getChildAt(5).performClick();
        stroke(write.drawingView, 50);
        assertEquals(0xFF0000FF, picture(write.drawingView).getPixel(100, 50));

        Dialog dialog = dialogFrom(write, R.id.colorbtn);
        ColorPickerView picker = dialog.findViewById(R.id.color_picker_view);
        View swatch = dialog.findViewById(R.id.view1);
        int before = ((ColorDrawable) swatch.getBackground()).getColor();
        // A touch at a third of the width on the top edge gives hue 120 at full brightness, and
        // the swatch in the dialog must take that colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 0, 0));
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        assertNotEquals(before, picked);
        assertEquals(picker.getColor(), picked);
        // OK closes the dialog, and the next stroke is drawn in the picked colour.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        stroke(write.drawingView, 100);
        assertEquals(picked, picture(write.drawingView).getPixel(100, 100));

        write.findViewById(R.id.clear_btn).performClick();
        assertTrue(blank(write.drawingView));
    }

    @Test
    public void writeScreenSaveSaysWhetherTheGalleryTookThePicture() throws Exception {
        WriteWordSmallActivity write = open(R.id.writeWords);
        idle();
        stroke(write.drawingView, 50);
        // Robolectric's media provider numbers the saved images 1, 2: the first is taken, the second refused.
        ShadowContentResolver resolver = shadowOf(write.getContentResolver());
        // The first save is written into this stream, so its size shows the picture arrived.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2),
                new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    @Override
                    public void close() throws IOException {
                        throw new IOException("gallery refused the picture");
                    }
                });
        // Each save waits for confirmation in an alert dialog; after the positive button and idle,
        // the first save gives the success toast and the second the failure toast.
        for (String toast : new String[] {"Drawing saved to Gallery!", "Oops! Image could not be saved."}) {
            write.findViewById(R.id.save_btn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(gallery.size() > 0);
    }

    @Test
    public void nextAndBackCyclePicturesAndWordsWithWrapAroundAndClearTheDrawing() throws Exception {
        DrawDottedPictActivity draw = open(R.id.draw_picture);
        idle();
        // Back from picture 0 wraps to 11, the last of twelve.
        draw.findViewById(R.id.back_btn).performClick();
        assertEquals(11, draw.pictureIndex);
        stroke(draw.drawingView, 50);
        // Next from the last picture wraps to 0 and clears the strokes.
        draw.findViewById(R.id.next_btn).performClick();
        assertEquals(0, draw.pictureIndex);
        assertTrue(blank(draw.drawingView));

        WriteWordSmallActivity write = open(R.id.writeWords);
        idle();
        // The word screen wraps back to 19, the last of twenty.
        write.findViewById(R.id.back_btn).performClick();
        assertEquals(19, write.currentIndex);
        stroke(write.drawingView, 50);
        write.findViewById(R.id.next_btn).performClick();
        assertEquals(0, write.currentIndex);
        assertTrue(blank(write.drawingView));
        // The page curl button moves on like next, from 0 to 1.
        write.findViewById(R.id.PageCurlButton).performClick();
        assertEquals(1, write.currentIndex);
    }
}
