/*
 * Runs a password reset that is confirmed by an SMS code. Typing an 11-character user id enables
 * the code button. Pressing it starts a once-per-second countdown and requests the code.
 * Submitting checks the fields and posts the password change. Both requests reply to the same
 * handler, and TypeHandler records which request was sent last so the reply is parsed the right
 * way. A broadcast receiver is registered in onCreate and unregistered in onDestroy, and it passes
 * the received SMS body through callBackMessageBody into the code field.
 */
package com.welronor.njjglz;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welronor.njjglz.broadcast.MyBroadcast;
import com.welronor.njjglz.constance.MyContaceValue;
import com.welronor.njjglz.databases.MyShareprefece;
import com.welronor.njjglz.httprequest.MyasyncHttpClient;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.interfaces.CallBackValueInfaces;
import com.welronor.njjglz.utils.UncodeUtf_8;
import com.welronor.njjglz.utils.UtilModifyCode;
import com.welronor.njjglz.utils.Util_MessageErrorCode;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener, CallBackValueInfaces {
	private EditText editText_userid, editText_password, edit_password_enter,edit_smsbody;
	private Button button_submit, button_message;

	/**
	 * Stays 0 until a request is sent. It is set to 1 for the password change and 2 for the SMS
	 * code request, and handler reads it when any reply arrives, so a reply is parsed as whichever
	 * request type was sent most recently.
	 */
	private int TypeHandler = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_modify_password);
		MyApplication.getInstance().addActivity(this);
		broadcast = new MyBroadcast();
		broadcast.setOnCallBackBodyListener(this);
		// This registration must be paired with the unregisterReceiver call in onDestroy.
		registerReceiver(broadcast, new IntentFilter(MyContaceValue.SMS_RECEIVED_ACTION));
		// Only one Timer is live at a time, and case 400 of handlerUpdateUi replaces it after
		// cancelling it, because a cancelled Timer rejects new schedule calls.
		timer = new Timer();
		initView();
	}

	private void initView() {
		button_submit = (Button) findViewById(R.id.button_modify_submit);
		button_submit.setOnClickListener(this);

		editText_userid = (EditText) findViewById(R.id.edit_modify_userid);
		editText_password = (EditText) findViewById(R.id.edit_modify_password);
		edit_password_enter = (EditText) findViewById(R.id.edit_modify_password_two);
		button_message = (Button) findViewById(R.id.button_message_code);
		button_message.setOnClickListener(this);
		button_message.setEnabled(false);
		editText_userid.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.e("onTextChanged", CharSequence.class.toString() + ","
						+ start + "," + before + "," + count);
				// The check runs on every edit, so the button turns on only while the trimmed text
				// is exactly 11 characters long and turns off again once a character is added or
				// removed.
				if (editText_userid.getText().toString().trim().length() == 11) {
					button_message.setEnabled(true);
				} else {
					button_message.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.e("beforeTextChanged", s.getClass().toString() + ","
						+ start + "," + count + "," + after);
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("afterTextChanged", s.toString());
			}
		});
		edit_smsbody=(EditText) findViewById(R.id.edit_sendcode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_message_code:
			// Disabling the button before scheduling keeps a second tap from starting another
			// countdown task.
			button_message.setEnabled(false);
			// The TimerTask runs on the timer's background thread, so it only posts what-codes and
			// leaves every view change to handlerUpdateUi on the main thread.
			Countdown = true;
			// Runs at once and then every 1000 ms. With seconds starting at 60, the button shows 60s
			// down to 0s (61 ticks), and the next tick resets it.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (Countdown) {
						if (seconds >=0) {
							Message message = handlerUpdateUi.obtainMessage();
							message.what = 100;
							handlerUpdateUi.sendMessage(message);
						}else {
							Message message = handlerUpdateUi.obtainMessage();
							message.what = 400;
							handlerUpdateUi.sendMessage(message);
						}
					}

				}
			}, 0, 1000);
			getMessageCode(editText_userid.getText().toString().trim());
			break;
		case R.id.button_modify_submit:
			getModifyPassword(editText_userid.getText().toString().trim(),
					editText_password.getText().toString().trim(),
					edit_password_enter.getText().toString().trim(),edit_smsbody.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and only the first failure is shown as a toast. Passwords are compared
	 * after trimming, so "abc " and "abc" match. Only when every check passes does it set
	 * TypeHandler, show the loading dialog that handler later dismisses, and send the request.
	 */
	private void getModifyPassword(String userid, String password,
			String passwordenter,String code) {
		if (userid.isEmpty()) {
			showToast(getString(R.string.null_userid));
		} else if (password.isEmpty()) {
			showToast(getString(R.string.null_password));
		} else if (passwordenter.isEmpty()) {
			showToast(getString(R.string.null_password_two));
		} else if (!passwordenter.equals(password)) {
			showToast(getString(R.string.error_match));
		} else if (code.isEmpty()) {
			showToast(getString(R.string.null_smscode));
		} else {
			TypeHandler = 1;
			showInitLoading(getString(R.string.loading_network));
			PostRequest.getModifyPassword(userid, password, handler,code);
		}
	}

	private void getMessageCode(String phone) {
		if (phone.isEmpty()) {
			showToast(getString(R.string.null_phone));
		} else if (phone.trim().length() != 11) {
			showToast(getString(R.string.error_type_phone));
		} else {
			showInitLoading(getString(R.string.loading_network));
			// TypeHandler is set before the request is sent, so handler already has the right type
			// when the reply arrives.
			TypeHandler = 2;
			PostRequest.getMessageCode(phone, handler);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading dialog is dismissed for every result, including network errors and parse
			// failures, so the screen never stays blocked.
			disInitLoading();
			String value = UncodeUtf_8.getUncodeValue(msg.obj);
			Log.e("value", value);
			switch (msg.what) {
			case MyasyncHttpClient.SUCCESS:
				if (TypeHandler == 1) {
					try {
						JSONObject object = new JSONObject(value);
						String message = object.getString("message");
						String info=UtilModifyCode.getResult(message);
						// Only a message of "6" takes the branch that clears the stored
						// credentials and restarts at login. Every other value just shows the text
						// UtilModifyCode gives for it.
						if (!message.isEmpty() && message.equals("6")) {
							MyShareprefece.addPassword("");
							MyShareprefece.addUserid("");
							showToast(info);
							// This finishes every activity that was registered through
							// addActivity, this one included, before the login screen is started.
							MyApplication.getInstance().getCleanOutApp();
							Intent intent = new Intent(ModifyPasswordActivity.this, LoginActivity.class);
							startActivity(intent);
							finish();
						} else {
							showToast(info);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (TypeHandler == 2) {
					try {
						JSONObject object = new JSONObject(value);
						int codereturn = object.getInt("error_code");
						// An error_code of 0 means the code was sent. Any other value is turned
						// into a message by Util_MessageErrorCode.
						if (codereturn == 0) {
							showToast(getString(R.string.success_message));
						} else {
							showToast(Util_MessageErrorCode
									.getMessageCode(codereturn));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown task, so it cannot post to handlerUpdateUi after the
		// activity is destroyed.
		timer.cancel();
		unregisterReceiver(broadcast);
	}

	/**
	 * 短信服务
	 */
	private MyBroadcast broadcast;
	private static final String RECOVER_BROAD = "priver.com.user.sms.BODY";
	/**
	 * Counts down only inside handlerUpdateUi, so it is read and changed on the main thread alone.
	 * It goes back to 60 when the countdown ends.
	 */
	private int seconds = 60;
	/**
	 * Set to true when the code button is tapped and back to false in case 400. The TimerTask
	 * posts nothing while it is false.
	 */
	private boolean Countdown = false;

	private Timer timer;

	Handler handlerUpdateUi = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				// For example, with seconds at 60 the button reads "60s" and seconds becomes 59.
				// Seconds goes below zero only after the "0s" tick.
				button_message.setText(seconds + "s");
				button_message.setEnabled(false);
				seconds--;
				break;
			case 400:
				button_message.setText(getString(R.string.getcode));
				button_message.setEnabled(true);
				seconds = 60;
				Countdown = false;
				try {
					// stop the finished countdown task; the next request gets a fresh timer
					timer.cancel();
					timer = new Timer();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// What-code 20 carries the SMS body that callBackMessageBody posts.
			case 20:
				edit_smsbody.setText(msg.obj.toString());
				break;
			}
		};
	};

	@Override
	public void callBackMessageBody(String value) {
		Log.e("callBackMessageBody", "sms code received");
		Message message = handlerUpdateUi.obtainMessage();
		message.what = 20;
		message.obj = value;
		handlerUpdateUi.sendMessage(message);
	}
}
