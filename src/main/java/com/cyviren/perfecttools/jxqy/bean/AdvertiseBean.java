package com.cyviren.perfecttools.jxqy.bean;

/**
 * 该类的作用：首页底部广告
 */
public class AdvertiseBean {

	private String apkUrl;// 安装包或页面地址
	private String imgUrl;// 图片
	private String appName;// 名称
	private String descTxt;// 描述

	/**
	 * This is a plain holder with no checks. Each getter returns null until its setter has been
	 * called.
	 */
	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDescTxt() {
		return descTxt;
	}

	public void setDescTxt(String descTxt) {
		this.descTxt = descTxt;
	}

}
