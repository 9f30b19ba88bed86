/*
 * Checks FileUtil's video-cache deletion, image-cache lookups and crash log under Robolectric's
 * external storage. file() creates an empty file in the folder held by one of FileUtil's static
 * fields, which it reads by reflection, and creates parent folders as needed.
 */
package com.md.videokernal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	// FileUtil fixes its folders once per class loader, under the storage of the first test.
	private static File file(String folder, String name) throws Exception {
		File file = new File((String) ReflectionHelpers.getStaticField(FileUtil.class, folder), name);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	@Test
	public void deleVideoFileDeletesTheCachedMp4OfAUrl() throws Exception {
		File cached = file("mVideoFilePath", "clip.mp4");
		File other = file("mVideoFilePath", "clip");
		// Neither file is deleted for a url whose last segment has no extension; with "clip.flv",
		// the same name with .mp4 is deleted.
		FileUtil.deleVideoFile("http://host/a/clip");
		assertTrue(other.exists());
		assertTrue(cached.exists());
		FileUtil.deleVideoFile("http://host/a/clip.flv");
		assertFalse(cached.exists());
	}

	@Test
	public void imageCacheLookups() throws Exception {
		File image = file("imgPath", "logo.png");
		assertTrue(FileUtil.isImgExist("logo.png"));
		assertFalse(FileUtil.isImgExist("other.png"));
		// getImgPath puts the url's last segment under the image folder.
		assertEquals(image, new File(FileUtil.getImgPath("http://host/logo.png")));
	}

	@Test
	public void saveCrashInfo2FileAppendsToTheLog() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// While storage is unmounted, the text never reaches the log, so the log ends up holding
		// only the two later calls.
		FileUtil.saveCrashInfo2File("lost;");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each mounted call appends its text and returns the log's file name.
		assertEquals("Videoshell.log", FileUtil.saveCrashInfo2File("one;"));
		assertEquals("Videoshell.log", FileUtil.saveCrashInfo2File("two;"));
		File log = new File(Environment.getExternalStorageDirectory(), "VideoShell_log/Videoshell.log");
		assertEquals("one;two;", new String(Files.readAllBytes(log.toPath())));
	}
}
