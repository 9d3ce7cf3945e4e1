/*
 * Main screen whose three tab buttons swap fragments into the frame_home container. The three
 * fragments are created once in initData and reused, so each tab keeps the same instance across
 * switches. showFragement replaces whatever the container holds with the chosen fragment, and the
 * personal-centre tab (page 3) is shown first.
 */
package com.elriza.ptj.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.MApplication;
import com.elriza.ptj.R;
import com.elriza.ptj.fragment.HomePageFragment;
import com.elriza.ptj.fragment.PartyFragment;
import com.elriza.ptj.fragment.PersonCentreFragment;

/**
 * APP主页
 *
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 主页1按钮
	 */
	private TextView tv_home1;
	/**
	 * 主页2按钮
	 */
	private TextView tv_home2;
	/**
	 * 主页3按钮
	 */
	private TextView tv_home3;
	/**
	 * 主页1Fragement
	 */
	private HomePageFragment fragment1;
	/**
	 * 主页2Fragement
	 */
	private PartyFragment fragment2;
	/**
	 * 主页3Fragement
	 */
	private PersonCentreFragment fragment3;

	private FragmentTransaction transaction;

	@Override
	public int getLayoutId() {

		return R.layout.activity_home;
	}

	@Override
	public void initHolder() {
		tv_home1 = (TextView) findViewById(R.id.tv_home1);
		tv_home2 = (TextView) findViewById(R.id.tv_home2);
		tv_home3 = (TextView) findViewById(R.id.tv_home3);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		// Registered with MApplication, as LoginActivity and ChPasswordActivity also do with
		// themselves.
		MApplication.getInstance().addActivity(this);// 把这个实例添加到Application里面
		fragment1 = new HomePageFragment();
		fragment3 = new PersonCentreFragment();
		fragment2 = new PartyFragment();
		showFragement(3);
	}

	@Override
	public void bindListener() {
		tv_home1.setOnClickListener(this);
		tv_home2.setOnClickListener(this);
		tv_home3.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v == tv_home1) {
			showFragement(1);
		} else if (v == tv_home2) {
			showFragement(2);
		} else if (v == tv_home3) {
			showFragement(3);
		}
	}

	/**
	 * 显示Fragment
	 * 
	 */
	@SuppressLint("NewApi")
	private void showFragement(int page) {
		// A fresh transaction is begun for each switch because a committed transaction cannot be
		// committed again.
		transaction = getFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		switch (page) {
		case 1:
			transaction.replace(R.id.frame_home, fragment1);
			break;
		case 2:
			transaction.replace(R.id.frame_home, fragment2);
			break;
		case 3:
			transaction.replace(R.id.frame_home, fragment3);
			break;

		// Any other page number commits a transaction that replaces nothing.
		default:
			break;

		}
		// commitAllowingStateLoss lets the switch go through even after the activity's state has
		// been saved, at the cost of the change being lost if that state is restored.
		transaction.commitAllowingStateLoss();
	}

}
