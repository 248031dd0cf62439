/*
 * SDCARD_AP_BASE is resolved once through MEnvironmentUtil when the class loads, and the log,
 * download and screenshot paths each add a subfolder to it, so all three share its root.
 */
package com.cyviren.perfecttools.jxqy.consts;

import com.cyviren.perfecttools.jxqy.utils.MEnvironmentUtil;

public class Const {

	public static final String TAG = Const.class.getSimpleName();

	public static final String SDCARD_DIR = "wangyouzhushou";
	// 应用-根目录
	public static final String SDCARD_AP_BASE = MEnvironmentUtil.getSdcardDirectory(SDCARD_DIR);

    // 应用-日志目录
    public final static String SDCARD_AP_LOG = SDCARD_AP_BASE + "/log";
    // 应用-apk下载目录
    public final static String SDCARD_AP_DOWNLOAD = SDCARD_AP_BASE + "/download";
    // 应用-截图缓存目录
    public final static String SDCARD_AP_SCREENSHOT = SDCARD_AP_BASE + "/screenshot";

}
