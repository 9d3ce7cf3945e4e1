/*
 * Lists region maps by their "name" value through the plain text adapter.
 */
package com.elriza.ptj.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地区弹出菜单：每行显示map里的"name"
 */
public class RegionItemAdapter extends CommonItemAdapter {

	public RegionItemAdapter(Context mContext, List<Map<String, String>> list) {
		super(mContext, getNames(list));
	}

	/**
	 * Names are copied once, so later changes to the region list do not show in the menu.
	 */
	private static List<String> getNames(List<Map<String, String>> list) {
		List<String> names = new ArrayList<String>();
		for (Map<String, String> region : list) {
			names.add(region.get("name"));
		}
		return names;
	}
}
