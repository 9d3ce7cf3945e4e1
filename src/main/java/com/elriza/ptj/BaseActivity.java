/*
 * Abstract base for the app's screens. onCreate hides the title bar, inflates the subclass layout,
 * stores the display size in static fields, then runs the subclass hooks in a fixed order.
 * Subclasses then call the shared helpers: toasts, one reused progress dialog, title-bar setup on
 * fixed view ids, a date picker that writes into a button, and a region drop-down popup. The
 * title-bar and popup helpers look up views by id on this activity, so the layout from getLayoutId
 * must contain those ids before they are called. When the activity is destroyed, it is removed
 * from the application's activity list.
 */
package com.elriza.ptj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elriza.ptj.adapter.RegionItemAdapter;
import com.elriza.ptj.utils.DisplayUtil;
import com.elriza.ptj.utils.LogArm;
import com.elriza.ptj.utils.PowerDateUtils;
import com.elriza.ptj.view.MyDateDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends Activity {
	/**
	 * These are set in onCreate, so they reflect the most recently created activity and stay 0
	 * until the first one runs.
	 */
	public static float screenDensity;
	public static int screenWidth ;
	public static int screenHeight ;
	/**
	 * Replaced on each showPopup call; the item click listener dismisses whichever window is
	 * current.
	 */
	private PopupWindow popupWindow;
	private WindowManager manager;
	private DisplayMetrics dm;
	/**
	 * Created lazily by the first playProgressDialog call and reused afterwards, so the context,
	 * style and cancelable setting of that first call stay in effect.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set to this activity at the start of onCreate; the date dialog and the popup inflate and
	 * resolve resources through it.
	 */
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());

		manager = getWindowManager();
		dm = getResources().getDisplayMetrics();
		screenDensity = dm.density;
		// Pixel size of the default display, e.g. a 720x1280 screen logs
		// screenWidth720screenHeight1280.
		screenWidth = manager.getDefaultDisplay().getWidth();
		screenHeight = manager.getDefaultDisplay().getHeight();
		LogArm.i("hh","screenWidth"+screenWidth+"screenHeight"+screenHeight);

		// The hooks run after setContentView, so every hook can find views by id and read the
		// screen size computed above.
		initHolder();
		initLayoutParams();

		initData();
		bindListener();
	}         

	/**
	 * 短提示信息
	 * 
	 * @param message
	 */
	public void playShortToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Resolves the string resource id and delegates to the String overload.
	 */
	public void playShortToast(int msgId) {
		playShortToast(getResources().getString(msgId));
	}

	/**
	 * 长提示信息
	 * 
	 * @param message
	 */
	public void playLongToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
				.show();
	}

	public void playLongToast(int msgId) {
		playLongToast(getResources().getString(msgId));
	}
	/**
	 * If the dialog already exists, its previous message and settings are kept and it is only
	 * shown again if hidden.
	 */
	public void playProgressDialog(Context context) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,
					R.style.getdata_dialog);
			progressDialog.setMessage("正在加载数据...");
			progressDialog.setCancelable(true);
		}
		// Skipping show when it is already visible lets repeated calls during overlapping loads
		// leave a single dialog on screen.
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * 设置子页面的标题
	 * 
	 * @param title
	 */

	public void setSubPageTitle(CharSequence title) {

		// 获取标题
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}

		// 返回事件
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		// The back area on the title bar finishes this activity.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Same as the one-argument form, but hides the back area when isNoShowBack is true; INVISIBLE
	 * keeps its space in the bar, and a null Boolean throws when unboxed.
	 */
	public void setSubPageTitle(CharSequence title,Boolean isNoShowBack) {

		// 获取标题
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}

		// 返回事件
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if(isNoShowBack){
			close.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Each branch sets visibility explicitly, so this also restores the back area and menu1 after
	 * an earlier call has hid them.
	 */
	public void setSubPageTitle(CharSequence title,Boolean isNoShowBack,Boolean isShowMenu1) {

		// 获取标题
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		TextView tvMenu= (TextView) findViewById(R.id.tv_common_activity_menu1);

		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}

		// 返回事件
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if(isNoShowBack){
			close.setVisibility(View.INVISIBLE);
		}else{
			close.setVisibility(View.VISIBLE);
		}
		if(isShowMenu1){
			tvMenu.setVisibility(View.VISIBLE);
		}else{
			tvMenu.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Makes the menu2 area visible; setPopupView makes that area the tap target for the region
	 * drop-down.
	 */
	public void setSubPageTitle(CharSequence title,List<String> list) {
		// 获取标题
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		LinearLayout menu2=(LinearLayout) findViewById(R.id.layout_common_activity_menu2);
		menu2.setVisibility(View.VISIBLE);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}
		// 返回事件
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Like the one-argument form, but the cancelable flag comes from the caller, and only when
	 * this call creates the dialog.
	 */
	public void playProgressDialog(Context context, boolean whetherCancle) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,R.style.getdata_dialog);
			progressDialog.setMessage("正在加载数据...");
			progressDialog.setCancelable(whetherCancle);
		}
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Builds the dialog without the custom style if none exists yet. Unlike the other overloads,
	 * it also replaces the message on an existing dialog; msg + "" turns a null msg into the text
	 * "null".
	 */
	public void playProgressDialog(Context context, String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(msg + "");
			progressDialog.setCancelable(true);
		}else{
			progressDialog.setMessage(msg + "");
		}
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Does nothing when no dialog has been created or it is already hidden.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Read first in onCreate; the returned layout also supplies the title-bar ids used by the
	 * helpers.
	 */
	public abstract int getLayoutId();

	/**
	 * Called right after the layout is set, so views can be looked up here.
	 */
	public abstract void initHolder();

	/**
	 * Runs after the static screen size fields are filled.
	 */
	public abstract void initLayoutParams();

	/**
	 * Runs before bindListener.
	 */
	public abstract void initData();

	/**
	 * The last hook run by onCreate.
	 */
	public abstract void bindListener();

	/**
	 * 按所有子项的高度设置listview的高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Does nothing when the list view has no adapter.
		if (listAdapter != null) {
			int totalHeight = 0;

			for (int i = 0; i < listAdapter.getCount(); i++) {// listAdapter.getCount()返回数据项的数目
				// Passing null as convertView makes the adapter build a new view for each
				// position, and measure(0, 0) measures it with UNSPECIFIED width and height.
				View listItem = listAdapter.getView(i, null, listView);

				// 计算子项View 的宽高
				listItem.measure(0, 0);

				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of items, e.g. 3 items of 40px with 1px dividers
			// give 120 + 1*2 = 122.
			params.height = totalHeight + listView.getDividerHeight()* (listAdapter.getCount() - 1);
			// listView.getDividerHeight()获取子项间分隔符的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}
	/**
	 * 显示日期输入框
	 * @param button
	 */
	public void showDateDialog(final Button button){
		// Seeds the dialog with the button's current trimmed text, so a date picked earlier
		// becomes the starting date.
		MyDateDialog.setCurrentDate(button.getText().toString().trim());
		
		Dialog dateDialog = MyDateDialog.getDateDialog(mContext, new MyDateDialog.DateListener() {
			@Override
			public void onReturnDate(int year, int month, int day) {
				// The picked date is formatted by PowerDateUtils.getDateStr and written back into
				// the same button.
				String birthTime = PowerDateUtils.getDateStr(year, month, day);
				button.setText(birthTime);
				
			}
		});
		if(dateDialog!=null){
			dateDialog.show();
		}
		// Neither an outside tap nor back closes the dialog, so it is left only through its own
		// controls.
		dateDialog.setCanceledOnTouchOutside(false);
		dateDialog.setCancelable(false);
	}
	@SuppressLint("NewApi")
	public void setPopupView(final List<Map<String, String>> list,final SelectRegionCallBack callback) {
		// 引用窗口布局文件
		final View popupView = LayoutInflater.from(mContext).inflate(
				R.layout.common_layout_popupview, null);
		// The popup view is inflated once per setPopupView call and reused by every popup opened
		// from menu2.
		ListView lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		
		RegionItemAdapter itemAdapter = new RegionItemAdapter(mContext, list);
		
		lv_common_popup.setAdapter(itemAdapter);
		final TextView tv_common_activity_menu2 = (TextView) findViewById(R.id.tv_common_activity_menu2);
		final LinearLayout menu2 = (LinearLayout) findViewById(R.id.layout_common_activity_menu2);
		
		// The adapter is built from the same list, so position indexes list directly. The "name"
		// value goes into the title menu text and the whole map goes to the callback.
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				tv_common_activity_menu2.setText(list.get(position).get("name"));
				
				callback.getRegionBean(list.get(position));
				// Dismisses the window most recently created by showPopup, which is the one
				// showing this list.
				popupWindow.dismiss();
			}
		});
		// Each tap on menu2 builds a new PopupWindow around the same popupView.
		menu2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(menu2,popupView);
			}
		});
	}
	/**
	 * Receives the whole map of the chosen row, including its "name" entry.
	 */
	public interface SelectRegionCallBack{
		void getRegionBean(Map<String, String> bean);
	}
	/**
	 * The width is 100dp converted to pixels by DisplayUtil.dip2px, and the height wraps the list.
	 * Focusable plus outside-touchable with a background lets an outside tap or back dismiss it.
	 */
	private void showPopup(View v,View popupView) {  //参数1：表示显示popup的控件 参数2：popup的布局
		//popupWindow对象  参数1：popup的view，参数2，3：popup的宽和高
		
		popupWindow=new PopupWindow(popupView,
				DisplayUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
		 //设置popup获取焦点 
		 popupWindow.setFocusable(true);
		 //设置popup外部可点击 
		 popupWindow.setOutsideTouchable(true);
		 //设置popup的背景
		 popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_et_bg));
		 //获取点击控件的坐标
		 int[] location=new int[2];
		 v.getLocationOnScreen(location);
         //显示popup
		 popupWindow.showAsDropDown(v, 0,0);
	}
	/**
	 * 比较时间
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	private final boolean compareToCurrentDate(int year,int month,int day){
		// Returns true when the given date is not after today; month is 0-based, which is why
		// month+1 is compared, while day is 1-based.
		long currentTimeMillis = System.currentTimeMillis();
		
		// Formats the current time as yyyy-MM-dd in the default time zone and splits on '-' to get
		// the numeric year, month and day.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String time = simpleDateFormat.format(new Date(currentTimeMillis));
		
		String[] split = time.split("-");
		
		int currentYear = Integer.parseInt(split[0]);
		int currentMonth = Integer.parseInt(split[1]);
		int currentDay = Integer.parseInt(split[2]);
		
		//判断日期是否合法
		if((year<=currentYear)&&!((year==currentYear)&&(month+1>currentMonth))&&!((year==currentYear)&&(month+1==currentMonth)&&(day>currentDay))){
			// With today as month 5 day 10 of the current year: month 4, day 10 passes; month 4,
			// day 11 fails on the day check; month 5 fails on the month check; any later year
			// fails.
			return true;
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops this activity from MApplication's list, so a later exit or exitAllActivity no
		// longer finishes it.
		MApplication.getInstance().removeActivity(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
