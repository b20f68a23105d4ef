/*
 * Top tab bar for orders, with running, finished and cancelled tabs that each open their own
 * Activity; prepare fills the list that the base class then reads by tab position.
 */
package com.welronor.njjglz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welronor.njjglz.object.TabTopMen;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class  TopMenuTabhost extends TopTabhostActivity {

	/**
	 * Filled in prepare; entry i describes tab i in the bar.
	 */
	List<TabTopMen> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void prepare() {
		super.prepare();
		// All three tabs share the same background selector; only the title and target Activity
		// differ.
		TabTopMen running = new TabTopMen(getString(R.string.order_running), R.drawable.selector_top_bg,
				new Intent(this, OrderRunnActivity.class));
		TabTopMen finished = new TabTopMen(getString(R.string.order_finish), R.drawable.selector_top_bg,
				new Intent(this, OrderFinishActivity.class));
		TabTopMen cancelled = new TabTopMen(getString(R.string.order_cancel), R.drawable.selector_top_bg,
				new Intent(this, OrderCancelActivity.class));

		list = new ArrayList<TabTopMen>();

		list.add(running);
		list.add(finished);
		list.add(cancelled);
	}

	@Override
	protected String getTabItemId(int position) {
		// Tags are the positions as strings, so the tabs are tagged 0, 1 and 2.
		return "" + position;
	}

	@Override
	protected Intent getTabItemIntent(int position) {

		return list.get(position).getIntent();
	}

	@Override
	protected int getTabItemCount() {
		return list.size();
	}

	@Override
	protected void setTabItemView(View tabItem, TextView textView, int position) {

		// Title and background both come from the list entry at the same position.
		textView.setText(list.get(position).getTitle());
		textView.setBackgroundResource(list.get(position).getBg());
	}

}
