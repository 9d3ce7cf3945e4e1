/*
 * Shows the user's comments in a list backed by MyCommentListAdapter, which is built from the
 * context alone; bindListener registers nothing, so onClick is not wired to any view here.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.R;
import com.elriza.ptj.adapter.MyCommentListAdapter;

/**
 * 我的评论
 *
 */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 评论列表
	 */
	private ListView lv_my_comment;
	/**
	 * 评论列表Adapter
	 */
	private MyCommentListAdapter adapter;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_my_comment;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("我的评论");
		lv_my_comment=(ListView) findViewById(R.id.lv_my_comment);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		// The adapter takes only the context, so this screen passes it no comment data of its own.
		adapter=new MyCommentListAdapter(mContext);
		lv_my_comment.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public void onClick(View v) {
	}

}
