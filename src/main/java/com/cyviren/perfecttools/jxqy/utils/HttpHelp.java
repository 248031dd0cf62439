/*
 * Builds and sends the account requests: register, login, password change and password recovery.
 * Each request method first checks that a network type is reported; if none is, it only shows a
 * short toast. Otherwise it gathers form fields, passes them through EncryptHelp.encrypt and posts
 * the encrypted list with the shared request singleton, which reports back through the caller's
 * RequestInte. register, login and changepw also open the shared loading dialog, which stays up
 * until DlgLoading.close is called. getResultCode turns a reply body into its numeric result.
 */
package com.cyviren.perfecttools.jxqy.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.activity.RegisterActivity;
import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpHelp {

    /**
     * Sends the account fields plus device details: brand, model, OS release, screen density and
     * the network type number. No length check runs here, unlike login.
     */
    public void register(Context cntx, String szUsername, String szPasswd, String email, RequestInte objRequestInte)
    {
        if (isNetworkReady(cntx)) {
        	DlgLoading.show(cntx);
        	
        	HttpRequestParames params = new HttpRequestParames();
        	params.setUrl("http://api.s.sdkhost.example/api/ureg");
        	
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("username", szUsername));
			lists.add(new BasicNameValuePair("password", szPasswd));
			lists.add(new BasicNameValuePair("email", email));
			lists.add(new BasicNameValuePair("appname", "jianxiaqingyuan"));
			lists.add(new BasicNameValuePair("device", Build.BRAND));//手机品牌
			lists.add(new BasicNameValuePair("dtype", Build.MODEL));
			lists.add(new BasicNameValuePair("os", Build.VERSION.RELEASE));//系统版本号
			lists.add(new BasicNameValuePair("dpi", QxzInfo.getDpi(cntx)));
			// Appending an empty string turns the int network type into its decimal text.
			lists.add(new BasicNameValuePair("net", QxzInfo.getNetWorkType(cntx) + ""));//网络状况
			// Only the encrypted list is attached to params; the plain list is not sent.
			List<NameValuePair> lists_encrypt = EncryptHelp.encrypt(lists);
            params.setNameValuePairs(lists_encrypt);
			HttpRequestMy.getSingleInstance().post(params, objRequestInte, 1);
            
        }
        else
        {
            Toast.makeText(cntx, "没有可用的网络", Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * When the length check fails, only a log line is written: no toast appears, no request is
	 * made and objRequestInte is never called.
	 */
	public void login(Context cntx, String szUsername, String szPasswd, RequestInte objRequestInte)
    {
        if(!accountLimitCheck(szUsername, szPasswd))
        {
            Log.e(General.LOG_TAG, "username or password is too long or too short.");
        }
        else
        {
            if (isNetworkReady(cntx)) {
            	DlgLoading.show(cntx);
            	
            	HttpRequestParames params = new HttpRequestParames();
            	params.setUrl("http://api.s.sdkhost.example/api/ulogin");
            	
    			List<NameValuePair> lists = new ArrayList<NameValuePair>();
    			lists.add(new BasicNameValuePair("loginname", szUsername));
    			lists.add(new BasicNameValuePair("loginpwd", szPasswd));
    			lists.add(new BasicNameValuePair("appname", "jianxiaqingyuan"));
    			List<NameValuePair> lists_encrypt = EncryptHelp.encrypt(lists);
                params.setNameValuePairs(lists_encrypt);
    			
    			HttpRequestMy.getSingleInstance().post(params, objRequestInte, 1);
            }
            else
            {
                Toast.makeText(cntx, "没有可用的网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

	/**
	 * Posts to a different host and path than the other requests and sends no appname field.
	 */
	public void changepw(Context cntx, String szUsername, String strOldPassword, String strNewPassword,
						 RequestInte objRequestInte)
    {
        if (isNetworkReady(cntx)) {
        	DlgLoading.show(cntx);
        	HttpRequestParames params = new HttpRequestParames();
        	params.setUrl("http://sdk.sdkhost.example/sdk/pwdchg_notify");
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("username", szUsername));
			lists.add(new BasicNameValuePair("oldpw", strOldPassword));
			lists.add(new BasicNameValuePair("newpw", strNewPassword));
			List<NameValuePair> lists_encrypt = EncryptHelp.encrypt(lists);
            params.setNameValuePairs(lists_encrypt);
			HttpRequestMy.getSingleInstance().post(params, objRequestInte, 1);
        }
        else
        {
            Toast.makeText(cntx, "没有可用的网络", Toast.LENGTH_SHORT).show();
        }
    }
	
	/**
	 * Sends the phone number under the contact key and an empty comments field. Unlike the other
	 * requests, it does not show the loading dialog.
	 */
	public void forgetpw(Context cntx, String username, String email, String phonenumber, RequestInte objRequestInte)
    {
		if (isNetworkReady(cntx)) {
        	HttpRequestParames params = new HttpRequestParames();
        	params.setUrl("http://api.s.sdkhost.example/api/lostpassword");
        	
        	List<NameValuePair> lists = new ArrayList<NameValuePair>();
        	lists.add(new BasicNameValuePair("username", username));
        	lists.add(new BasicNameValuePair("email", email));
        	lists.add(new BasicNameValuePair("appname", "jianxiaqingyuan"));
        	lists.add(new BasicNameValuePair("contact", phonenumber));
        	lists.add(new BasicNameValuePair("comments", ""));
        	List<NameValuePair> lists_encrypt = EncryptHelp.encrypt(lists);
        	params.setNameValuePairs(lists_encrypt);
        	HttpRequestMy.getSingleInstance().post(params, objRequestInte, 1);
			
		}
		else
		{
		    Toast.makeText(cntx, "没有可用的网络", Toast.LENGTH_SHORT).show();
		}
    }

	/**
	 * A network type of 0 means no connection; any other value counts as ready.
	 */
	private boolean isNetworkReady(Context cntx) {
		return QxzInfo.getNetWorkType(cntx) != 0;
	}

	/**
	 * The username is measured in bytes from RegisterActivity.getBytes, the password in chars.
	 * Example: a name of 5 bytes with a 6-char password passes; a 2-byte or 16-byte name fails, as
	 * does a 5-char password.
	 */
	public boolean accountLimitCheck(String szUsername, String szPassword)
	{
		int nameBytes = RegisterActivity.getBytes(szUsername).length;
		return nameBytes >= 3 && nameBytes <= 15 && szPassword.length() >= 6;
	}

	/**
	 * Decodes a reply in two stages. The body is parsed as URL-style parameters to get respdata.
	 * That value is decrypted, and the decrypted text is parsed the same way to read result.
	 */
	public static int getResultCode(String json) {
		String szMsg = EncryptHelp.FindParamInList(EncryptHelp.ParseUrlParams(json), "respdata");
		String szDecrypt = EncryptHelp.decryptResponse(szMsg);
		// Integer.parseInt throws NumberFormatException when the result value is not a decimal
		// integer.
		int resultCode = Integer.parseInt(EncryptHelp.FindParamInList(EncryptHelp.ParseUrlParams(szDecrypt), "result"));
		return resultCode;
	}
	
}
