/*
 * gameId equals the gameid literal in HttpUrl's queries, but HttpUrl does not reference it.
 */
package com.cyviren.perfecttools.jxqy.consts;

public class GameInfo {

	public static final String gameId = "jianxiaqingyuan";

	public static final String gameName = "剑侠情缘移动版攻略";

}
