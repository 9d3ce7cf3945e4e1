/*
 * Asks the server to send a verification code for a password change. It posts the phone encrypted
 * with DESUtil together with type. As in the other requests, status "0" forwards the data text as
 * HTTP_HANDLE_SUCCESS to the caller's Handler. Anything else, or a parse error, sends
 * HTTP_HANDLE_FAILE with a fixed message. setParams must run before sending.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.utils.DESUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取修改密码验证码
 */
public class GetChPasswordCodeRequest extends JSONRequest implements IRequestAction {
	private String phone;
	private String type;
	private Handler handler;

	public void setParams(String phone, String type) {
		this.phone = phone;
		this.type = type;
	}

	public GetChPasswordCodeRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public String getAction() {
		return CHANGE_PASSWORD_GET_CODE;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject o = new JSONObject(str);
			String status = o.getString("status");
			// Both numeric 0 and the string "0" match, because getString turns the value into
			// text.
			if ("0".equals(status)) {
				// A success reply without data throws here and is reported as a failure.
				String data = o.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = data;
				handler.sendMessage(msg);
			} else {
				onHttpFailure(0, "获取数据失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onHttpFailure(0, "获取数据失败");
		}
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
		// Only phone goes through DESUtil.encryptDES; type is sent as given.
		params.add(new BasicNameValuePair("phone", DESUtil
				.encryptDES(phone)));
		params.add(new BasicNameValuePair("type", type));
		return params;
	}

}
