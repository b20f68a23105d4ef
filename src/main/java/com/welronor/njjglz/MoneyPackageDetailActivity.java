/*
 * Shows the user's money movements in a list that can be pulled to refresh or to load more.
 * onResume and a pull-down both call onRefresh, which resets to page 0 and marks the reply to
 * replace the list. A pull-up calls onLoadMore, which works out the next page from the list size,
 * assuming pages of 10 items. Both paths call getInfoList, and handler receives the reply: it
 * stops the list indicators, parses the JSON array with Gson and replaces or appends items. The
 * adapter holds the same list object as the activity, so in-place changes followed by
 * notifyDataSetChanged redraw the rows.
 */
package com.welronor.njjglz;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.welronor.njjglz.object.IncomeObject;
import com.welronor.njjglz.utils.UncodeUtf_8;

import java.util.ArrayList;
import java.util.List;

public class MoneyPackageDetailActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private XListView listView;
	private ImageView imageView;
	/**
	 * This is the same object the adapter reads, so it must be changed in place and never
	 * reassigned, or the adapter would keep showing the old list.
	 */
	private List<IncomeObject> list = new ArrayList<IncomeObject>();
	private MyDetailAdapter adapter;
	private int page = 0;
	/**
	 * 1 means refresh, which replaces the list, as on every resume. 2 means load-more, which
	 * appends.
	 */
	private int GestureType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detail_out);
		MyApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		imageView = (ImageView) findViewById(R.id.imageview_detail_back);
		imageView.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.xlistview_detail_info);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		adapter = new MyDetailAdapter(list);
		listView.setAdapter(adapter);
	}

	/**
	 * Reloads from the first page every time the activity returns to the foreground, not only on
	 * first start.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The loading dialog appears only on resume, and pull gestures rely on the list's own
		// indicators. handler clears both kinds.
		showInitLoading(getString(R.string.loading_network));
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void getInfoList() {
		// The caller sets page and GestureType first, and handler uses GestureType to decide
		// whether to replace or append.
		PostRequest.getMoneyInfoDetail(page, handler);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			disInitLoading();
			// OnLoad runs for every result, errors included, so the pull indicators never stay
			// spinning.
			OnLoad();
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			switch (msg.what) {
			case MyasyncHttpClient.SUCCESS:
				Gson gson = new Gson();
				List<IncomeObject> mlist = gson.fromJson(value,
						new TypeToken<List<IncomeObject>>() {
						}.getType());
				Log.e("success", mlist.size() + "");
				Log.e("success****", list.size() + "");
				// An empty reply with an empty list means there is no data. An empty reply when
				// items already exist means the end was reached. Only a non-empty reply changes
				// the list, so a refresh that returns nothing keeps the old rows.
				if (mlist.size() == 0 && list.size() ==0) {
					showToast(getString(R.string.no_data));
				}else if (mlist.size() == 0) {
					showToast(getString(R.string.laoding_finish));
				}else {
					if(GestureType==1){
						list.clear();
					}
						list.addAll(mlist);
					adapter.notifyDataSetChanged();
				}
				break;

			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.ERROR:
				showToast(getString(R.string.error_volley));
				break;
			default:
				break;
			}
		}
	};

	private void OnLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(UtilMillionTime.getTime(System
				.currentTimeMillis()));
	}

	/**
	 * Rows are recycled through a ViewHolder stored in each view's tag, which avoids repeated
	 * findViewById calls.
	 */
	class MyDetailAdapter extends BaseAdapter {
		private List<IncomeObject> list = new ArrayList<IncomeObject>();

		public MyDetailAdapter(List<IncomeObject> mlist) {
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

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_income_detail, null);
				viewHolder = new ViewHolder();
				viewHolder.textview_project = (TextView) convertView
						.findViewById(R.id.textview_item_type);
				viewHolder.textview_time = (TextView) convertView
						.findViewById(R.id.textview_item_times);
				viewHolder.textview_menoy = (TextView) convertView
						.findViewById(R.id.textview_item_cash_value);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.get(position) != null) {
				IncomeObject object = list.get(position);
				// Change type 1 is labelled as order income and 2 as cash out. Other values set no
				// label.
				if (object.getChangeType() == 1) {
					viewHolder.textview_project
							.setText(getString(R.string.order_income));
				} else if (object.getChangeType() == 2) {
					viewHolder.textview_project
							.setText(getString(R.string.cash_out));
				}
				// Flag 1 shows "+amount" in red, and flag 2 shows "-amount" in the dark text
				// colour.
				if(object.getChangeFlag() == 1){
					viewHolder.textview_menoy.setText("+"+object.getChange_amount());
					viewHolder.textview_menoy.setTextColor(getResources().getColor(R.color.red));
				}else if(object.getChangeFlag() == 2){
					viewHolder.textview_menoy.setText("-"+object.getChange_amount());
					viewHolder.textview_menoy.setTextColor(getResources().getColor(R.color.textcolor_drack));
				}
				
				// createTime is in seconds. Multiplying by 1000L does the math in long, because a
				// value like 1,600,000,000 seconds times 1000 would overflow an int.
				viewHolder.textview_time
						.setText(UtilMillionTime.getTime(object.getCreateTime()*1000L));
			}
			return convertView;
		}

	}

	@Override
	public void onRefresh() {
		// Resetting to page 0 together with GestureType 1 makes the next successful non-empty
		// reply replace the list.
		page = 0;
		GestureType = 1;
		getInfoList();
	}

	@Override
	public void onLoadMore() {
		// Assumes pages of 10 items. With 20 items the request asks for page 2. With 25 items the
		// last page was already partial, so it shows the end toast, stops the indicators and sends
		// nothing. With 0 items it asks for page 0.
		if (list.size() == 0) {
			page = 0;
		} else if (list.size() % 10 != 0) {
			showToast(getString(R.string.laoding_finish));
			OnLoad();
			return;
		} else {
			page = list.size() / 10;
		}
		GestureType = 2;
		getInfoList();
	}
}
