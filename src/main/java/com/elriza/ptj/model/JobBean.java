/*
 * Holds one job posting as strings with read-only getters. Values come in only through JSONUtil's
 * reflection, and Serializable lets a bean be put into an Intent or Bundle.
 */
package com.elriza.ptj.model;

import java.io.Serializable;

/**
 * 商家发布的职位，字段名与服务器返回的键相同（JSONUtil 按名字填充）
 */
public class JobBean implements Serializable {
	/**
	 * Changing this makes previously serialized beans fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field must stay a String named with the server's exact key; JSONUtil skips other types
	 * and unmatched names and leaves them null.
	 */
	private String title;	//工作标题
	private String needCount;	//招聘人数
	private String salary;	//薪资
	private String salaryUnit;	//薪资单位
	private String address;	//具体地址
	private String contacts;	//联系人
	private String contactInfo;	//联系方式（手机）
	private String isAuction;	//是否竞价
	private String chargeType;	//结算方式
	private String fieldId;	//行业id
	private String beginTime;	//开始时间
	private String endTime;	//结束时间
	private String workTime;	//工作时间描述
	private String description;	//职位描述
	private String require;	//职位要求
	private String readCount;	//浏览数
	private String appreciateCount;	//申请数
	private String favoriteCount;	//通过数

	/**
	 * Each getter returns null when its key was missing or null in the JSON.
	 */
	public String getTitle() {
		return title;
	}

	public String getNeedCount() {
		return needCount;
	}

	public String getSalary() {
		return salary;
	}

	public String getSalaryUnit() {
		return salaryUnit;
	}

	public String getAddress() {
		return address;
	}

	public String getContacts() {
		return contacts;
	}

	public String getContactInfo() {
		return contactInfo;
	}

	public String getIsAuction() {
		return isAuction;
	}

	public String getChargeType() {
		return chargeType;
	}

	public String getFieldId() {
		return fieldId;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getWorkTime() {
		return workTime;
	}

	public String getDescription() {
		return description;
	}

	public String getRequire() {
		return require;
	}

	public String getReadCount() {
		return readCount;
	}

	public String getAppreciateCount() {
		return appreciateCount;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}
}
