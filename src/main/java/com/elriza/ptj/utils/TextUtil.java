/*
 * Scales sizes to the current screen, using 720 pixels of width and 1280 pixels of height as the
 * reference.
 */
package com.elriza.ptj.utils;

import com.elriza.ptj.MApplication;

public class TextUtil {

	/**
	 * With a null key, width is used. Any key other than "WIDTH" or "HEIGHT" keeps a factor of 1.
	 * For example, a screen width of 1080 gives a factor of 1.5, so 20f becomes 30f.
	 */
	public static float formateTextSize(float orgSize, String key) {
		int wWidth = MApplication.getInstance().screenWidth;
		int wHeight = MApplication.getInstance().screenHeight;
		double value = 1;
		if (key == null) {
			key = "WIDTH";
		}
		if ("WIDTH".equals(key)) {
			value = (double)wWidth /(double) 720;
		} else if ("HEIGHT".equals(key)) {
			value = (double)wHeight /(double) 1280;
		}
		return (float) (orgSize * value);
	}

	public static int formateTextSize(int orgSize, String key) {
		int wWidth = MApplication.getInstance().screenWidth;
		int wHeight = MApplication.getInstance().screenHeight;
		double value = 1;
		if (key == null) {
			key = "WIDTH";
		}
		if ("WIDTH".equals(key)) {
			value = wWidth /(double)720;
		} else if ("HEIGHT".equals(key)) {
			value =wHeight /(double) 1280;
		}
		// The cast truncates toward zero. For example, 15 at a factor of 1.5 gives 22.5, which
		// becomes 22.
		return (int) (orgSize * value);
	}

	private static float getWindowScale() {
		float normal = 720;
		float fact = MApplication.getInstance().screenWidth;
		float scale = fact / normal;
		return scale;
	}

	public static int getWidthSize(int size) {
		return (int) (size * getWindowScale());
	}

	public static int getHightSize(int size) {
		// The height is divided as a double before multiplying. For example, with a height of
		// 1920, 1920/1280 is 1.5, and 100 becomes 150.
		return (int) ((double) MApplication.getInstance().screenHeight / 1280 * size);
	}
}
