package com.cyviren.perfecttools.jxqy.bean;

/**
 * 该类的作用：淘号的结果
 */
public class TaoHao {

	private boolean success;
	private String msg;
	private String lbName;// 礼包名称
	/**
	 * A count held as text; a caller that needs a number must parse it.
	 */
	private String lbsynums;// 这个号被淘过的次数
	private String lbsString;// 淘到的礼包号

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getLbName() {
		return lbName;
	}

	public void setLbName(String lbName) {
		this.lbName = lbName;
	}

	public String getLbsynums() {
		return lbsynums;
	}

	public void setLbsynums(String lbsynums) {
		this.lbsynums = lbsynums;
	}

	public String getLbsString() {
		return lbsString;
	}

	public void setLbsString(String lbsString) {
		this.lbsString = lbsString;
	}

}
