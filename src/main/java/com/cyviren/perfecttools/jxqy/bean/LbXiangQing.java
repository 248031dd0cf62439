/*
 * A Serializable gift-pack detail record that keeps game-wide fields and pack-specific fields side
 * by side as private strings, each behind a getter/setter pair. Every field starts null and no
 * setter checks or converts its value. It does not extend BaseBean and defines no toString, so
 * printing it shows only the class name and hash code.
 */
package com.cyviren.perfecttools.jxqy.bean;

import java.io.Serializable;

/**
 * 礼包详情实体类
 */
public class LbXiangQing implements Serializable {

	// 游戏Common
	private String gamePic;
	/**
	 * Accessors follow the field spelling exactly, as getGamesName and getGamesPkgName, with an s.
	 */
	private String gamesName;
	private String gamesPkgName;
	private String gameType;
	private String gamenewlb;
	private String gameSize;
	private String gamesum;
	private String gameView;

	// 游戏apk
	private String gameapk;

	// 礼包具体Common
	private String lbid;
	private String lbName;
	private String lbGamePic;
	/**
	 * lbSum and lblistsum are separate fields, as are lbRemain and lblistremain; setting one
	 * leaves the other unchanged.
	 */
	private String lbSum;
	private String lblistsum;
	private String lbRemain;
	private String lblistremain;
	private String lbcontent;// 礼包有效时间
	private String lbinfo;// 礼包使用教程
	private String lbview;// 浏览次数
	private String lbinstructions;// 使用说明
	private String lbtime;// 上线时间
	private String lbscope;// 礼包范围
	private String lbattention;// 礼包默认注意事项

	/**
	 * Independent of lbid and lbName; no accessor copies between the two sets.
	 */
	private String lblbid;// 礼包列表ID
	private String lblbName;// 礼包列表名称

	public String getLbattention() {
		return lbattention;
	}

	public void setLbattention(String lbattention) {
		this.lbattention = lbattention;
	}

	public String getLbscope() {
		return lbscope;
	}

	public void setLbscope(String lbscope) {
		this.lbscope = lbscope;
	}

	public String getLbtime() {
		return lbtime;
	}

	public void setLbtime(String lbtime) {
		this.lbtime = lbtime;
	}

	public String getLbinstructions() {
		return lbinstructions;
	}

	public void setLbinstructions(String lbinstructions) {
		this.lbinstructions = lbinstructions;
	}

	/**
	 * The view count is kept as a string, so callers must parse it themselves, and a non-numeric
	 * value is stored as given.
	 */
	public String getLbview() {
		return lbview;
	}

	public void setLbview(String lbview) {
		this.lbview = lbview;
	}

	public String getGameapk() {
		return gameapk;
	}

	public void setGameapk(String gameapk) {
		this.gameapk = gameapk;
	}

	public String getLbGamePic() {
		return lbGamePic;
	}

	public void setLbGamePic(String lbGamePic) {
		this.lbGamePic = lbGamePic;
	}

	public String getLbName() {
		return lbName;
	}

	public void setLbName(String lbName) {
		this.lbName = lbName;
	}

	/**
	 * Returns the string exactly as set, or null if setLbSum was never called.
	 */
	public String getLbSum() {
		return lbSum;
	}

	public void setLbSum(String lbSum) {
		this.lbSum = lbSum;
	}

	/**
	 * Nothing keeps the remaining count at or below lbSum; both are stored as passed.
	 */
	public String getLbRemain() {
		return lbRemain;
	}

	public void setLbRemain(String lbRemain) {
		this.lbRemain = lbRemain;
	}

	public String getLbcontent() {
		return lbcontent;
	}

	public void setLbcontent(String lbcontent) {
		this.lbcontent = lbcontent;
	}

	public String getLbid() {
		return lbid;
	}

	public void setLbid(String lbid) {
		this.lbid = lbid;
	}

	public String getLblbName() {
		return lblbName;
	}

	public void setLblbName(String lblbName) {
		this.lblbName = lblbName;
	}

	public String getLblbid() {
		return lblbid;
	}

	public void setLblbid(String lblbid) {
		this.lblbid = lblbid;
	}

	public String getLbinfo() {
		return lbinfo;
	}

	public void setLbinfo(String lbinfo) {
		this.lbinfo = lbinfo;
	}

	public String getLblistsum() {
		return lblistsum;
	}

	public void setLblistsum(String lblistsum) {
		this.lblistsum = lblistsum;
	}

	public String getLblistremain() {
		return lblistremain;
	}

	public void setLblistremain(String lblistremain) {
		this.lblistremain = lblistremain;
	}

	/**
	 * There is no getGameName; code written against that name will not compile here.
	 */
	public String getGamesName() {
		return gamesName;
	}

	public void setGamesName(String gamesName) {
		this.gamesName = gamesName;
	}

	/**
	 * Paired with setGamesPkgName; both hold the package name as a plain string, unchecked.
	 */
	public String getGamesPkgName() {
		return gamesPkgName;
	}

	public void setGamesPkgName(String gamesPkgName) {
		this.gamesPkgName = gamesPkgName;
	}

	public String getGamePic() {
		return gamePic;
	}

	public void setGamePic(String gamePic) {
		this.gamePic = gamePic;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getGamenewlb() {
		return gamenewlb;
	}

	public void setGamenewlb(String gamenewlb) {
		this.gamenewlb = gamenewlb;
	}

	/**
	 * gamesum is its own field and is unrelated to lbSum or lblistsum.
	 */
	public String getGamesum() {
		return gamesum;
	}

	public void setGamesum(String gamesum) {
		this.gamesum = gamesum;
	}

	public String getGameSize() {
		return gameSize;
	}

	public void setGameSize(String gameSize) {
		this.gameSize = gameSize;
	}

	public String getGameView() {
		return gameView;
	}

	public void setGameView(String gameView) {
		this.gameView = gameView;
	}

	

}
