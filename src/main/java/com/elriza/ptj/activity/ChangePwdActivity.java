/*
 * Shows a change-password form with old, new and repeated new password fields; the submit button
 * reads none of them and only opens PerfectBusineInfoActivity.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;

/**
 * 修改密码
 *
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 输入旧密码EditText
	 */
	private EditText ed_input_old_pwd;
	/**
	 * 输入新密码EditText
	 */
	private EditText ed_login_new_pwd;
	/**
	 * 再次输入新密码EditText
	 */
	private EditText ed_input_new_pwd_again;
	/**
	 * 提交按钮
	 */
	private Button btn_login_login;

	@Override
	public int getLayoutId() {
		// Stored here because onClick builds its Intent from it.
		mContext = this;
		return R.layout.activity_change_pwd;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("修改密码");
		ed_input_old_pwd=(EditText) findViewById(R.id.ed_input_old_pwd);
		ed_login_new_pwd=(EditText) findViewById(R.id.ed_login_new_pwd);
		ed_input_new_pwd_again=(EditText) findViewById(R.id.ed_input_new_pwd_again);
		btn_login_login=(Button) findViewById(R.id.btn_login_login);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void bindListener() {
		btn_login_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==btn_login_login){
			// No comparison of the two new passwords and no request happen before moving on to the
			// next screen.
			Intent mIntent=new Intent(mContext,PerfectBusineInfoActivity.class);
			startActivity(mIntent);
		}
	}

}
