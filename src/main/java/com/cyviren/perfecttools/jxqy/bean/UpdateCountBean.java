/*
 * Mirrors a response of msg, success and a nested Data holding three count strings. toString
 * prints data through Data's own toString.
 */
package com.cyviren.perfecttools.jxqy.bean;

/**
 * 更新数目bean
 */
public class UpdateCountBean {

	public String msg;
	public boolean success;
	public Data data;
	
	/**
	 * An inner class, not a static one, so creating it needs an enclosing UpdateCountBean
	 * instance.
	 */
	public class Data {
		public String gl; // 攻略数目
		public String zx; // 资讯数目
		public String lb; // 礼包数目
		
		@Override
		public String toString() {
			return "Data [gl=" + gl + ", zx=" + zx + ", lb=" + lb + "]";
		}
	}

	@Override
	public String toString() {
		return "UpdateCountBean [msg=" + msg + ", success=" + success + ", data=" + data + "]";
	}
}
