/*
 * Stores one collected post as six private strings, each behind a getter and setter pair and null
 * until set. Because the class is Serializable, the whole object, including tiezTitle, is written
 * and read as one unit.
 */
package com.cyviren.perfecttools.jxqy.bean;

import java.io.Serializable;

public class TiezCollectBean implements Serializable {

	/**
	 * Serialized instances load back only while this value and the field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String title; // 标题
	private String tzUrl; // url
	private String collectedTime; // 日期
	private String desc; // 描述
	private String imgUrl; // 图片地址
	/**
	 * Kept apart from title, and each is set only through its own setter.
	 */
	private String tiezTitle;

	public String getTiezTitle() {
		return tiezTitle;
	}

	public void setTiezTitle(String tiezTitle) {
		this.tiezTitle = tiezTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTzUrl() {
		return tzUrl;
	}

	public void setTzUrl(String tzUrl) {
		this.tzUrl = tzUrl;
	}

	public String getCollectedTime() {
		return collectedTime;
	}

	public void setCollectedTime(String collectedTime) {
		this.collectedTime = collectedTime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	
}
