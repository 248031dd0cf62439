package com.cyviren.perfecttools.jxqy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 该类的作用：囧图列表的一组图片
 */
public class JiongImagesBean implements Serializable {

	/**
	 * A fixed UID keeps serialized instances readable while the class's fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String title;// 标题
	private int num;// 列表中显示的图片张数
	/**
	 * Serialization requires the list object itself to be Serializable, as ArrayList is.
	 */
	private List<String> imagesUrl;// 图片地址

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public List<String> getImagesUrl() {
		return imagesUrl;
	}

	public void setImagesUrl(List<String> imagesUrl) {
		this.imagesUrl = imagesUrl;
	}

}
