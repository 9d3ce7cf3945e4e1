/*
 * Fetches a page of the merchant's posted jobs. It sends the phone from MApplication, and pageSize
 * and page only when set. The reply has the same shape as job details: status "0" with data
 * forwards the data's JSON text as HTTP_HANDLE_SUCCESS. Otherwise the server's msg, or a fixed
 * text, goes out as HTTP_HANDLE_FAILE.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家获取职位列表
 */
public class GetPostedJobListRequest extends JSONRequest implements IRequestAction {
	private String pageSize;
	private String page;
	private Handler handler;

	public GetPostedJobListRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Both values are strings and are passed on unchanged; null or empty ones are left out of the
	 * form.
	 */
	public void setParams(String pageSize, String page) {
		this.pageSize = pageSize;
		this.page = page;
	}

	@Override
	public String getAction() {
		return GET_POSTED_JOB_LIST;
	}

	@Override
	protected void onHttpSuccess(String response) {
		JSONObject object;
		try {
			object = new JSONObject(response);
			String status = object.getString("status");
			if ("0".equals(status)) {
				// A success status without data is treated as a failure.
				if (object.has("data")) {
					Message msg = new Message();
					msg.what = CommonData.HTTP_HANDLE_SUCCESS;
					// An empty array comes through as the text [], so an empty page still counts
					// as success.
					msg.obj = object.get("data").toString();
					handler.sendMessage(msg);
				} else {
					onHttpFailure(0, "获取数据失败");
				}
			} else {
				// The server's own msg is preferred as the failure text when present.
				if(object.has("msg")){
					onHttpFailure(0, object.get("msg").toString());
				} else {
					onHttpFailure(0, "获取数据失败");
				}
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
		params.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));
		// With setParams("10", "") the form holds phone and pageSize=10 only; with null for both
		// it holds phone alone.
		if (!TextUtils.isEmpty(pageSize)) {
			params.add(new BasicNameValuePair("pageSize", pageSize));
		}
		if (!TextUtils.isEmpty(page)) {
			params.add(new BasicNameValuePair("page", page));
		}
		return params;
	}

}
