/*
 * Top-menu entry holding a title, a background resource and the Intent the entry opens; all values
 * are set at construction.
 */
package com.welronor.njjglz.object;

import android.content.Intent;

/**
 * 顶部导航项：标题、背景和打开的页面
 */
public class TabTopMen {
	private String title;
	private int bg;
	private Intent intent;

	public TabTopMen(String title, int bg, Intent intent) {
		this.title = title;
		this.bg = bg;
		this.intent = intent;
	}

	public String getTitle() {
		return title;
	}

	public int getBg() {
		return bg;
	}

	public Intent getIntent() {
		return intent;
	}
}
