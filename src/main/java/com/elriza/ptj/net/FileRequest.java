/*
 * Uploads one file plus extra text fields as a multipart POST and passes the outcome to the
 * subclass hooks. httpConnect runs on the thread that sendRequest starts, so the hooks run off the
 * main thread.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.util.Log;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.model.RequestParamsModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 上传文件：把srcPath的文件和getParamList的字段以multipart表单提交
 */
public abstract class FileRequest extends Request {
	private String srcPath;

	public FileRequest(Handler handler, String srcPath) {
		super(handler);
		this.srcPath = srcPath;
	}

	@Override
	protected void httpConnect() {
		// Joins the base address and the subclass action, so the base needs its trailing slash.
		String uriAPI = CommonData.SERVER_ADDRESS + getAction();
		Log.i("FileRequest=in", uriAPI);
		HttpPost httpRequest = new HttpPost(uriAPI);
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		File file = new File(srcPath);
		// The file is read only when the request is sent; a missing file then raises an
		// IOException and is reported as a failure.
		builder.addBinaryBody("file", file, ContentType.DEFAULT_BINARY, file.getName());
		List<RequestParamsModel> params = getParamList();
		// A null list sends the file alone.
		if (params != null) {
			for (RequestParamsModel param : params) {
				builder.addTextBody(param.getName(), param.getValue(), ContentType.create("text/plain", "UTF-8"));
			}
		}
		httpRequest.setEntity(builder.build());
		try {
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			// Only status 200 counts as success; any other status becomes a failure with code 0.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				onHttpSuccess(EntityUtils.toString(httpResponse.getEntity()));
			} else {
				onHttpFailure(0, "出问题了");
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Only IOException is caught; other exceptions end the request thread without a
			// callback.
			onHttpFailure(0, "出问题了");
		}
	}

	protected abstract void onHttpSuccess(String result);

	protected abstract void onHttpFailure(int errorCode, String error);

	protected abstract List<RequestParamsModel> getParamList();

	public abstract String getAction();
}
