package com.cyviren.perfecttools.jxqy.utils;

import android.os.Environment;

import java.io.File;

/** Paths on external storage. */
public class MEnvironmentUtil {

	public static String getSdcardDirectory(String dirName) {
		// Only builds the path; unlike FileUtils.CreateDirByPath, it never creates the folder.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirName;
	}
}
