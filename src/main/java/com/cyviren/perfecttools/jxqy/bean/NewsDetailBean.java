package com.cyviren.perfecttools.jxqy.bean;

import java.util.List;

/**
 * 该类的作用：图文详情
 */
public class NewsDetailBean {

	private String title;// 标题
	private String content;// 正文
	/**
	 * Kept as text; nothing in this bean parses or checks its format.
	 */
	private String updatetime;// 更新时间
	private String username;// 作者
	/**
	 * The list passed in is kept as given, not copied, so later changes to it show through
	 * getImgUrls.
	 */
	private List<String> imgUrls;// 图片地址

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(List<String> imgUrls) {
		this.imgUrls = imgUrls;
	}

}
