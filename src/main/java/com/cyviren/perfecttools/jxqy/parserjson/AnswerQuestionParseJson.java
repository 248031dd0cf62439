package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.AnswerQuestionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	答题器 问题与答案的数据解析
 */
public class AnswerQuestionParseJson
{
	/** 是否成功 */
	private boolean						success	= false;
	/** 新的通讯ID */
	private String						npi;

	private List<AnswerQuestionBean>	answerQuestionBeans;

	public AnswerQuestionParseJson(String jsonStr)
	{
		// Created before parsing, so getAnswerQuestionBeans never returns null, even for text that
		// is not JSON.
		answerQuestionBeans = new ArrayList<AnswerQuestionBean>();
		try
		{
			JSONObject json = new JSONObject(jsonStr);

			success = json.optBoolean("success", false);
			// npi is "" when the answer has none.
			npi = json.optString("npi", "");

			if (success)
			{
				JSONArray data = json.optJSONArray("data");
				if (data != null && data.length() != 0)
				{
					for (int i = 0; i < data.length(); i++)
					{
						// Throws when an element is not an object. The catch below then keeps the
						// beans already added, and success stays true.
						JSONObject item = data.getJSONObject(i);

						AnswerQuestionBean bean = new AnswerQuestionBean();
						// optString gives "" for a missing question or answer.
						bean.question = item.optString("question");
						bean.answer = item.optString("answer");

						answerQuestionBeans.add(bean);
					}
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public List<AnswerQuestionBean> getAnswerQuestionBeans()
	{
		return answerQuestionBeans;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getNpi()
	{
		return npi;
	}

}
