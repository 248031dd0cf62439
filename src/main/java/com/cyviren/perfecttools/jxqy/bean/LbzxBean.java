/*
 * A gift-pack summary row that extends BaseBean. lbid is public, while the six other fields are
 * private behind getters and setters, and all seven start null. toString is inherited, so printing
 * shows only the BaseBean fields.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

/**
 * 该类的作用：礼包主页面显示的信息
 * 
 */
public class LbzxBean extends BaseBean {

	/**
	 * Public and also wrapped by getLbid and setLbid, so a direct write and a setter write reach
	 * the same field.
	 */
	public String lbid;
	private String lbname;// 礼包名称
	private String lbgamePic;// 游戏图片
	private String lbgameName;// 游戏名称
	private String lbgameview;// 游戏浏览次数
	private String lbstring;// 礼包数量描述
	private String lbdata;// 礼包时间描述

	/**
	 * Returns null until setLbgameview is called; the value stays a string.
	 */
	public String getLbgameview() {
		return lbgameview;
	}

	public void setLbgameview(String lbgameview) {
		this.lbgameview = lbgameview;
	}

	public String getLbid() {
		return lbid;
	}

	public void setLbid(String lbid) {
		this.lbid = lbid;
	}

	public String getLbname() {
		return lbname;
	}

	public void setLbname(String lbname) {
		this.lbname = lbname;
	}

	/**
	 * Holds descriptive text as given; no count is parsed or checked.
	 */
	public String getLbstring() {
		return lbstring;
	}

	public void setLbstring(String lbstring) {
		this.lbstring = lbstring;
	}

	public String getLbdata() {
		return lbdata;
	}

	public void setLbdata(String lbdata) {
		this.lbdata = lbdata;
	}

	/**
	 * Separate from the inherited public gameName, so setting one does not change the other.
	 */
	public String getLbgameName() {
		return lbgameName;
	}

	public void setLbgameName(String lbgameName) {
		this.lbgameName = lbgameName;
	}

	public String getLbgamePic() {
		return lbgamePic;
	}

	public void setLbgamePic(String lbgamePic) {
		this.lbgamePic = lbgamePic;
	}

}
