/*
 * A plain holder for one launch-screen ad entry, whose five public strings stay null until filled.
 */
package com.cyviren.perfecttools.jxqy.bean;

/**
 * 启动页广告实体类
 * 
 */
public class AdsLoadingBean {

	public String appid;
	public String type;
	public String img;
	public String urllink;
	public String aid;

}
