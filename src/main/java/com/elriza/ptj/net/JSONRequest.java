/*
 * Base for the request classes here. It posts the form from getParamList, UTF-8 encoded, to
 * SERVER_ADDRESS followed by getAction(). An HTTP 200 reply body goes to onHttpSuccess; any other
 * status or I/O error goes to onHttpFailure with a fixed message. httpConnect does blocking
 * network I/O, so on Android it cannot run on the main thread. Subclasses therefore send results
 * to a Handler rather than touching views.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.util.Log;

import com.elriza.ptj.CommonData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class JSONRequest extends Request {

	public JSONRequest(Handler handler) {
		super(handler);
	}

	@Override
	protected void httpConnect() {
		// Plain concatenation, so each action must be a path relative to SERVER_ADDRESS.
		String uriAPI = CommonData.SERVER_ADDRESS + getAction();
		Log.i("JSONRequest=in", uriAPI);
		HttpPost httpRequest = new HttpPost(uriAPI);
		try {
			// getParamList is called here and again for logging, so it must give the same list
			// each time without side effects.
			httpRequest.setEntity(new UrlEncodedFormEntity(getParamList(),
					"UTF-8"));
			// A new client is made for every call, so connections are not reused between requests.
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			System.out.println("httpResponse.getStatusLine().getStatusCode()============="
					+ httpResponse.getStatusLine().getStatusCode());
			// Only exactly 200 counts; 204 or a 302 redirect ends in onHttpFailure.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取出回应字串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.i("JSONRequest=in", uriAPI);
				List<NameValuePair> params = getParamList();
				for (int i = 0; i < params.size(); i++) {
					NameValuePair nvp = params.get(i);
					// only parameter names are logged; values may hold passwords or codes
					Log.i("JSONRequest=p", nvp.getName());
				}
				Log.i("JSONRequest=out", strResult);
				// Runtime exceptions thrown by onHttpSuccess are not caught here and reach the
				// caller of httpConnect.
				onHttpSuccess(strResult);
			} else {
				onHttpFailure(0, "出问题了");
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			onHttpFailure(0, "出问题了");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			onHttpFailure(0, "出问题了");
		} catch (IOException e) {
			e.printStackTrace();
			onHttpFailure(0, "出问题了");
		}
	}

	protected abstract void onHttpSuccess(String result);

	/**
	 * Every call in this class passes 0 as errorCode.
	 */
	protected abstract void onHttpFailure(int errorCode, String error);

	protected abstract List<NameValuePair> getParamList();

	public abstract String getAction();

}
