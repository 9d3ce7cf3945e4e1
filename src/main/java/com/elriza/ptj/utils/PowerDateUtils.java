package com.elriza.ptj.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats dates as yyyy-MM-dd, either from milliseconds in the default time zone or from a year, a
 * zero-based month and a day, so (2026, 11, 3) gives 2026-12-03.
 */
public class PowerDateUtils {

	/**
	 * 毫秒转成 yyyy-MM-dd
	 */
	public static String getStringDateByTimeMillis(long timeMillis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
	}

	/**
	 * month 从0开始（与日期选择器相同），例如 (2026, 0, 5) 得到 2026-01-05
	 */
	public static String getDateStr(int year, int month, int day) {
		return String.format("%04d-%02d-%02d", year, month + 1, day);
	}
}
