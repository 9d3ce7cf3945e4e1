/*
 * Shows a published job read-only from the JobBean passed in the "data" extra. initData formats
 * each field, using "无" for empty values, and maps comma-separated pay-type and territory codes
 * through CommonUtil. Three bottom tabs share one highlight: tab 1 only highlights itself, while
 * tabs 2 and 3 also open ReleaseJobUseDetailActivity with type "2" or "3". mHandler handles no
 * message codes and only closes the progress dialog.
 */
package com.elriza.ptj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;
import com.elriza.ptj.model.JobBean;
import com.elriza.ptj.utils.CommonUtil;
import com.elriza.ptj.utils.PowerDateUtils;

/**
 * 发布详情
 */
public class ReleaseDetailsActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	private EditText ed_parttime_name, ed_parttime_num,ed_parttime_validity,
			ed_parttime_pay, ed_parttime_date, ed_parttime_principal,
			ed_parttime_phone, ed_parttime_adress,et_is_bidding,et_paying_type,et_parttime_territory,
			ed_parttime_introduct, ed_parttime_require;
	private TextView tv_parttime_name_label,tv_parttime_date_label,tv_parttime_territory_label,tv_parttime_introduct_label,tv_parttime_require_label,
	tv_read_count,tv_apply_count,tv_pass_count;
	
	/**
	 * 底部ll
	 */
	private LinearLayout layout_bottom_1, layout_bottom_2, layout_bottom_3;
	
	/**
	 * Null until initData reads it from the intent.
	 */
	private JobBean bean=null;
	@Override
	public int getLayoutId() {
		mContext=this;
		return R.layout.activity_release_details;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("发布详情", false);
		tv_parttime_name_label=(TextView)findViewById(R.id.tv_parttime_name_label);
		tv_parttime_date_label=(TextView)findViewById(R.id.tv_parttime_date_label);
		ed_parttime_name=(EditText)findViewById(R.id.ed_parttime_name);
		ed_parttime_num=(EditText)findViewById(R.id.ed_parttime_num);
		ed_parttime_validity=(EditText)findViewById(R.id.ed_parttime_validity);
		ed_parttime_pay=(EditText)findViewById(R.id.ed_parttime_pay);
		ed_parttime_date=(EditText)findViewById(R.id.ed_parttime_date);
		ed_parttime_principal=(EditText)findViewById(R.id.ed_parttime_principal);
		ed_parttime_phone=(EditText)findViewById(R.id.ed_parttime_phone);
		ed_parttime_adress=(EditText)findViewById(R.id.ed_parttime_adress);
		et_is_bidding=(EditText)findViewById(R.id.et_is_bidding);
		et_paying_type=(EditText)findViewById(R.id.et_paying_type);
		et_parttime_territory=(EditText)findViewById(R.id.et_parttime_territory);
		ed_parttime_introduct=(EditText)findViewById(R.id.ed_parttime_introduct);
		ed_parttime_require=(EditText)findViewById(R.id.ed_parttime_require);
		tv_parttime_territory_label=(TextView)findViewById(R.id.tv_parttime_territory_label);
		tv_parttime_introduct_label=(TextView)findViewById(R.id.tv_parttime_introduct_label);
		tv_parttime_require_label=(TextView)findViewById(R.id.tv_parttime_require_label);
		
		layout_bottom_1=(LinearLayout)findViewById(R.id.layout_bottom_1);
		layout_bottom_2=(LinearLayout)findViewById(R.id.layout_bottom_2);
		layout_bottom_3=(LinearLayout)findViewById(R.id.layout_bottom_3);
		
		tv_read_count=(TextView)findViewById(R.id.tv_read_count);
		tv_apply_count=(TextView)findViewById(R.id.tv_apply_count);
		tv_pass_count=(TextView)findViewById(R.id.tv_pass_count);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		// The intent must carry extras with a JobBean under "data"; otherwise this line throws
		// before any field is filled.
		bean=(JobBean) getIntent().getExtras().get("data");
		ed_parttime_name.setText(bean.getTitle());
		ed_parttime_num.setText(bean.getNeedCount());
		// The end time is expected as a millisecond timestamp in text; a non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		if(!TextUtils.isEmpty(bean.getEndTime()))
			ed_parttime_validity.setText(PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(bean.getEndTime())));
		else
			ed_parttime_validity.setText("无");
		// Only the salary gets the "无" fallback and the unit is appended either way, e.g. salary
		// "100" with unit "/h" gives "100/h", while an empty salary gives "无/h".
		ed_parttime_pay.setText(getValueByJudgeNull(bean.getSalary())+bean.getSalaryUnit());
		ed_parttime_date.setText(bean.getWorkTime());
		ed_parttime_principal.setText(bean.getContacts());
		ed_parttime_phone.setText(bean.getContactInfo());
		ed_parttime_adress.setText(bean.getAddress());
		// Only exactly "N" means no bidding; null, empty or any other value shows "竞价". Both
		// labels are non-empty, so the "无" fallback never applies here.
		et_is_bidding.setText(getValueByJudgeNull("N".equals(bean.getIsAuction())?"未竞价":"竞价"));
		if(TextUtils.isEmpty(bean.getChargeType()))
			et_paying_type.setText("无");
		else
			et_paying_type.setText(getPayType(bean.getChargeType()));
		if(TextUtils.isEmpty(bean.getFieldId()))
			et_parttime_territory.setText("无");
		else
			et_parttime_territory.setText(getJobType(bean.getFieldId()));
		ed_parttime_introduct.setText(bean.getDescription());
		ed_parttime_require.setText(bean.getRequire());
		
		// tv_apply_count shows the bean's appreciate count.
		tv_read_count.setText(bean.getReadCount());
		tv_apply_count.setText(bean.getAppreciateCount());
	}
	/**
	 * Maps each comma-separated code through CommonUtil.getPayType and joins the results with
	 * commas, e.g. "1,3" becomes map("1")+","+map("3"). String.split drops trailing empty items,
	 * so "1,3," also gives two entries.
	 */
	private String getPayType(String payTypeStr){
		String payType="";
		if(payTypeStr.contains(",")){
			String[] type=payTypeStr.split(",");
			for(int i=0;i<type.length;i++){
				if(i==0)
					payType=CommonUtil.getPayType(type[i]);
				else
					payType+=","+CommonUtil.getPayType(type[i]);
			}
		}else{
			payType=CommonUtil.getPayType(payTypeStr);
		}
		return payType;
	}
	/**
	 * Same join as getPayType, but each code is mapped by CommonUtil.getJobType, which also takes
	 * the context.
	 */
	private String getJobType(String jobTypeStr){
		String jobType="";
		if(jobTypeStr.contains(",")){
			String[] type=jobTypeStr.split(",");
			for(int i=0;i<type.length;i++){
				if(i==0)
					jobType=CommonUtil.getJobType(mContext,type[i]);
				else
					jobType+=","+CommonUtil.getJobType(mContext,type[i]);
			}
		}else{
			jobType=CommonUtil.getJobType(mContext,jobTypeStr);
		}
		return jobType;
	}
	/**
	 * Turns null or "" into "无" and returns any other text unchanged.
	 */
	private String getValueByJudgeNull(String str){
		return TextUtils.isEmpty(str)?"无":str;
	}
	@Override
	public void bindListener() {
		layout_bottom_1.setOnClickListener(this);
		layout_bottom_2.setOnClickListener(this);
		layout_bottom_3.setOnClickListener(this);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if (v == layout_bottom_1) {
			selectTitle(1);
		} else if (v == layout_bottom_2) {
			selectTitle(2);
		} else if (v == layout_bottom_3){
			selectTitle(3);
		}
	}
	
	@SuppressLint("ResourceAsColor")
	private void selectTitle(int page) {
		
		// All three are reset first so that, for pages 1 to 3, exactly one tab stays highlighted;
		// any other value leaves all three white.
		layout_bottom_1.setBackgroundResource(R.drawable.white_bg);
		layout_bottom_2.setBackgroundResource(R.drawable.white_bg);
		layout_bottom_3.setBackgroundResource(R.drawable.white_bg);
		switch (page) {
		case 1:
			// Tab 1 only highlights itself and starts no screen.
			layout_bottom_1.setBackgroundResource(R.drawable.select_bg);
			break;
		case 2:
			layout_bottom_2.setBackgroundResource(R.drawable.select_bg);
			// Type "2" makes ReleaseJobUseDetailActivity preselect its apply tab. This tab keeps
			// its highlight after the user returns.
			Intent mIntent = new Intent(mContext, ReleaseJobUseDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "2");
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			break;
		case 3:
			layout_bottom_3.setBackgroundResource(R.drawable.select_bg);
			Intent intent = new Intent(mContext, ReleaseJobUseDetailActivity.class);
			Bundle mbundle = new Bundle();
			// Type "3" makes the next screen preselect its pass tab.
			mbundle.putString("type", "3");
			intent.putExtras(mbundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Has no message cases; any message delivered here only closes the progress dialog.
	 */
	Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			default:
				break;
			}
			
			dismissProgressDialog();
			
		}
	};
}
