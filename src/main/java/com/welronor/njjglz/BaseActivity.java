/*
 * Base activity that subclasses extend for screen metrics, centered toasts and four kinds of modal
 * dialog. onCreate records the screen size and density and builds the shared loading dialog, so
 * the getters and showLoading give real values only after super.onCreate. Each show method first
 * dismisses its own dialog, creates it lazily once, then refills and shows it, so each kind has at
 * most one window open at a time. The matching diss or dis method hides it.
 */
package com.welronor.njjglz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welronor.njjglz.utils.ProgressLoadingDialog;

public class BaseActivity extends FragmentActivity {
	/**
	 * -1 and 0 mean not yet measured; onCreate replaces them with pixel values read from the
	 * default display.
	 */
	protected int mScreenWidth = -1;
	protected int mScreenHeight = -1;
	protected float mDensity = 0;
	protected ProgressLoadingDialog mLoadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading dialog is built eagerly here, so showLoading works at any later lifecycle
		// step. Before onCreate the field is null and showLoading does nothing.
		mLoadingDialog=new ProgressLoadingDialog(this,getResources().getString(R.string.loading));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		mDensity = dm.density;
		
	}
	protected int getDisplayWidth() {
		return mScreenWidth;
	}

	protected int getDisplayHeight() {
		return mScreenHeight;
	}

	protected float getDensity() {
		return mDensity;
	}
	
	protected void showToast(String contents){
		Toast toast =Toast.makeText(this, contents, Toast.LENGTH_SHORT);
	    /*设置toast位置*/
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
	}
	protected void showToast(int reid_text){
		Toast toast =Toast.makeText(this, getString(reid_text), Toast.LENGTH_SHORT);
	    /*设置toast位置*/
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
	}
	
	
	/*显示通用正在加工dialog*/
	protected void showLoading(){
		if(mLoadingDialog!=null){
		   mLoadingDialog.show();
		}
		
	}
	/*移除通用的正在加工的dialog窗口*/
	protected void dissLoading(){
		if(mLoadingDialog!=null){
		   mLoadingDialog.dismiss();
		}
		
	}
	
 /**
  * 
  * @param contents  显示的内容
  * 这里显示一行文字，居中
  */
	protected void showInitLoading(String contents){
		// Dismissing first keeps a second call from stacking on the open dialog. The Dialog object
		// is reused; only its content view is re-inflated, with the new text, on each call.
		disInitLoading();
		if (loading == null) {
			loading = new Dialog(this, R.style.Theme_Light_FullScreenDialogAct);
		}
		
		LayoutInflater inflater=getLayoutInflater();
		View loadLayout=inflater.inflate(R.layout.progress_loading_diloag, null);
		TextView textview=(TextView) loadLayout.findViewById(R.id.dialogtext);
		textview.setText(contents);
		loading.setContentView(loadLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		loading.getWindow().setGravity(Gravity.CENTER);
		loading.show();
	}
	/*移除初始化的dialog*/
	protected void disInitLoading(){
		if(loading!=null)
			loading.dismiss();
	}
	protected void showDialog(View view){
		dissDialog();
		if(dialog==null){
			dialog=new Dialog(this, android.R.style.Theme_Dialog);
		}
		// Integer math divides before multiplying, so remainders are dropped. Example: a width of
		// 1080 gives 1080/4*3 = 810 wide and 810/3*2 = 540 high. Before onCreate the -1 width
		// yields a 0 by 0 dialog.
		int dialgo_width=getDisplayWidth()/4*3;
		int dialog_height= dialgo_width/3*2;
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(dialgo_width, dialog_height);
		dialog.setContentView(view, params);
		dialog.show();
		
	
	}
	protected void dissDialog(){
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
	protected Dialog dialog;
	/**
	 * 
	 * @param text 提示者内容
	 * @param title 标题
	 */
	protected void showProgreessDialog(String text,String title){
		// The ProgressDialog is reused across calls. Its title, message and icon are reset every
		// time, and the back key may cancel it.
		dissProgressDialog();
		if(progressDialog==null){
			progressDialog =new ProgressDialog(this, android.R.style.Theme_Dialog);
		}
		progressDialog.setCancelable(true);
		progressDialog.setTitle(title);
		progressDialog.setMessage(text);
		progressDialog.setIcon(android.R.drawable.ic_dialog_alert);
		progressDialog.show();
	}
	protected void dissProgressDialog(){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		
	}
	protected Dialog loading;
	protected ProgressDialog progressDialog;
	

	

}
