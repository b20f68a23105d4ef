/*
 * Shows one order in detail, using a status string and an order id passed in the intent. The
 * status chooses the header text and decides whether the cancel-reason section, the evaluation
 * section or neither is shown. Each onResume opens a loading dialog and requests the order by id.
 * The handler parses the reply with Gson into OrderDetails, stores it in that class's static field
 * and copies its values into the text views and the star image.
 */
package com.welronor.njjglz;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.util.UtilMillionTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronor.njjglz.httprequest.MyasyncHttpClient;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.object.OrderDetails;
import com.welronor.njjglz.utils.UncodeUtf_8;
import com.welronor.njjglz.utils.UtilDoctorFroms;
import com.welronor.njjglz.utils.UtilImageViewLeve;

public class OrderDetailActivity extends BaseActivity {
	private ImageView imageView_back, imageview_leve;
	/**
	 * 界面控制元素、、订单状态
	 */
	private TextView textview_status, textview_cancel_reason;
	private LinearLayout layout_cancel, layout_evalute;
	/**
	 * 基本的服务项目
	 */
	private TextView textview_project, textview_price, textview_account,
			textview_doctor;
	/**
	 * 基本订单信息
	 */
	private TextView textview_orderno, textview_time, textview_username,
			textview_telphone, textview_address;
	/**
	 * 订单留言下单信息
	 */
	private TextView textview_remark, textview_allmoney, textview_evalute;
	/**
	 * 标记状态:1、进行中；2、已完成；3、已取消
	 */
	private String Type = "";
	/**
	 * 请求网络相关参数信息
	 */
	private int id = 0;
	/**
	 * 界面头部显示的内容
	 */
	private String[] arry;
	/**
	 * Created on the main thread, so replies arrive there as messages whose what code selects
	 * no-network, success or error handling. Any reply closes the loading dialog opened in
	 * getDetailDate.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			disInitLoading();
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			Log.e("value", value);
			switch (msg.what) {
			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.SUCCESS:

				Gson gson = new Gson();
				// The success body is parsed as a single JSON object. If it does not fit this
				// type, fromJson throws here and none of the views below are filled.
				OrderDetails orderDetails = gson.fromJson(value,
						new TypeToken<OrderDetails>() {
						}.getType());
				// The order is kept in OrderDetails' static field so other code can read the last
				// one loaded. The cancel reason below is read back through getInstance instead of
				// the local variable.
				OrderDetails.orderDetails = orderDetails;
				Log.e("orderDetails", orderDetails.toString());

				// 界面数据的填充
				textview_cancel_reason.setText(OrderDetails.getInstance()
						.getCancel_reason());
				textview_project.setText(orderDetails.getService_item_name());
				// Appending an empty string turns the number into text, so the String overload of
				// setText is the one called.
				textview_price.setText(orderDetails.getService_item_price()
						+ "");
				textview_account.setText(orderDetails.getService_item_number()
						+ "");
				textview_doctor.setText(UtilDoctorFroms
						.getDoctor(orderDetails.getTherapist_source()));
				textview_orderno.setText(orderDetails.getOrder_no());
				textview_time.setText(UtilMillionTime
						.getTime(orderDetails.getServeTime() * 1000l));

				textview_username.setText(orderDetails.getUser_name());
				textview_address.setText(orderDetails.getUser_address());
				textview_telphone.setText(orderDetails.getUser_mobile());
				textview_remark.setText(orderDetails.getUser_remark());
				// The total is shown followed by the currency unit string.
				textview_allmoney.setText(orderDetails.getTotal_amount() + ""
						+ getString(R.string.rmb));

				// 图片等级
				Bitmap bitmap = UtilImageViewLeve.getImageBitmapLeve(orderDetails
						.getStar_level());
				// When no bitmap exists for the star level, the image view keeps whatever it
				// showed before.
				if (null != bitmap) {
					imageview_leve.setImageBitmap(bitmap);
				}
				// 评价内容
				textview_evalute.setText(orderDetails.getContent());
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_details);
		MyApplication.getInstance().addActivity(this);
		// Without extras, Type stays empty and id stays 0, so no status branch in initView matches
		// and both optional sections stay hidden.
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				Type = bundle.getString("status");
				// 传递到服务器的数据库id
				id = bundle.getInt("id");

			}
		}
		// Header texts at indexes 0 to 2 belong to statuses "1" to "3". They must be loaded before
		// initView reads them.
		arry = getResources().getStringArray(R.array.detail_arry);
		initView(Type);

	}

	/**
	 * 初始化创建的控件
	 * 
	 * @param type
	 */
	private void initView(String type) {
		// 评分等级
		imageview_leve = (ImageView) findViewById(R.id.imageview_detail_leve);

		imageView_back = (ImageView) findViewById(R.id.imageview_detail_back);
		imageView_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textview_status = (TextView) findViewById(R.id.textview_order_status);
		layout_cancel = (LinearLayout) findViewById(R.id.layout_cancel_reason);
		// Both optional sections start hidden, and at most one status branch below reveals one of
		// them.
		layout_cancel.setVisibility(View.GONE);
		layout_evalute = (LinearLayout) findViewById(R.id.layout_cleint_elvate);
		layout_evalute.setVisibility(View.GONE);

		// 控制元素创建
		textview_cancel_reason = (TextView) findViewById(R.id.textview_cancel_reason);
		textview_project = (TextView) findViewById(R.id.textview_order_detail_peoject);
		textview_price = (TextView) findViewById(R.id.textview_order_detail_price);
		textview_account = (TextView) findViewById(R.id.textview_order_detail_account);
		textview_doctor = (TextView) findViewById(R.id.textview_order_detail_doctor);

		textview_orderno = (TextView) findViewById(R.id.textview_order_detail_id);
		textview_time = (TextView) findViewById(R.id.textview_order_detail_time);
		textview_username = (TextView) findViewById(R.id.textview_order_detail_username);
		textview_telphone = (TextView) findViewById(R.id.textview_order_detail_telphone);
		textview_address = (TextView) findViewById(R.id.textview_order_detail_address);

		textview_remark = (TextView) findViewById(R.id.textview_order_detail_message);
		textview_allmoney = (TextView) findViewById(R.id.textview_order_detail_allmoney);
		textview_evalute = (TextView) findViewById(R.id.textview_order_detail_evaluate);

		// "1" hides both sections, "2" shows the evaluation and "3" shows the cancel reason. For
		// example, the cancelled-orders list passes "3", which gives arry[2] as the header.
		if (type.equals("1")) {
			layout_cancel.setVisibility(View.GONE);
			layout_evalute.setVisibility(View.GONE);
			textview_status.setText(arry[0]);
		} else if (type.equals("2")) {
			layout_cancel.setVisibility(View.GONE);
			layout_evalute.setVisibility(View.VISIBLE);
			textview_status.setText(arry[1]);
		} else if (type.equals("3")) {
			layout_cancel.setVisibility(View.VISIBLE);
			layout_evalute.setVisibility(View.GONE);
			textview_status.setText(arry[2]);
		}
	}

	/**
	 * The order is fetched on every resume, so coming back from another screen reloads it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 请求参数信息
		getDetailDate();
	}

	private void getDetailDate() {
		showInitLoading(getString(R.string.loading_network));
		PostRequest.getOrderDetail(id, handler);
	}

}
