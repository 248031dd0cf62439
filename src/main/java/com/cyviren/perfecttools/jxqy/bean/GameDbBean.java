/*
 * Adds a picture field and a class field to BaseBean, both starting empty.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

/**
 * 该类的作用：游戏 库  游戏类型
 */
public class GameDbBean extends BaseBean {

	public String dbPic = "";
	public String dbClass = "";

}
