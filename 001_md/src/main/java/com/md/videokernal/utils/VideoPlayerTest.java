/*
 * Plays a local video file into a SurfaceView with MediaPlayer and reports a per-second countdown
 * of remaining seconds to the caller's Handler. When the surface is created, play() resets the
 * player and prepares it asynchronously. onPrepared then computes the remaining seconds, starts
 * the countdown, seeks to any saved position and starts playback. pause() and surface destruction
 * save the playback position in curIndex, which onPrepared and onRestart use to resume. The
 * handler gets what=1 with the seconds left, what=2 when playback starts and what=0 on completion,
 * after which the player is released.
 */
package com.md.videokernal.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;

import com.md.videokernal.interfaces.IVideoPlayer;

import java.io.File;
import java.io.FileInputStream;

public class VideoPlayerTest implements IVideoPlayer, OnBufferingUpdateListener,
		OnErrorListener, OnPreparedListener, OnCompletionListener {
	private int videoWidth;
	private int videoHeight;
	private int videoDuration;
	private Context mContext;
	private SurfaceHolder surfaceHolder = null;
	private Handler mHandler = null;
	private MediaPlayer mediaPlayer = null;
	private String videoFilePath;
	private int curIndex = 0;
	private boolean isSurfaceCreated = false;
	private boolean isPause = false;
	private int countDownTime = 0;
	private Runnable mCountDownTimeRunable = null;
	private SurfaceView view;
	private Callback surfaceCallback;

	public VideoPlayerTest(Context context, SurfaceView surfaceView,
			Handler handler, String videoFilePath) {
		super();
		this.mHandler = handler;
		this.videoFilePath = videoFilePath;
		this.mContext = context;
		Log.i("lee",videoFilePath);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		Log.i("lee","setAudioStreamType");
		this.view = surfaceView;
		// Sends the remaining seconds to the handler once per second
		mCountDownTimeRunable = new Runnable() {

			@Override
			public void run() {

				Message countDownMsg = new Message();
				countDownMsg.what = 1;
				countDownMsg.obj = countDownTime;
				mHandler.sendMessage(countDownMsg);
				// The runnable reposts itself before decrementing, so each message carries the
				// value from before that second's decrement; it keeps running until pause, release
				// or setVideoDuration removes it.
				mHandler.postDelayed(this, 1000);
				countDownTime--;

			}
		};
		CreateSurface(surfaceView);

	}

	@Override
	public void play() {
		try {
			// reset returns the player to the idle state, so setDataSource can be called again on
			// every surface creation or resume.
			mediaPlayer.reset();
			mediaPlayer.setDisplay(surfaceHolder);
		
			File file = new File(videoFilePath);
			Log.i("lee",videoFilePath);
			FileInputStream fis = new FileInputStream(file);
			mediaPlayer.setDataSource(fis.getFD());
			// Under the MediaPlayer contract the caller owns the descriptor, so the stream is
			// closed once setDataSource returns.
			fis.close();
			mediaPlayer.prepareAsync();
			isSurfaceCreated = true;
		} catch (Exception e) {
			Log.i("lee", e.getLocalizedMessage() + e.getMessage());

			((Activity) this.mContext).finish();
			File file = new File(videoFilePath);
			if (file.exists()) {
				file.delete();
			}
			e.printStackTrace();
		}

	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			// The position in milliseconds is kept so that onRestart or onPrepared can resume from
			// it.
			curIndex = mediaPlayer.getCurrentPosition();
			mHandler.removeCallbacks(mCountDownTimeRunable);
		}
	}

	@Override
	public void complete() {
		release();
	}

	@Override
	public void release() {
		mHandler.removeCallbacks(mCountDownTimeRunable);
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			
		}

	}

	private void setVideoDuration(int duration) {
		this.countDownTime = duration;
		mHandler.removeCallbacks(mCountDownTimeRunable);
		// Removing any pending run first leaves only one self-reposting chain; a delay of 0 sends
		// the first tick at once.
		mHandler.postDelayed(mCountDownTimeRunable, 0);
	}

	private void CreateSurface(SurfaceView videoSurfaceView) {
		
		surfaceHolder = videoSurfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// The previous callback is removed so that repeated calls from onHomeRestart do not
		// register two; on the first call the field is still null.
		surfaceHolder.removeCallback(surfaceCallback);
		surfaceHolder.addCallback(surfaceCallback = new Callback() {

			@Override
			public void surfaceDestroyed( SurfaceHolder holder) {
				
				isSurfaceCreated = false;
				Log.i("lee","surfaceDestroyed");
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {

					// The position is saved only while playing, so a position already saved by
					// pause() is kept.
					curIndex = mediaPlayer.getCurrentPosition();
					mediaPlayer.stop();
				
				}

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				
				isSurfaceCreated = true;
				Log.i("lee", "surfaceCreated");			
					mediaPlayer.setDisplay(surfaceHolder);
					play();

			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

			}
		});

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		videoWidth = mediaPlayer.getVideoWidth();
		videoHeight = mediaPlayer.getVideoHeight();

		this.videoDuration = mediaPlayer.getDuration() / 1000;
		if (curIndex != 0) {
			// The countdown covers only what is left: for example, a 90000 ms video with curIndex
			// 30000 gives (90000 - 30000) / 1000 = 60 seconds.
			videoDuration = (mediaPlayer.getDuration() - curIndex) / 1000;
		}
		setVideoDuration(videoDuration);
		// With a zero width or height the countdown still runs, but no seek, start or what=2
		// message follows.
		if (videoHeight != 0 && videoWidth != 0) {
			surfaceHolder.setFixedSize(videoWidth, videoHeight);
			if (curIndex != 0) {
				mediaPlayer.seekTo(curIndex);
			}
			mediaPlayer.start();
			mHandler.sendEmptyMessage(2);

		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		// The handler is notified before release drops the player.
		mHandler.sendEmptyMessage(0);
		release();

	}

	@Override
	public void setVideoFilePath(String videoFilePath) {
		this.videoFilePath = videoFilePath;
	}

	@Override
	public void onRestart() {

		if (curIndex != 0) {
			mediaPlayer.seekTo(curIndex);
		}

		// The first tick is delayed by a second because pause removed the chain after its last
		// decrement.
		mHandler.postDelayed(mCountDownTimeRunable, 1000);
		mediaPlayer.start();
	}

	@Override
	public void onResume() {
		// The activity is replayed only when no position has been saved, and only after 20 ms if
		// the surface is marked as created by then.
		if (curIndex == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(isSurfaceCreated)
					{
					play();
					}
				}
			}, 20);
		}

	}

	@Override
	public void setSurfaceHolder(SurfaceView videoSurfaceView) {

	}

	@Override
	public void onHomeRestart() {
		// Registers the surface callback anew, in place of the earlier one, once the surface has
		// been destroyed.
		if (!isSurfaceCreated) {
			CreateSurface(view);
		}
	}

}
