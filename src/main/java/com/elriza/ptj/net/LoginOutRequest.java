/*
 * Sends the logout action with the phone number stored in MApplication and reports the result to
 * the Handler given at construction. A reply whose "status" is "0" becomes a HTTP_HANDLE_SUCCESS
 * message carrying the "data" string. Any other status, or JSON that cannot be read, becomes a
 * HTTP_HANDLE_FAILE message with a fixed error text.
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

public class LoginOutRequest extends JSONRequest implements IRequestAction {
	private Handler handler;
	public LoginOutRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Takes no input, because the only parameter is read from the application when getParamList
	 * runs.
	 */
	public void setParams() {
		
	}

	@Override
	public String getAction() {
		return LOGINOUT;
	}


	@Override
	protected void onHttpSuccess(String str) {
		
		   try {
			   Log.i("onHttpSuccess********str===", str);
	            JSONObject jsonObj = new JSONObject(str);
	            String state = jsonObj.getString("status");
	            // getString throws JSONException when "status" or "data" is missing, so such
	            // replies reach the catch block and report failure.
	            if ("0".equals(state)) {
	//请求成功
	            	String data = jsonObj.getString("data");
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
	            // A rejected status and a parse error send the same fixed text, so the handler
	            // sees one failure message for both.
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
		return params;
	}

}
