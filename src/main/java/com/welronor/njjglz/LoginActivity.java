/*
 * Login screen that sends the user id and password through PostRequest and handles the reply in a
 * main-thread Handler. On every resume it tries an automatic login with the stored credentials; a
 * manual login starts from LoginOnclick. The handler closes the loading dialog. On error_code 0 it
 * saves or clears the credentials according to the checkbox, maps the reply into the SHopObject
 * singleton and opens IndexMenuActivity. Network, request and parsing failures end in toasts, and
 * unchecking the box clears the stored credentials at once.
 */
package com.welronor.njjglz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronor.njjglz.databases.MyShareprefece;
import com.welronor.njjglz.httprequest.MyasyncHttpClient;
import com.welronor.njjglz.httprequest.PostRequest;
import com.welronor.njjglz.object.SHopObject;
import com.welronor.njjglz.utils.UncodeUtf_8;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private Button button_login;
	private EditText textView_userid;
	private EditText textview_password;
	private TextView textView;
	private static final int LOGING = 10010;
	private CheckBox checkbox;
	/**
	 * The Handler is created while the activity is constructed on the main thread, so it is bound
	 * to the main looper and can touch views directly. Every reply, whatever its what code, first
	 * dismisses the init loading dialog.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			disInitLoading();
			String result=UncodeUtf_8.getUncodeValue(msg.obj);
			Log.e("Login", result);
			switch (msg.what) {
			case MyasyncHttpClient.UNNERTWORK:
				showToast(R.string.error_unnetwork);
				break;
			case MyasyncHttpClient.SUCCESS:
				try {
					JSONObject jsonObject=new JSONObject(result);
					// error_code 0 means success. getInt throws if the key is missing or not
					// numeric; that lands in the catch and shows error_service. Codes other than 0
					// and 1 show nothing at all.
					if(jsonObject.getInt("error_code")==0){
						// The checkbox state at the moment of success decides whether the typed
						// credentials are stored or blanked.
						if(checkbox.isChecked()){
							MyShareprefece.addPassword(textview_password.getText().toString());
							MyShareprefece.addUserid(textView_userid.getText().toString());
						}else{
							MyShareprefece.addPassword("");
							MyShareprefece.addUserid("");
						}
						Gson gson=new Gson();
						// Gson maps the whole reply object, and the result is placed in the
						// singleton's shopObject field.
						SHopObject object=gson.fromJson(jsonObject.toString(), new TypeToken<SHopObject>(){}.getType());
						SHopObject.getInStance().shopObject=object;
						Log.e("SHopObject", SHopObject.getInStance().toString());
						Intent intent = new Intent(LoginActivity.this,IndexMenuActivity.class);
						startActivity(intent);
						// finish removes the login screen, so pressing back in the menu does not
						// return here.
						finish();
					}else if(jsonObject.getInt("error_code")==1){
						showToast(R.string.null_login);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(R.string.error_service);
				}	
				break;
			case MyasyncHttpClient.ERROR:
				showToast(R.string.error_volley);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		MyApplication.getInstance().addActivity(this);
		initView();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The default back handling runs first; then MyApplication is asked to clean up and this
		// screen finishes.
		MyApplication.getInstance().getCleanOutApp();
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only the first, so returning to this screen with saved
		// credentials sends another login.
		FirstLogin(MyShareprefece.getUserid(),MyShareprefece.getPassword());
	}
	private void initView() {	
		textView_userid=(EditText) findViewById(R.id.edit_userid);
		textView_userid.setText(MyShareprefece.getUserid());
		textview_password=(EditText) findViewById(R.id.edit_password);
		textview_password.setText(MyShareprefece.getPassword());
		textView=(TextView) findViewById(R.id.textview_modify);
		textView.setOnClickListener(this);
		checkbox=(CheckBox) findViewById(R.id.checkbox_save);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking wipes the saved credentials immediately, before any login happens.
				if(!isChecked){
					MyShareprefece.addPassword("");
					MyShareprefece.addUserid("");
				}
			}
		});
	}
	/**
	 * Its public void (View) signature is the form a layout onClick attribute calls.
	 */
	public void LoginOnclick(View view){
		Login(textView_userid.getText().toString().trim(),textview_password.getText().toString().trim());
	}
	private void FirstLogin(String userid,String passowrd){	
		Log.e("FirstLogin", String.valueOf(userid));
		// Blank or whitespace-only stored values mean nothing was saved, and no request is sent.
		if(userid.trim().isEmpty()||passowrd.trim().isEmpty()){
			return;
		}
		// Checking the box fires its listener with true, which clears nothing, and it marks the
		// credentials to be saved again on success.
		checkbox.setChecked(true);
		showInitLoading(getString(R.string.loading_network));
		PostRequest.getAppLogin_http_post(userid, passowrd, handler);
	}
	
	private void Login(String userid,String passowrd){	
		Log.e("Login", String.valueOf(userid));
		// Validation reads the fields again, trimmed. An id made only of spaces shows null_userid,
		// and the password is checked only once the id is present.
		if(textView_userid.getText().toString().trim().isEmpty()){
			showToast(R.string.null_userid);
		}else if(textview_password.getText().toString().trim().isEmpty()){
			showToast(R.string.null_password);
		}else{
		 
		showInitLoading(getString(R.string.loading_network));
		PostRequest.getAppLogin_http_post(userid, passowrd, handler);
		}
	}
	@Override
	public void onClick(View v) {
		// Only textView is given this listener, so every click that reaches here opens the
		// password change screen.
		Intent intent = new Intent(LoginActivity.this,ModifyPasswordActivity.class);
		startActivity(intent);
	}

}
