/*
 * Shows the party page with the same list setup as the home page, inflating fragment_party but
 * looking up the same lv_home_job id and using HomeJobListAdapter. initData relies on
 * getLayourView having set mContext and on initHolder having found the list first.
 */
package com.elriza.ptj.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elriza.ptj.BaseFragment;
import com.elriza.ptj.R;
import com.elriza.ptj.adapter.HomeJobListAdapter;
import com.elriza.ptj.view.MyListView;

public class PartyFragment extends BaseFragment implements View.OnClickListener {
	private MyListView lv_home_job;
	private HomeJobListAdapter adapter;

	@SuppressLint("NewApi")
	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		// mContext is stored here for the adapter that initData creates.
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_party, container, false);
	}

	@Override
	public void initHolder(View fragmentView) {
		// The id must exist in fragment_party, otherwise findViewById returns null and setAdapter
		// in initData fails.
		lv_home_job = (MyListView) fragmentView.findViewById(R.id.lv_home_job);
	}

	@Override
	public void initData() {
		adapter = new HomeJobListAdapter(mContext);
		lv_home_job.setAdapter(adapter);
	}

	@Override
	public void bindLisrener() {

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
	
	}

}
