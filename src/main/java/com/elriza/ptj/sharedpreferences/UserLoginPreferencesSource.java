package com.elriza.ptj.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elriza.ptj.MApplication;
import com.elriza.ptj.model.LoginBean;

/**
 * Wraps one private SharedPreferences file as a lazily created, process-wide store of login data.
 * getInstance opens the file through the application context on the first call. setStringValue
 * writes a key with a synchronous commit, and getStringValue returns an empty string for a missing
 * key or when no preferences object was given. SendData saves the phone and password from a
 * LoginBean, while saveMerchantId and geMmerchantId store and read the merchant id.
 */
public class UserLoginPreferencesSource {
	public static final String ujson = "ujson";
	public static final String PHONE = "phone";
	public static final String PASSWORD = "password";
	public static final String MERCHANT_ID = "merchantId";
	private static UserLoginPreferencesSource uPref = null;
	public static String PrefferenceName = "UserPrefrences";
	
	private SharedPreferences setting;
	public static UserLoginPreferencesSource getInstance(){
		if(uPref==null){
			uPref = new UserLoginPreferencesSource(MApplication.getInstance().getApplicationContext().
					getSharedPreferences(PrefferenceName, Context.MODE_PRIVATE));
		}
		return uPref;
	}
	public UserLoginPreferencesSource(SharedPreferences setting) {
		this.setting = setting;
	}
	
	public void setStringValue(String key,String value){
		SharedPreferences.Editor edit = this.setting.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public String getStringValue(String key){
		return this.setting!=null ? this.setting.getString(key, ""):"";
	}

	/**
	 * 保存登录信息：帐号即手机号
	 */
	public void SendData(LoginBean bean){
		setStringValue(PHONE, bean.getUsercode());
		setStringValue(PASSWORD, bean.getPassword());
	}

	public String getPhone(){
		return getStringValue(PHONE);
	}

	public void saveMerchantId(String merchantId){
		setStringValue(MERCHANT_ID, merchantId);
	}

	public String geMmerchantId(){
		return getStringValue(MERCHANT_ID);
	}
}
