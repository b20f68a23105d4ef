/*
 * Shows the user's wallet balance, this month's income and order count, and the finished and
 * cancelled order totals, fetched again on every resume. It also sends a withdrawal request when
 * "cash out" is tapped. Each request shows a loading dialog first; its own Handler, `handler` or
 * `handler_out`, dismisses the dialog and reacts to the MyasyncHttpClient result code. A
 * right-side sliding menu offers password change, switching account and leaving the app. The back
 * key must be pressed twice within two seconds to exit.
 */
package com.welronor.njjglz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronor.njjglz.databases.MyShareprefece;
import com.welronor.njjglz.httprequest.MyasyncHttpClient;
import com.welronor.njjglz.httprequest.PackageMoneyInfo;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.utils.UncodeUtf_8;
import com.welronor.njjglz.utils.Utic_CashErrorCode;
import com.slidingmenu.lib.SlidingMenu;

import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
	private SlidingMenu slidingMenu;
	/**
	 * Only textview_cash_out and textview_info_detail get click listeners; the count and money
	 * views are written only by `handler` after a successful fetch.
	 */
	private TextView  textview_cash_out,textview_money,
		textview_income,
		textview_order_count,
		textview_finish_count,
		textview_cancel_count,
		textview_info_detail,
		textview_call_phone;
	/**
	 * Used as the log tag for the raw response text in `handler`.
	 */
	private final String TAG=MyInfoActivity.class.getSimpleName();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_info);
		// Registered with the application object, whose getCleanOutApp is what the menu's account
		// and exit buttons call.
		MyApplication.getInstance().addActivity(this);
		initSlidingMenu();
		initView();
	}
	
	private void initView() {
		textview_cash_out=(TextView) findViewById(R.id.textview_cash_out);
		textview_cash_out.setOnClickListener(this);
		textview_info_detail=(TextView) findViewById(R.id.textview_income_detail);
		textview_info_detail.setOnClickListener(this);
		textview_income=(TextView) findViewById(R.id.textview_income_month);
		textview_order_count=(TextView) findViewById(R.id.textview_order_month);
		textview_money=(TextView) findViewById(R.id.textview_mine_money);
		textview_finish_count=(TextView) findViewById(R.id.textview_finish_order_count);
		textview_cancel_count=(TextView) findViewById(R.id.textview_cancel_order_count);
		textview_call_phone=(TextView) findViewById(R.id.textview_call_phone);
		// Any touch on the phone text opens the dialer with the number from a string resource;
		// ACTION_VIEW on a tel: URI shows the number rather than placing the call.
		textview_call_phone.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent();
				Uri uri =  Uri.parse("tel:"+getResources().getString(R.string.company_tejphoine));
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivity(intent);
				// Returning false leaves the touch event unconsumed.
				return false;
			}
		});
	}

	private void initSlidingMenu() {

		slidingMenu = new SlidingMenu(this);
		// The menu slides in from the right and can be dragged open from anywhere on the screen.
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this,1);
		View view = getLayoutInflater().inflate(R.layout.layout_userinfo, null);
		Button button_modify_pwd = (Button) view.findViewById(R.id.button_password_back);
		Button button_regist = (Button) view.findViewById(R.id.button_regist_account);
		Button button_out_app = (Button) view.findViewById(R.id.button_out_app);
		ImageView imagiew_back=(ImageView) view.findViewById(R.id.imageview_sligmenu_back);
		imagiew_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle would open a closed menu, so it is called only while the menu is showing.
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.toggle();
				} 
			}
		});
		slidingMenu.setMenu(view);
		button_modify_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.toggle();
				}        
				Intent intent=new Intent(MyInfoActivity.this,ModifyPasswordActivity.class);
				startActivity(intent);
			}
		});
		button_regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.toggle();
				}        
				// An empty password is stored before the activities are cleared and the login
				// screen opens; finish then removes this screen too.
				MyShareprefece.addPassword("");
				MyShareprefece.addPassword("");
				MyApplication.getInstance().getCleanOutApp();        
				Intent intent=new Intent(MyInfoActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		button_out_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exits without opening another screen.
				MyApplication.getInstance().getCleanOutApp();        
				finish();
			}
		});
	}

	
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
	 * the first press always show the hint.
	 */
	private long backIndex=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean  back=false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 ms shows the hint and sets backIndex to 10000; a press at
			// 11500 ms is 1500 apart, not over 2000, so the app finishes and the process exits; a
			// press at 12500 ms would show the hint again.
			if((System.currentTimeMillis()-backIndex)>2000){
				showToast(getString(R.string.out_app_info));
				backIndex=System.currentTimeMillis();
			}else{
				finish();
				System.exit(0);
			}
			back=true;
		}else{
			// Keys other than back keep their default handling.
			back=super.onKeyDown(keyCode, event);
		}
		return back;
	}
	@Override
	protected void onPause() {
		super.onPause();
		 // Closes the menu when leaving so it is closed on return.
		 if (slidingMenu.isMenuShowing()) {
			 slidingMenu.toggle();
		 }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refetched on every resume, so figures changed on other screens appear when the user
		// comes back.
		getPackageMoneyInfo();
	}
	
	private void getPackageMoneyInfo(){
		showInitLoading(getString(R.string.loading_network));
		PostRequest.getShopPackageInfo(handler);
	}
	
	/**
	 * Runs on the main thread. The response text is decoded and logged before the switch, whatever
	 * the result code is.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			disInitLoading();
			String value = UncodeUtf_8
					.getUncodeValue(msg.obj);
			Log.e(TAG, value);
			switch (msg.what) {
			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.ERROR:
				showToast(getString(R.string.error_volley));
				break;
			case MyasyncHttpClient.SUCCESS:{
				Gson gson=new Gson();
				// The JSON body maps onto PackageMoneyInfo; the month figures come from its nested
				// getPackageMoney() object.
				PackageMoneyInfo packageMoneyInfo=gson.fromJson(value, new TypeToken<PackageMoneyInfo>() {}.getType());
				// Money values get the R.string.rmb suffix and counts get the R.string.dan suffix.
				textview_money.setText(String.valueOf(packageMoneyInfo.getAccount())+getString(R.string.rmb));
				textview_income.setText(String.valueOf(packageMoneyInfo.getPackageMoney().getMonthAmount())+getString(R.string.rmb));
				textview_order_count.setText(String.valueOf(packageMoneyInfo.getPackageMoney().getMonthOrderNumber())+getString(R.string.dan));
				textview_finish_count.setText(String.valueOf(packageMoneyInfo.getFinish())+getString(R.string.dan));
				textview_cancel_count.setText(String.valueOf(packageMoneyInfo.getCancel())+getString(R.string.dan));
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Only the two views registered in initView reach this switch.
		switch (v.getId()) {
		case R.id.textview_cash_out:
			getCashMoney();
			break;
		case R.id.textview_income_detail:{
			Intent intent=new Intent(this,MoneyPackageDetailActivity.class);
			startActivity(intent);
		}
			break;
		}
	}
	private void getCashMoney(){
		showInitLoading(getString(R.string.loading_network));
		PostRequest.getWithDrawCash(handler_out);
	}
    
	/**
	 * Withdrawal results are read from the "error_code" field of a JSON body. Zero shows the
	 * success toast and any other code shows the message that Utic_CashErrorCode maps it to. A
	 * body that fails to parse is only printed, with no toast.
	 */
	Handler handler_out = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			disInitLoading();
			switch (msg.what) {
			case MyasyncHttpClient.UNNERTWORK:
				showToast(getString(R.string.error_unnetwork));
				break;
			case MyasyncHttpClient.ERROR:
				showToast(getString(R.string.error_volley));
				break;
			case MyasyncHttpClient.SUCCESS:
				try {
					// Example: {"error_code":0} gives the success toast, while a non-zero code is
					// passed to getErrorCodeResult.
					int errorCode=new JSONObject(value).getInt("error_code");
					if(errorCode==0){
						showToast(getString(R.string.success_cash_out));
					}else{
						showToast(Utic_CashErrorCode.getErrorCodeResult(errorCode));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			}
		}
	};
}
