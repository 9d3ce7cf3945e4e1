/*
 * Submits user feedback text together with the stored phone number and fixed client fields, then
 * reports the outcome to the Handler passed in. setParams must run before the request is sent, or
 * "content" goes out as null. A reply with "status" equal to "0" sends HTTP_HANDLE_SUCCESS
 * carrying the server's "msg" string. Any other status, or a reply that cannot be parsed, sends
 * HTTP_HANDLE_FAILE with a fixed error text.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveFeedbackRequest extends JSONRequest implements IRequestAction {
	private Handler handler;
	public SaveFeedbackRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}
	private String  content;
	public void setParams(String content){
		this.content = content;
	}

	@Override
	public String getAction() {
		return SAVE_FEED_BACK;
	}


	@Override
	protected void onHttpSuccess(String str) {
		
		   try {
			   Log.i("onHttpSuccess********str===", str);
	            JSONObject jsonObj = new JSONObject(str);
	            String state = jsonObj.getString("status");
	            if ("0".equals(state)) {
	//提交成功
	            	String data = jsonObj.getString("msg");
	            	Message msg = new Message();
					msg.what = CommonData.HTTP_HANDLE_SUCCESS;
					msg.obj = data;
					handler.sendMessage(msg);
	            } 
	            else {
	// 返回错误信息
					onHttpFailure(0,"获取数据失败");
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	            // The server's own error text is not passed on; both failure paths use the same
	            // fixed string.
	            onHttpFailure(0, "获取数据失败");
	        }
	}

	@Override
	protected void onHttpFailure(int errorCode,String why) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_FAILE;
		msg.obj = why;
		handler.sendMessage(msg);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", MApplication.getInstance().getMyPhone()));
		params.add(new BasicNameValuePair("content", content));
		// userType, clientType and version are fixed literals and do not depend on any input.
		params.add(new BasicNameValuePair("userType", "2"));
		params.add(new BasicNameValuePair("clientType", "android"));
		params.add(new BasicNameValuePair("version", "0.0.1"));
		params.add(new BasicNameValuePair("content", content));
		return params;
	}

}
