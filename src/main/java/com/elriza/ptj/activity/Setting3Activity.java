/*
 * Collects feedback text and sends it with SaveFeedbackRequest when the send label is tapped. The
 * reply arrives in mHandler, which shows the returned text as a toast. On success the screen
 * closes; on failure it stays open.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.R;
import com.elriza.ptj.net.SaveFeedbackRequest;

public class Setting3Activity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView tv_send;
	private EditText et_content;
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_setting3;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("用户反馈", false);
		tv_send = (TextView)findViewById(R.id.tv_send);
		et_content = (EditText)findViewById(R.id.et_content);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void bindListener() {
		tv_send.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if(v == tv_send){
			// TextUtils.isEmpty only rejects null or zero-length text, so content made only of
			// spaces is still sent.
			if(TextUtils.isEmpty(et_content.getText().toString())){
				playLongToast("请填写反馈内容");
			}else{
				SaveFeedbackRequest request = new SaveFeedbackRequest(mHandler);
				request.setParams(et_content.getText().toString());
				request.sendRequest();
			}
		}
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				// msg.obj holds the text to show and must be non-null in both the success and
				// failure branches.
				playShortToast(msg.obj.toString());
				finish();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			dismissProgressDialog();
		};
	};
}
