/*
 * Posts the phone and the DES-encrypted password to the login action, then forwards the raw reply
 * or the failure text to the handler.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.utils.DESUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户登录。整个回应作为what 0交给LoginActivity，由它判断status
 */
public class LoginRequest extends JSONRequest implements IRequestAction {
	private String phone;
	private String password;

	public LoginRequest(Handler handler) {
		super(handler);
	}

	/**
	 * Must be called before sendRequest; a null password makes encryptDES throw when the
	 * parameters are built.
	 */
	public void setParams(String phone, String password) {
		this.phone = phone;
		this.password = password;
	}

	@Override
	public String getAction() {
		return LOGIN;
	}

	@Override
	protected void onHttpSuccess(String response) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_SUCCESS;
		msg.obj = response;
		// handleMessage runs on the handler's own thread, so the screen can update views there.
		handler.sendMessage(msg);
	}

	@Override
	protected void onHttpFailure(int errorCode, String why) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_FAILE;
		msg.obj = why;
		handler.sendMessage(msg);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		// Only the Base64 ciphertext from DESUtil is sent, not the plain password.
		params.add(new BasicNameValuePair("password", DESUtil.encryptDES(password)));
		return params;
	}

}
