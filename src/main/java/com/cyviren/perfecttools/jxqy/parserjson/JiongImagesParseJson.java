/*
 * Parses an image-group response into a list of JiongImagesBean, one per "data" element, each with
 * a title, full image URLs and a display count. Every image path is prefixed with the top-level
 * "basePath", and the count is a random number capped by the group's image total. Exceptions are
 * swallowed silently. Because the list is created only after the text parses, getBeans returns
 * null for text that is not a JSON object and an empty list when "success" is false.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.JiongImagesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 	节操图片的数据解析
 */
public class JiongImagesParseJson
{
	/** 是否成功 */
	private boolean				success	= false;
	/** 服务器端返回的错误信息 */
	private String				msg;
	
	/** 图片前面的路径 */
	private String				basePath;
	
	/** 新的通讯ID */
	private String				npi;
	
	private JiongImagesBean		bean;
	
	private List<JiongImagesBean>	beans;
	
	public JiongImagesParseJson(String jsonStr)
	{
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			
			success = json.optBoolean("success", false);
			msg = json.optString("msg", "");
			// Defaults to an empty string, in which case image paths are used unchanged.
			basePath = json.optString("basePath", "");
			npi = json.optString("npi", "");
			
			beans = new ArrayList<JiongImagesBean>();
			if (success)
			{
				JSONArray data = json.optJSONArray("data");
				if (data != null && data.length() != 0)
				{
					for (int i = 0; i < data.length(); i++)
					{
						// The single bean field is reassigned on each pass, so every list entry is
						// a distinct object.
						bean = new JiongImagesBean();
						JSONObject item = data.getJSONObject(i);
						bean.setTitle(item.optString("title"));
						JSONArray imgs = item.optJSONArray("imgs");
						List<String> imageUrls = new ArrayList<String>();
						if (imgs != null && imgs.length() != 0)
						{
							for (int j = 0; j < imgs.length(); j++)
							{
								// Plain concatenation with no separator added: basePath "p/" and
								// entry "a.jpg" give "p/a.jpg".
								imageUrls.add(basePath + imgs.getString(j));
							}
						}
						// Math.random() lies in [0, 1), so 2 plus four times it lies in [2, 6) and
						// the cast yields 2 to 5. For example 0.9 gives 5.6, then 5, and with
						// three URLs min picks 3. A group with no images gets 0.
						bean.setNum(Math.min((int) (2 + Math.random() * 4), imageUrls.size()));
						bean.setImagesUrl(imageUrls);
						beans.add(bean);
					}
				}
			}
		} catch (Exception e)
		{
		}
	}
	
	public List<JiongImagesBean> getBeans()
	{
		return beans;
	}

	public void setBeans(List<JiongImagesBean> beans)
	{
		this.beans = beans;
	}

	public String getNpi()
	{
		return npi;
	}

	public void setNpi(String npi)
	{
		this.npi = npi;
	}

	public String getMsg()
	{
		return msg;
	}
	
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	
	public boolean isSuccess()
	{
		return success;
	}
	
	public void setSuccess(boolean success)
	{
		this.success = success;
	}
	
	public String getBasePath()
	{
		return basePath;
	}
	
	public void setBasePath(String basePath)
	{
		this.basePath = basePath;
	}
}
