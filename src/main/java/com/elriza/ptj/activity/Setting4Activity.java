/*
 * Static information page whose only setup is its layout and page title; it loads no data and
 * handles no clicks.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.view.View;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;

public class Setting4Activity extends BaseActivity implements View.OnClickListener {
	private Context mContext;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_setting4;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("关于我们", false);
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

	@Override
	public void onClick(View v) {
	}
	
}
