/*
 * Fetches the merchant profile for the phone held in MApplication and forwards the raw response
 * text to the caller's Handler. HTTP failures are reported as HTTP_HANDLE_FAILE. The handler has
 * to parse the body itself, as PersonCentreFragment does.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取商家信息
 */
public class GetProfileRequest extends JSONRequest implements IRequestAction {
	private Handler handler;

	public GetProfileRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * There are no inputs to set; the request's only parameter comes from MApplication.
	 */
	public void setParams() {
	}

	@Override
	public String getAction() {
		return GET_PROFILE;
	}

	@Override
	protected void onHttpSuccess(String response) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_SUCCESS;
		// No status check happens here, so any 200 reply counts as success.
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
		// The phone is read when the form is built, so it reflects the current value in
		// MApplication.
		params.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));
		return params;
	}

}
