/*
 * Uploads the file at the path given at construction through FileRequest and reports the result to
 * the Handler. A reply with "status" equal to "0" sends HTTP_HANDLE_SUCCESS carrying the "data"
 * string. Any other status, or unparsable JSON, sends HTTP_HANDLE_FAILE with a fixed error text.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.model.RequestParamsModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPictureRequest extends FileRequest implements
		IRequestAction {
	private Handler handler;

	private String srcPath = "";

	/**
	 * @param srcPath
	 *            文件所在路径
	 */
	public UploadPictureRequest(Handler handler, String srcPath) {
		super(handler, srcPath);
		this.handler = handler;
		this.srcPath = srcPath;
	}

	@Override
	protected List<RequestParamsModel> getParamList() {
		// Supplies no parameter list, so the request is described only by the path passed to the
		// base constructor.
		return null;
	}

	@Override
	public String getAction() {
		return UPLOAD_FILE;
	}

	@Override
	protected void onHttpSuccess(String str) {

		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject jsonObj = new JSONObject(str);
			String state = jsonObj.getString("status");
			if ("0".equals(state)) {
//上传成功
				String data = jsonObj.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = data;
				handler.sendMessage(msg);
			} else {
// 返回错误信息
				onHttpFailure(0, "获取数据失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A rejected status and a parse error send the same fixed text, so the handler cannot
			// tell them apart.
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

}
