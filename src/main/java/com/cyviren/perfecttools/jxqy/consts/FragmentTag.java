/*
 * Defines string tags for the app's pages. At run time only the string values matter, not the
 * constant names, so D_FRAGMENT_MIAN holds d_fragment_main and D_FRAGMENT_GFITS holds
 * d_fragment_gifts. All values are distinct, and a new tag must stay distinct too, or two pages
 * could not be told apart.
 */
package com.cyviren.perfecttools.jxqy.consts;

public class FragmentTag {

	// 主页
	public static final String D_FRAGMENT_MIAN = "d_fragment_main";
	// 截图
	public static final String D_FRAGMENT_SCREENSHOT = "d_fragment_screenshot";
	// 问题提交
	public static final String D_FRAGMENT_FEEDBACK = "d_fragment_feedback";
	// 游戏攻略
	public static final String D_FRAGMENT_STRATEGY = "d_fragment_strategy";
	// 开服
	public static final String D_FRAGMENT_NOTICE = "d_fragment_notice";
	// 游戏攻略详情
	public static final String D_FRAGMENT_STRATEGY_DETAIL = "d_fragment_strategy_detail";
	// 开服详情
	public static final String D_FRAGMENT_NOTICE_DETAIL = "d_fragment_notice_detail";
	// 礼包
	public static final String D_FRAGMENT_GFITS = "d_fragment_gifts";
	// 礼包详情
	public static final String D_FRAGMENT_GFITS_DETAIL = "d_fragment_gifts_detail";
	// 答题
	public static final String D_FRAGMENT_ANSWER_QUESTION = "d_fragment_answer_question";
	// 砖头列表(神器)
	public static final String D_FRAGMENT_DB = "d_fragment_db";
	// 砖头列表(列表)
	public static final String D_FRAGMENT_DB_LIST = "d_fragment_db_list";
	// 砖头详情
	public static final String D_FRAGMENT_DB_DETAIL = "d_fragment_db_detail";
}
