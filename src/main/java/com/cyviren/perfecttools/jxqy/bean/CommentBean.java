/*
 * Mirrors a comment response: a message, a success flag, an npi value and a list of comment rows.
 * The nested Data class is static, so rows can be built without an outer CommentBean, and each
 * class prints its own fields in toString.
 */
package com.cyviren.perfecttools.jxqy.bean;

import java.util.List;

/**
 * 该类的作用：评论
 * 
 */
public class CommentBean {

	/**
	 * "msg":"讨论评论成功", "success": true, "npi": 1, "data":
	 */
	public String msg;
	public boolean success;
	public String npi;
	/**
	 * Null rather than empty until it is filled, in which case toString prints data=null.
	 */
	public List<Data> data;

	/**
	 * Static, so a deserializer or a caller can create a row directly without an enclosing
	 * CommentBean.
	 */
	public static class Data {
		public String rid;
		public String gameid;
		public String artid;
		public String title;
		public String uid;
		public String sculpture;
		public String name;
		public String rtime;
		public String message;
		public String prid;
		public String puid;
		public String psculpture;
		public String pname;

		@Override
		public String toString() {
			return "Data [rid=" + rid + ", gameid=" + gameid + ", artid="
					+ artid + ", title=" + title + ", uid=" + uid
					+ ", sculpture=" + sculpture + ", name=" + name + ", rtime="
					+ rtime + ", message=" + message + ", prid=" + prid
					+ ", puid=" + puid + ", psculpture=" + psculpture
					+ ", pname=" + pname + "]";
		}

	}

	@Override
	public String toString() {
		return "CommentBean [msg=" + msg + ", success=" + success + ", npi="
				+ npi + ", data=" + data + "]";
	}

}
