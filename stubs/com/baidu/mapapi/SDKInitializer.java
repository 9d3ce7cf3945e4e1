package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's initializer. The real SDK is an Android library with native code
 * that no registry here serves; this plain stand-in only lets MApplication start. It draws no map.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
