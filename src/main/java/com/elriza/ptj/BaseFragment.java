/*
 * Abstract base for fragments. onCreateView asks the subclass for its root view, stores the host
 * activity as mContext, then runs initHolder, initData and bindLisrener in that order before
 * returning the view. A single progress dialog is created lazily with a custom style and reused,
 * and every play call overwrites its message.
 */
package com.elriza.ptj;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

	private ProgressDialog progressDialog;
	public Context mContext;

	

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is assigned only after getLayourView returns, so that hook cannot rely on it.
		View view = getLayourView(inflater, container);
		mContext = getActivity();
		initHolder(view);
		initData();
		bindLisrener();
		return view;
	}

	public void playProgressDialog(Context context) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,
					R.style.getdata_dialog);
			progressDialog.setMessage("正在加载数据...");
			progressDialog.setCancelable(true);
		}else{
			// Resets the message, since the String overload may have replaced it on the shared
			// dialog.
			progressDialog.setMessage("正在加载数据...");
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void playProgressDialog(Context context, String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,
					R.style.getdata_dialog);
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(true);
		}else{
			progressDialog.setMessage(msg);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public void playToast(String str) {
		Toast.makeText(mContext, str, 5).show();
	}


	public abstract void initHolder(View v);

	public abstract View getLayourView(LayoutInflater inflater,
			ViewGroup container);

	public abstract void initData();

	public abstract void bindLisrener();

}
