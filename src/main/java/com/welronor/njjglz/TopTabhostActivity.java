/*
 * Base Activity for a top tab bar whose tabs each host an Activity. onCreate runs prepare,
 * initTabSpec and setListener in order. Tabs are described by the four abstract methods, and
 * labels are recoloured on each tab change. Indicators come from tabitem_top and carry only a
 * TextView, so subclasses fill in just text and background.
 */
package com.welronor.njjglz;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public abstract class TopTabhostActivity extends TabActivity {

	protected TabHost mTabHost;
	private String TAG = "TabHostActivityimpont";
	private int type = -1;

	private LayoutInflater mLayoutflater;
	private TabWidget mTabWidget;
	/**
	 * Set in onCreate to the latest instance.
	 */
	public static TopTabhostActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Required before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tabhost_top_menu);
		mLayoutflater = this.getLayoutInflater();

		mTabHost = this.getTabHost();
		mTabWidget = this.getTabWidget();
		activity = this;
		// prepare must fill the subclass data before initTabSpec asks for counts and Intents.
		prepare();
		initTabSpec();
		setListener();
	}

	/**
	 * Shows a short toast centred on the screen instead of at the default position.
	 */
	protected void showToast(String toastInfo) {
		Toast toast = Toast.makeText(this, toastInfo, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Makes the current tab's label white and every other label black by comparing indices with
	 * getCurrentTab; the tag is not read. Each indicator needs a textview_tab_top_name view.
	 */
	private void textcolorchange(String tag) {
		for (int i = 0; i < mTabWidget.getChildCount(); i++) {
			if (i == mTabHost.getCurrentTab()) {
				TextView tvTabItems = (TextView) mTabWidget.getChildAt(i).findViewById(R.id.textview_tab_top_name);
				tvTabItems.setTextColor(getResources().getColor(R.color.white));
			} else {
				TextView tvTabItemnocheck = (TextView) mTabWidget.getChildAt(i).findViewById(R.id.textview_tab_top_name);
				tvTabItemnocheck.setTextColor(getResources().getColor(R.color.black));

			}

		}

	}

	private void setListener() {
		// Initial colouring, because the listener is attached after tab 0 was already selected.
		textcolorchange("0");

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tag) {
				Log.e("setListener", tag);
				textcolorchange(tag);
			}
		});

	}

	private void initTabSpec() {
		int count = getTabItemCount();
		for (int i = 0; i < count; i++) {
			// One fresh indicator per tab, inflated without a parent.
			View tabItem = mLayoutflater.inflate(R.layout.tabitem_top, null);
			TextView tvTabItem = (TextView) tabItem.findViewById(R.id.textview_tab_top_name);
			setTabItemView(tabItem, tvTabItem, i);
			String tabItemId = getTabItemId(i);
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabItemId);
			tabSpec.setIndicator(tabItem);
			tabSpec.setContent(getTabItemIntent(i));
			mTabHost.addTab(tabSpec);
		}
	}

	/**
	 * 准备数据
	 */
	protected void prepare() {
	}

	protected View getTop() {
		return null;
	}

	protected int getTabCount() {
		return mTabHost.getTabWidget().getTabCount();
	}

	/**
	 * Goes through mTabHost, so the change listener recolours the labels.
	 */
	protected void setCurrentTab(int index) {
		mTabHost.setCurrentTab(index);
	}

	protected void focusCurrentTab(int index) {
		mTabWidget.focusCurrentTab(index);
	}

	/**
	 * 获取TabItem的Id
	 * 
	 * @param position
	 * @return
	 */
	protected abstract String getTabItemId(int position);

	/**
	 * 获取TabItem的显示视图，需在xml文件中定义
	 * 
	 * @param tabItem
	 *            TabItem视图对象
	 * @param tvTabItem
	 *            导航项名称TextView对象
	 * @param position
	 *            导航项索引
	 */
	protected abstract void setTabItemView(View tabItem, TextView tvTabItem, int position);

	/**
	 * 获取TabItem所关联的Activity
	 * 
	 * @param position
	 * @return
	 */
	protected abstract Intent getTabItemIntent(int position);

	/**
	 * 获取TabItem的个数
	 * 
	 * @return
	 */
	protected abstract int getTabItemCount();
}
