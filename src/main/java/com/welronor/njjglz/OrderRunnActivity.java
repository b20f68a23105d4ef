/*
 * Shows a paged list of in-progress orders fetched with PostRequest.getOrderByTarget, and opens an
 * order's details or the phone dialer from its row. Every fetch (resume, pull-to-refresh,
 * load-more, tapping the empty-state image) replies through handler, which parses the JSON with
 * Gson and either replaces or extends mylist depending on the GestureType set by the gesture that
 * started it. The adapter holds mylist by reference, so each change to it is followed by
 * notifyDataSetChanged. Pressing back twice within two seconds exits the app.
 */
package com.welronor.njjglz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.ListView.XListView;
import com.example.mylibrary.util.UtilMillionTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronor.njjglz.adapters.ViewHolder;
import com.welronor.njjglz.httprequest.MyasyncHttpClient;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.object.OrderInfo;
import com.welronor.njjglz.utils.UncodeUtf_8;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * 进行中的订单列表
 */
public class OrderRunnActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private XListView listView;
	private ImageView imageView;
	private MyRunningAdapter runningAdapter;
	private List<OrderInfo> mylist;
	/**
	 * Zero-based page index sent with each request; onLoadMore derives it assuming ten orders per
	 * page.
	 */
	private int page = 0;
	private int status = 1;
	/**
	 * Records which gesture started the pending request: 1 for refresh, 2 for load-more; handler
	 * uses it to decide between replacing and appending.
	 */
	private int GestureType = 0;
	private boolean isFinish = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragments);
		MyApplication.getInstance().addActivity(this);
		mylist = new ArrayList<OrderInfo>();
		initView();
	}

	private void initView() {
		imageView = (ImageView) findViewById(R.id.imageview_frgment);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-requests with the current page, and the reply is handled according to
				// whichever GestureType was last set.
				PostRequest.getOrderByTarget(status,page,handler);
			}
		});
		listView = (XListView) findViewById(R.id.xlistview_running);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		runningAdapter = new MyRunningAdapter(OrderRunnActivity.this, mylist);
		listView.setAdapter(runningAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Shifts the position down by one because the list's header row occupies position
				// 0.
				OrderInfo info = (OrderInfo) runningAdapter.getItem(position - 1);
				Intent intent = new Intent(OrderRunnActivity.this,
						OrderDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("status", "1");
				bundle.putInt("id",info.getId());
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before refreshing makes returning from the detail screen show current data
		// rather than stale rows.
		page = 0;
		mylist.clear();
		runningAdapter.notifyDataSetChanged();
		onRefresh();
	}

	private void getReuqestData() {
		PostRequest.getOrderByTarget(status, page, handler);
	}

	@Override
	public void onRefresh() {
		GestureType = 1;
		page = 0;
		getReuqestData();
	}

	@Override
	public void onLoadMore() {
		GestureType = 2;
		// Page comes from the count already shown: 0 orders gives page 0, 20 gives page 2, while
		// 23 is not a multiple of ten, so the last page is taken as reached and no request is
		// sent.
		if (mylist.size() == 0) {
			page = 0;
		} else if (mylist.size() % 10 == 0) {
			page = mylist.size() / 10;
		} else {
			showToast(getString(R.string.laoding_finish));
			// Stops the load-more spinner even though no reply will arrive.
			OnLoad();
			return;
		}
		getReuqestData();
	}

	/**
	 * Hides both pull spinners and stamps the refresh time; called for every reply and for the
	 * early exit in onLoadMore.
	 */
	private void OnLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(UtilMillionTime.getTime(System
				.currentTimeMillis()));
	}

	@SuppressWarnings("unchecked")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Loading indicators are cleared before the reply is inspected, so they also go away
			// on network or server errors.
			disInitLoading();
			OnLoad();
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			Log.e("value", value);
			switch (msg.what) {
			case MyasyncHttpClient.SUCCESS:
				Gson gson = new Gson();
				List<OrderInfo> list = gson.fromJson(value,
						new TypeToken<LinkedList<OrderInfo>>() {
						}.getType());
				Log.e("SUCCESS", list.size() + "");
				Log.e("SUCCESS***", mylist.size() + "");
				// A refresh drops the shown orders, even when the server now has none.
				if (GestureType == 1) {
					mylist.clear();
					runningAdapter.notifyDataSetChanged();
				}

				// An empty reply with nothing shown reveals the empty-state image; an empty reply
				// while orders are shown means the end was reached, for example after a load-more
				// at exactly 10 orders.
				if (list.size() == 0 && mylist.size() == 0) {
					isFinish = true;
					imageView.setVisibility(View.VISIBLE);
					showToast(getString(R.string.no_data));
				} else if (list.size() == 0) {
					showToast(getString(R.string.laoding_finish));
				} else {
					imageView.setVisibility(View.GONE);
					if(GestureType == 1){//下拉刷新
						Log.e("GestureType","1");
						mylist.clear();
						mylist.addAll(list);
					}else if(GestureType == 2){//上拉加载
						mylist.addAll(list);
						Log.e("GestureType", "2");
					}
					runningAdapter.notifyDataSetChanged();
				}
				break;
			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.ERROR:
				showToast(getString(R.string.error_volley));
				break;
			}
		}
	};

	class MyRunningAdapter extends BaseAdapter {

		/**
		 * Replaced in the constructor by the activity's mylist, so the adapter reads the same list
		 * that handler edits.
		 */
		private List<OrderInfo> list = new ArrayList<OrderInfo>();
		private LayoutInflater inflater;

		public MyRunningAdapter(Context context, List<OrderInfo> mlist) {
			this.inflater = LayoutInflater.from(context);
			this.list = mlist;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_running, null);
				holder = new ViewHolder();
				holder.textview_project = (TextView) convertView
						.findViewById(R.id.textview_prefessionor);
				holder.textview_time = (TextView) convertView
						.findViewById(R.id.textview_service_time);
				holder.textview_order = (TextView) convertView
						.findViewById(R.id.textview_service_order);
				holder.textview_shop = (TextView) convertView
						.findViewById(R.id.textview_willidoctor);
				holder.textview_phone = (TextView) convertView
						.findViewById(R.id.textview_service_phone);
				holder.imageviw_phone = (ImageView) convertView
						.findViewById(R.id.imageviewbutton_call);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			OrderInfo info = list.get(position);
			holder.textview_project.setText(info.getService_item_name());
			holder.textview_time.setText(UtilMillionTime.getTime(info
					.getServeTime() * 1000L));
			holder.textview_phone.setText(info.getUser_mobile());
			holder.textview_order.setText(info.getOrder_no());

			// An order with no therapist name shows a placeholder string instead.
			if(info.getTherapist_name().isEmpty()){
				holder.textview_shop.setText(getString(R.string.shop_match));
			}else{
				holder.textview_shop.setText(info.getTherapist_name());
			}			
			// The number is captured per bind and the listener is reset each time, so a recycled
			// row dials its current order's number.
			final String telphone = holder.textview_phone.getText().toString()
					.trim();
			holder.imageviw_phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					// ACTION_VIEW with a tel: URI opens the dialer with the number filled in
					// rather than placing the call.
					Uri uri = Uri.parse("tel:" + telphone);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);
					startActivity(intent);
				}
			});
			return convertView;
		}

	}

	/**
	 * Time of the last back press; starting at 0 makes the first press always show the warning
	 * toast.
	 */
	private long backIndex = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press at t followed by one at t+1500 exits; one at t+2500 shows the toast again
			// and restarts the window.
			if ((System.currentTimeMillis() - backIndex) > 2000) {
				showToast(getString(R.string.out_app_info));
				backIndex = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
