/*
 * Collects a job posting form and sends it to the server as one save-or-update request. initData
 * asks for the region list, and regionHandler turns the reply into id/name maps for the title bar
 * popup, whose callback stores the chosen id in regionId. The validity button opens a date dialog.
 * The send button checks the title, shows a progress dialog and posts every field. mHandler toasts
 * the server's message, closes the screen on success and dismisses the progress dialog after every
 * reply. Subclasses change only getPageTitle and getJobType.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.MApplication;
import com.elriza.ptj.R;
import com.elriza.ptj.net.GetRegionListRequest;
import com.elriza.ptj.net.SaveOrUpdateJobRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布兼职。实习和寒暑假工的发布界面继承它，只换标题和岗位类型
 */
public class ReleasePartTimeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Order matters: getCheckedCodes sends the box at index i as code i + 1, so reordering these
	 * ids changes the codes the server receives.
	 */
	private static final int[] CHARGE_TYPE_IDS = { R.id.cb_charge_type1, R.id.cb_charge_type2,
			R.id.cb_charge_type3, R.id.cb_charge_type4, R.id.cb_charge_type5 };
	/**
	 * The sixteen industry boxes follow the same index-to-code rule and are sent as codes 1 to 16.
	 */
	private static final int[] FIELD_IDS = { R.id.cb_busine_tpye1, R.id.cb_busine_tpye2,
			R.id.cb_busine_tpye3, R.id.cb_busine_tpye4, R.id.cb_busine_tpye5, R.id.cb_busine_tpye6,
			R.id.cb_busine_tpye7, R.id.cb_busine_tpye8, R.id.cb_busine_tpye9, R.id.cb_busine_tpye10,
			R.id.cb_busine_tpye11, R.id.cb_busine_tpye12, R.id.cb_busine_tpye13,
			R.id.cb_busine_tpye14, R.id.cb_busine_tpye15, R.id.cb_busine_tpye16 };

	private Context mContext;
	private EditText ed_parttime_name, ed_parttime_num, ed_parttime_pay, ed_parttime_date,
			ed_parttime_principal, ed_parttime_phone, ed_parttime_adress, ed_parttime_introduct,
			ed_parttime_require;
	private Button ed_parttime_validity, btn_send;
	private RadioButton rb_is_auction_1;
	/**
	 * Stays empty until a region is picked from the popup, so a posting sent before that carries
	 * an empty region.
	 */
	private String regionId = "";

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_release_parttime;
	}

	/**
	 * 标题栏的标题
	 */
	protected String getPageTitle() {
		return "发布兼职";
	}

	/**
	 * 岗位类型：1兼职，2实习，3寒暑假工
	 */
	protected String getJobType() {
		return "1";
	}

	@Override
	public void initHolder() {
		setSubPageTitle(getPageTitle(), new ArrayList<String>());
		ed_parttime_name = (EditText) findViewById(R.id.ed_parttime_name);
		ed_parttime_num = (EditText) findViewById(R.id.ed_parttime_num);
		// A Button despite the ed_ prefix; getValidityMillis parses its text as the end date.
		ed_parttime_validity = (Button) findViewById(R.id.ed_parttime_validity);
		ed_parttime_pay = (EditText) findViewById(R.id.ed_parttime_pay);
		ed_parttime_date = (EditText) findViewById(R.id.ed_parttime_date);
		ed_parttime_principal = (EditText) findViewById(R.id.ed_parttime_principal);
		ed_parttime_phone = (EditText) findViewById(R.id.ed_parttime_phone);
		ed_parttime_adress = (EditText) findViewById(R.id.ed_parttime_adress);
		rb_is_auction_1 = (RadioButton) findViewById(R.id.rb_is_auction_1);
		ed_parttime_introduct = (EditText) findViewById(R.id.ed_parttime_introduct);
		ed_parttime_require = (EditText) findViewById(R.id.ed_parttime_require);
		btn_send = (Button) findViewById(R.id.btn_send);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		// The reply arrives on regionHandler; until it does, regionId cannot change.
		GetRegionListRequest request = new GetRegionListRequest(regionHandler);
		request.setParams("0");
		request.sendRequest();
	}

	@Override
	public void bindListener() {
		ed_parttime_validity.setOnClickListener(this);
		btn_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == ed_parttime_validity) {
			showDateDialog(ed_parttime_validity);
		} else if (v == btn_send) {
			doReleaseEvent();
		}
	}

	private void doReleaseEvent() {
		String title = ed_parttime_name.getText().toString();
		// Only the title is checked; every other field is sent as typed, even when empty.
		if (TextUtils.isEmpty(title)) {
			playShortToast("职位标题不能为空");
			return;
		}
		// mHandler dismisses this dialog after both success and failure replies.
		playProgressDialog(mContext);
		// The begin time is the moment of sending, in epoch milliseconds. The end time is the
		// local midnight of the validity date in milliseconds, or empty when no date parses.
		SaveOrUpdateJobRequest request = new SaveOrUpdateJobRequest(mHandler);
		// 表单没有参考竞价一栏，沿用默认的2000；开始时间是发布的时刻
		request.setParams("", title, regionId, getCheckedCodes(FIELD_IDS),
				MApplication.getInstance().getMerchantId(), getJobType(),
				ed_parttime_num.getText().toString(), ed_parttime_pay.getText().toString(), "元",
				ed_parttime_adress.getText().toString(), ed_parttime_principal.getText().toString(),
				ed_parttime_phone.getText().toString(), "", "", rb_is_auction_1.isChecked() ? "Y" : "N",
				"2000", getCheckedCodes(CHARGE_TYPE_IDS), String.valueOf(System.currentTimeMillis()),
				getValidityMillis(),
				ed_parttime_date.getText().toString(), ed_parttime_introduct.getText().toString(),
				ed_parttime_require.getText().toString());
		// Runs on a new thread; the outcome comes back to mHandler.
		request.sendRequest();
	}

	/**
	 * 选中的复选框的编号（从1起），用逗号连接，例如 "1,3"
	 */
	private String getCheckedCodes(int[] ids) {
		// With no box checked the result stays empty. Example: boxes at indexes 1 and 4 checked
		// give "2", then "2,5".
		String codes = "";
		for (int i = 0; i < ids.length; i++) {
			// Every id must name a CheckBox, or the cast throws.
			if (((CheckBox) findViewById(ids[i])).isChecked()) {
				codes += (codes.length() == 0 ? "" : ",") + (i + 1);
			}
		}
		return codes;
	}

	/**
	 * 有效期按钮上的日期转成毫秒；还没选日期时为空
	 */
	private String getValidityMillis() {
		// Example: "2026-01-05" parses to local midnight of that day; text that does not start
		// with a date in this pattern returns an empty string.
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd")
					.parse(ed_parttime_validity.getText().toString()).getTime());
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * Created as a field on the main thread, so its messages are handled there even though the
	 * request thread sends them.
	 */
	Handler regionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				try {
					// Expects a JSON array of objects that each have id and name; one bad element
					// aborts the whole list, and no popup is set.
					JSONArray array = new JSONArray(msg.obj.toString());
					List<Map<String, String>> regionList = new ArrayList<Map<String, String>>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						Map<String, String> region = new HashMap<String, String>();
						region.put("id", object.getString("id"));
						region.put("name", object.getString("name"));
						regionList.add(region);
					}
					// 地区到了才能点标题栏的地区菜单
					setPopupView(regionList, new SelectRegionCallBack() {
						@Override
						public void getRegionBean(Map<String, String> bean) {
							// Only stored here; it is read when the form is sent.
							regionId = bean.get("id");
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				// After a failure the popup is never set, so regionId stays empty.
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				playShortToast(msg.obj.toString());
				// Only success closes the form; after a failure the user can edit and send again.
				finish();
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
}
