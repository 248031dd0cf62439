/*
 * Holds an article id, date and title, all null until set.
 */
package com.cyviren.perfecttools.jxqy.bean;

/**
 * 搜索攻略数据bean
 */
public class SearchStrategyBean {

	public String aid;
	public String date;
	public String title;
	
}
