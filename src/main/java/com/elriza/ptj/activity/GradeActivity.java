package com.elriza.ptj.activity;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;

/**
 * Static grade page for an applicant that the merchant agreed to. It sets the title and binds no
 * data or listeners.
 */
public class GradeActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_grade;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("评价", false);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void bindListener() {
	}

}
