package com.elriza.ptj.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * Builds a bean by reflection from a JSONObject. It needs a no-argument constructor and fills only
 * the non-static String fields declared on the class itself, not inherited ones, whose names
 * appear with non-null values in the JSON. Any reflection or JSON error passes to the caller.
 */
public class JSONUtil {

	/**
	 * 新建clazz的实例，用JSON里同名的键填充它的字符串字段；没有的键保持null
	 */
	public static <T> T fromJsonToJava(JSONObject json, Class<T> clazz) throws Exception {
		T bean = clazz.getDeclaredConstructor().newInstance();
		for (Field field : clazz.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class
					|| !json.has(field.getName()) || json.isNull(field.getName())) {
				continue;
			}
			field.setAccessible(true);
			field.set(bean, json.getString(field.getName()));
		}
		return bean;
	}
}
