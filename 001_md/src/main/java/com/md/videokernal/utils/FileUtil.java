/*
 * Builds paths under external storage's play folders and appends text to a log there.
 * deleVideoFile turns a URL's last segment into an .mp4 name in the hidden video folder and
 * deletes that file; saveCrashInfo2File writes only when storage is mounted.
 */
package com.md.videokernal.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {
	
	private static String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/play/img";
	private static String mVideoFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/play/.nomedia";
	
	public static void deleVideoFile(String downloadUrl) {
		String videoName = downloadUrl;
		int index = videoName.lastIndexOf('/');
		// Example: "a/b/clip.flv" gives "clip.flv", then "clip.mp4".
		videoName = videoName.substring(index + 1, videoName.length());
		index = videoName.lastIndexOf(".");
		// Names with no dot are skipped, so nothing is deleted.
		if (index != -1) {
			videoName = videoName.subSequence(0, index) + ".mp4";

			File videoFile = new File(mVideoFilePath + "/" + videoName);
			if (videoFile.exists()) {
				videoFile.delete();
			}
		}
	}
	
	public static boolean isImgExist(String imgName) {
		String imgFilePath = imgPath + "/" + imgName;
		File file = new File(imgFilePath);
		return file.exists();
	}
	
	public static String getImgPath(String imgName) {
		// The kept part starts at the last '/', so that slash is included.
		String fileName = imgName.substring(imgName.lastIndexOf("/"), imgName.length());
		return imgPath + "/" + fileName;
	}

	public static String saveCrashInfo2File(String ex) {
		String fileName ="";
		try {
			fileName = "Videoshell.log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()
						+ "/VideoShell_log/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName,
						true);
				try {
					fos.write(ex.getBytes());
				} finally {
					fos.close();
				}
			}
			// The name is returned even when storage is unmounted and nothing is written; any
			// exception returns "".
			return fileName;
		} catch (Exception e) {
			fileName = "";
		}
		return fileName;
	}

}
