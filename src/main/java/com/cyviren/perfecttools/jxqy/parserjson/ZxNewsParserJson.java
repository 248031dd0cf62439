/*
 * Parses a news-list response into a list of GlZxBeans, plus a GamePutongBean holding the game id
 * and name. It also keeps the top-level "npi" value as pi. All parsing happens in the constructor,
 * and the list starts empty and only grows. Each array item is read as both a news entry and an ad
 * entry, so every bean carries both sets of fields, with "" or false where a key is absent.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.GamePutongBean;
import com.cyviren.perfecttools.jxqy.bean.GlZxBeans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZxNewsParserJson {
    private boolean success = false;
    private List<GlZxBeans> glZxBeans = new ArrayList<GlZxBeans>();
    private GamePutongBean putongBean;

    public List<GlZxBeans> getGlZxBeans() {
        return glZxBeans;
    }

    public GamePutongBean getPutongBean() {
        return putongBean;
    }

    public String getPi() {
        return pi;
    }

    private String pi;

    public boolean isSuccess() {
        return success;
    }

    public ZxNewsParserJson(String str) {
        JSONObject jo = null;
        try {
            putongBean = new GamePutongBean();
            jo = new JSONObject(str);
            success = jo.optBoolean("success", false);
            // Read before the success check, so pi is filled even for failed responses.
            pi = jo.optString("npi");
            if (success) {
                // A missing "data" object gives no news, as an empty "news" array does.
                JSONObject data = jo.optJSONObject("data");
                JSONArray mrjx = data == null ? null : data.optJSONArray("news");
                // Taken from the top level, not from "data". It is set before the empty-news
                // return so the game id and name survive a response with no news.
                putongBean.gameId = jo.optString("gameview");
                putongBean.gameName = jo.optString("gameName");
                if (mrjx == null || mrjx.length() == 0) {
                    return;
                }
                JSONObject item = null;
                for (int i = 0; i < mrjx.length(); i++) {
                    // getJSONObject throws if an element is not an object. The catch then stops
                    // the loop, and items added so far stay in the list.
                    item = mrjx.getJSONObject(i);
                    GlZxBeans gg = new GlZxBeans();
                    gg.newsid = item.optString("newsid");
                    gg.newstitle = item.optString("newstitle");
                    gg.newsdesc = item.optString("newsdesc");
                    gg.newspic = item.optString("newspic");
                    gg.newstime = item.optString("newstime");
                    gg.newszuoz = item.optString("newszuoz");
                    // optInt gives 0 for a missing or non-numeric flag, so the string becomes "0";
                    // a flag of 2 becomes "2".
                    gg.newsflag = "" + item.optInt("newsflag");
                    gg.isadv = item.optBoolean("isadv");
                    gg.adstitle=item.optString("title");
                    gg.adsdesc=item.optString("desc");
                    gg.adstype=item.optString("type");
                    gg.adsimg=item.optString("img");
                    gg.adsurl=item.optString("urllink");
                    gg.adsappid=item.optString("appid");
                    glZxBeans.add(gg);

                }
            }
        } catch (JSONException e) {
            // On malformed JSON, success and pi keep whatever was read before the throw, and the
            // list may be partly filled.
            e.printStackTrace();
        }
    }


}
