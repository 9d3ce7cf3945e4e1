/*
 * Immutable name/value pair that FileRequest adds as a UTF-8 text part of its multipart body.
 */
package com.elriza.ptj.model;

/**
 * 文件上传时附带的一个表单字段
 */
public class RequestParamsModel {
	private String name;
	private String value;

	public RequestParamsModel(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
