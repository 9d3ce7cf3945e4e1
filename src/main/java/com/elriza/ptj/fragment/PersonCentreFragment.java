/*
 * Builds the merchant's personal centre: seven menu rows that each open an activity, and a header
 * whose name is filled from a profile request. initData creates the preference store and then
 * sends GetProfileRequest, whose reply comes back as a Message on getProfileHandler. The success
 * branch writes the name into tv_busine_name and stores the returned id through preference, so the
 * preference must exist before the request is sent. Both branches end by dismissing the progress
 * dialog.
 */
package com.elriza.ptj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elriza.ptj.BaseFragment;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.R;
import com.elriza.ptj.activity.FindPersonActivity;
import com.elriza.ptj.activity.MyCommentActivity;
import com.elriza.ptj.activity.ReleasePartTimeActivity;
import com.elriza.ptj.activity.ReleasePracticeActivity;
import com.elriza.ptj.activity.ReleaseRecordActivity;
import com.elriza.ptj.activity.ReleaseWinterVacationActivity;
import com.elriza.ptj.activity.SettingActivity;
import com.elriza.ptj.net.GetProfileRequest;
import com.elriza.ptj.sharedpreferences.UserLoginPreferencesSource;
import com.elriza.ptj.utils.LogArm;
import com.elriza.ptj.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCentreFragment extends BaseFragment implements View.OnClickListener {
	private CircleImageView iv_busine_header;
	private TextView tv_busine_name, tv_busine_level, tv_busine_grade;
	private RelativeLayout layout_menu1, layout_menu2, layout_menu3,
			layout_menu4, layout_menu5, layout_menu6, layout_menu7;
	/**
	 * Created in initData and used by getProfileHandler to save the merchant id, so it is only
	 * valid once initData has run.
	 */
	private UserLoginPreferencesSource preference;

	@SuppressLint("NewApi")
	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_person_centre, container,
				false);
	}

	@Override
	public void initHolder(View fragmentView) {
		iv_busine_header = (CircleImageView) fragmentView
				.findViewById(R.id.iv_busine_header);
		tv_busine_name = (TextView) fragmentView
				.findViewById(R.id.tv_busine_name);
		tv_busine_level = (TextView) fragmentView
				.findViewById(R.id.tv_busine_level);
		tv_busine_grade = (TextView) fragmentView
				.findViewById(R.id.tv_busine_grade);
		layout_menu1 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu1);
		layout_menu2 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu2);
		layout_menu3 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu3);
		layout_menu4 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu4);
		layout_menu5 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu5);
		layout_menu6 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu6);
		layout_menu7 = (RelativeLayout) fragmentView
				.findViewById(R.id.layout_menu7);
		
	}

	@Override
	public void initData() {
		// Created before the request goes out, because the success handler calls
		// preference.saveMerchantId.
		preference = new UserLoginPreferencesSource(mContext
				.getSharedPreferences(UserLoginPreferencesSource.PrefferenceName,
						Context.MODE_PRIVATE));
		// The request reports to getProfileHandler with HTTP_HANDLE_SUCCESS or HTTP_HANDLE_FAILE.
		GetProfileRequest getProfileRequest = new GetProfileRequest(
				getProfileHandler);
		// setParams has no body here; the only form field, phone, is read from MApplication inside
		// the request.
		getProfileRequest.setParams();
		// The result arrives later as a Message, so the header is still unfilled when initData
		// returns.
		getProfileRequest.sendRequest();
	}

	@Override
	public void bindLisrener() {
		// Every row sends its clicks to this fragment's onClick, which tells them apart by view
		// reference.
		layout_menu1.setOnClickListener(this);
		layout_menu2.setOnClickListener(this);
		layout_menu3.setOnClickListener(this);
		layout_menu4.setOnClickListener(this);
		layout_menu5.setOnClickListener(this);
		layout_menu6.setOnClickListener(this);
		layout_menu7.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Comparison is by object identity against the views found in initHolder; a click from any
		// other view matches no branch and does nothing.
		if (v == layout_menu1) {
			Intent mIntent = new Intent(mContext,
					ReleasePartTimeActivity.class);
			startActivity(mIntent);
		} else if (v == layout_menu2) {
			Intent mIntent = new Intent(mContext,
					ReleasePracticeActivity.class);
			startActivity(mIntent);
		} else if (v == layout_menu3) {
			Intent mIntent = new Intent(mContext,
					ReleaseWinterVacationActivity.class);
			startActivity(mIntent);
		} else if (v == layout_menu4) {
			Intent mIntent = new Intent(mContext,
					ReleaseRecordActivity.class);
			startActivity(mIntent);
		} else if (v == layout_menu5) {
			Intent mIntent = new Intent(mContext,
					FindPersonActivity.class);
			startActivity(mIntent);
		} else if (v == layout_menu6) {
			Intent mIntent = new Intent(mContext,
					MyCommentActivity.class);
			startActivity(mIntent);
		} else if (v == layout_menu7) {
			Intent mIntent = new Intent(mContext,
					SettingActivity.class);
			startActivity(mIntent);
		}
	}

	/**
	 * A Handler created with no Looper argument is bound to the Looper of the thread that
	 * constructs the fragment, which is where handleMessage runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler getProfileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				// 成功
				LogArm.i("hh", "msg.obj" + msg.obj.toString());
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.has("data")) {
						// data is fetched as text and parsed again. For a body like
						// {"data":{"name":"Shop","id":"12"}} the name becomes Shop and 12 is
						// saved.
						JSONObject dataObject = new JSONObject(object.getString("data"));
						// A missing or empty name leaves whatever the layout already shows.
						if (dataObject.has("name") && !TextUtils.isEmpty(dataObject.getString("name"))) {
							tv_busine_name.setText(dataObject.getString("name"));
						}
						// getString turns a numeric id such as 12 into the text "12" before it is
						// saved.
						if (dataObject.has("id")) {
							preference.saveMerchantId(dataObject.getString("id"));
						}
						
					}
				} catch (JSONException e) {
					// If parsing fails after the name has been set, the name stays and the toast
					// still appears.
					e.printStackTrace();
					playToast("获取数据失败");
				}

				break;
			case CommonData.HTTP_HANDLE_FAILE:
				// 失败
				playToast(msg.obj.toString());
				break;

			}
			// This runs after either branch, and also for any other what value.
			dismissProgressDialog();
		}
	};

}
