/*
 * Groups a share's title, text, picture, download address and game state, each defaulting to
 * empty.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

public class ShareBean extends BaseBean {

	// 分享名称
	public String shareTitle = "";
	// 分享内容
	public String shareInfo = "";
	// 分享图片
	public String sharePic = "";
	// 下载地址
	public String shareAdd = "";
	// 游戏状态
	public String gameState = "";
	
}
