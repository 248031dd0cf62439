/*
 * Parses a carousel response into a success flag, a message, an "npi" value and CarouselPicBean
 * entries from the "items" array. The work happens in the constructor, and the list is allocated
 * before parsing, so it is not null after construction. Only JSONException is caught and printed.
 * Any items added before the failing element stay in the list.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.CarouselPicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	服务器端数据的解析
 */
public class MainBeanParseJson
{
	/** 是否成功 */
	private boolean					success	= false;
	/** 服务器端返回的错误信息 */
	private String					msg;
	/** 新的通讯ID */
	public String					npi;

	private List<CarouselPicBean>	carouselPicBeans;

	public MainBeanParseJson(String jsonStr)
	{
		carouselPicBeans = new ArrayList<CarouselPicBean>();
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			success = json.optBoolean("success", false);
			msg = json.optString("msg", "");
			npi = json.optString("npi", "");
			if (success)
			{
				JSONArray carouselPic = json.optJSONArray("items");
				if (carouselPic != null && carouselPic.length() != 0)
				{
					for (int i = 0; i < carouselPic.length(); i++)
					{
						JSONObject item = carouselPic.getJSONObject(i);
						CarouselPicBean bean = new CarouselPicBean();

						// The image uses optString and becomes empty when absent. By contrast,
						// "title" and "artId" below use getString and throw JSONException when
						// missing, which stops the loop at that item.
						bean.picUrl = item.optString("img");
						bean.picDesc = item.getString("title");
						// Every bean gets the same fixed game id rather than a value from the
						// JSON.
						bean.gameId = "jianxiaqingyuan";
						bean.newsId = item.getString("artId");

						carouselPicBeans.add(bean);
					}
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public List<CarouselPicBean> getCarouselPicBeans()
	{
		return carouselPicBeans;
	}

	public void setCarouselPicBeans(List<CarouselPicBean> carouselPicBeans)
	{
		this.carouselPicBeans = carouselPicBeans;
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

}
