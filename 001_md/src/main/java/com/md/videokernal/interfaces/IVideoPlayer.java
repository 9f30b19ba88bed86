/*
 * Declares the player operations MainActivity drives: playback control, file and surface setup,
 * and lifecycle hooks.
 */
package com.md.videokernal.interfaces;

import android.view.SurfaceView;

public interface IVideoPlayer {

	void play();

	void pause();

	void complete();

	void release();

	void setVideoFilePath(String videoFilePath);

	void onRestart();

	void onResume();

	void setSurfaceHolder(SurfaceView videoSurfaceView);

	void onHomeRestart();
}
