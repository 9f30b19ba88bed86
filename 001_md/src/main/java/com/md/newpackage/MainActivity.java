/*
 * Plays the video at the path given by the launching intent on the SurfaceView and shows the
 * seconds left. It finishes when the player reports completion or when the exit button is pressed.
 * The player receives the activity's handler and reports back through it, and the activity's
 * lifecycle callbacks are forwarded to it. The player is built in onCreate, so every later
 * callback relies on that call having run.
 */
package com.md.newpackage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.md.videokernal.interfaces.IVideoPlayer;
import com.md.videokernal.utils.VideoPlayerTest;

public class MainActivity extends Activity {
	// Extra of the launching intent that holds the path of the video file to play.
	public static final String EXTRA_VIDEO_PATH = "videoFilePath";

	private IVideoPlayer videoPlayer;
	private TextView countDownText;

	// Messages of the player: 1 = seconds left in obj, 2 = playback started, 0 = completed.
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				countDownText.setText(getString(R.string.tv_text_count_down, msg.obj));
				break;
			case 0:
				finish();
				break;
			// Message 2 and any other code end here and change nothing on screen.
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		countDownText = findViewById(R.id.task_id);
		Button exit = findViewById(R.id.sure);
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SurfaceView surfaceView = findViewById(R.id.play);
		String path = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
		videoPlayer = new VideoPlayerTest(this, surfaceView, mHandler, path);
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoPlayer.pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onHomeRestart is called before onRestart, and both reach the player before onResume
		// follows.
		videoPlayer.onHomeRestart();
		videoPlayer.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoPlayer.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoPlayer.release();
	}
}
