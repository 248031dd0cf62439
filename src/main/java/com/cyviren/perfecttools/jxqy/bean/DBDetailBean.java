/*
 * Holds a message, a success flag and a list of id/name/img entries. Data is an inner, non-static
 * class, so each entry needs an enclosing DBDetailBean instance.
 */
package com.cyviren.perfecttools.jxqy.bean;

import java.util.List;

/**
 * 该类的作用：游戏 资讯中的概述
 */
public class DBDetailBean {

	/**
	 * "msg": "success", "success": true, "data":
	 */

	public String msg;
	public boolean success;
	public List<Data> data;

	public class Data {

		public String id;
		public String name;
		public String img;

		@Override
		public String toString() {
			return "Data [id=" + id + ", name=" + name + ", img=" + img + "]";
		}

	}

	@Override
	public String toString() {
		return "DBDetailBean [msg=" + msg + ", success=" + success + ", data="
				+ data + "]";
	}

}
