/*
 * Logs a user in by phone and password and keeps the credentials on success. doLoginEvent
 * validates the fields, stores them in phone and psw, and sends LoginRequest. The reply arrives on
 * mHandler, which passes a successful body to doAfterSuccess. That method treats status "0" as
 * success: it hands the credentials to UserLoginPreferencesSource and opens HomeActivity. Any
 * other status shows the server's msg.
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
import android.widget.TextView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.MApplication;
import com.elriza.ptj.R;
import com.elriza.ptj.model.LoginBean;
import com.elriza.ptj.net.LoginRequest;
import com.elriza.ptj.sharedpreferences.UserLoginPreferencesSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 * 
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 密码输入框
	 */
	private EditText ed_login_pwd;
	/**
	 * 帐号输入框
	 */
	private EditText ed_login_account;
	/**
	 * 登录按钮
	 */
	private Button btn_login_login;
	/**
	 * 注册按钮
	 */
	private TextView tv_register;
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 忘记密码
	 */
	private TextView tv_login_forget_pwd;
	private UserLoginPreferencesSource up;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_login;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("登录");
		ed_login_pwd = (EditText) findViewById(R.id.ed_login_pwd);
		ed_login_account = (EditText) findViewById(R.id.ed_login_account);
		btn_login_login = (Button) findViewById(R.id.btn_login_login);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_login_forget_pwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		MApplication.getInstance().addActivity(this);// 把登录实例添加到Application
		// up wraps the private preferences file named by
		// UserLoginPreferencesSource.PrefferenceName, and doAfterSuccess hands the login bean to
		// it.
		up=new UserLoginPreferencesSource(mContext.getSharedPreferences(UserLoginPreferencesSource.PrefferenceName, Context.MODE_PRIVATE));
	}

	@Override
	public void bindListener() {
		btn_login_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_login_forget_pwd.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == btn_login_login) {// 登录事件
			doLoginEvent();
		} else if (v == tv_register) {// 注册事件
			Intent mIntent = new Intent(mContext, RegisterActivity.class);
			startActivity(mIntent);
		} else if (v == tv_login_forget_pwd) {// 忘记密码点击事件
			Intent mIntent = new Intent(mContext, ChPasswordActivity.class);
			// With "forget", ChPasswordActivity prefills nothing and simply closes after a
			// successful reset.
			mIntent.putExtra("from", "forget");
			startActivity(mIntent);
		}
	}

	/**
	 * Kept as fields because doAfterSuccess runs later, when the reply arrives, and needs the
	 * values that were sent.
	 */
	String phone;
	String psw;
	/**
	 * 登录请求之后之后的回调
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A successful HTTP reply can still be a refused login; doAfterSuccess decides that
			// from the body's status.
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				doAfterSuccess( msg.obj.toString());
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

	private void doLoginEvent() {
		phone = ed_login_account.getText().toString();
		psw = ed_login_pwd.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			playShortToast("手机号不能为空");
		} else if (TextUtils.isEmpty(psw)) {
			playShortToast("密码不能为空");
		} else {
			playProgressDialog(mContext);
			LoginRequest request = new LoginRequest(mHandler);
			request.setParams(phone,psw);
			request.sendRequest();
		}
	}
	private void doAfterSuccess(String json){
		try {
			JSONObject o=new JSONObject(json);
			String status=o.getString("status");
			// Only the string "0" counts as success; a missing status key throws and lands in the
			// catch below.
			if("0".equals(status)){
				playShortToast("登录成功");
				LoginBean bean=LoginBean.getInstance();
				bean.setPassword(psw);
				bean.setUsercode(phone);
				up.SendData(bean);
				Intent mIntent=new Intent(mContext,HomeActivity.class);
				startActivity(mIntent);
				// finish() keeps the login screen out of the back stack once HomeActivity is open.
				finish();
			}else{
				playShortToast(o.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any body that cannot be parsed gives the same generic failure toast.
			playShortToast("登录失败");
		}
	}
}
