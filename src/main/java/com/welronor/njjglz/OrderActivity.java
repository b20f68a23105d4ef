/*
 * Lists orders in three tabs, running, finished and cancelled, in one pull-to-refresh XListView.
 * Tab clicks, pull-refresh, load-more and each resume all post a message to handlerLevel, which
 * picks that tab's page counter and calls PostRequest.getOrderByTarget. The reply reaches
 * `handler`, which parses a JSON array of OrderInfo and merges it into that tab's singleton list.
 * Order_status is the shared state that decides both the request and which list a reply goes into.
 * Phone taps in a row come back through putTelphone.
 */
package com.welronor.njjglz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.adapter.ListViewAdapter;
import com.example.mylibrary.ListView.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronor.njjglz.adapters.MyRunningAdapter;
import com.welronor.njjglz.httprequest.MyasyncHttpClient;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.object.MyOrderListCancel;
import com.welronor.njjglz.object.MyOrderShopFinish;
import com.welronor.njjglz.object.MyOrederList;
import com.welronor.njjglz.object.OrderInfo;
import com.welronor.njjglz.utils.RemoveObject;
import com.welronor.njjglz.utils.UncodeUtf_8;

import java.util.LinkedList;
import java.util.List;

/**
 * RemoveItem is implemented as a no-op; TelphoneInfaces supplies putTelphone for the adapters.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener, ListViewAdapter.RemoveItem, TelphoneInfaces {
	private Handler xlistHandler;
	private Button button_running;
	private Button button_cancel;
	private Button button_finish;
	private MyRunningAdapter myRunningAdapter;
	private ImageView imageView;
	/**
	 * Holds one of the POSITION_* values, starts on running, and is also sent to the server as the
	 * status argument.
	 */
	private int Order_status = 1;// 订单状态
	private XListView mylist;
	/**
	 * Zero-based page counters, one per tab: load-more increases them, pull-refresh sets them back
	 * to 0, and switching tabs leaves them unchanged.
	 */
	private int PAGE_order_running = 0;
	private int PAGE_order_finish = 0;
	private int PAGE_order_cancel = 0;
	/**
	 * True during a pull gesture so no loading dialog covers the list's own indicator;
	 * changeTitleColor sets it back to false.
	 */
	private boolean isLoading = false;
	/**
	 * Message codes understood by handlerLevel, one per tab.
	 */
	private static final int ORDER_RUNNING = 257;
	private static final int ORDER_FINISH = 258;
	private static final int ORDER_CANCEL = 259;
	private static final int POSITION_RUNNING = 1;
	private static final int POSITION_FINISH = 2;
	private static final int POSITION_CANCEL = 3;
	private static final int pageSize=10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order);
		initView();
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {
		xlistHandler = new Handler();
		button_running = (Button) findViewById(R.id.button_running_one);
		button_running.setOnClickListener(this);
		button_cancel = (Button) findViewById(R.id.button_cancel_one);
		button_cancel.setOnClickListener(this);
		button_finish = (Button) findViewById(R.id.button_finish_one);
		button_finish.setOnClickListener(this);
	
		
		mylist = (XListView) findViewById(R.id.xListView);
		mylist.setPullLoadEnable(true);
		mylist.setPullRefreshEnable(true);
		mylist.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				isLoading = true;
				XliustViewLoadingData(Order_status, 1);
				// Resetting the page after posting the message still takes effect, because
				// handlerLevel reads the counter later, when the message runs on this same thread.
				if (Order_status == POSITION_RUNNING) {
					PAGE_order_running = 0;
				} else if (Order_status == POSITION_FINISH) {
					PAGE_order_finish = 0;
				} else if (Order_status == POSITION_CANCEL) {
					PAGE_order_cancel = 0;
				}
			}

			@Override
			public void onLoadMore() {
				isLoading = true;
				// Index 2 makes XliustViewLoadingData move the current tab to its next page before
				// requesting.
				XliustViewLoadingData(Order_status, 2);
			}
		});
		// The adapter is backed by the shared singleton list. The response handler fills that same
		// list in place, so notifyDataSetChanged picks up the new rows.
		List<OrderInfo> list=MyOrederList.getInstance().list;
		myRunningAdapter = new MyRunningAdapter(this,list);
		myRunningAdapter.SetOnTehlphoneListener(this);
		mylist.setAdapter(myRunningAdapter);
		imageView = (ImageView) findViewById(R.id.imageview_not_value);
		imageView.setVisibility(View.GONE);
		// Highlights the running tab and clears isLoading, so the first request shows the loading
		// dialog.
		changeTitleColor(POSITION_RUNNING);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the current tab at its current page counter.
		XliustViewLoadingData(Order_status, 1);
	}

	/**
	 * The second argument is the tab's page counter.
	 */
	private void getOrderForStatus(int status, int page) {
		if (!isLoading) {
			showInitLoading(getString(R.string.toast_network_request));
		}
		// The reply is routed by Order_status as it stands when the reply arrives, not when the
		// request was sent.
		PostRequest.getOrderByTarget(status, page, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_running_one:
			// Each tab click sets the status, highlights the tab and posts a message, so the
			// request goes out on a later turn of the message loop.
			Order_status = POSITION_RUNNING;
			changeTitleColor(POSITION_RUNNING);
			Message message_running = handlerLevel.obtainMessage();
			message_running.what = ORDER_RUNNING;
			handlerLevel.sendMessage(message_running);
			break;
		case R.id.button_finish_one:
			Order_status = POSITION_FINISH;
			changeTitleColor(POSITION_FINISH);
			Message message_finish = handlerLevel.obtainMessage();
			message_finish.what = ORDER_FINISH;
			handlerLevel.sendMessage(message_finish);
			break;
		case R.id.button_cancel_one:
			Order_status = POSITION_CANCEL;
			changeTitleColor(POSITION_CANCEL);
			Message message_cancel = handlerLevel.obtainMessage();
			message_cancel.what = ORDER_CANCEL;
			handlerLevel.sendMessage(message_cancel);
			break;
		}
	}
	

	/**
	 * Maps each tab message to that tab's page counter and sends the request.
	 */
	Handler handlerLevel = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ORDER_RUNNING:
				getOrderForStatus(Order_status, PAGE_order_running);
				break;
			case ORDER_FINISH:
				getOrderForStatus(Order_status, PAGE_order_finish);
				break;
			case ORDER_CANCEL:
				getOrderForStatus(Order_status, PAGE_order_cancel);
				break;
			default:
				break;
			}
		}
	};
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog and both list indicators are stopped for every result code, failures
			// included.
			disInitLoading();
			mylist.stopRefresh();
			mylist.stopLoadMore();
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			Log.e("order1", value);
			switch (msg.what) {
			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.ERROR:
				showToast(getString(R.string.error_service));
				break;
			case MyasyncHttpClient.SUCCESS:
				switch (Order_status) {
				case POSITION_RUNNING:
					try {
						Gson gson = new Gson();
						LinkedList<OrderInfo> orderList = gson.fromJson(value, new TypeToken<LinkedList<OrderInfo>>() {
						}.getType());
						// The first page replaces the shared list's contents, later pages are
						// appended.
						if (PAGE_order_running == 0) {
							MyOrederList.getInstance().list.clear();
						}
						RemoveObject.getRemoveReapert(MyOrederList.getInstance().list,orderList);
						Log.e("getInstance",String.valueOf(MyOrederList.getInstance().list.size()));
						// Setting the running adapter again is needed because a finished or
						// cancelled reply may have put another adapter on the list.
						mylist.setAdapter(myRunningAdapter);
						myRunningAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case POSITION_FINISH:
					try {
						Gson gson = new Gson();
						LinkedList<OrderInfo> orderList = gson.fromJson(value, new TypeToken<LinkedList<OrderInfo>>() {
						}.getType());
						// Orders already held (by order number) are skipped, the others appended,
						// and the list shows the finished orders.
						RemoveObject.getRemoveReapert(MyOrderShopFinish.getInstance().finishingList, orderList);
						// A new adapter wraps the singleton finished list on each reply, which
						// replaces whatever adapter the list had.
						MyRunningAdapter finishAdapter = new MyRunningAdapter(OrderActivity.this, MyOrderShopFinish.getInstance().finishingList);
						finishAdapter.SetOnTehlphoneListener(OrderActivity.this);
						mylist.setAdapter(finishAdapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case POSITION_CANCEL:
					try {
						Gson gson = new Gson();
						LinkedList<OrderInfo> orderList = gson.fromJson(value, new TypeToken<LinkedList<OrderInfo>>() {
						}.getType());
						// Unlike the running tab, this list is not cleared on page 0, so earlier
						// entries stay and only new orders are added.
						RemoveObject.getRemoveReapert(MyOrderListCancel.getInstance().cancelList, orderList);
						MyRunningAdapter cancelAdapter = new MyRunningAdapter(OrderActivity.this, MyOrderListCancel.getInstance().cancelList);
						cancelAdapter.SetOnTehlphoneListener(OrderActivity.this);
						mylist.setAdapter(cancelAdapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				break;
			}
		}
	};
	

	@Override
	public void remove(int postion, View view) {
	}

	
	/**
	 * indexPage 1 reloads the tab at its current page and 2 moves to the next page first. Example:
	 * running at page 0 plus a load-more gives page 1, then ORDER_RUNNING is posted and page 1 is
	 * requested.
	 */
	private void XliustViewLoadingData(int status,int indexPage){
		switch (status) {
		case POSITION_RUNNING:
			if(indexPage==2){
				PAGE_order_running++;
			}
			Message message_running = handlerLevel.obtainMessage();
			message_running.what = ORDER_RUNNING;
			handlerLevel.sendMessage(message_running);
			break;
		case POSITION_FINISH:
			if(indexPage==2){
				PAGE_order_finish++;
			}
			Message message_finish = handlerLevel.obtainMessage();
			message_finish.what = ORDER_FINISH;
			handlerLevel.sendMessage(message_finish);
			break;
		case POSITION_CANCEL:
			if(indexPage==2){
				PAGE_order_cancel++;
			}
			Message message_cancel = handlerLevel.obtainMessage();
			message_cancel.what = ORDER_CANCEL;
			handlerLevel.sendMessage(message_cancel);
			break;
		}
	}
	

	@SuppressLint("ResourceAsColor")
	private void changeTitleColor(int positon) {
		isLoading = false;
		switch (positon) {
		case POSITION_RUNNING:
			button_running.setBackgroundResource(R.color.title_order);
			button_running.setTextColor(R.color.white);
			button_running.invalidate();
			button_cancel.setBackgroundResource(R.color.white);
			button_cancel.setTextColor(R.color.black);
			button_cancel.invalidate();
			button_finish.setBackgroundResource(R.color.white);
			button_finish.setTextColor(R.color.black);
			button_finish.invalidate();
			break;
		case POSITION_FINISH:
			button_finish.setBackgroundResource(R.color.title_order);
			button_finish.setTextColor(R.color.white);
			button_finish.invalidate();
			button_cancel.setBackgroundResource(R.color.white);
			button_cancel.setTextColor(R.color.black);
			button_cancel.invalidate();
			button_running.setBackgroundResource(R.color.white);
			button_running.setTextColor(R.color.black);
			button_running.invalidate();
			break;
		case POSITION_CANCEL:
			button_cancel.setBackgroundResource(R.color.title_order);
			button_cancel.setTextColor(R.color.white);
			button_cancel.invalidate();
			button_running.setBackgroundResource(R.color.white);
			button_running.setTextColor(R.color.black);
			button_running.invalidate();
			button_finish.setBackgroundResource(R.color.white);
			button_finish.setTextColor(R.color.black);
			button_finish.invalidate();
			break;
		}
	}
	
	@Override
	public void putTelphone(String number) {
		Uri uri = Uri.parse("tel:"+number);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(uri);
		startActivity(intent);
	}
}
