/*
 * Parses a search response into a success flag, an "npi" value stored as cpi, and
 * SearchStrategyBean entries built from the "cxjg" array. The list is created first inside the
 * constructor, so it is empty rather than null when parsing fails or "success" is false. Any
 * exception is printed and stops the loop, keeping the beans added so far.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.SearchStrategyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchStrategyParserJson
{
	private boolean								success;
	
	private String								cpi;
	
	private List<SearchStrategyBean>			list;
	
	public SearchStrategyParserJson(String text)
	{
		try
		{
			list = new ArrayList<SearchStrategyBean>();
			JSONObject jsonObject = new JSONObject(text);
			success = jsonObject.optBoolean("success", false);
			// Read from the "npi" key; an absent key gives an empty string.
			cpi = jsonObject.optString("npi");
			if (success)
			{
				JSONArray jsonArray = jsonObject.optJSONArray("cxjg");
				
				if (jsonArray != null && jsonArray.length() != 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject item = jsonArray.getJSONObject(i);
						
						SearchStrategyBean bean = new SearchStrategyBean();
						// getString throws when "title", "aid" or "date" is absent, so each
						// element must carry all three.
						bean.title = item.getString("title");
						bean.aid = item.getString("aid");
						bean.date = item.getString("date");
						list.add(bean);
					}
				}
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public List<SearchStrategyBean> getList()
	{
		return list;
	}
	
	public boolean isSuccess()
	{
		return success;
	}
	
	public String getCpi()
	{
		return cpi;
	}
	
}
