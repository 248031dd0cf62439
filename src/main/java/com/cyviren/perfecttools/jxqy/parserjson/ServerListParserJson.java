/*
 * Parses a server list response into a success flag and ServerListBean entries from the "items"
 * array, all inside the constructor. The list is created first, so getList returns an empty list
 * rather than null on bad text or when "success" is false. Any exception is printed and stops the
 * loop, keeping earlier entries.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.activity.ServerListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerListParserJson
{
	private boolean								success;
	
	private List<ServerListBean>				list;
	
	public ServerListParserJson(String text)
	{
		try
		{
			list = new ArrayList<ServerListBean>();
			JSONObject jsonObject = new JSONObject(text);
			success = jsonObject.optBoolean("success", false);
			if (success)
			{
				JSONArray jsonArray = jsonObject.optJSONArray("items");
				
				if (jsonArray != null && jsonArray.length() != 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject item = jsonArray.getJSONObject(i);
						
						ServerListBean bean = new ServerListBean();
						// All four keys are read with getString, so an element missing any of them
						// throws and ends parsing at that element.
						bean.time = item.getString("time");
						bean.status = item.getString("status");
						bean.server = item.getString("server");
						bean.platform = item.getString("platform");
						list.add(bean);
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public List<ServerListBean> getList()
	{
		return list;
	}
	
	public boolean isSuccess()
	{
		return success;
	}
	
}
