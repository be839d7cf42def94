/*
 * Runs a tracing screen for the numbers one to twenty. The current number's dotted image sits
 * behind a DrawingView the user draws on, and the number's spoken name plays on navigation. This
 * activity listens to every toolbar button, and onClick dispatches on view id. Its branches open
 * brush, eraser, pen-thickness and colour dialogs, clear the drawing, offer to save it, replay the
 * sound, or step currentIndex back or forward with wrap-around. Dialog controls get separate
 * listener objects built with this activity and, where needed, the dialog or picker views. A
 * single MediaPlayer is replaced on each play and released by stopSound.
 */
package com.brimetec.number;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.brimetec.number.bitmaps.BitmapScaler;

public class WriteWordSmallActivity extends Activity implements View.OnClickListener 
{
	private ImageButton currentPaintButton;
	private ImageButton drawButton, eraseButton, clearButton, saveButton, backButton, nextButton, penButton, colorButton;
    private MediaPlayer mediaPlayer;
	private Animation fadeInAnim;
	private ImageView writeImageView, pageCurlButton;
	private ImageButton soundButton;
	DrawingView drawingView;
	private Bitmap currentBitmap;
	/**
	 * Brush widths read from integer resources in onCreate; mediumSize is the starting brush.
	 */
	float smallSize, mediumSize, largeSize;
	/**
	 * Twenty dotted images indexed by currentIndex. soundRes must keep the same length and order,
	 * because the wrap-around uses this array's length for both arrays.
	 */
	int[] dottedImageRes = new int[] {
            R.drawable.dotted_one, R.drawable.dotted_two, R.drawable.dotted_three, R.drawable.dotted_four, R.drawable.dotted_five,
            R.drawable.dotted_six, R.drawable.dotted_seven, R.drawable.dotted_eight, R.drawable.dotted_nine, R.drawable.dotted_ten,
            R.drawable.dotted_eleven, R.drawable.dotted_twelve, R.drawable.dotted_thirteen, R.drawable.dotted_fourteen, R.drawable.dotted_fifteen,
            R.drawable.dotted_sixteen, R.drawable.dotted_seventeen, R.drawable.dotted_eighteen, R.drawable.dotted_nineteen, R.drawable.dotted_twenty
    };
	
    int[] soundRes = new int[] {
            R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5,
            R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10,
            R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15,
            R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19, R.raw.n20
    };
    
    /**
     * Changed only by the modulo wraps in onClick, so it stays within 0 to 19.
     */
    int currentIndex = 0;
    
    /**
     * Stopping and releasing before every MediaPlayer.create keeps at most one player alive, so
     * number names never overlap.
     */
    private void stopSound(){
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
    
    @Override
	public void onClick(View view)
	{
		// Each branch matches one button id; a view whose id matches none of them does nothing.
		if(view.getId()==R.id.draw_btn)
		{
			//draw button clicked
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle("Brush size:");
			// Draw and erase reuse the same brush_chooser layout. They differ only in the title
			// and in the listeners on its three buttons, each of which is handed the dialog.
			brushDialog.setContentView(R.layout.brush_chooser);

			ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new WriteWordSmallDismissClickListener(this,brushDialog));

			ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new WriteWordMediumBrushClickListener(this,brushDialog));

			ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new WriteWordLargeBrushClickListener(this,brushDialog));

