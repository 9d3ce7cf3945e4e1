/*
 * Shows a release's applicant list under two tabs, apply and pass, which only switch their own
 * highlight. The "type" extra picks the initially highlighted tab: "2" for apply, "3" for pass.
 * Tapping any list row opens UserResumeActivity with type "2".
 */
package com.elriza.ptj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;
import com.elriza.ptj.adapter.ApplyPersonListAdapter;

/**
 * 发布详情
 */
public class ReleaseJobUseDetailActivity extends BaseActivity implements View.OnClickListener {
	
	
	private Context mContext;
	private TextView tv_release_job_apply,tv_release_job_pass;
	
	private ListView lv_release_job_details;
	private ApplyPersonListAdapter mAdapter;
	private  String type;

	@Override
	public int getLayoutId() {
		mContext=this;
		return R.layout.activity_release_job_details;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("发布详情", false);
		lv_release_job_details=(ListView)findViewById(R.id.lv_release_job_details);
		tv_release_job_apply=(TextView)findViewById(R.id.tv_release_job_apply);
		tv_release_job_pass=(TextView)findViewById(R.id.tv_release_job_pass);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		// Extras and "type" must be present, since type.equals throws on null; a value other than
		// "2" or "3" leaves both tabs unhighlighted.
		type=getIntent().getExtras().getString("type");
		if(type.equals("2")){
			selectTitle(1);
		}
		if(type.equals("3")){
			selectTitle(2);
		}
		// The adapter gets only the context; no applicant data is passed to it here.
		mAdapter=new ApplyPersonListAdapter(mContext);
		lv_release_job_details.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {
		tv_release_job_apply.setOnClickListener(this);
		tv_release_job_pass.setOnClickListener(this);
		lv_release_job_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped position is ignored; every row opens the same screen with the same
				// extra.
				Intent mIntent=new Intent(mContext,UserResumeActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("type", "2");
				mIntent.putExtras(bundle);
				startActivity(mIntent);
				
			}
		});

	}
	
	@Override
	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		if(v==tv_release_job_apply){
			selectTitle(1);
		}else if(v==tv_release_job_pass){
			selectTitle(2);
		}
	}
	
	@SuppressLint("ResourceAsColor")
	private void selectTitle(int page){
		// Both tabs are reset to a white background and dark grey text, then the chosen one is set
		// to select_bg with white text; any other page value leaves both reset.
		tv_release_job_apply.setBackgroundResource(R.drawable.white_bg);
		tv_release_job_apply.setTextColor(getResources().getColor(R.color.dark_grey_text));
		tv_release_job_pass.setBackgroundResource(R.drawable.white_bg);	
		tv_release_job_pass.setTextColor(getResources().getColor(R.color.dark_grey_text));
			
		switch (page) {
		case 1:
			tv_release_job_apply.setBackgroundResource(R.drawable.select_bg);
			tv_release_job_apply.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			tv_release_job_pass.setBackgroundResource(R.drawable.select_bg);
			tv_release_job_pass.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	

}
