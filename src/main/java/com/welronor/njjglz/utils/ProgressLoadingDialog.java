/*
 * Loading dialog built on BaseDialog. Its constructor stores the given text and then inflates the
 * progress_loading_diloag layout as a fixed-size content view.
 */
package com.welronor.njjglz.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.welronor.njjglz.R;

/**
 * 简易进度条
 */

public class ProgressLoadingDialog extends BaseDialog{
	private String mText;
	
	public ProgressLoadingDialog(Context context,String text) {
		super(context);
		mText = text;
		init();
	}
	
	private void init()
	{
		View view = getLayoutInflater().inflate(R.layout.progress_loading_diloag, null);
		// Both dimensions are raw pixels, so the physical size of the view changes with screen
		// density.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(150, 150);
		addContentView(view, param);
	}
	
	public void setText(String text)
	{
		mText = text;
	}
	
	@Override
	public void dismiss() 
	{
		// Calling dismiss on a dialog that is not showing does nothing.
		if(isShowing())
		{
			super.dismiss();
		}
	}
}
