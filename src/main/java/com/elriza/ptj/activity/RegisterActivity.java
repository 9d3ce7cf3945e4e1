/*
 * Registers a merchant account in two requests: an SMS code first, then the registration itself.
 * The code button sends GetCodeRequest with the role "merchant". On success it starts a 60-second
 * countdown thread that posts what=100 ticks back to getcodeHandler, which relabels and locks the
 * button. The register button validates the form and sends RegisterRequest. mHandler parses the
 * reply and on status "0" opens PerfectBusineInfoActivity with the phone number.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.R;
import com.elriza.ptj.net.GetCodeRequest;
import com.elriza.ptj.net.RegisterRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;

	private EditText ed_login_account,ed_login_pwd,ed_login_pwd_again,ed_login_smscode;
	private Button btn_login_login,btn_get_code;
	@Override
	public int getLayoutId() {
		mContext=this;
		return R.layout.activity_register;
	}
	
	@Override
	public void initHolder() {
		setSubPageTitle("注册");
		ed_login_account=(EditText)findViewById(R.id.ed_login_account);
		ed_login_pwd=(EditText)findViewById(R.id.ed_login_pwd);
		ed_login_pwd_again=(EditText)findViewById(R.id.ed_login_pwd_again);
		ed_login_smscode=(EditText)findViewById(R.id.ed_login_smscode);
		btn_login_login=(Button)findViewById(R.id.btn_login_login);
		btn_get_code=(Button)findViewById(R.id.btn_get_code);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void bindListener() {
		btn_login_login.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==btn_login_login){
			doRegisterEvent();
		}else if(v==btn_get_code){
			// The account field holds the phone number the code is sent to.
			String username = ed_login_account.getText().toString();
			if(TextUtils.isEmpty(username)){
				playShortToast("手机号不能为空");
			}
			else{
				// Closed by getcodeHandler when the request reports success or failure.
				playProgressDialog(this,"等待");
				GetCodeRequest request=new GetCodeRequest(getcodeHandler);
				request.setParams(username,"merchant");
				request.sendRequest();
			}
		}
	}
	Handler getcodeHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case CommonData.HTTP_HANDLE_SUCCESS:
				playShortToast("获取验证码成功");
				// The same Runnable body is wrapped in a fresh Thread on every successful code
				// request, so each success starts a new 60-tick countdown.
				new Thread(mThread).start();
				
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast(msg.obj.toString());
				
				break;
			case 100:
				// countdown tick: seconds left until the code can be requested again
				int sec = (Integer) msg.obj;
				// Ticks run from 60 down to 1, so tick 1 is the last one. It arrives about 59
				// seconds after tick 60, and here the button is unlocked and its plain label
				// restored.
				if(sec==1){
					btn_get_code.setText("获取验证码");
					btn_get_code.setClickable(true);
					
				}else{
					// Ticks 60 through 2 keep the button unclickable and show the remaining
					// seconds, e.g. "获取验证码(42)".
					btn_get_code.setClickable(false);
					btn_get_code
							.setText("获取验证码(" + sec + ")");
				}
				
				break;
			default:
				break;
			}
			// Only request results close the dialog: a countdown tick must not close the register
			// dialog opened while the countdown runs.
			if (msg.what != 100)
				dismissProgressDialog();
		}
	};
	/**
	 * Runs off the main thread and touches no views itself; every label change goes through
	 * getcodeHandler, whose handleMessage runs on the thread that created it.
	 */
	Thread mThread = new Thread() {
    	@Override
    	public void run() {
    		super.run();
    		// One message per second, 60 in total.
    		int sec = 60;
    		while (sec > 0) {
    			Message msg = new Message();
    			msg.what = 100;
    			msg.obj = sec;
    			getcodeHandler.sendMessage(msg);
    			sec--;
    			try {
    				// An interrupt is only printed; the loop keeps counting, so interrupting does
    				// not end the countdown.
    				sleep(1000);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    };
	
	private void doRegisterEvent() {
		String phone = ed_login_account.getText().toString();
		String psw = ed_login_pwd.getText().toString();
		String psw2=ed_login_pwd_again.getText().toString();
		String smsCode=ed_login_smscode.getText().toString();

		// Checks run in this order and only the first failing one shows a toast.
		if (TextUtils.isEmpty(phone))
			playShortToast("手机号不能为空");
		else if(TextUtils.isEmpty(smsCode))
			playShortToast("验证码不能为空");
		else if (TextUtils.isEmpty(psw))
			playShortToast("密码不能为空");
		else if(!psw.equals(psw2))
			playShortToast("两次密码不一致");
		else {
			// Closed by mHandler once RegisterRequest reports back.
			playProgressDialog(mContext);
			RegisterRequest request = new RegisterRequest(mHandler);
			request.setParams(phone, psw,smsCode);
			request.sendRequest();
		}
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				doAfterSuccess(msg.obj.toString());
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			dismissProgressDialog();
		}
	};
	/**
	 * Treats only a "status" of "0" as registered. Any other status, unparsable JSON or a missing
	 * key shows the failure toast.
	 */
	private void doAfterSuccess(String str) {
		try {
			JSONObject obj = new JSONObject(str);
			String status = obj.getString("status");
			if ("0".equals(status)) {
				playShortToast("注册成功");
				Intent mIntent = new Intent(mContext, PerfectBusineInfoActivity.class);
				// Reads the field at reply time, not the value sent, so an edit made while the
				// request was pending would be what is passed on.
				mIntent.putExtra("phone", ed_login_account.getText().toString());
				startActivity(mIntent);
				// Finishing removes this screen, so Back from the profile form does not return to
				// registration.
				finish();
			} else
				playShortToast("注册失败");
		} catch (JSONException e) {
			e.printStackTrace();
			playShortToast("注册失败");
		}
	}
}
