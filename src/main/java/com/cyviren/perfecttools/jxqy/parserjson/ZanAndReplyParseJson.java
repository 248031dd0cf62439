package com.cyviren.perfecttools.jxqy.parserjson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	文章的点赞数与评论数的数据解析
 */
public class ZanAndReplyParseJson
{
	/** 点赞数 */
	private String	zan		= "0";
	/** 评论数 */
	private String	reply	= "0";

	public ZanAndReplyParseJson(String jsonStr)
	{
		try
		{
			JSONObject json = new JSONObject(jsonStr);

			// Both counts stay "0" unless success is true and data is an object, and also when the
			// text is not JSON.
			if (json.optBoolean("success", false))
			{
				JSONObject data = json.optJSONObject("data");
				if (data != null)
				{
					zan = data.optString("zan", "0");
					reply = data.optString("reply", "0");
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public String getZan()
	{
		return zan;
	}

	public String getReply()
	{
		return reply;
	}

}
