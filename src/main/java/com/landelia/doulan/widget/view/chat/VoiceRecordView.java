/*
 * Records microphone audio into a file the caller names, and shows an overlay with a volume meter
 * and tip text while recording. start sets up a MediaRecorder, shows the view and begins a meter
 * loop. In that loop showVolumeValue redraws the image and posts a delayed message, and the
 * handler calls it again while isCurrentRecording is true. stop and cancel end the recorder, clear
 * that flag so the loop ends, and hide the view. stop reports the path and duration to the
 * Listener when it succeeds, while cancel only calls onCancel.
 */
package com.landelia.doulan.widget.view.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;

import java.io.File;
import java.io.IOException;

import lib.util.AppUtil;

/**
 * 录音窗口
 */
public class VoiceRecordView extends RelativeLayout {
	private MediaRecorder mMediaRecorder;
	private String mFileName;
	private long startTime = 0;
	// 音量值基数
	private final static int BASE = 600;

	private boolean isCurrentRecording = false;
	private long endTime = 0;
	private long totalTime = 0;

	private ImageView iv_volume;
	private TextView tv_tip;

	private Listener listener;

	/**
	 * Each message triggers one meter refresh, which posts the next. Once recording ends, the
	 * message is ignored and nothing is reposted, so the loop stops.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isCurrentRecording) {
				showVolumeValue();
			}

		}
	};

	public VoiceRecordView(Context context) {
		super(context);
		initView();
	}

	public VoiceRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VoiceRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private int getVolumeValue() {
		int volumeValue = 0;
		if (mMediaRecorder != null) {
			// getMaxAmplitude returns the peak since its previous call, so each reading covers the
			// time since the last refresh. The integer division drops fractions, and a ratio of 0
			// or 1 gives level 0.
			int ratio = mMediaRecorder.getMaxAmplitude() / BASE;

			if (ratio > 1) {
				// 分贝
				double db = 20 * Math.log10(ratio);
				// The cast applies before the division. An amplitude of 6000 gives ratio 10, db 20
				// and level 5. The largest amplitude, 32767, gives ratio 54, db about 34.6 and
				// level 8, so levels run from 0 to 8.
				volumeValue = (int) db / 4;
			}
		}
		return volumeValue;
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.layout_voicerecord, null);
		addView(view);

		iv_volume = (ImageView) view.findViewById(R.id.iv_volume);
		tv_tip = (TextView) view.findViewById(com.landelia.tbs.R.id.tv_tip);
	}

	private void showVolumeValue() {
		int volumeValue = this.getVolumeValue();
		// Nine levels map to five images, with neighbouring levels sharing one; any other value
		// falls back to the quietest image.
		switch (volumeValue) {
			case 0:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone1));
				break;
			case 1:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone2));
				break;
			case 2:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone3));
				break;
			case 3:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone3));
				break;
			case 4:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone4));
				break;
			case 5:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone4));
				break;
			case 6:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone5));
				break;
			case 7:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone5));
				break;
			case 8:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone5));
				break;
			default:
				iv_volume.setImageDrawable(getResources().getDrawable(R.drawable.microphone1));
				break;
		}

		mHandler.sendEmptyMessageDelayed(0, 500);
	}

	public void cancel() {
		try {
			mMediaRecorder.stop();
			mMediaRecorder.reset();
			mMediaRecorder.release();
			endTime = AppUtil.getCurrentTime();
			totalTime = endTime - startTime;
		} catch (Exception e) {
			// recorder failures are ignored; the view is closed either way
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
			}
		} finally {
			// Runs whether or not the recorder calls threw, so the meter loop stops and a set
			// listener gets onCancel.
			isCurrentRecording = false;
			setVisibility(View.INVISIBLE);

			if (listener != null) {
				listener.onCancel();
			}
		}
	}

	public void notifyTip(String tip) {
		if (tv_tip != null) {
			tv_tip.setText(tip);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void start(String fileName) {
		this.notifyTip(getResources().getString(R.string.Chat_up_cancel));
		mFileName = fileName;
		File file = new File(mFileName);
		// Creates missing parent directories and an empty file first. An IOException here is
		// swallowed, and recorder setup is still attempted.
		if (!file.exists()) {
			try {
				File dir = file.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}

				file.createNewFile();
			} catch (IOException e) {
			}
		}

		try {
			mMediaRecorder = new MediaRecorder();
			// The source must be set before the output format, and the file and encoder after the
			// format but before prepare.
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mMediaRecorder.setOutputFile(mFileName);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			startTime = AppUtil.getCurrentTime();

			isCurrentRecording = true;
			setVisibility(View.VISIBLE);

			if (listener != null) {
				listener.onStart();
			}

			showVolumeValue();
		} catch (Exception e) {
			// If setup fails, this call neither shows the view nor starts the meter; only
			// onException is reported.
			if (listener != null) {
				listener.onException();
			}
		}
	}

	public void stop() {
		// If no recorder was ever created, the null access throws inside the try, and the catch
		// reports onException.
		try {
			mMediaRecorder.stop();
			mMediaRecorder.reset();
			mMediaRecorder.release();
			endTime = AppUtil.getCurrentTime();
			totalTime = endTime - startTime;

			if (listener != null) {
				// Called only when the recorder stopped without throwing; otherwise onException is
				// called instead.
				listener.onFinish(mFileName, totalTime);
			}
		} catch (Exception e) {
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
			}
			if (listener != null) {
				listener.onException();
			}
		} finally {
			isCurrentRecording = false;
			setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A class with empty methods rather than an interface, so callers override only the callbacks
	 * they need.
	 */
	public static class Listener {

		public void onCancel() {
		}

		public void onException() {
		}

		public void onFinish(String path, long time) {
		}

		public void onStart() {
		}

	}
}
