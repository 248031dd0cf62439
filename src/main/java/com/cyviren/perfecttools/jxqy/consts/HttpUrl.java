/*
 * Builds each server endpoint as a compile-time string constant, mostly by joining one of three
 * prefixes with a path segment. The compiler inlines such constants into the code that uses them,
 * so changing one means recompiling that code. Several URLs already carry a query string, so extra
 * parameters must start with & rather than ?. A few end open, and the caller appends a value to
 * them.
 */
package com.cyviren.perfecttools.jxqy.consts;

public class HttpUrl {

	/**
	 * Public, so callers can build s101 paths themselves. The _S101 constants reuse the s100 path
	 * names under this prefix.
	 */
	public static final String BASE_URL_S101 = "http://api.s.toolsite.example/s101/";

	/**
	 * Private, so other classes reach the s100 service only through the constants below. For
	 * example, GAME_DB_URL is this prefix followed by sjkClass.
	 */
	private static final String BASE_URL = "http://api.s.toolsite.example/s100/";
	/**
	 * Private as well. Most of the URLs built on it already carry gameid, so further parameters
	 * start with &.
	 */
	private static final String NEW_BASE_URL = "http://api.s.toolsite.example/wmgl/";

	/**
	 * Ends in artid=, so the article id is appended directly: id 123 gives ...&artid=123.
	 */
	public static final String WEBVIEW_BASE_URL = "http://m.toolsite.example/wmgl/view?gameid=jianxiaqingyuan&artid=";
	/**
	 * Carries gameid=dhxysy, not the jianxiaqingyuan used by the other game-specific URLs.
	 */
	public static final String ANSWER_QUESTION_URL = NEW_BASE_URL + "dtq?gameid=dhxysy";

	// 游戏更新
	public static final String UPDATE_COUNT = NEW_BASE_URL + "ifNewer?gameid=jianxiaqingyuan";
	// 全部图片详情
	public static final String JIONG_IMAGES_URL = NEW_BASE_URL + "imgSpecail";
	// 礼包精选
	public static final String ADVERTISE = NEW_BASE_URL + "advertise?gameid=jianxiaqingyuan";
	// 广告列表
	public static final String ADS_ITEM = "http://api.s.toolsite.example/wmgl/qichebaojia";
	// 广告开关
	public static final String ADS_SWITCH = "http://api.s.toolsite.example/s101/advertiseswitch";
	// 广告
	public static final String ADS_LOADING = "http://api.s.toolsite.example/s101/leadadve";
	// 游戏攻略列表
	public static final String GAME_DETAIL_STRATEGY_LIST = BASE_URL + "tuijianlist";
	/**
	 * Same tuijianlist path as GAME_DETAIL_STRATEGY_LIST, but under the s101 prefix.
	 */
	public static final String GAME_DETAIL_STRATEGY_LIST_S101 = BASE_URL_S101 + "tuijianlist";
	// 游戏攻略列表(新)
	public static final String STRATEGY_LIST_URL = BASE_URL + "strategySearch";
	/**
	 * Differs from STRATEGY_LIST_URL only in its last segment, strategyList instead of
	 * strategySearch. STRATEGY_SEARCH also uses strategySearch, but with gname already set.
	 */
	public static final String STRATEGY_LIST2_URL = BASE_URL + "strategyList";
	// 游戏攻略关键字
	public static final String STRATEGY_KEYWORD_URL = BASE_URL + "strategyKey";
	// 游戏资讯
	public static final String GAME_DETAIL_NEWS_LIST = BASE_URL + "gamezx";
	/**
	 * Same gamezx path as GAME_DETAIL_NEWS_LIST, but under the s101 prefix.
	 */
	public static final String GAME_DETAIL_NEWS_LIST_S101 = BASE_URL_S101 + "gamezx";
	// 资讯、攻略详情
	public static final String HTML_URL = BASE_URL + "newhtmldetail";
	// 礼包列表
	public static final String GAME_DETAIL_GIFTS = BASE_URL + "gamelibao";
	// 礼包详情
	public static final String GAME_DETAIL_GIFT_LIST = BASE_URL + "newlibaodetail";
	// 礼包详情最新的接口
	public static final String GAME_DETAIL_GIFT_DETAIL = BASE_URL + "newlibaodetail2";
	// 获取淘宝礼包
	public static final String GAME_DETAIL_GIFT_DETAIL_AMOY = "http://api.s.toolsite.example/libao/tao";
	// 获取礼包
	public static final String GAME_DETAIL_GIFT_DETAIL_GIFT_NO = BASE_URL + "getlibao";
	// 游戏详情轮播图
	public static final String GAME_LB_PIC = BASE_URL + "lunboAll";
	/**
	 * Same lunboAll path as GAME_LB_PIC, but under the s101 prefix.
	 */
	public static final String GAME_LB_PIC_S101 = BASE_URL_S101 + "lunboAll";
	// 数据库层级列表
	public static final String DB_LIST = BASE_URL + "sjkhierarchy?gameid=jianxiaqingyuan";
	// 获取完整攻略详情
	public static final String DB_LIST_DETAIL = BASE_URL + "getSameClass?gameid=jianxiaqingyuan";
	/**
	 * Ends in &, so callers append key=value pairs without adding another separator.
	 */
	public static final String GAME_DB_DETAIL = "http://m.toolsite.example/mdb/detail?source=api&";
	/**
	 * Has no query string, so any parameters added here start with ?.
	 */
	public static final String GAME_DB_URL = BASE_URL + "sjkClass";
	/**
	 * Also has no query string. Its dh_ prefix is part of the path on the s100 service.
	 */
	public static final String GAME_DB_LIST_URL = BASE_URL + "dh_sjkList";
	// 游戏开服列表
	public static final String SERVER_LIST = BASE_URL + "dh_kaifu";
	// 分享
	public static final String SHARE = BASE_URL + "fenxiang";
	// 游戏搜索
	public static final String STRATEGY_SEARCH = BASE_URL + "strategySearch?gname=jianxiaqingyuan";
	// 检查时间包
	public static final String PACKAGE_CHECK_URL = BASE_URL + "timepackage";
	// 公告
	public static final String NOTICE_URL = BASE_URL + "announce";
	// 意见 bug反馈 建议
	public static final String FEED_BACK = BASE_URL + "feedbak";
	// 关注(开服)
	public static final String FOLLOW = BASE_URL + "follow";
	// 我的关注
	public static final String MY_FOLLOW = BASE_URL + "myfollow";

