/*
 * Swipe list adapter that shows running orders from a caller-supplied list of OrderInfo.
 * generateView inflates item_running and stores a ViewHolder as the row's tag. fillValues reads
 * that tag back, writes the order's fields and wires the call icon to the TelphoneInfaces listener
 * set through SetOnTehlphoneListener.
 */
package com.welronor.njjglz.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adapter.BaseSwipeAdapter;
import com.example.adapter.ListViewAdapter;
import com.example.mylibrary.util.UtilMillionTime;
import com.welronor.njjglz.R;
import com.welronor.njjglz.TelphoneInfaces;
import com.welronor.njjglz.object.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class MyRunningAdapter extends BaseSwipeAdapter {


	private LayoutInflater inflater;
	private Context mcontext;
	private List<OrderInfo> list = new ArrayList<OrderInfo>();
	public ListViewAdapter.RemoveItem removeItem;
	/**
	 * Must be set before a call icon is clicked, since the click handler calls it directly.
	 */
	public TelphoneInfaces telphoneInfaces;

	public MyRunningAdapter(Context context ,List<OrderInfo> mlist) {
		inflater = LayoutInflater.from(context);
		mcontext=context;
		// Keeps the caller's list itself rather than the field's initial empty list, so getCount
		// and getItem see the caller's later changes to it.
		list=mlist;

	}
	public void setRemoveItemlistener(ListViewAdapter.RemoveItem removeItem){
		this.removeItem=removeItem;
	}
	public void SetOnTehlphoneListener(TelphoneInfaces telphoneInfaces){
		this.telphoneInfaces=telphoneInfaces;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return 0;
	}
	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = inflater.inflate(R.layout.item_running, parent, false);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.textview_project = (TextView) v.findViewById(R.id.textview_prefessionor);
		viewHolder.textview_time = (TextView) v.findViewById(R.id.textview_service_time);
		viewHolder.textview_order = (TextView) v.findViewById(R.id.textview_service_order);
		viewHolder.textview_shop = (TextView) v.findViewById(R.id.textview_willidoctor);
		viewHolder.textview_phone = (TextView) v.findViewById(R.id.textview_service_phone);
		viewHolder.imageviw_phone=(ImageView)v.findViewById(R.id.imageviewbutton_call);

		v.setTag(viewHolder);
		return v;

	}

	@Override
	public void fillValues(int position, View convertView) {
		// Needs a view made by generateView, since the holder is taken from its tag.
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		OrderInfo info = list.get(position);
		Log.e("info",info.toString());

		holder.textview_project.setText(info.getService_item_name());
		// serveTime is multiplied by 1000 before formatting; the L suffix makes the product a
		// long, so a value like 1,700,000,000 does not overflow int.
		holder.textview_time.setText(UtilMillionTime.getTime(info.getServeTime() * 1000L));
		holder.textview_phone.setText(info.getUser_mobile());
		holder.textview_order.setText(info.getOrder_no());
		// An empty therapist name shows the shop_match string instead.
		if (info.getTherapist_name().isEmpty()){
			holder.textview_shop.setText(mcontext.getString(R.string.shop_match));
		}else {
			holder.textview_shop.setText(info.getTherapist_name());
		}
		// A new listener replaces the previous one each time the row is filled, so a reused row
		// reports the number of its current order.
		holder.imageviw_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   // Reads the number from the text view at click time and trims it, rather than
			   // taking it from info.
			   telphoneInfaces.putTelphone(holder.textview_phone.getText().toString().trim());
			}
		});

		}

}
