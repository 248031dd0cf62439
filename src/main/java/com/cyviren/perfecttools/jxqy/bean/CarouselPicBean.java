/*
 * Its own gameId hides BaseBean's gameId, so writing through a BaseBean reference reaches the
 * other copy.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

public class CarouselPicBean extends BaseBean {

	public String picUrl = "";
	public String picDesc = "";
	public String gameId = "";
	public String newsId = "";

}
