/*
 * Runs MainActivity under Robolectric against a shadow MediaPlayer and checks the countdown text,
 * the player's state and whether the activity finishes. start() launches the activity with a file
 * path and lets the main looper run. It then calls surfaceCreated by hand, because the fake holder
 * never creates a surface itself. The tests move the paused main looper's clock with idle() to
 * drive playback, and read the shadow that the create listener stores.
 */
package com.md.newpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.md.videokernal.interfaces.IVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ShadowMediaPlayer player;

	/**
	 * MediaInfo(3000, 0) gives every data source a 3000 ms duration with no preparation delay.
	 */
	@Before
	public void mediaFacts() {
		// The played file is a 3 s, 320x240 video.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
			ReflectionHelpers.setField(shadow, "videoWidth", 320);
			ReflectionHelpers.setField(shadow, "videoHeight", 240);
			// Keeps the most recently created shadow for the assertions.
			player = shadow;
		});
	}

	private ActivityController<MainActivity> start(File video) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra(MainActivity.EXTRA_VIDEO_PATH, video.getPath())).setup();
		// Lets work posted during setup run before the surface exists.
		idle(20);
		SurfaceView view = controller.get().findViewById(R.id.play);
		FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Iterates over a copy, so a callback that adds or removes callbacks cannot break the
		// loop.
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		idle(0);
		return controller;
	}

	private static void idle(long millis) {
		// Advances the paused looper's clock by millis and runs every task that falls due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String countDown(ActivityController<MainActivity> controller) {
		return ((TextView) controller.get().findViewById(R.id.task_id)).getText().toString();
	}

	private static File video() throws Exception {
		File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
		FileOutputStream out = new FileOutputStream(video);
		// Sixteen zero bytes suffice, since the shadow takes the duration from the info provider
		// and not from the file.
		out.write(new byte[16]);
		out.close();
		return video;
	}

	@Test
	public void playsCountsDownAndFinishesOnCompletion() throws Exception {
		ActivityController<MainActivity> controller = start(video());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		// The counts track the 3000 ms duration: 3 s at start, 2 s after 1000 ms, and completion
		// once the remaining 2000 ms pass.
		assertEquals("3 s left", countDown(controller));
		idle(1000);
		assertEquals("2 s left", countDown(controller));
		idle(2000);
		assertTrue(controller.get().isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void aFileThatCannotBeOpenedFinishesAndIsDeleted() {
		// A directory under a video name stands for a file that cannot be opened; the activity
		// must finish and remove the path.
		File notAVideo = new File(Environment.getExternalStorageDirectory(), "dir.mp4");
		notAVideo.mkdirs();
		ActivityController<MainActivity> controller = start(notAVideo);
		assertTrue(controller.get().isFinishing());
		assertFalse(notAVideo.exists());
	}

	@Test
	public void pauseKeepsThePositionAndRestartGoesOn() throws Exception {
		ActivityController<MainActivity> controller = start(video());
		idle(1000);
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		int position = player.getCurrentPositionRaw();
		// While stopped, 5000 ms pass with no countdown tick and no change of position.
		idle(5000);
		assertEquals("2 s left", countDown(controller));
		assertEquals(position, player.getCurrentPositionRaw());

		controller.restart().resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		idle(1000);
		// One second before the pause plus one after the restart leaves 1 of the 3 seconds.
		assertEquals("1 s left", countDown(controller));
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void completeFreesThePlayerAndStopsTheCountdown() throws Exception {
		ActivityController<MainActivity> controller = start(video());
		// After one second, the player held in a private field is read by reflection and completed
		// directly.
		idle(1000);
		((IVideoPlayer) ReflectionHelpers.getField(controller.get(), "videoPlayer")).complete();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		idle(2000);
		assertEquals("2 s left", countDown(controller));
	}

	@Test
	public void exitButtonFinishes() throws Exception {
		ActivityController<MainActivity> controller = start(video());
		controller.get().findViewById(R.id.sure).performClick();
		assertTrue(controller.get().isFinishing());
	}
}
