/*
 * Keeps one process-wide account phone and password, created on first request.
 */
package com.elriza.ptj.model;

/**
 * 登录信息：帐号（手机号）和密码
 */
public class LoginBean {
	private static LoginBean instance = null;
	private String usercode;
	private String password;

	/**
	 * Created lazily without locking; both fields are null until set.
	 */
	public static LoginBean getInstance() {
		if (instance == null) {
			instance = new LoginBean();
		}
		return instance;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