	// 发表评论
	public static final String SEND_COMMENT = NEW_BASE_URL + "newReply?gameid=jianxiaqingyuan";
	// 获取评论列表
	public static final String COMMENT_LIST = NEW_BASE_URL + "publicReply?gameid=jianxiaqingyuan";
	// 获取 踩 赞 评论数
	public static final String ZANANDREPLY = NEW_BASE_URL + "getReplyPersonNum?gameid=jianxiaqingyuan&artid=";
	// 重复
	public static final String DUPLICATE_ALL = NEW_BASE_URL + "htpz?gameid=jianxiaqingyuan";
	// 根据用户名搜寻用户
	public static final String SEARCH_USER_BY_UID = "http://api.s.toolsite.example/api/searchuser";
	// 我的评论列表
	public static final String MY_COMMENT = NEW_BASE_URL + "personalReply?type=me";
	// 回复评论列表
	public static final String REPLY_ME = NEW_BASE_URL + "personalReply?type=notme";
	// 图片攻略
	public static final String IMAGE_ARTICLE = BASE_URL_S101 + "imageArticle";

	//---------------------开始账号相关-------------------------------
	// 用户中心-获取用户状态
	public static final String USERCENTER_GET_STATUS = "http://api.s.toolsite.example/api/showPersonalCenter";
	// 用户中心-更换用户名
	public static final String USERCENTER_CHANGE_USERNAME = "http://api.s.toolsite.example/api/modifyuname";
	// 用户中心-更换密码
	public static final String USERCENTER_CHANGE_PWD = "http://api.s.toolsite.example/api/modifypwd";
	// 用户中心-更换邮箱
	public static final String USERCENTER_CHANGE_EMAIL = "http://api.s.toolsite.example/api/modifymail";
	// 用户中心-更换头像
	public static final String USERCENTER_CHANGE_AVATAR = "http://bbs.toolsite.example/uc_server/avatar.php";
	// ---------------------结束账号相关-------------------------------
	
}
