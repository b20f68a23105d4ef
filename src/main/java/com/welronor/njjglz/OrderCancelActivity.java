/*
 * Shows a pull-to-refresh, pageable list of orders requested with status 3, and opens the detail
 * screen for a tapped row. onResume empties the list and calls onRefresh, which asks for page 0;
 * onLoadMore works out the next page from how many rows are held. Both set a gesture code that the
 * handler reads when the reply arrives, to decide whether the parsed OrderInfo items replace or
 * extend mylist. The adapter holds that same list object, so the handler only has to notify it. A
 * second back press within two seconds ends the whole process.
 */
package com.welronor.njjglz;

import android.content.Context;
import android.content.Intent;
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

public class OrderCancelActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private XListView listView;
	private ImageView imageView;
	private List<OrderInfo> mylist;
	/**
	 * 请求订单列表数据
	 */
	private int page = 0; // 当前页号
	/**
	 * Sent as the status filter with every list request; a tapped row passes the same value to the
	 * detail screen as the string "3".
	 */
	private int status = 3; // 代表已失效的状态
	/**
	 * The handler reads this only when a reply arrives, so it must be set before the request that
	 * goes with it is sent.
	 */
	private int GestureType = 0; // 用户的手势 1代表下拉更新，2代表上啦加载更多
	// 判断listview是否加载完毕
	private boolean isFinish = false;// 默认为false
	private MyCancelAdapter cancelAdapter;

	/**
	 * Built on the activity's thread without an explicit looper, so replies posted by the request
	 * helper are handled on that thread and may update views. Every message first closes the
	 * loading dialog and stops both list indicators, whatever the outcome.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			disInitLoading();
			OnLoad();
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			Log.e("value", value);
			switch (msg.what) {
			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.SUCCESS:

				Gson gson = new Gson();
				LinkedList<OrderInfo> temps = gson.fromJson(value,
						new TypeToken<LinkedList<OrderInfo>>() {
						}.getType());
				Log.e("SUCCESS", temps.size() + "");
				Log.e("SUCCESS***", mylist.size() + "");

				// An empty reply with no rows held shows the empty-state image. An empty reply
				// after earlier pages only reports that loading is done and leaves the rows as
				// they are.
				if (temps.size() == 0 && mylist.size() == 0) {
					isFinish = true;
					imageView.setVisibility(View.VISIBLE);
					// 没有数据
					showToast(getString(R.string.no_data));
				} else if (temps.size() == 0) {
					// 数据已加载完毕
					showToast(getString(R.string.laoding_finish));
				} else {
					imageView.setVisibility(View.GONE);
					// 1是下拉更新的用户，2是上啦加载更多的用户
					if (GestureType == 1) {
						// 用户是下拉刷新
						mylist.clear();
						mylist.addAll(temps);
					} else if (GestureType == 2) {
						mylist.addAll(temps);
					}
					cancelAdapter.notifyDataSetChanged();
				}
				break;

			case MyasyncHttpClient.ERROR:
				// volley 请求失败
				showToast(getString(R.string.error_volley));
				break;

			default:
				break;
			}
		};
	};
	/**
	 * 监听物理返回按键的数据
	 */
	private long backIndex = 0l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragments);
		MyApplication.getInstance().addActivity(this);
		mylist = new ArrayList<OrderInfo>();
		initView();
	}

	/**
	 * 初始化创建的控件
	 */
	private void initView() {

		imageView = (ImageView) findViewById(R.id.imageview_frgment);
		// Tapping the empty-state image repeats the request with the current page and leaves the
		// gesture code unchanged.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PostRequest.getOrderByTarget(status, page, handler);
			}
		});
		listView = (XListView) findViewById(R.id.xlistview_running);
		listView.setPullLoadEnable(true);// 允许上进加载更多
		listView.setPullRefreshEnable(true);// 允许下拉刷新
		listView.setXListViewListener(this);
		cancelAdapter = new MyCancelAdapter(OrderCancelActivity.this, mylist);
		listView.setAdapter(cancelAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// One is subtracted from the clicked position before the adapter is indexed, so
				// list position 1 maps to the first order.
				OrderInfo data = (OrderInfo) cancelAdapter.getItem(position - 1);
				Intent intent = new Intent(OrderCancelActivity.this,
						OrderDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("status", "3");
				bundle.putInt("id", data.getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing and notifying before the refresh keeps old rows off screen while page 0 loads.
		mylist.clear();
		cancelAdapter.notifyDataSetChanged();
		page = 0;
		onRefresh();
	}

	private void getReuqestData() {
		PostRequest.getOrderByTarget(status, page, handler);
		return;
	}

	/**
	 * 已取消订单列表的Adapter
	 */
	class MyCancelAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<OrderInfo> list = new ArrayList<OrderInfo>();

		/**
		 * Keeps the caller's list itself rather than a copy, so changes made to mylist appear
		 * after notifyDataSetChanged. The empty list created by the field initializer is replaced
		 * here.
		 */
		public MyCancelAdapter(Context context, List<OrderInfo> mlist) {
			inflater = LayoutInflater.from(context);
			list = mlist;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only a new row is inflated and has its three text views cached in a ViewHolder tag;
			// a recycled row reuses the tag and skips the lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cancel, null);
				holder = new ViewHolder();
				holder.textview_project = (TextView) convertView
						.findViewById(R.id.textview_project_cancel);
				holder.textview_time = (TextView) convertView
						.findViewById(R.id.textview_time_cancel);

				holder.textview_phone = (TextView) convertView
						.findViewById(R.id.textview_phone_cancel);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OrderInfo info = list.get(position);
			holder.textview_project.setText(info.getService_item_name());
			// serveTime is multiplied by 1000 before formatting, as for epoch milliseconds; for
			// example, 1,700,000 becomes 1,700,000,000.
			holder.textview_time.setText(UtilMillionTime.getTime(info
					.getServeTime() * 1000l));
			holder.textview_phone.setText(info.getUser_mobile());
			return convertView;
		}
	}

	/**
	 * 下拉更新时触发的回调函数
	 */
	@Override
	public void onRefresh() {
		// 下拉刷新的时候调用这个接口
		GestureType = 1;
		page = 0;
		getReuqestData();
	}

	/**
	 * 上啦加载更多调用这个接口
	 */
	@Override
	public void onLoadMore() {
		// 上啦加载更多
		GestureType = 2;
		// With no rows held, page 0 is requested. A count that is not a multiple of 10 means the
		// last page came back short, so it stops without a request: 25 rows ends here, while 20
		// rows asks for page 2.
		if (mylist.size() == 0) {
			page = 0;
		} else if (mylist.size() % 10 != 0) {
			showToast(getString(R.string.laoding_finish));
			OnLoad();
			return;
		} else {
			page = mylist.size() / 10;
		}

		getReuqestData();
	}

	/**
	 * Called before each reply is handled and when load-more exits early, so neither indicator is
	 * left running. It also sets the current time as the refresh label.
	 */
	private void OnLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(UtilMillionTime.getTime(System
				.currentTimeMillis()));

	}

	/**
	 * 验证用户按返回键是否真的要退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// backIndex starts at 0, so the first press always takes this branch. A second press
			// within 2000 ms of it finishes the activity and ends the process.
			if (System.currentTimeMillis() - backIndex > 2000) {
				showToast(getString(R.string.out_app_info));// 若超过两秒不按返回键则复位，再按一次提示框消失
				backIndex = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);// 点两次，退出应用
			}
			// The back key is reported as handled in both branches, so the default back behaviour
			// never runs.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
