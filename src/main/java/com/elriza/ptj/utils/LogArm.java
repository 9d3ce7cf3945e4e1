/*
 * Sends info logs to android.util.Log only when BuildConfig.DEBUG is true.
 */
package com.elriza.ptj.utils;

import android.util.Log;

import com.elriza.ptj.BuildConfig;

/**
 * 只在调试版本输出日志
 */
public class LogArm {

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}
}
