/*
 * Builds Universal Image Loader display options with shared placeholders and rounded corners. The
 * caller chooses memory caching, disk caching and the corner radius.
 */
package com.example.mylibrary.util;

import android.graphics.Bitmap;

import com.example.mylibrary.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UtilImageView {

	
	public static DisplayImageOptions getOptions(boolean cacheInMemory,boolean cacheOnDisk,int radius){
		
		// radius is clamped into 0..360 before use, so -4 becomes 0 and 500 becomes 360.
		if(radius<0)
			radius=0;
		else if(radius>360)
			radius=360;
		// RGB_565 stores 2 bytes per pixel instead of 4, and power-of-two sampling decodes at 1/2,
		// 1/4 and so on of full size. Each load also waits 500 ms before starting.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(cacheInMemory)
		.cacheOnDisc(cacheOnDisk)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.error)
		.showImageOnLoading(R.drawable.loading)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(500)
		.displayer(new RoundedBitmapDisplayer(radius))
		.build();
		return options;
		
	}
	
	
}
