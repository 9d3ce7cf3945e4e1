/*
 * Produces nine person rows for a list using the find-person item layout, with child views cached
 * in a ViewHolder on each row's tag. Unlike ApplyPersonListAdapter it adds no click handling. No
 * data is written into the views.
 */
package com.elriza.ptj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptj.R;
import com.elriza.ptj.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class PersonListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<Map<String, String>> list;

	public PersonListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A constant nine rows; getItemId returns the position, so ids run from 0 to 8.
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
		// New rows inflate and look up their children once; recycled rows read the ViewHolder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_find_person_list_item, null);
			holder.iv_person_header= (CircleImageView)convertView.findViewById(R.id.iv_person_header);
			holder.tv_person_name = (TextView)convertView.findViewById(R.id.tv_person_name);
			holder.iv_person_sex = (ImageView)convertView.findViewById(R.id.iv_person_sex);
			holder.tv_person_school = (TextView)convertView.findViewById(R.id.tv_person_school);
			holder.tv_person_job_time = (TextView)convertView.findViewById(R.id.tv_person_job_time);
			holder.tv_person_grade = (TextView)convertView.findViewById(R.id.tv_person_grade);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * Cached views for one row, looked up once when the row is inflated.
	 */
	class ViewHolder {
		CircleImageView iv_person_header;
		TextView tv_person_name;
		ImageView iv_person_sex;
		TextView tv_person_school;
		TextView tv_person_job_time;
		TextView tv_person_grade;
	}
}
