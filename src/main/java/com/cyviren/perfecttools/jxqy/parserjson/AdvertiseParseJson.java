/*
 * Parses an advertisement response into two status strings, a success flag and an AdvertiseBean,
 * all inside the constructor. The "imgLinkStatus" value chooses which nested object feeds the
 * bean, and the bean stays null unless "success" is true. Any exception during parsing is
 * swallowed without output. For text that is not a JSON object, the caller therefore sees success
 * false and the other fields null.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.AdvertiseBean;

import org.json.JSONObject;

public class AdvertiseParseJson
{
	private String		msg;
	private boolean		success	= false;

	private String		status;
	private String		imgLinkStatus;

	private AdvertiseBean	bean;

	public AdvertiseParseJson(String jsonStr)
	{
		try
		{
			JSONObject json = new JSONObject(jsonStr);

			success = json.optBoolean("success", false);
			msg = json.optString("msg", "");

			// Once the text has parsed, absent keys yield empty strings here, not null.
			status = json.optString("status", "");
			imgLinkStatus = json.optString("imgLinkStatus", "");

			if (success)
			{
				JSONObject data;
				// Only the exact string "on" selects "data2". For example "ON", "off" or an absent
				// key (read as "") all fall back to "data".
				if ("on".equals(imgLinkStatus))
				{
					data = json.optJSONObject("data2");
				} else
				{
					data = json.optJSONObject("data");
				}
				bean = new AdvertiseBean();
				// The apk URL comes from the "url" key of whichever object was chosen above.
				bean.setApkUrl(data.optString("url"));
				bean.setImgUrl(data.optString("img"));
				bean.setAppName(data.optString("appname"));
				bean.setDescTxt(data.optString("desctxt"));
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

	public AdvertiseBean getBean()
	{
		return bean;
	}

	public void setBean(AdvertiseBean bean)
	{
		this.bean = bean;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getImgLinkStatus()
	{
		return imgLinkStatus;
	}

	public void setImgLinkStatus(String imgLinkStatus)
	{
		this.imgLinkStatus = imgLinkStatus;
	}
}
