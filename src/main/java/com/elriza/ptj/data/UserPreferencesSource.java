package com.elriza.ptj.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.elriza.ptj.MApplication;

public class UserPreferencesSource {
	public static final String ujson = "ujson";
	private static UserPreferencesSource uPref = null;
	public static String PrefferenceName = "UserPrefrences";
	
	private SharedPreferences setting;
	public static UserPreferencesSource getInstance(){
		if(uPref==null){
			uPref = new UserPreferencesSource(MApplication.getInstance().getApplicationContext().
					getSharedPreferences(PrefferenceName, Context.MODE_PRIVATE));
		}
		return uPref;
	}
	private UserPreferencesSource(SharedPreferences setting) {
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
}
