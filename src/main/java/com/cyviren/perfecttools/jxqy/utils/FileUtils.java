package com.cyviren.perfecttools.jxqy.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/** Files on external storage: the app's folders and saved images. */
public class FileUtils {

	public static String CreateDirByPath(String dirName) {
		// Relative to external storage. The path is returned whether or not mkdirs succeeded.
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		// A name ending in ".png", in any case, is saved as PNG and anything else as JPEG. The
		// quality of 100 has no effect on PNG.
		Bitmap.CompressFormat format = file.getName().toLowerCase(Locale.US).endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(format, 100, out);
			out.flush();
		} finally {
			// The stream is closed even when compress throws.
			out.close();
		}
	}
}
