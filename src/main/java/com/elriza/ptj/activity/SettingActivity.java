/*
 * Settings menu whose four rows and two buttons all route through onClick. Three rows open
 * ChPasswordActivity, Setting3Activity and Setting4Activity, and the second row does nothing. Both
 * buttons show a progress dialog and send the same logout request. The reply reaches
 * loginoutHandler, which toasts the returned text and, on success, closes this screen.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.MApplication;
import com.elriza.ptj.R;
import com.elriza.ptj.net.LoginOutRequest;
import com.elriza.ptj.utils.LogArm;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private RelativeLayout layout_setting1, layout_setting2, layout_setting3,
			layout_setting4;
	private Button btn_setting_exit, btn_exit_app;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_setting;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("系统设置", false);
		layout_setting1 = (RelativeLayout) findViewById(R.id.layout_setting1);
		layout_setting2 = (RelativeLayout) findViewById(R.id.layout_setting2);
		layout_setting3 = (RelativeLayout) findViewById(R.id.layout_setting3);
		layout_setting4 = (RelativeLayout) findViewById(R.id.layout_setting4);
		btn_setting_exit = (Button) findViewById(R.id.btn_setting_exit);
		btn_exit_app = (Button) findViewById(R.id.btn_exit_app);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		// Registers this activity with the application-wide MApplication instance when data setup
		// runs.
		MApplication.getInstance().addActivity(this);
	}

	@Override
	public void bindListener() {
		layout_setting1.setOnClickListener(this);
		layout_setting2.setOnClickListener(this);
		layout_setting3.setOnClickListener(this);
		layout_setting4.setOnClickListener(this);
		btn_setting_exit.setOnClickListener(this);
		btn_exit_app.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == layout_setting4) {
			Intent mIntent = new Intent(mContext, Setting4Activity.class);
			startActivity(mIntent);
		} else if (v == layout_setting3) {
			Intent mIntent = new Intent(mContext, Setting3Activity.class);
			startActivity(mIntent);
		} else if (v == layout_setting2) {
		} else if (v == layout_setting1) {
			Intent mIntent = new Intent(mContext, ChPasswordActivity.class);
			mIntent.putExtra("from", "change");
			startActivity(mIntent);
		} else if (v == btn_exit_app) {
			// Both exit buttons take this same path; the dialog opened here is closed by
			// loginoutHandler once any reply arrives.
			playProgressDialog(mContext);
			LoginOutRequest loginout = new LoginOutRequest(loginoutHandler);
			loginout.setParams();
			loginout.sendRequest();
		} else if (v == btn_setting_exit) {
			playProgressDialog(mContext);
			LoginOutRequest loginout = new LoginOutRequest(loginoutHandler);
			loginout.setParams();
			loginout.sendRequest();
		}
	}

	Handler loginoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				LogArm.i("hh","msg.obj"+msg.obj.toString());
				playShortToast(msg.obj.toString());
				// Success finishes only this activity; nothing here finishes the other activities.
				finish();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				// On failure the screen stays open, and msg.obj must be non-null in either branch.
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			// Closes the dialog opened in onClick for every reply, whatever its what value.
			dismissProgressDialog();
		};
	};
}
