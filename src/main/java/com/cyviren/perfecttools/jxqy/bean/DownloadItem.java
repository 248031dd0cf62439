package com.cyviren.perfecttools.jxqy.bean;

/**
 * 该类的作用：一个游戏安装包的下载项
 */
public class DownloadItem {

	private String downloadUrl;// 下载地址
	private String fileName;// 文件名称
	private String pkgname;// 包名
	private String picurl;// 图片
	private String gameid;// 游戏id
	/**
	 * A boxed Integer, so it is null until set. Unboxing it into an int before then throws
	 * NullPointerException.
	 */
	private Integer downloadState;// 下载状态

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public Integer getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(Integer downloadState) {
		this.downloadState = downloadState;
	}

}
