/*
 * Backs the posted-job list with a List of JobBean. setData swaps in the caller's list, and
 * getView fills each row's title, description, start time and three counts from the bean at that
 * position. getCount, getItem and getView all read that one list, so the caller must call
 * notifyDataSetChanged after setData or after changing the list.
 */
package com.elriza.ptj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elriza.ptj.R;
import com.elriza.ptj.model.JobBean;
import com.elriza.ptj.utils.PowerDateUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseRecordDataAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Starts as an empty list, so getCount returns 0 until setData is called.
	 */
	private List<JobBean> partTimeBeanList = new ArrayList<JobBean>();

	public void setData(List<JobBean> partTimeBeanList) {
		// Stores the reference without copying, so later changes to the caller's list show up on
		// the next refresh.
		this.partTimeBeanList = partTimeBeanList;
	}

	public ReleaseRecordDataAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return partTimeBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return partTimeBeanList.get(position);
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
			convertView = inflater.inflate(
					R.layout.lv_release_record_list_item, null);
			holder.tv_job_title = (TextView) convertView
					.findViewById(R.id.tv_job_title);
			holder.tv_job_content = (TextView) convertView
					.findViewById(R.id.tv_job_content);
			holder.tv_job_time = (TextView) convertView
					.findViewById(R.id.tv_job_time);
			holder.tv_read_num = (TextView) convertView
					.findViewById(R.id.tv_read_num);
			holder.tv_apply_num = (TextView) convertView
					.findViewById(R.id.tv_apply_num);
			holder.tv_pass_num = (TextView) convertView
					.findViewById(R.id.tv_pass_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every call rewrites all six views, because a recycled row still shows the values from
		// its previous position.
		holder.tv_job_title.setText(partTimeBeanList.get(position).getTitle());
		holder.tv_job_content.setText(partTimeBeanList.get(position).getDescription());
		// beginTime is parsed as milliseconds. Long.parseLong throws NumberFormatException on null
		// or non-numeric text: "1500" parses to 1500L, but "abc" throws.
		holder.tv_job_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(partTimeBeanList.get(position).getBeginTime())));
		holder.tv_read_num.setText(partTimeBeanList.get(position).getReadCount());
		holder.tv_apply_num.setText(partTimeBeanList.get(position).getAppreciateCount());
		holder.tv_pass_num.setText(partTimeBeanList.get(position).getFavoriteCount());
		return convertView;
	}

	class ViewHolder {
		TextView tv_job_title;
		TextView tv_job_content;
		TextView tv_job_time;
		TextView tv_read_num;
		TextView tv_apply_num;
		TextView tv_pass_num;
	}
}
