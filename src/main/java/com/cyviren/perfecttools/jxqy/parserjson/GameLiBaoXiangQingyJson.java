/*
 * Parses a gift claim response into an "npi" value, a success flag and a GiftsGetBean. When the
 * claim succeeds, the bean is filled from keys at the top level of the same JSON object. The
 * constructor does all the work, and the three getters only return what it stored. On text that is
 * not a JSON object the error is printed, success stays false, and npi and the bean stay null.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.GiftsGetBean;

import org.json.JSONObject;

/**
 * 
 * 	礼包领取 数据解析
 */
public class GameLiBaoXiangQingyJson
{
	private String			npi;

	private GiftsGetBean	gLiBaoGet;

	public GameLiBaoXiangQingyJson(String text)
	{
		try
		{

			JSONObject jsonObject = new JSONObject(text);
			// The success field is declared below the constructor, yet its initializer runs before
			// this body, so this assignment is the one that sticks.
			success = jsonObject.optBoolean("success", false);
			npi = jsonObject.optString("npi", "");
			if (success)
			{
				gLiBaoGet = new GiftsGetBean();
				gLiBaoGet.setMsg(jsonObject.optString("msg"));
				// The same "success" key is stored here as text, so a JSON true becomes the string
				// "true".
				gLiBaoGet.setSuccess(jsonObject.optString("success"));
				gLiBaoGet.setLibaoName(jsonObject.optString("libaoName"));
				gLiBaoGet.setLibaocount(jsonObject.optString("libaocount"));
				gLiBaoGet.setLibaonum(jsonObject.optString("libaonum"));
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 是否成功
	 */
	private boolean	success	= false;

	public String getNpi()
	{
		return npi;
	}

	public GiftsGetBean getgLiBaoGet()
	{
		return gLiBaoGet;
	}

	public boolean isSuccess()
	{
		return success;
	}

}
