/*
 * Loads a list of regions under a parent id. It posts parentId and, on a reply with status "0",
 * forwards the data field's text as HTTP_HANDLE_SUCCESS to the caller's Handler. A non-zero status
 * or an unparsable body becomes HTTP_HANDLE_FAILE with a fixed message.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地区
 */
public class GetRegionListRequest extends JSONRequest implements IRequestAction {
	private String parentId;
	private Handler handler;

	public GetRegionListRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Call before sending; otherwise parentId is sent with a null value.
	 */
	public void setParams(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public String getAction() {
		return GET_REGION_LIST;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject o = new JSONObject(str);
			String status = o.getString("status");
			if ("0".equals(status)) {
				// For an array reply, getString yields its JSON text, for example [{"id":1}],
				// which the handler must parse again.
				String data = o.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = data;
				handler.sendMessage(msg);
			} else {
				// The server's message, if any, is not passed on.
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
		params.add(new BasicNameValuePair("parentId", parentId));
		return params;
	}

}
