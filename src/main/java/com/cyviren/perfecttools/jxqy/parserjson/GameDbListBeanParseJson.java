/*
 * Parses a response into a success flag, a message, an "npi" value and GameDbListBean entries from
 * the "jslist" array. All parsing happens in the constructor, with getters and setters over the
 * stored results. The list is allocated before parsing starts, so right after construction it is
 * never null. It is only empty on failure or when "success" is false.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.GameDbListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	服务器端提供的数据解析
 */
public class GameDbListBeanParseJson
{
	/** 是否成功 */
	private boolean					success	= false;
	/** 服务器端返回的错误信息 */
	private String					msg;
	/** 新的通讯ID */
	private String					npi;

	/**
	 * Filled in array order, one bean per "jslist" element.
	 */
	private List<GameDbListBean>	gameDbListBeans;

	public GameDbListBeanParseJson(String jsonStr)
	{
		gameDbListBeans = new ArrayList<GameDbListBean>();
		try
		{
			JSONObject json = new JSONObject(jsonStr);

			success = json.optBoolean("success", false);
			// Both this and npi default to an empty string when their key is absent.
			msg = json.optString("msg", "");
			npi = json.optString("npi", "");

			if (success)
			{
				// A missing or empty "jslist" array leaves the list empty.
				JSONArray data = json.optJSONArray("jslist");
				if (data != null && data.length() != 0)
				{
					for (int i = 0; i < data.length(); i++)
					{
						// A non-object element throws JSONException, which the catch below prints.
						// Beans added before that element remain in the list.
						JSONObject item = data.getJSONObject(i);

						GameDbListBean bean = new GameDbListBean();
						bean.aid = item.optString("aid");
						bean.name = item.optString("name");
						bean.img = item.optString("img");
						// The "descr" key is stored in the bean's content field.
						bean.content = item.optString("descr");

						gameDbListBeans.add(bean);
					}
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public List<GameDbListBean> getGameDbListBeans()
	{
		return gameDbListBeans;
	}

	public void setGameDbListBeans(List<GameDbListBean> gameDbListBeans)
	{
		this.gameDbListBeans = gameDbListBeans;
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

	public String getNpi()
	{
		return npi;
	}

	public void setNpi(String npi)
	{
		this.npi = npi;
	}

}
