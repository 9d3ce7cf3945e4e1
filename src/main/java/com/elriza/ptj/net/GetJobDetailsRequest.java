/*
 * Fetches one job's details for the current merchant. It posts the phone held by MApplication and
 * the jobId set through setParams. Success needs status "0" and a data key, and then the data is
 * forwarded as JSON text. Otherwise the server's msg, or a fixed text, is sent as
 * HTTP_HANDLE_FAILE to the same Handler.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家获取职位信息详情
 */
public class GetJobDetailsRequest extends JSONRequest implements IRequestAction {
	private String jobId;
	private Handler handler;

	public GetJobDetailsRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	public void setParams(String jobId) {
		this.jobId = jobId;
	}

	@Override
	public String getAction() {
		return GET_JOB_DETAILS;
	}

	@Override
	protected void onHttpSuccess(String response) {
		JSONObject object;
		try {
			object = new JSONObject(response);
			String status = object.getString("status");
			// getString makes numeric and string 0 match alike.
			if ("0".equals(status)) {
				if (object.has("data")) {
					Message msg = new Message();
					msg.what = CommonData.HTTP_HANDLE_SUCCESS;
					// toString gives the JSON text of an object or array. A JSON null passes the
					// has check and arrives as the text null.
					msg.obj = object.get("data").toString();
					handler.sendMessage(msg);
				} else {
					onHttpFailure(0, "获取数据失败");
				}
			} else {
				// A non-zero status with {"msg":"closed"} reports closed; without msg the fixed
				// text is used.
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
		// The phone is read from MApplication each time the list is built, not through setParams.
		params.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));
		params.add(new BasicNameValuePair("jobId", jobId));
		return params;
	}

}
