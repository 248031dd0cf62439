package com.cyviren.perfecttools.jxqy.bean;

/**
 * 该类的作用：游戏咨询的对象
 */
public class GlZxBeans {

	public String id;
	public String title;
	public String desc;
	public String time;
	public String adsappid;
	public String adstype;
	public String adsimg;
	public String adstitle;
	public String adsurl;
	public String adsdesc;
	public String newstitle;
	public String newsdesc;
	public String newstime;
	public String newspic;
	public String newszuoz;
	public String newsid;
	public String newsflag;
	/**
	 * This defaults to false. The ads fields and the news fields sit side by side so one row type
	 * can hold either kind of entry.
	 */
	public boolean isadv = false;

}
