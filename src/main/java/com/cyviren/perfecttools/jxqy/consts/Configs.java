/*
 * Fields here are implicitly public static final. appUpdata is computed from the external storage
 * path when the interface initializes.
 */
package com.cyviren.perfecttools.jxqy.consts;

import android.os.Environment;

public interface Configs {

	//程序下载位置
	String appUpdata = Environment.getExternalStorageDirectory().getPath()+ "/xx/apks/xx_New.apk";
	//最大下载数目
	int downloadnum = 3;
	//测试标记
    String INV = "x";
    //是否开启debug级别日志
    boolean LOG_ENABLED = false;
    //是否开启系统级log日志
    boolean LOG_UEL = true;
    
}
