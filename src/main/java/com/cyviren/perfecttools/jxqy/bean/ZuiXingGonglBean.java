package com.cyviren.perfecttools.jxqy.bean;

/**
 * 该类的作用：最新攻略列表的一条（攻略或推广）
 */
public class ZuiXingGonglBean {

	private String glId;// 攻略id
	private String glName;// 攻略标题
	private String gldesc;// 攻略描述
	private String gltime;// 攻略时间

	/**
	 * Marks a promotion entry. The ads fields below are public and set directly, without the
	 * accessors the gl fields have.
	 */
	public boolean isadv;// 是否推广
	public String adstitle;
	public String adsdesc;
	public String adstype;// web 或 app
	public String adsurl;
	public String adsappid;

	public String getGlId() {
		return glId;
	}

	public void setGlId(String glId) {
		this.glId = glId;
	}

	public String getGlName() {
		return glName;
	}

	public void setGlName(String glName) {
		this.glName = glName;
	}

	public String getGldesc() {
		return gldesc;
	}

	public void setGldesc(String gldesc) {
		this.gldesc = gldesc;
	}

	public String getGltime() {
		return gltime;
	}

	public void setGltime(String gltime) {
		this.gltime = gltime;
	}

}
