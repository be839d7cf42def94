/*
 * Saves what the drawing view currently shows to the device's image gallery through MediaStore,
 * then tells the user by toast whether it worked. Each save gets a random UUID plus ".png" as its
 * title, so repeated saves never share a name.
 */
package com.brimetec.number;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.UUID;

class WriteWordSaveClickListener implements DialogInterface.OnClickListener {

    final WriteWordSmallActivity activity;

    WriteWordSaveClickListener(WriteWordSmallActivity activityIn) {
        this.activity = activityIn;
    }

    public void onClick(DialogInterface dialog, int id) {
        //save drawing
        activity.drawingView.setDrawingCacheEnabled(true);
        //attempt to save
        String imgSaved = MediaStore.Images.Media.insertImage(
                activity.getContentResolver(), activity.drawingView.getDrawingCache(),
                UUID.randomUUID().toString() + ".png", "drawing");
        //feedback
        if (imgSaved != null) {
            // insertImage returns the new image's URI as a string, or null when the insert fails;
            // that result picks the toast.
            Toast savedToast = Toast.makeText(activity.getApplicationContext(),
                    "Drawing saved to Gallery!", Toast.LENGTH_SHORT);
            savedToast.show();
        } else {
            Toast unsavedToast = Toast.makeText(activity.getApplicationContext(),
                    "Oops! Image could not be saved.", Toast.LENGTH_SHORT);
            unsavedToast.show();
        }
        // The cache is freed on both paths, only after insertImage has finished reading its
        // bitmap.
        activity.drawingView.destroyDrawingCache();
    }

}
