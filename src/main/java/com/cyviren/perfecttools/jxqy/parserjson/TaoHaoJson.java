/*
 * Turns a JSON response into a TaoHao, creating it only when the top-level "success" is true;
 * otherwise getTaoHao returns null.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.TaoHao;

import org.json.JSONException;
import org.json.JSONObject;

public class TaoHaoJson {
    private boolean success = false;
    public boolean isSuccess() {
        return success;
    }
    public TaoHao taoHao;
    public TaoHao getTaoHao(){
        return taoHao;
    }
    public TaoHaoJson(String str) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(str);
            success = jo.optBoolean("success", false);
            if (success) {

                // Callers should check isSuccess or null before using the bean, because it is
                // built only on this path.
                taoHao = new TaoHao();
                // Always true here, since this branch runs only when success was read as true.
                taoHao.setSuccess(jo.optBoolean("success", false));
                taoHao.setMsg(jo.optString("msg"));
                taoHao.setLbName(jo.optString("lbName"));
                taoHao.setLbsynums(jo.optString("lbsynums"));
                taoHao.setLbsString(jo.optString("lbsString"));
            }
        } catch (JSONException e) {
            // Malformed input leaves success false and taoHao null.
            e.printStackTrace();
        }

    }
}
