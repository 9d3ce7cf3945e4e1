/*
 * Opens a DatePickerDialog that starts on a date held in a static string and hands the picked date
 * to a listener. setCurrentDate must come before getDateDialog, and the value stays for every
 * later dialog until it is replaced.
 */
package com.elriza.ptj.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择对话框：以setCurrentDate的文字（yyyy-MM-dd）为初值，解析不了就用今天
 */
public class MyDateDialog {
	private static String currentDate = "";

	public interface DateListener {
		/** month 从0开始 */
		void onReturnDate(int year, int month, int day);
	}

	public static void setCurrentDate(String date) {
		currentDate = date;
	}

	public static Dialog getDateDialog(Context context, final DateListener listener) {
		Calendar calendar = Calendar.getInstance();
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Strict parsing refuses dates such as 2026-02-30 instead of rolling them into March,
			// so such text opens the picker on today.
			format.setLenient(false);
			// A null date throws NullPointerException here, since only ParseException is caught.
			calendar.setTime(format.parse(currentDate));
		} catch (ParseException e) {
			// 不是日期，用今天
		}
		return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// The month is passed on still zero-based, which matches
				// PowerDateUtils.getDateStr.
				listener.onReturnDate(year, month, dayOfMonth);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}
}
