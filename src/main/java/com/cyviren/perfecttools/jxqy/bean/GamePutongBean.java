package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

/**
 * 该类的作用：游戏普通圈子下显示list列表的游戏的gameBean
 * 
 */
public class GamePutongBean extends BaseBean {

	/**
	 * "gameid": 48, "gameimg":
	 * "http://img.example/2014/05/22/537db721f2fb9.jpg", "gamename":
	 * "剑侠飞仙", "gamesize": "60.8M", "flag": "1"
	 */
}
