/*
 * Turns numeric code strings from job data into display text. Job types are read from the
 * string-array resource, and settlement types come from fixed literals.
 */
package com.elriza.ptj.utils;

import android.content.Context;

import com.elriza.ptj.R;

public class CommonUtil {

	//根据职业编号（1-16）取职业名称，其他编号原样返回
	public static String getJobType(Context mContext, String jobtype) {
		// Code n maps to index n minus one. For example, "3" reads typeArray[2]. The resource must
		// have at least 16 entries, or code "16" throws ArrayIndexOutOfBoundsException. A null
		// code falls through every test and is returned as null.
		String[] typeArray = mContext.getResources().getStringArray(
				R.array.job_type_array);
		if ("1".equals(jobtype)) {
			jobtype = typeArray[0];
		} else if ("2".equals(jobtype)) {
			jobtype = typeArray[1];
		} else if ("3".equals(jobtype)) {
			jobtype = typeArray[2];
		} else if ("4".equals(jobtype)) {
			jobtype = typeArray[3];
		} else if ("5".equals(jobtype)) {
			jobtype = typeArray[4];
		} else if ("6".equals(jobtype)) {
			jobtype = typeArray[5];
		} else if ("7".equals(jobtype)) {
			jobtype = typeArray[6];
		} else if ("8".equals(jobtype)) {
			jobtype = typeArray[7];
		} else if ("9".equals(jobtype)) {
			jobtype = typeArray[8];
		} else if ("10".equals(jobtype)) {
			jobtype = typeArray[9];
		} else if ("11".equals(jobtype)) {
			jobtype = typeArray[10];
		} else if ("12".equals(jobtype)) {
			jobtype = typeArray[11];
		} else if ("13".equals(jobtype)) {
			jobtype = typeArray[12];
		} else if ("14".equals(jobtype)) {
			jobtype = typeArray[13];
		} else if ("15".equals(jobtype)) {
			jobtype = typeArray[14];
		} else if ("16".equals(jobtype)) {
			jobtype = typeArray[15];
		}

		return jobtype;
	}
	//结算方式(1按小时结算，2按天结算，3按周结算，4按月结算，5按件结算)
	public static String getPayType(String paytype) {
		if ("1".equals(paytype)) {
			paytype = "按小时结算";
		} else if ("2".equals(paytype)) {
			paytype = "按天结算";
		} else if ("3".equals(paytype)) {
			paytype = "按周结算";
		} else if ("4".equals(paytype)) {
			paytype = "按月结算";
		} else if ("5".equals(paytype)) {
			paytype = "按件结算";
		} else {
			// Unlike getJobType, an unknown or null code becomes this fixed placeholder instead of
			// being returned unchanged.
			paytype = "无";
		}
		return paytype;
	}
}
