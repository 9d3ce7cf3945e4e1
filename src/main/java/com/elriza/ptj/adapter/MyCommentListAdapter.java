/*
 * Produces nine comment rows by inflating the comment item layout and caching its two images and
 * two text views in a ViewHolder. Nothing is bound to those views, and getItem returns one
 * constant string.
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

public class MyCommentListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<Map<String, String>> list;

	public MyCommentListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Fixed at nine rows regardless of the list field.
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
		// Only a null convertView triggers inflation; recycled rows rely on the ViewHolder in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_my_comment_list_item, null);
			holder.iv_my_comment_header= (ImageView)convertView.findViewById(R.id.iv_my_comment_header);
			holder.iv_my_comment_red = (ImageView)convertView.findViewById(R.id.iv_my_comment_red);
			holder.tv_my_comment_name = (TextView)convertView.findViewById(R.id.tv_my_comment_name);
			holder.tv_my_comment_content = (TextView)convertView.findViewById(R.id.tv_my_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * Four cached child views, filled once for each inflated row.
	 */
	class ViewHolder {
		ImageView iv_my_comment_header;
		ImageView iv_my_comment_red;
		TextView tv_my_comment_name;
		TextView tv_my_comment_content;
	}
}
