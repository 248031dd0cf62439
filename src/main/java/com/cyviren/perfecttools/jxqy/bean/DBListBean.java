/*
 * Holds a message, a success flag and a list of sections, each a type label with a list of item
 * strings. Data is a non-static inner class, so it needs an outer DBListBean.
 */
package com.cyviren.perfecttools.jxqy.bean;

import java.util.List;

/**
 * 列表集合的对象
 */
public class DBListBean {

	/**
	 * "msg": "资讯数据获取成功。",
    "success": true,
    "data":
	 */
	public String msg;
	public boolean success;
	public List<Data> data;
	
	public class Data {
		public String type;
		public List<String> items;
		@Override
		public String toString() {
			return "Data [type=" + type + ", items=" + items + "]";
		}
		
	}
	@Override
	public String toString() {
		return "DBListBean [msg=" + msg + ", success=" + success + ", data="
				+ data + "]";
	}
	
}
