/*
 * Uses the same part-time form and request flow; only the title and job type "3" differ.
 */
package com.elriza.ptj.activity;

/**
 * 发布寒暑假工：与发布兼职同一个表单，只换标题和岗位类型
 */
public class ReleaseWinterVacationActivity extends ReleasePartTimeActivity {

	@Override
	protected String getPageTitle() {
		return "发布寒暑假工";
	}

	@Override
	protected String getJobType() {
		return "3";
	}
}
