/*
 * Minimal Dialog subclass that only passes the context to Dialog's constructor.
 * ProgressLoadingDialog builds on it.
 */
package com.welronor.njjglz.utils;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog{
	public BaseDialog(Context context) {
		super(context);
	}
}
