/*
 * A Serializable response holding a message, a success flag and a list of Data groups, where each
 * group pairs a string with a list of id/title Items.
 */
package com.cyviren.perfecttools.jxqy.bean;

import java.io.Serializable;
import java.util.List;

public class DuplicatesBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * "msg": "数据获取成功。", "success": true, "str": 1, "data":
	 */
	public String msg;
	public boolean success;
	public List<Data> data;

	/**
	 * Data and Item are inner classes, so serializing one also writes the enclosing DuplicatesBean
	 * it belongs to, which is Serializable as well.
	 */
	public class Data implements Serializable {
		public String items;
		public List<Item> list;

		@Override
		public String toString() {
			return "Data [items=" + items + ", list=" + list + "]";
		}

	}

	public class Item implements Serializable {
		public String id;
		public String title;

		@Override
		public String toString() {
			return "Item [id=" + id + ", title=" + title + "]";
		}

	}

	@Override
	public String toString() {
		return "DuplicatesBean [msg=" + msg + ", success=" + success + ", data="
				+ data + "]";
	}

}
