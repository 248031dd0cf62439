/*
 * Parses a JSON response into a success flag, a message and an AdsLoadingBean. All parsing happens
 * in the constructor; the getters then return what it stored and the setters overwrite it. The
 * bean is built from the nested "data" object only when "success" is true, so otherwise it stays
 * null. If the text is not a JSON object, the error is printed and every field keeps its Java
 * default: success false, msg and bean null.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.AdsLoadingBean;

import org.json.JSONObject;

/**
 * 	广告启动的解析
 */
public class AdsLoadingParseJson
{
	private String		msg;
	private boolean		success;

	private AdsLoadingBean	bean;

	public AdsLoadingParseJson(String jsonStr)
	{
		try
		{
			JSONObject json = new JSONObject(jsonStr);

			// A missing "success" key reads as false, which also skips building the bean below.
			success = json.optBoolean("success", false);
			msg = json.optString("msg", "");

			if (success)
			{
				bean = new AdsLoadingBean();
				JSONObject data = json.optJSONObject("data");
				// Each key absent from "data" becomes an empty string through optString.
				bean.aid = data.optString("aid");
				bean.type = data.optString("type");
				bean.img = data.optString("img");
				bean.urllink = data.optString("urllink");
				bean.appid = data.optString("appid");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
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

	public AdsLoadingBean getBean()
	{
		return bean;
	}

	public void setBean(AdsLoadingBean bean)
	{
		this.bean = bean;
	}
}
