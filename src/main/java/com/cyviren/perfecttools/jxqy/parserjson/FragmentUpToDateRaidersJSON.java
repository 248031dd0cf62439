/*
 * Parses a list response into ZuiXingGonglBean items, each carrying both guide fields and
 * advertising fields taken from the same JSON element. The constructor does all the work and the
 * getters expose the result. The list is created first, so getList returns an empty list rather
 * than null when the text fails to parse or "success" is false.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.ZuiXingGonglBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentUpToDateRaidersJSON
{
	private boolean						success;

	private String						cpi;

	private List<ZuiXingGonglBean>		list;

	public FragmentUpToDateRaidersJSON(String text)
	{
		try
		{
			list = new ArrayList<ZuiXingGonglBean>();
			JSONObject jsonObject = new JSONObject(text);
			success = jsonObject.optBoolean("success", false);
			// The value stored as cpi is read from the "npi" key, so getCpi returns that key's
			// value.
			cpi = jsonObject.optString("npi");
			// "data" is fetched before the success check but is only read inside it.
			JSONObject data = jsonObject.optJSONObject("data");

			if (success)
			{
				JSONArray jsonArray_zh = data.optJSONArray("flag");

				// A missing or empty "flag" array leaves the list empty while success can still be
				// true.
				if (jsonArray_zh != null && jsonArray_zh.length() != 0)
				{
					for (int i = 0; i < jsonArray_zh.length(); i++)
					{

						// getJSONObject throws on a non-object element. The catch below then
						// prints it, and the list keeps only the items added before that element.
						JSONObject item = jsonArray_zh.getJSONObject(i);

						ZuiXingGonglBean fGl = new ZuiXingGonglBean();
						fGl.setGlId(item.optString("glId"));
						fGl.setGlName(item.optString("glName"));
						fGl.setGldesc(item.optString("gldesc"));
						fGl.setGltime(item.optString("gltime"));
						
						// Every element also gets the ad fields, and isadv defaults to false when
						// its key is absent.
						fGl.isadv = item.optBoolean("isadv");
						fGl.adstitle = item.optString("title");
						fGl.adsdesc = item.optString("desc");
						fGl.adstype = item.optString("type");
						fGl.adsurl = item.optString("urllink");
						fGl.adsappid = item.optString("appid");

						list.add(fGl);
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public List<ZuiXingGonglBean> getList()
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
