/*
 * Displays one of twelve dotted pictures beside a DrawingView that the user paints on. Colour
 * buttons call paintClicked, and the draw and erase buttons open a size dialog whose listeners are
 * given this activity and the dialog. pictureIndex is the shared state behind the back and next
 * buttons: each one moves it with wraparound, clears the canvas and reloads the picture through
 * the same fallback decode used in onCreate. The clear and save buttons act on the canvas only.
 */
package com.brimetec.number;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brimetec.number.bitmaps.BitmapScaler;

import java.util.UUID;

public class DrawDottedPictActivity extends Activity implements View.OnClickListener{

	
	private ImageButton drawButton;
	private ImageButton eraseButton;
	private ImageButton clearButton;
	private ImageButton saveButton;
	private ImageButton backButton;
	private ImageButton nextPictureButton;


	//the drawing view
	DrawingView drawingView;
	
	//last selected paint
	private ImageButton selectedColorButton;
	
	//sizes from integer resources
	float smallBrushSize, mediumBrushSize, largeBrushSize;
	
	private ImageView pictureView;
	private Bitmap pictureBitmap;

    /**
     * Back and next step through this array in order. pictureIndex indexes it, so it must stay
     * within 0 to length minus one.
     */
    int[] pictureIds ={ 
    		R.drawable.dott_bird,
    		R.drawable.dott_boat,
    		R.drawable.dott_car,
    		R.drawable.dott_dog,
    		R.drawable.dott_fish,
    		R.drawable.dott_flag,
    		R.drawable.dott_house,
    		R.drawable.dott_mashroom,
    		R.drawable.dott_queen,
    		R.drawable.dott_rabbit,
    		R.drawable.dott_star,
    		R.drawable.dott_umbrella
    		};

    
    /**
     * Starts at the first picture on every creation, since no instance state records it.
     */
    int pictureIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paint_page_capital);
		
		drawingView = findViewById(R.id.drawing);
		
		pictureView = findViewById(R.id.imageView1);
		// The full-size decode is tried first. Only if it returns null are sampled decodes
		// requested, at 675x450, then 450x300, then 225x150, each tried only when the one before
		// it also returned null.
		pictureBitmap = BitmapFactory.decodeResource(getResources(), pictureIds[pictureIndex]);
		if (pictureBitmap == null) {
			pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
					675, 450);
			if (pictureBitmap == null) {
				pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
						450, 300); 
				if (pictureBitmap == null) {
					pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
							225, 150);
				}
			}

		}
		pictureView.setImageBitmap(pictureBitmap);
		
		LinearLayout paintLayout = findViewById(R.id.paint_colors);
		// The first child of the palette is marked as selected at start. paintClicked needs
		// selectedColorButton to be set so it can swap the pressed image back.
		selectedColorButton = (ImageButton)paintLayout.getChildAt(0);
		selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));
		
		//get sizes from integer resources
		smallBrushSize = getResources().getInteger(R.integer.write_small_size);
		mediumBrushSize = getResources().getInteger(R.integer.write_med_size);
		largeBrushSize = getResources().getInteger(R.integer.write_large_size);
		
		drawButton = findViewById(R.id.draw_btn);
		drawButton.setOnClickListener(this);
		// The brush starts at the medium size read just above.
		drawingView.setBrushSize(mediumBrushSize);
		
		eraseButton = findViewById(R.id.erase_btn);
		eraseButton.setOnClickListener(this);
		
		clearButton = findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(this);
		
		saveButton = findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);
		
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		
		nextPictureButton = findViewById(R.id.next_btn);
		nextPictureButton.setOnClickListener(this);
		
		
	}

	//user clicked paint
	public void paintClicked(View view){
		// Choosing any colour leaves erase mode and restores the last brush size. This happens
		// even when the tapped button is already selected.
		drawingView.setErase(false);
		drawingView.setBrushSize(drawingView.getLastBrushSize());

		// Tapping the selected button again changes nothing more. Otherwise the colour string is
		// taken from the button's tag, and the pressed image moves from the old button to the new
		// one.
		if(view!=selectedColorButton){
			//update color
			ImageButton imgView = (ImageButton)view;
			String color = view.getTag().toString();
			drawingView.setColor(color);
			//update ui
			imgView.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));
			selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
			selectedColorButton=(ImageButton)view;
		}
	}

	
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.draw_btn){
			//draw button clicked
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle("Brush size:");
			brushDialog.setContentView(R.layout.brush_chooser);
			ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new SmallBrushListener(this , brushDialog));
			
			ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new MediumBrushListener(this , brushDialog));
			
			ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new LargeBrushListener(this , brushDialog));
			
			brushDialog.show();
		} 
		else if(view.getId()==R.id.erase_btn){
			//switch to erase - choose size
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle("Eraser size:");
			brushDialog.setContentView(R.layout.brush_chooser);
			ImageButton smallBtn = brushDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new SmallEraserListener(this , brushDialog));
			
			ImageButton mediumBtn = brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new MediumEraserListener(this , brushDialog));
			
			
			ImageButton largeBtn = brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new LargeEraserListener(this , brushDialog));
			
			brushDialog.show();
			
		} 
		else if(view.getId()==R.id.clear_btn){
			//clear button clicked
			drawingView.clearCanvas();
			Toast.makeText(getApplicationContext(), "Drawing cleared, Start new drawing.", 
					Toast.LENGTH_SHORT).show();
		} 
		else if(view.getId()==R.id.save_btn){
			// The drawing cache is enabled before the save attempt and destroyed after it,
			// whichever branch runs.
			drawingView.setDrawingCacheEnabled(true);
			// On API level 23 and above, no insert is attempted and the failure toast is shown.
			if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			    Toast.makeText(getApplicationContext(), "Oops! Image could not be saved.", 
			Toast.LENGTH_SHORT).show();
			    
			}
			else {
				//save and show a toast with the result
				String imgSaved = MediaStore.Images.Media.insertImage(
						getContentResolver(), drawingView.getDrawingCache(),
						UUID.randomUUID().toString()+".png", "drawing");
				// insertImage returns null when the insert fails. Each save gets a random UUID
				// title, so repeated saves do not share a name.
				if(imgSaved!=null){
				    Toast.makeText(getApplicationContext(), "Drawing saved to Gallery!", 
				Toast.LENGTH_SHORT).show();
				}
				else{
				    Toast.makeText(getApplicationContext(), "Oops! Image could not be saved.", 
				Toast.LENGTH_SHORT).show();
				}
				
			}
			drawingView.destroyDrawingCache();
		} 
		else if(view.getId()==R.id.back_btn){
			
			        // Move to the previous picture, wrapping around.
			pictureIndex--;
			// Adding the length before taking the remainder keeps the index non-negative. For
			// example, from 0 the decrement gives -1, and (-1 + 12) % 12 = 11, the last picture.
			pictureIndex = (pictureIndex + pictureIds.length) % pictureIds.length;
			// The canvas is cleared so that strokes made over the old picture do not stay on top
			// of the new one.
			drawingView.clearCanvas();
		    // Load an image for the picture at the current index.
			pictureBitmap = BitmapFactory.decodeResource(getResources(), pictureIds[pictureIndex]);
			if (pictureBitmap == null) {
				pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
						675, 450);
				if (pictureBitmap == null) {
					pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
							450, 300); 
					if (pictureBitmap == null) {
						pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
								225, 150);
					}
				}
			}
		    // Use the image.
			pictureView.setImageBitmap(pictureBitmap);

		}
		else if(view.getId()==R.id.next_btn){
			pictureIndex++;
			// From the last index, 11 + 1 = 12 and 12 % 12 = 0, so the index wraps to the first
			// picture.
			pictureIndex = pictureIndex % pictureIds.length;
			drawingView.clearCanvas();
		    // Load an image for the picture at the current index.
			pictureBitmap = BitmapFactory.decodeResource(getResources(), pictureIds[pictureIndex]);
			if (pictureBitmap == null) {
				pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
						675, 450);
				if (pictureBitmap == null) {
					pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
							450, 300); 
					if (pictureBitmap == null) {
						pictureBitmap = BitmapScaler.decodeSampledBitmapFromResource(getResources(), pictureIds[pictureIndex],
								225, 150);
					}
				}
			}
		    // Use the image.
			pictureView.setImageBitmap(pictureBitmap);
		}
	}
}
