/*
 * A Serializable game-detail record whose private fields are reached only through getter/setter
 * pairs. gamePf, gameSize, gameId and gameName share names with public BaseBean fields and hide
 * them. The accessors here therefore read and write the private copies, while direct access
 * through a BaseBean reference reaches the inherited ones. toString is inherited, so it prints the
 * base fields and none of these.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

import java.io.Serializable;

/**
 * 该类的作用：游戏详情的gamebean
 * 
 * emails：客服邮箱 gamestate：开服信息
 * 
 */
public class GameXiangQingy extends BaseBean implements Serializable {


	/**
	 * Unlike the inherited fields, every field declared here starts null.
	 */
	private String gameDownLoadUrl;
	private String gamePf;
	private String gameSize;
	private String gameState;
	private String gametype;
	private String flag;
	/**
	 * Hides the public BaseBean.gameId; setting bean.gameId directly leaves getGameId returning
	 * null.
	 */
	private String gameId;
	private String emails;
	private String gameName;

	private String kfname;
	private String kftime;
	private String gamezxid;
	private String gamezxtitle;
	private String gamezxtime;
	private String kefuqq;
	private String wanjiaqq;
	private String xycePicUrl;
	private String gamehaowannum;
	private String gamebuhaowannum;
	private String gamelubbo;
	private String gamedesc;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getKfname() {
		return kfname;
	}

	public void setKfname(String kfname) {
		this.kfname = kfname;
	}

	public String getKftime() {
		return kftime;
	}

	public void setKftime(String kftime) {
		this.kftime = kftime;
	}

	public String getGamezxid() {
		return gamezxid;
	}

	public void setGamezxid(String gamezxid) {
		this.gamezxid = gamezxid;
	}

	public String getGamezxtitle() {
		return gamezxtitle;
	}

	public void setGamezxtitle(String gamezxtitle) {
		this.gamezxtitle = gamezxtitle;
	}

	public String getGamezxtime() {
		return gamezxtime;
	}

	public void setGamezxtime(String gamezxtime) {
		this.gamezxtime = gamezxtime;
	}

	public String getEmails() {
		return emails;
	}

	public void setEmails(String emails) {
		this.emails = emails;
	}

	/**
	 * Returns the private copy, not the inherited public gameName.
	 */
	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * Reads the private field; a value put into the inherited public gameId is not seen here.
	 */
	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * gametype, with a lowercase t, is a separate field from the inherited gameType, so each holds
	 * its own value.
	 */
	public String getGametype() {
		return gametype;
	}

	public void setGametype(String gametype) {
		this.gametype = gametype;
	}

	public String getGameState() {
		return gameState;
	}

	public void setGameState(String gameState) {
		this.gameState = gameState;
	}

	/**
	 * Returns the private gameSize, which hides BaseBean.gameSize; the inherited field keeps its
	 * empty-string default unless it is set directly.
	 */
	public String getGameSize() {
		return gameSize;
	}

	public void setGameSize(String gameSize) {
		this.gameSize = gameSize;
	}


	/**
	 * Same shadowing applies: this reads the private gamePf, not the inherited one.
	 */
	public String getGamePf() {
		return gamePf;
	}

	public void setGamePf(String gamePf) {
		this.gamePf = gamePf;
	}

	/**
	 * Returns null until setGameDownLoadUrl is called, since nothing initialises the field.
	 */
	public String getGameDownLoadUrl() {
		return gameDownLoadUrl;
	}

	public void setGameDownLoadUrl(String gameDownLoadUrl) {
		this.gameDownLoadUrl = gameDownLoadUrl;
	}

	public String getKefuqq() {
		return kefuqq;
	}

	public void setKefuqq(String kefuqq) {
		this.kefuqq = kefuqq;
	}



	public String getWanjiaqq() {
		return wanjiaqq;
	}

	public void setWanjiaqq(String wanjiaqq) {
		this.wanjiaqq = wanjiaqq;
	}

	public String getGamelubbo() {
		return gamelubbo;
	}

	public void setGamelubbo(String gamelubbo) {
		this.gamelubbo = gamelubbo;
	}

	public String getXycePicUrl() {
		return xycePicUrl;
	}

	public void setXycePicUrl(String xycePicUrl) {
		this.xycePicUrl = xycePicUrl;
	}

	public String getGamehaowannum() {
		return gamehaowannum;
	}

	public void setGamehaowannum(String gamehaowannum) {
		this.gamehaowannum = gamehaowannum;
	}

	public String getGamebuhaowannum() {
		return gamebuhaowannum;
	}

	public void setGamebuhaowannum(String gamebuhaowannum) {
		this.gamebuhaowannum = gamebuhaowannum;
	}

	public String getGamedesc() {
		return gamedesc;
	}

	public void setGamedesc(String gamedesc) {
		this.gamedesc = gamedesc;
	}

}
