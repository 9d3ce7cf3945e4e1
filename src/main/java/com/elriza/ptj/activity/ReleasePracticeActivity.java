/*
 * Reuses the part-time form unchanged, posting with job type "2" under its own title.
 */
package com.elriza.ptj.activity;

/**
 * 发布实习：与发布兼职同一个表单，只换标题和岗位类型
 */
public class ReleasePracticeActivity extends ReleasePartTimeActivity {

	@Override
	protected String getPageTitle() {
		return "发布实习";
	}

	@Override
	protected String getJobType() {
		return "2";
	}
}
