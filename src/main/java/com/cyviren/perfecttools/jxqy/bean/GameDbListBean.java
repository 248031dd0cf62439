/*
 * Holds one list entry with id, name, content and image, all starting as empty strings.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

/**
 * 该类的作用：游戏库中的列表的开服表
 * 
 */
public class GameDbListBean extends BaseBean {

	/**
	 * {"aid": "418", "name": "雪峰剑侠", "img":
	 * "http://img.example/2014/05/22/537db72152438.jpg",
	 * "content":"尽情享受武侠游戏时的乐趣吧。", "pf": "Android",
	 * "fl":"451720537db721ac74.apk"}
	 */
	public String aid = "";
	public String name = "";
	public String content = "";
	public String img = "";

	/**
	 * Leaves out content and every inherited BaseBean field, so two entries that differ only in
	 * those fields print the same.
	 */
	@Override
	public String toString() {
		return "GameDbListBean [aid=" + aid + ", name=" + name + ", img=" + img
				+ "]";
	}

}