			brushDialog.show();
		}
		else if(view.getId()==R.id.erase_btn)
		{
			//switch to erase - choose size
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle("Eraser size:");
			brushDialog.setContentView(R.layout.brush_chooser);

			ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new WriteWordSmallEraserClickListener(this,brushDialog));
			ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new WriteWordMediumEraserClickListener(this,brushDialog));
			ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new WriteWordLargeEraserClickListener(this,brushDialog));

			brushDialog.show();
		}

		else if(view.getId()==R.id.clear_btn)
		{
			//clear button clicked - clear drawing
			drawingView.clearCanvas();

			Toast.makeText(getApplicationContext(), "Drawing cleared, Start new drawing.",Toast.LENGTH_SHORT).show();
		}
		else if(view.getId()==R.id.save_btn){
			//save drawing
			AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
			saveDialog.setTitle("Save drawing");
			saveDialog.setMessage("Save drawing to device Gallery?");
			// Yes and Cancel are handled by separate listener objects built with this activity.
			saveDialog.setPositiveButton("Yes", new WriteWordSaveClickListener(this));
			saveDialog.setNegativeButton("Cancel", new WriteWordCancelClickListener(this));
			saveDialog.show();
		}else if(view.getId()==R.id.back_btn){
			//back button clicked - previous number, clear drawing
            currentIndex--;
            // Adding the length before the modulo keeps the index non-negative: from 0, the
            // decrement gives -1, and (-1 + 20) % 20 = 19, the last number.
            currentIndex = (currentIndex + dottedImageRes.length) % dottedImageRes.length;
            // The canvas is cleared so a tracing of the old number does not stay over the new
            // image.
            drawingView.clearCanvas();

            currentBitmap = BitmapFactory.decodeResource(getResources(), dottedImageRes[currentIndex]);

            // If the full decode returns null, sampled decodes targeting 600 by 300 and then 400
            // by 200 are tried in turn.
            if(currentBitmap == null ){
            	currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 600, 300);
            	
            	if(currentBitmap == null )
             	   currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 400, 200);
            }

            writeImageView.setImageBitmap(currentBitmap);
            stopSound();
            // Plays the new number's name; stopSound has already released any previous player.
            mediaPlayer = MediaPlayer.create(this, soundRes[currentIndex]);
            mediaPlayer.start();
		}else if(view.getId()==R.id.next_btn){
			//next button clicked - next number, clear drawing
            currentIndex++;
            // Wraps forward: from 19, 20 % 20 = 0, back to the first number.
            currentIndex = currentIndex % dottedImageRes.length;

            drawingView.clearCanvas();

            currentBitmap = BitmapFactory.decodeResource(getResources(), dottedImageRes[currentIndex]);

            if(currentBitmap == null ){
            	currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 600, 300);
            	
            	if(currentBitmap == null )
            	   currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 400, 200);
            }


            writeImageView.setImageBitmap(currentBitmap);
            stopSound();
            mediaPlayer = MediaPlayer.create(this, soundRes[currentIndex]);
            mediaPlayer.start();
		} else if (view.getId()==R.id.PageCurlButton) {
        	
         // The page-curl image repeats the next button's steps exactly.
         currentIndex++;
         currentIndex = currentIndex % dottedImageRes.length;

         drawingView.clearCanvas();

         currentBitmap = BitmapFactory.decodeResource(getResources(), dottedImageRes[currentIndex]);

         if(currentBitmap == null ){
         	currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 600, 300);
         	
         	if(currentBitmap == null)
         	   currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 400, 200);
         }


         writeImageView.setImageBitmap(currentBitmap);
         stopSound();
         mediaPlayer = MediaPlayer.create(this, soundRes[currentIndex]);
         mediaPlayer.start();
     }
		else if(view.getId()==R.id.SoundButton) {
	        	// Replays the current number's name after a fade on the tapped button, without
	        	// changing the index or the drawing.
	        	view.startAnimation(fadeInAnim);
	            stopSound();
	            mediaPlayer = MediaPlayer.create(this, soundRes[currentIndex]);
	            mediaPlayer.start();
				}
		else if(view.getId()==R.id.penbtn)
		{
			// Leaves eraser mode before the pen-thickness dialog opens.
			drawingView.setErase(false);
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setCanceledOnTouchOutside(true);
			brushDialog.setContentView(R.layout.penlayout);
			brushDialog.setTitle("Pen thickness");
			SeekBar sb = brushDialog.findViewById(R.id.seekBar1);
			
			// The seek bar opens at 30 every time, whatever the current brush size.
			sb.setProgress(30);
			sb.setOnSeekBarChangeListener(new WriteWordBrushSeekBarListener(this));
			brushDialog.show();
		}
		
		else if(view.getId()==R.id.colorbtn)
		{
			drawingView.setErase(false);
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setCanceledOnTouchOutside(true);
			brushDialog.setContentView(R.layout.colorpickerlayout);
			brushDialog.setTitle("Pick the Color");
			final ColorPickerView colorpicker = brushDialog.findViewById(R.id.color_picker_view);
			// The picker starts at the current paint colour, and view1 previews the colour as the
			// swatch listener reports changes.
			colorpicker.setColor(drawingView.paintColor);
			final View newcolor = brushDialog.findViewById(R.id.view1);
			newcolor.setBackgroundColor(drawingView.paintColor);
			colorpicker.setOnColorChangedListener(new WriteWordColorSwatchListener(this,colorpicker,newcolor));
			((Button)brushDialog.findViewById(R.id.dialogButtonOK)).setOnClickListener(new WriteWordColorConfirmClickListener(this,colorpicker,brushDialog));
			View prevcolor=brushDialog.findViewById(R.id.view2);
			// view2 shows the colour the picker was just set to, which is the paint colour before
			// this dialog.
			prevcolor.setBackgroundColor(colorpicker.getColor());
			brushDialog.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_word_page);
		
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		
		// drawingView and writeImageView must be found before the first image and the brush size
		// are applied below.
		drawingView = findViewById(R.id.drawing);
		
		writeImageView = findViewById(R.id.WriteImageView);
		
		// The first screen shows index 0 with the same two-step fallback decode as navigation; no
		// sound plays at start.
		currentBitmap = BitmapFactory.decodeResource(getResources(), dottedImageRes[currentIndex]);
		
		if(currentBitmap == null){
        	currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 600, 300);
        	
        	if(currentBitmap == null)
        	   currentBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), dottedImageRes[currentIndex], 400, 200);
		}
        
        writeImageView.setImageBitmap(currentBitmap);

        // The integer resources are stored as floats for setBrushSize.
        smallSize = getResources().getInteger(R.integer.write_small_size);
        mediumSize = getResources().getInteger(R.integer.write_med_size);
        largeSize = getResources().getInteger(R.integer.write_large_size);
		
        drawButton = findViewById(R.id.draw_btn);
        drawButton.setOnClickListener(this);
        
        // The starting brush is the medium size.
        drawingView.setBrushSize(mediumSize);
		
        eraseButton = findViewById(R.id.erase_btn);
        eraseButton.setOnClickListener(this);
        
        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        
        nextButton = findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        
        soundButton = findViewById(R.id.SoundButton);
		soundButton.setOnClickListener(this);
		
		penButton=findViewById(R.id.penbtn);
		penButton.setOnClickListener(this);
		
		pageCurlButton = findViewById(R.id.PageCurlButton);
        pageCurlButton.setOnClickListener(this);
		
		colorButton = findViewById(R.id.colorbtn);
        colorButton.setOnClickListener(this);
	}
	
	public void paintClicked(View view)
	{
		// Picking a paint always leaves eraser mode and restores the last brush size, even when
		// the already selected button is tapped again.
		drawingView.setErase(false);
		drawingView.setBrushSize(drawingView.getLastBrushSize());

		if(view!=currentPaintButton)
		{
			ImageButton imgView = (ImageButton)view;
			// The colour string comes from the button's tag, so every paint button needs a tag.
			String color = view.getTag().toString();
			drawingView.setColor(color);
			
			// Marks the new button as pressed; the previously selected one is reset below.
			imgView.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));
			// no paint button is selected before the first pick
			if(currentPaintButton != null)
				currentPaintButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
			currentPaintButton=(ImageButton)view;
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the player so that sound stops with the activity.
		stopSound();
		super.onDestroy();
	}
}
