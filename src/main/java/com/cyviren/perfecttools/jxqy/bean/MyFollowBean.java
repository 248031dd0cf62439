/*
 * Holds one followed item's data as public strings that default to empty, plus an update flag that
 * defaults to false.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

public class MyFollowBean extends BaseBean {

	public String flag = "";
	public String lbNum = "";
	public String pkg = "";
	public String timeDes = "";
	public boolean isUpdate = false;

	public String xfNews = "";
	public String thnums = "";

}
