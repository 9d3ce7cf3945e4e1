/*
 * Application singleton. onCreate initializes the map SDK, publishes itself through getInstance,
 * records the display size in pixels and opens the private user-login preferences. getMyPhone and
 * getMerchantId read values from those preferences and log each one. A list of activities lets the
 * app finish all of them at once, and optionally kill the process afterwards.
 */
package com.elriza.ptj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.elriza.ptj.sharedpreferences.UserLoginPreferencesSource;
import com.elriza.ptj.utils.LogArm;

import java.util.LinkedList;
import java.util.List;

public class MApplication extends Application {
	/**
	 * Null until onCreate assigns it, so getInstance returns null before then.
	 */
	private static MApplication mInstance = null;
	private List<Activity> activityList = new LinkedList<Activity>();

	public DisplayMetrics dm;
	public float screenDensity;
	public int screenWidth;
	public int screenHeight;
	public WindowManager manager;
	public boolean m_bKeyRight = true;
	private UserLoginPreferencesSource up;

	public static MApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
		mInstance = this;
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// up is created only here, so getMyPhone and getMerchantId throw NullPointerException if
		// called before onCreate.
		up = new UserLoginPreferencesSource(this.getApplicationContext()
				.getSharedPreferences(UserLoginPreferencesSource.PrefferenceName, Context.MODE_PRIVATE));

	}

	public String getMyPhone() {
		LogArm.i("HH","getMyPhone"+up.getPhone());
		return up.getPhone();
	}
	public String getMerchantId() {
		LogArm.i("HH","geMmerchantId"+up.geMmerchantId());
		return up.geMmerchantId();
	}

	/**
	 * Entries are appended here and removed when their activity is destroyed. Both exit methods
	 * finish every activity in the list.
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/** 退出终端程序 */
	public void exit(int method) {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Only method 0 kills the process after finishing the activities; any other value just
		// finishes them.
		switch (method) {
		case 0:
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			break;
		}
	}

	/** 退出activity栈里面的activity */
	public void exitAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
	
	}
}
