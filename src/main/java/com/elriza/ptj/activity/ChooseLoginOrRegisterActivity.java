/*
 * Entry screen offering login or registration; each choice opens the matching activity and closes
 * this one.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;

/**
 * 选择注册或者选择登录
 * 
 */
public class ChooseLoginOrRegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	/**
	 * 登录TextView
	 */
	private TextView tv_login;
	/*
	 * 注册TextView
	 */
	private TextView tv_register;

	@Override
	public int getLayoutId() {
		// Stored here for the Intents built in onClick.
		mContext = this;
		return R.layout.activity_choose_login_or_register;
	}

	@Override
	public void initHolder() {
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_register = (TextView) findViewById(R.id.tv_register);

	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {
		tv_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == tv_login) {
			Intent mIntent = new Intent(mContext, LoginActivity.class);
			startActivity(mIntent);
			// finish() removes this chooser from the back stack, so backing out of login or
			// registration does not return here.
			finish();
		} else if (v == tv_register) {
			Intent mIntent = new Intent(mContext, RegisterActivity.class);
			startActivity(mIntent);
			finish();
		}
	}

}
