package com.elriza.ptj.activity;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;

/**
 * Static resume page for an applicant. It sets the title and binds no data or listeners.
 */
public class UserResumeActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_resume;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("个人简历", false);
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
