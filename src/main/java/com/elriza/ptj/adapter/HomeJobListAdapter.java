/*
 * Produces nine job rows for a list by inflating the job item layout and caching its child views
 * in a ViewHolder. None of the holder's views are filled, so every row shows the layout's own
 * content. getItem returns one constant string for every position.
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

import java.util.List;
import java.util.Map;

public class HomeJobListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<Map<String, String>> list;

	public HomeJobListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count is fixed at nine and does not depend on the list field; getItemId gives
		// ids 0 through 8.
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
		// Inflation and lookups happen only for new rows; recycled rows reuse the holder kept in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_home_job_list_item, null);
			holder.iv_job_header= (ImageView)convertView.findViewById(R.id.iv_job_header);
			holder.tv_job_name = (TextView)convertView.findViewById(R.id.tv_job_name);
			holder.tv_job_busine_label = (TextView)convertView.findViewById(R.id.tv_job_busine_label);
			holder.tv_job_authentication_label = (TextView)convertView.findViewById(R.id.tv_job_authentication_label);
			holder.tv_job_address = (TextView)convertView.findViewById(R.id.tv_job_address);
			holder.tv_job_content = (TextView)convertView.findViewById(R.id.tv_job_content);
			holder.tv_job_time = (TextView)convertView.findViewById(R.id.tv_job_time);
			holder.tv_job_look_time = (TextView)convertView.findViewById(R.id.tv_job_look_time);
			holder.tv_job_money = (TextView)convertView.findViewById(R.id.tv_job_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row is returned without setting any text or image on it.
		return convertView;
	}

	/**
	 * Holds the nine child views found when a row is inflated, for reuse when that row is
	 * recycled.
	 */
	class ViewHolder {
		ImageView iv_job_header;
		TextView tv_job_name;
		TextView tv_job_busine_label;
		TextView tv_job_authentication_label;
		TextView tv_job_address;
		TextView tv_job_content;
		TextView tv_job_time;
		TextView tv_job_look_time;
		TextView tv_job_money;
	}
}
