package com.cyviren.perfecttools.jxqy.bean;

/**
 * 该类的作用：领取礼包的结果
 */
public class GiftsGetBean {

	private String success;
	private String msg;
	private String libaoName;// 礼包名称
	/**
	 * Kept as text as received. The details screen parses it with toInt, so any non-number counts
	 * as 0 remaining.
	 */
	private String libaocount;// 礼包剩余数量
	private String libaonum;// 领到的礼包号

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getLibaoName() {
		return libaoName;
	}

	public void setLibaoName(String libaoName) {
		this.libaoName = libaoName;
	}

	public String getLibaocount() {
		return libaocount;
	}

	public void setLibaocount(String libaocount) {
		this.libaocount = libaocount;
	}

	public String getLibaonum() {
		return libaonum;
	}

	public void setLibaonum(String libaonum) {
		this.libaonum = libaonum;
	}

}
