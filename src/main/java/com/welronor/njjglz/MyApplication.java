/*
 * Sets up shared state for the whole process when the app starts: the instance itself, a Volley
 * RequestQueue and an AsyncHttpClient with a 30-second timeout, each reached through a static
 * getter. It also keeps a static list of activities registered with addActivity, so getCleanOutApp
 * can finish them all at once. It reads the package info to report the version name and code.
 */
package com.welronor.njjglz;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.gem.ysutil.Tools;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MyApplication extends Application {
	private Stack<Activity> stack = new Stack<Activity>();
	/**
	 * Activities stay in this list until getCleanOutApp finishes them and clears it.
	 */
	private static List<Activity> allActivity = new ArrayList<Activity>();
	private static MyApplication app;
	private static RequestQueue requestQueue;
	private static AsyncHttpClient asyncHttpClient;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		requestQueue = Volley.newRequestQueue(this);
		asyncHttpClient = new AsyncHttpClient();
		// 1000 * 30 gives 30,000 ms, that is 30 seconds.
		asyncHttpClient.setTimeout(1000 * 30);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return app;
	}

	public static RequestQueue getNetWorkTools() {
		return requestQueue;
	}

	public static AsyncHttpClient getClient() {
		return asyncHttpClient;
	}

	public static void addActivity(Activity activity) {
		allActivity.add(activity);
	}

	public static void getCleanOutApp() {
		for (Activity activity : allActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		allActivity.clear();
	}

	public static boolean getNetworkStatus() {
		boolean netStatus = false;
		int status = Tools.checkNetworkStatus(MyApplication.getInstance());
		// Any nonzero status from Tools.checkNetworkStatus counts as connected, and only 0 means
		// offline.
		if (status != 0) {
			netStatus = true;
		}
		return netStatus;
	}

	/**
	 * 返回包信息
	 */
	private static PackageInfo getPackInfo() {
		PackageManager manager = MyApplication.getInstance()
				.getPackageManager();
		if (manager != null) {
			try {
				PackageInfo packInfo = manager.getPackageInfo(MyApplication
						.getInstance().getPackageName(), 0);
				if (packInfo != null) {
					return packInfo;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 返回版本名
	 */
	public static String getAppVersionName() {
		PackageInfo packInfo = getPackInfo();
		if (packInfo == null)
			return null;
		return packInfo.versionName;
	}

	/**
	 * 返回版本号
	 */
	public static int getVersonCode() {
		PackageInfo packInfo = getPackInfo();
		if (packInfo == null)
			return -1;
		return packInfo.versionCode;
	}
}
