/*
 * Carries one game's listing data in public fields that callers read and write directly. Every
 * string starts empty rather than null and isUpdate starts false, so an untouched bean prints and
 * compares as empty text. Because it is Serializable, its fields make up its serialized form.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

import java.io.Serializable;

public class MyGameBean extends BaseBean implements Serializable {
	/**
	 * Fixed at 1, so serialized instances read back only while the field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	//游戏ID
	public String gameId = "";
	//游戏图片地址
	public String gamePic = "";
	//游戏名称
	public String gameName = "";
	//游戏类型
	public String gameType = "";
	//游戏下载地址
	public String gamePath = "";
	//游戏描述
	public String gameContent = "";
	//游戏平台
	public String gamePf = "";
	//游戏大小
	public String gameSize = "";
	//游戏包名
	public String pkg = "";
	//礼包数量
	public String lbNum = "";
	//游戏关注时间
	public String timeDesc = "";
	//游戏是否更新
	public boolean isUpdate = false;
	
	public String xfNews = "";
	public String thnums = "";
	public String flag = "";

	/**
	 * Prints every field by name, including the three that have no comment.
	 */
	@Override
	public String toString() {
		return "MyGameBean [gameId=" + gameId + ", gamePic=" + gamePic
				+ ", gameName=" + gameName + ", gameType=" + gameType
				+ ", gamePath=" + gamePath + ", gameContent=" + gameContent
				+ ", gamePf=" + gamePf + ", gameSize=" + gameSize + ", pkg="
				+ pkg + ", lbNum=" + lbNum + ", timeDesc=" + timeDesc
				+ ", isUpdate=" + isUpdate + ", xfNews=" + xfNews + ", thnums="
				+ thnums + ", flag=" + flag + "]";
	}
	
}
