/*
 * Supplies a fixed nine rows of applicant layout to a list, with no data bound to the views.
 * getItem returns the same constant string for every position, and each row's agree label opens
 * GradeActivity. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.elriza.ptj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptj.R;
import com.elriza.ptj.activity.GradeActivity;
import com.elriza.ptj.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class ApplyPersonListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<Map<String, String>> list;

	public ApplyPersonListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The count is fixed, so the list always shows nine rows whatever the list field holds.
		return 9;
	}

	@Override
	public Object getItem(int position) {
		return "D9999000";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_apply_person_list_item, null);
			holder.iv_person_header= (CircleImageView)convertView.findViewById(R.id.iv_person_header);
			holder.tv_person_name = (TextView)convertView.findViewById(R.id.tv_person_name);
			holder.iv_person_sex = (ImageView)convertView.findViewById(R.id.iv_person_sex);
			holder.tv_person_school = (TextView)convertView.findViewById(R.id.tv_person_school);
			holder.tv_person_job_time = (TextView)convertView.findViewById(R.id.tv_person_job_time);
			holder.tv_person_grade = (TextView)convertView.findViewById(R.id.tv_person_grade);
			holder.tv_person_agree = (TextView)convertView.findViewById(R.id.tv_person_agree);
			convertView.setTag(holder);
		} else {
			// A recycled row was created by this method, so its tag is a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is set on every call because a recycled row keeps the listener from its
		// previous position; the new one replaces it.
		holder.tv_person_agree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The intent carries no row data, and mContext needs to be an Activity since
				// FLAG_ACTIVITY_NEW_TASK is not set.
				Intent mIntent = new Intent(mContext,GradeActivity.class);
				mContext.startActivity(mIntent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		CircleImageView iv_person_header;
		TextView tv_person_name;
		ImageView iv_person_sex;
		TextView tv_person_school;
		TextView tv_person_job_time;
		TextView tv_person_grade;
		TextView tv_person_agree;
	}
}
