/*
 * Adds game state, screenshot, flag and contact fields to BaseBean; unlike the base fields, these
 * six start null.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

/**
 * 该类的作用：游戏详情的实体对象
 * 
 */
public class GameDetailBean extends BaseBean {

	public String gameState;// 游戏状态
	public String gameScreenShot;// 游戏屏幕快照
	public String flag;
	public String customServiceemails;
	public String customServiceQQ;// 游戏客服的QQ
	public String playerQQ;

}
