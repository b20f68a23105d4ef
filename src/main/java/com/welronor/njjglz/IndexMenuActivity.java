/*
 * Bottom tab host with two tabs, order and mine, each opening its own activity through an Intent.
 * prepare builds mItems, and every tab callback indexes into it by position. prepare must
 * therefore run before TabHostActivity asks for the tab count, views, ids or intents.
 */
package com.welronor.njjglz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welronor.njjglz.object.TabItem;

import java.util.ArrayList;
import java.util.List;

public class IndexMenuActivity extends TabHostActivity{

	List<TabItem> mItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	protected void prepare() {
		super.prepare();
		// List order sets each tab's position: order is 0 and mine is 1, matching the ids "0" and
		// "1" that getTabItemId returns.
		TabItem	order=new TabItem(getString(R.string.order), R.drawable.button_order, R.drawable.button_order,new Intent(this,TopMenuTabhost.class));
		TabItem mine= new TabItem(getString(R.string.mine), R.drawable.button_shop_mine, R.drawable.button_shop_mine, new Intent(this,MyInfoActivity.class));
		
		mItems = new ArrayList<TabItem>();
		mItems.add(order);
		mItems.add(mine);
	}

	@Override
	protected void setTabItemView(View view, ImageView imageView, TextView textView, int position) {
		Log.e("setTabItemView", position+"");
		view.setBackgroundResource(R.color.white);
		// position must be 0 or 1 here, since mItems.get throws for any other value.
		imageView.setImageResource(mItems.get(position).getIcon());
		textView.setText(mItems.get(position).getTitle());
	}

	@Override
	protected String getTabItemId(int position) {
		
		return String.valueOf(position);
	}

	@Override
	protected Intent getTabItemIntent(int position) {
		
		return mItems.get(position).getIntent();
	}

	@Override
	protected int getTabItemCount() {
		return mItems.size();
	}

}
