/*
 * Bottom-tab entry that pairs a title, a normal and a selected icon resource, and the Intent the
 * tab opens.
 */
package com.welronor.njjglz.object;

import android.content.Intent;

/**
 * 底部导航项：标题、图标和打开的页面
 */
public class TabItem {
	private String title;
	private int icon;
	private int selectedIcon;
	private Intent intent;

	public TabItem(String title, int icon, int selectedIcon, Intent intent) {
		this.title = title;
		this.icon = icon;
		this.selectedIcon = selectedIcon;
		this.intent = intent;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public Intent getIntent() {
		return intent;
	}
}
