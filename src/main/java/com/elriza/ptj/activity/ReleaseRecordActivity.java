/*
 * Shows the jobs the user has posted as a list. initData sends a posted-job request, and the reply
 * arrives in mHandler. mHandler parses the JSON array into JobBean objects, stores them in
 * partTimeBeanList and hands that same list to ReleaseRecordDataAdapter. Tapping a row passes the
 * matching JobBean to ReleaseDetailsActivity as a serializable extra.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.CommonData;
import com.elriza.ptj.R;
import com.elriza.ptj.adapter.ReleaseRecordDataAdapter;
import com.elriza.ptj.model.JobBean;
import com.elriza.ptj.net.GetPostedJobListRequest;
import com.elriza.ptj.utils.JSONUtil;
import com.elriza.ptj.utils.LogArm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReleaseRecordActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;
	private ListView lv_record;
	private ReleaseRecordDataAdapter mAdapter;
	private List<JobBean> partTimeBeanList = new ArrayList<JobBean>();

	@Override
	public int getLayoutId() {
		// mContext must be set before initData runs, because the adapter constructor there uses
		// it.
		mContext = this;
		return R.layout.activity_release_record;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("发布记录", false);
		lv_record = (ListView) findViewById(R.id.lv_record);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		GetPostedJobListRequest request = new GetPostedJobListRequest(mHandler);
		request.setParams("", "");
		request.sendRequest();
		// The success branch of mHandler calls setData and notifyDataSetChanged on this field, so
		// it must be assigned before a success message is handled.
		mAdapter = new ReleaseRecordDataAdapter(mContext);
		lv_record.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {
		lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent mIntent = new Intent(mContext,
						ReleaseDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The row position indexes this list because the adapter shows this exact list.
				bundle.putSerializable("data", partTimeBeanList.get(position));
				mIntent.putExtras(bundle);
				startActivity(mIntent);

			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	// what: 0 = success with a JSON array of jobs, 1 = failure with a message
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				String jsonStr = (String) msg.obj;
				if (!TextUtils.isEmpty(jsonStr)) {
					// The list is cleared before parsing, so a repeated reply replaces the rows
					// instead of appending to them.
					partTimeBeanList.clear();
					try {
						JSONArray array = new JSONArray(jsonStr);
						// An empty array leaves the list cleared but skips setData and
						// notifyDataSetChanged.
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JobBean bean = JSONUtil.fromJsonToJava(array.getJSONObject(i), JobBean.class);
								partTimeBeanList.add(bean);
							}
							LogArm.i("hh","HTTP_HANDLE_SUCCESS***partTimeBeanList"+partTimeBeanList.toString());
							// The list is handed over by reference, so from here on the adapter
							// and the item click listener read the same list object.
							mAdapter.setData(partTimeBeanList);
							mAdapter.notifyDataSetChanged();						
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				dismissProgressDialog();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				// msg.obj carries the text shown to the user and must be non-null here.
				playLongToast(msg.obj.toString());
				break;
			default:
				break;
			}
			// Runs for every message, including any what value the switch does not match.
			dismissProgressDialog();
		};
	};
}
