/*
 * Lets a user change or reset a password with an SMS code; the "from" extra picks between a
 * logged-in change flow and a forgot-password flow. Tapping the code button sends
 * GetChPasswordCodeRequest, and its reply arrives on getcodeHandler. On success, mThread posts a
 * 60-step countdown back to that same handler, which keeps the button disabled until the count
 * reaches 1. The submit button validates the four fields in doChangePassword and sends
 * ChPasswordRequest with the DES-encrypted password. mHandler then either exits the app so the
 * user logs in again, or finishes this screen.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.MApplication;
import com.elriza.ptj.R;
import com.elriza.ptj.net.ChPasswordRequest;
import com.elriza.ptj.net.GetChPasswordCodeRequest;
import com.elriza.ptj.utils.DESUtil;

/**
 * 修改密码界面
 *
 */
public class ChPasswordActivity extends BaseActivity implements View.OnClickListener {
	private EditText ed_pwd;
	private EditText ed_pwd_again;
	private EditText ed_login_account;
	private Button btn_login_register;
	private Context mContext;
	private String from;
	private Button btn_get_code;
	private EditText ed_login_smscode;

	@Override
	public int getLayoutId() {
		// mContext is set here, so the progress dialog in doChangePassword relies on getLayoutId
		// having run first.
		mContext=this;
		return R.layout.activity_ch_password;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("修改密码");
		ed_pwd=(EditText) findViewById(R.id.ed_pwd_cp);
		ed_pwd_again=(EditText) findViewById(R.id.ed_pwd_again_cp);
		ed_login_account=(EditText) findViewById(R.id.ed_login_account_cp);
		btn_login_register=(Button) findViewById(R.id.btn_login_register_cp);
		ed_login_smscode=(EditText) findViewById(R.id.ed_login_smscode_cp);
		btn_get_code=(Button) findViewById(R.id.btn_get_code_cp);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		from=getIntent().getStringExtra("from");
		if("change".equals(from)){//如果从修改密码界面过来，就是已经登陆的状态
			MApplication.getInstance().addActivity(this);
			// In the change flow the phone field is prefilled from MApplication; appending ""
			// turns the returned value into a String for setText.
			ed_login_account.setText(MApplication.getInstance().getMyPhone()+"");
		}else if("forget".equals(from)){//如果从找回密码界面过来
			
		}
		
	}

	@Override
	public void bindListener() {
		btn_login_register.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==btn_login_register){//提交修改密码事件
			doChangePassword();
		}else if(v==btn_get_code){//获取验证码事件
			String username=ed_login_account.getText().toString();
			if(TextUtils.isEmpty(username)){
				playShortToast("手机号不能为空");
			}else{
				playProgressDialog(this, "等待");
				GetChPasswordCodeRequest request=new GetChPasswordCodeRequest(getcodeHandler);
				// Sends the typed phone number with the fixed value "merchant"; the reply comes
				// back on getcodeHandler.
				request.setParams(username, "merchant");
				request.sendRequest();
			}
		}
	}
	
	/**
	 * Created as a field on the main thread, so messages posted by mThread are handled on the UI
	 * thread and may touch the button.
	 */
	Handler getcodeHandler=new Handler(){
		public void handleMessage(final android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS://获取验证码成功
				playShortToast("获取验证码成功");
				new Thread(mThread).start();
				break;
			case CommonData.HTTP_HANDLE_FAILE://获取验证码失败
				playShortToast(msg.obj.toString());
				break;
			// What 100 is the countdown tick from mThread, with obj holding the seconds left: 60
			// shows "获取验证码(60)" and disables the button, while 1 restores the label and makes it
			// clickable again.
			case 100:
				int sec=(Integer) msg.obj;
				if(sec==1){
					btn_get_code.setText("获取验证码");
					btn_get_code.setClickable(true);
				}else{
					btn_get_code.setClickable(false);
					btn_get_code.setText("获取验证码("+sec+")");
				}
					
				break;
			default:
				break;
			}
			
			// Countdown ticks skip this, so the progress dialog is only closed by a request reply.
			if(msg.what!=100)
				dismissProgressDialog();
		};
	};
	
	Thread mThread=new Thread(){
		public void run() {
			
			super.run();
			// Posts 60 down to 1, one per second, so the button unlocks about 59 seconds after the
			// code was sent.
			for (int i = 60; i >0; i--) {
				Message msg=new Message();
				msg.what=100;
				msg.obj=i;
				getcodeHandler.sendMessage(msg);
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				};
			}
			
			
		};
		
	};

	/**
	 * 修改密码请求之后的回调
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS://修改成功
				dismissProgressDialog();
				if("change".equals(from)){//如果从修改密码界面过来，就是已经登陆的状态
					playShortToast("密码修改成功,请重新登录");
					// In the change flow the user must log in again, so the app is exited through
					// MApplication instead of only closing this screen.
					MApplication.getInstance().exit(0);
					
				}else if("forget".equals(from)){//如果从找回密码界面过来
					playShortToast("密码修改成功");
					ChPasswordActivity.this.finish();
				}
				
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
	private void doChangePassword(){
		String phone=ed_login_account.getText().toString();
		String psw=ed_pwd.getText().toString();
		String psw2=ed_pwd_again.getText().toString();
		String smsCode=ed_login_smscode.getText().toString();
		// Checks run in the order phone, code, password, match, so only the first problem is
		// shown.
		if(TextUtils.isEmpty(phone)){
			playShortToast("手机号不能为空");
		}else if(TextUtils.isEmpty(smsCode)){
			playShortToast("验证码不能为空");
		}else if(TextUtils.isEmpty(psw)){
			playShortToast("密码不能为空");
		}else if(!psw.equals(psw2)){
			playShortToast("两次密码不一致");
		}else{
			playProgressDialog(mContext);
			ChPasswordRequest request=new ChPasswordRequest(mHandler);
			// Only the password goes through DESUtil; the phone and code are sent as typed.
			request.setParams(phone, "merchant", DESUtil.encryptDES(psw), smsCode);
			request.sendRequest();
		}
	}

}
