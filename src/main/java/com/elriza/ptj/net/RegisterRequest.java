/*
 * Reuses login's reply handling and its phone and encrypted-password fields, adds the SMS code and
 * posts to the register action.
 */
package com.elriza.ptj.net;

import android.os.Handler;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户注册。与登录相同，整个回应作为what 0交给RegisterActivity，另带短信验证码
 */
public class RegisterRequest extends LoginRequest {
	private String smsCode;

	public RegisterRequest(Handler handler) {
		super(handler);
	}

	public void setParams(String phone, String password, String smsCode) {
		setParams(phone, password);
		this.smsCode = smsCode;
	}

	@Override
	public String getAction() {
		return REGISTER;
	}

	@Override
	protected List<NameValuePair> getParamList() {
		// The parent builds a new list on each call, so appending gives phone, password and
		// smsCode in that order.
		List<NameValuePair> params = super.getParamList();
		params.add(new BasicNameValuePair("smsCode", smsCode));
		return params;
	}

}
