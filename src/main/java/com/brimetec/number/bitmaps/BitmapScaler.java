/*
 * Decodes in two passes: the first reads only the image's size, and the second decodes the pixels
 * at the power-of-two reduction worked out from that size.
 */
package com.brimetec.number.bitmaps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image resource sampled down to about the size asked, so that large pictures don't
 * fill the memory.
 */
public final class BitmapScaler {

	/**
	 * The private constructor allows no instances; the class has only a static method.
	 */
	private BitmapScaler() {
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without keeping
		// any pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		// The largest power of two that keeps both sides at least as large as asked.
		int inSampleSize = 1;
		// For a 2000 by 1500 image asked at 500 by 400: halving gives 1000 by 750, which is still
		// large enough, so 2; quartering gives a height of 375, below 400, so the loop stops and
		// the image decodes at about 1000 by 750.
		while ((options.outHeight / (inSampleSize * 2)) >= reqHeight
				&& (options.outWidth / (inSampleSize * 2)) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
