/*
 * Requests an SMS code for the phone number given to setParams, sending the phone encrypted with
 * DESUtil and the type as given. Unlike the other requests here, the response is passed to the
 * Handler unparsed. Checking status and data is therefore left to whoever handles
 * HTTP_HANDLE_SUCCESS.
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
 * 获取验证码
 */
public class GetCodeRequest extends JSONRequest implements IRequestAction {
	private String phone;
	private String type;
	private Handler handler;

	public GetCodeRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	public void setParams(String phone, String type) {
		this.phone = phone;
		this.type = type;
	}

	@Override
	public String getAction() {
		return GETREGISTERSMSCODE;
	}

	@Override
	protected void onHttpSuccess(String response) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_SUCCESS;
		// This is the whole body text, so a reply with a non-zero status still arrives as a
		// success message.
		msg.obj = response;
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
		// The phone is encrypted before sending; the value stored by setParams stays as given.
		params.add(new BasicNameValuePair("phone", DESUtil
				.encryptDES(phone)));
		params.add(new BasicNameValuePair("type", type));
		return params;
	}

}
