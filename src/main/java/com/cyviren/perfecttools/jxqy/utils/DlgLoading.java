/*
 * Keeps one shared loading dialog in a static field. show replaces any visible dialog with a new
 * one built on the given context. close dismisses it and clears the field, so a later close does
 * nothing.
 */
package com.cyviren.perfecttools.jxqy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tortenex.adpack.utils.ResourceUtil;

public class DlgLoading
{
	private static AlertDialog mDialog = null;
	
	public static void show(Context cntx) {
		if(mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		
		// The dialog is cancelable, so the user can dismiss it with back; mDialog still holds it
		// until close runs.
		mDialog = new AlertDialog.Builder(cntx).create();
		// The layout is looked up by its name at runtime rather than through R.
		View view = LayoutInflater.from(cntx).inflate(ResourceUtil.getLayoutId(cntx, "qxz_dialog_loading"), null);
		mDialog.setCancelable(true);
        mDialog.show();
        mDialog.getWindow().setContentView(view);//设置对话框弹出的内容
	}
	
	public static void close() {
		if(mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
