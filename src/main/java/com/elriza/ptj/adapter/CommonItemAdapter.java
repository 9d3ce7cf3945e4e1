/*
 * Shows a list of strings in a ListView, one text row per item, reusing recycled rows.
 */
package com.elriza.ptj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elriza.ptj.R;

import java.util.List;

/**
 * 弹出菜单的文字行，行布局为lv_common_list_item
 */
public class CommonItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> list;

	public CommonItemAdapter(Context mContext, List<String> list) {
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is read on each call.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of the row layout must itself be a TextView, because the whole row is cast.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_common_list_item, null);
		}
		((TextView) convertView).setText(list.get(position));
		return convertView;
	}
}
