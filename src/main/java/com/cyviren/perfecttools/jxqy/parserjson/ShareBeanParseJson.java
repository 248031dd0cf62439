/*
 * Turns a JSON response string into a success flag, a message and a ShareBean, all in the
 * constructor; the getters only read what it left behind. The bean's fields are filled only when
 * "success" is true and both "data" and its nested "fenxaing" object are present. In every other
 * case the bean stays empty. If the JSON is malformed, the stack trace is printed and the fields
 * keep their defaults.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import android.text.TextUtils;

import com.cyviren.perfecttools.jxqy.bean.ShareBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBeanParseJson {

    public String npi;


    private boolean success = false;
    private String msg;

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    private ShareBean shareBean = new ShareBean();


    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ShareBeanParseJson(String str) {

        shareBean = new ShareBean();
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing "success" key reads as false, so the whole data branch is skipped and
            // shareBean stays as the empty bean created above.
            success = jsonObject.optBoolean("success", false);
            msg = jsonObject.optString("msg", "");
            if (success) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // optJSONObject returns null when "data" is absent or not an object; that counts as
                // empty data and leaves shareBean empty.
                String data = dataObject == null ? "" : dataObject.toString();


                // toString of a present JSONObject yields at least "{}", so in practice only a
                // null dataObject returns here.
                if (TextUtils.isEmpty(data)) {
                    return;
                }


                // The same applies to "fenxaing": a missing object leaves shareBean empty.
                JSONObject jsonObjectfenxaing = dataObject.optJSONObject("fenxaing");
                if (jsonObjectfenxaing == null) {
                    return;
                }
                shareBean.gameName = jsonObjectfenxaing.optString("gameName", "");
                // Keys read without a fallback still give "" when absent, because optString
                // defaults to the empty string.
                shareBean.gameSize = jsonObjectfenxaing.optString("gamesize");
                shareBean.gameType = jsonObjectfenxaing.optString("gametype");
                shareBean.gamePic = jsonObjectfenxaing.optString("gamePicurl");
                shareBean.gameId = jsonObjectfenxaing.optString("gameId", "");
                shareBean.gamePath = jsonObjectfenxaing.optString("gamedownurl");
                shareBean.gamePf = jsonObjectfenxaing.optString("gamepf");


                shareBean.gameState = jsonObjectfenxaing.optString("gameState");

            }


        } catch (JSONException e) {
            // On malformed input, whatever was assigned before the throw stays, and the remaining
            // fields keep their defaults.
            e.printStackTrace();
        }
    }

}
