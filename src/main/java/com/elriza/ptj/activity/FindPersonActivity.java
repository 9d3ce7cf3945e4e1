/*
 * Lists people and offers two top filter menus that share one popup layout. A click on either menu
 * fills the shared popup ListView with the address or salary-type strings through setPopupView.
 * showPopup then wraps that same view in a new PopupWindow anchored under the tapped menu.
 * Choosing an item only closes the popup; the selection is not applied to the person list.
 */
package com.elriza.ptj.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elriza.ptj.BaseActivity;
import com.elriza.ptj.MApplication;
import com.elriza.ptj.R;
import com.elriza.ptj.adapter.CommonItemAdapter;
import com.elriza.ptj.adapter.PersonListAdapter;

import java.util.Arrays;

/**
 * 找人
 *
 */
public class FindPersonActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 用于显示个人列表的ListView
	 */
	private ListView lv_person_list;
	/**
	 * 用于列表的Adapter
	 */
	private PersonListAdapter mAdapter;
	/**
	 * 顶部菜单选项1容器
	 */
	private LinearLayout layout_top_menu1;
	/**
	 * 顶部菜单选项2容器
	 */
	private LinearLayout layout_top_menu2;
	/**
	 * 弹出菜单ListView
	 */
	private ListView lv_common_popup;
	/**
	 * 弹出的菜单布局
	 */
	private View popupView;
	/**
	 * 弹出菜单
	 */
	private PopupWindow popupWindow;
	/**
	 * 薪资类型数组
	 */
	private String[] salary_type_array=null;
	/**
	 * 地址类型数组
	 */
	private String[] address_array=null;
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_find_person;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("找人",false);
		lv_person_list=(ListView) findViewById(R.id.lv_person_list);
		layout_top_menu1=(LinearLayout) findViewById(R.id.layout_top_menu1);
		layout_top_menu2=(LinearLayout) findViewById(R.id.layout_top_menu2);
		popupView=LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview, null);
		lv_common_popup=(ListView) popupView.findViewById(R.id.lv_common_popup);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		mAdapter=new PersonListAdapter(mContext);
		lv_person_list.setAdapter(mAdapter);
		// Both arrays are loaded here, so the menu clicks rely on initData having run first;
		// salary_type_array is filled from the job_type_array resource.
		salary_type_array=mContext.getResources().getStringArray(R.array.job_type_array);
		address_array=mContext.getResources().getStringArray(R.array.address_array);
	}

	@Override
	public void bindListener() {
		layout_top_menu1.setOnClickListener(this);
		layout_top_menu2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==layout_top_menu1){
			// Menu 1 shows addresses and menu 2 salary types; the adapter is rebuilt on each
			// click, so the shared list always reflects the last menu tapped.
			setPopupView(address_array);
			showPopup(layout_top_menu1,popupView);
		}else if(v==layout_top_menu2){
			setPopupView(salary_type_array);
			showPopup(layout_top_menu2,popupView);
		}
	}
	/**
	 * 设置弹出菜单的布局
	 * @param items
	 */
	public void setPopupView(String[] items){
		CommonItemAdapter adapter=new CommonItemAdapter(mContext, Arrays.asList(items));
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Dismisses the window held in popupWindow, which is the one showPopup created
				// most recently.
				popupWindow.dismiss();
				
			}
		});
	}

	/**
	 * 在锚点下方展示弹出菜单
	 * @param v
	 * @param popupView
	 */
	private void showPopup(View v,View popupView) {
		// The width is half the screen, for example 540 px on a 1080 px wide screen, and the
		// height wraps the list.
		popupWindow = new PopupWindow(popupView, (int) (MApplication.getInstance().screenWidth*0.5),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置允许在外点击消失
		popupWindow.setBackgroundDrawable(mContext.getResources()
				.getDrawable(R.drawable.common_et_bg));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Offsets of 0 put the popup's top-left corner at the anchor's bottom-left corner.
		popupWindow.showAsDropDown(v, 0, 0);
	}
}
