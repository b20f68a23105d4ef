/*
 * Decodes the star-rating drawable that matches a rating level.
 */
package com.welronor.njjglz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welronor.njjglz.MyApplication;
import com.welronor.njjglz.R;

public class UtilImageViewLeve {

	public static Bitmap getImageBitmapLeve(int leve) {
		Bitmap bitmap = null;
		// Levels 1..5 each pick their own drawable, and level 5 uses comment_star5x. Any other
		// level returns null, including the unset ratings 0 and -1 from the order objects. Each
		// call decodes a new Bitmap.
		switch (leve) {
		case 1:
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.comment_star1_3x);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.comment_star2_3x);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.comment_star3_3x);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.comment_star4_3x);
			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.comment_star5x);
			break;
		}
		return bitmap;

	}

}
