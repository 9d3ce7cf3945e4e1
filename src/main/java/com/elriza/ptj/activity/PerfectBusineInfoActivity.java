/*
 * Lets a merchant fill in a business profile for the phone number handed over by the launching
 * intent, and sends it with UpdateProfileRequest. onClick checks the business name and phone, then
 * builds the request around mHandler. mHandler passes a success reply to doAfterSuccess. Only a
 * status of "0" there leads on to LoginActivity.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.R;
import com.elriza.ptj.net.UpdateProfileRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善商家信息
 */
public class PerfectBusineInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set in getLayoutId and used later as the Intent context in doAfterSuccess.
	 */
	private Context mContext;

	private EditText ed_busine_name, ed_busine_introduct, ed_busine_contacts,
			ed_busine_principal, ed_busine_adress;
	private ImageView img_busine_businessLicencePic;
	private CheckBox cb_busine_tpye1, cb_busine_tpye2, cb_busine_tpye3,
			cb_busine_tpye4, cb_busine_tpye5, cb_busine_tpye6,
			cb_busine_tpye7, cb_busine_tpye8, cb_busine_tpye9,
			cb_busine_tpye10, cb_busine_tpye11, cb_busine_tpye12,
			cb_busine_tpye13, cb_busine_tpye14, cb_busine_tpye15,
			cb_busine_tpye16;
	private Button btn_login_login;
	/**
	 * Starts as "" but initData overwrites it with the "phone" extra, which is null if the extra
	 * is absent; TextUtils.isEmpty treats null as empty, so onClick still rejects it.
	 */
	String phone = "";

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_perfect_busine_info;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("填写商家资料", false);
		ed_busine_name = (EditText) findViewById(R.id.ed_busine_name);
		ed_busine_introduct = (EditText) findViewById(R.id.ed_busine_introduct);
		ed_busine_contacts = (EditText) findViewById(R.id.ed_busine_contacts);
		ed_busine_principal = (EditText) findViewById(R.id.ed_busine_principal);
		ed_busine_adress = (EditText) findViewById(R.id.ed_busine_adress);
		img_busine_businessLicencePic = (ImageView) findViewById(R.id.img_busine_businessLicencePic);
		cb_busine_tpye1 = (CheckBox) findViewById(R.id.cb_busine_tpye1);
		cb_busine_tpye2 = (CheckBox) findViewById(R.id.cb_busine_tpye2);
		cb_busine_tpye3 = (CheckBox) findViewById(R.id.cb_busine_tpye3);
		cb_busine_tpye4 = (CheckBox) findViewById(R.id.cb_busine_tpye4);
		cb_busine_tpye5 = (CheckBox) findViewById(R.id.cb_busine_tpye5);
		cb_busine_tpye6 = (CheckBox) findViewById(R.id.cb_busine_tpye6);
		cb_busine_tpye7 = (CheckBox) findViewById(R.id.cb_busine_tpye7);
		cb_busine_tpye8 = (CheckBox) findViewById(R.id.cb_busine_tpye8);
		cb_busine_tpye9 = (CheckBox) findViewById(R.id.cb_busine_tpye9);
		cb_busine_tpye10 = (CheckBox) findViewById(R.id.cb_busine_tpye10);
		cb_busine_tpye11 = (CheckBox) findViewById(R.id.cb_busine_tpye11);
		cb_busine_tpye12 = (CheckBox) findViewById(R.id.cb_busine_tpye12);
		cb_busine_tpye13 = (CheckBox) findViewById(R.id.cb_busine_tpye13);
		cb_busine_tpye14 = (CheckBox) findViewById(R.id.cb_busine_tpye14);
		cb_busine_tpye15 = (CheckBox) findViewById(R.id.cb_busine_tpye15);
		cb_busine_tpye16 = (CheckBox) findViewById(R.id.cb_busine_tpye16);
		btn_login_login = (Button) findViewById(R.id.btn_login_login);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		// RegisterActivity fills this extra with the account field text when registration returns
		// status "0".
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	public void bindListener() {
		btn_login_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_login_login) {
			// Only the business name and the phone are required; the other text fields may be
			// empty and are sent as "".
			if (TextUtils.isEmpty(ed_busine_name.getText().toString()))
				playLongToast("商家姓名不能为空");
			else if (TextUtils.isEmpty(phone))
				playLongToast("手机号不能为空");
			else {
				UpdateProfileRequest request = new UpdateProfileRequest(mHandler);
				// Argument order is phone, name, introduction, principal, contacts, address.
				// Principal comes before contacts here, unlike the field declaration order. The
				// last three parameters are always sent as empty strings.
				request.setParams(phone, ed_busine_name.getText().toString(), ed_busine_introduct.getText().toString(),
						ed_busine_principal.getText().toString(),ed_busine_contacts.getText().toString(),ed_busine_adress.getText().toString(),
						"", "", "");
				request.sendRequest();
			}
		}
	}
	
	/**
	 * Receives the UpdateProfileRequest result; in both cases msg.obj is turned into text with
	 * toString, so obj must be non-null for these two codes.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				// A transport-level success only carries the raw reply; the real outcome is
				// decided by the "status" field inside it.
				doAfterSuccess(msg.obj.toString());
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				// The failure text from the request layer is shown to the user as-is.
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			dismissProgressDialog();
		}
	};
	/**
	 * Only a "status" of "0" counts as success. It opens LoginActivity and finishes this screen,
	 * so Back does not return to the form. Any other status, unparsable JSON or a missing "status"
	 * key shows a failure toast.
	 */
	private void doAfterSuccess(String str) {
		try {
			JSONObject obj = new JSONObject(str);
			String status = obj.getString("status");
			if ("0".equals(status)) {
				playShortToast("注册成功");
				Intent mIntent = new Intent(mContext, LoginActivity.class);
				startActivity(mIntent);
				finish();
			} else
				playShortToast("注册失败");
		} catch (JSONException e) {
			e.printStackTrace();
			playShortToast("注册失败");
		}
	}
}
