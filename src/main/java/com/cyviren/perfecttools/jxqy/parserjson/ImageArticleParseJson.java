/*
 * Parses an article response into a success flag, a message and a NewsDetailBean with title,
 * content, update time, user name and picture URLs. Everything happens in the constructor, and any
 * exception is swallowed without output. The bean is created only when "success" is true. On
 * unparseable text, msg keeps its initial empty string and success stays false.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.NewsDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 所有图文
 */
public class ImageArticleParseJson
{
	private String				msg		= "";

	private boolean				success	= false;

	private NewsDetailBean		bean;
	
	public ImageArticleParseJson(String jsonStr)
	{
		try
		{
			JSONObject json = new JSONObject(jsonStr);

			success = json.optBoolean("success", false);
			msg = json.optString("msg", "");

			if (success)
			{
				JSONObject data = json.optJSONObject("data");
				bean = new NewsDetailBean();
				bean.setTitle(data.optString("title"));
				bean.setContent(data.optString("content"));
				bean.setUpdatetime(data.optString("updatetime"));
				bean.setUsername(data.optString("username"));
				
				// Once the loop ends, the bean receives this list, which is empty if "pictureurls"
				// is missing or has no entries.
				List<String> imgUrls = new ArrayList<String>();
				
				JSONArray pictureurls = data.optJSONArray("pictureurls");
				if (pictureurls != null && pictureurls.length() != 0)
				{
					for (int i = 0; i < pictureurls.length(); i++)
					{
						// URLs are kept in array order.
						imgUrls.add(pictureurls.getString(i));
					}
				}
				bean.setImgUrls(imgUrls);
				
			}
		} catch (Exception e)
		{
		}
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

	public NewsDetailBean getBean()
	{
		return bean;
	}

	public void setBean(NewsDetailBean bean)
	{
		this.bean = bean;
	}
}
