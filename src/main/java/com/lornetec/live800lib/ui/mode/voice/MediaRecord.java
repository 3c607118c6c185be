/*
 * Records microphone audio into a new AMR narrowband cache file at 8000 Hz and exposes the file
 * path, a success flag and the current peak amplitude. Call startRecording before stopRecord. The
 * flag is cleared at the start and set only after the recorder has started, so stopRecord reports
 * whether the last start got that far.
 */
package com.lornetec.live800lib.ui.mode.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;

import com.lornetec.live800lib.live800sdk.util.FileCacheManager;

import java.io.IOException;

public class MediaRecord {

	private MediaRecorder recorder = null;
	private Uri mUri = null;
	private String filePath = "";
	private static final int SAMPLE_RATE_IN_HZ = 8000;
	private boolean isSuccess = false;
	
	
	/**
	 * Returns 0 whenever no recorder exists, for example before startRecording or after
	 * stopRecord.
	 */
	public double getAmplitude() {
		if (recorder != null)
			return (recorder.getMaxAmplitude());
		else
			return 0;
	}

	public String getFilePath() {
		return filePath;
	}

	public boolean isSuccess() {
		return isSuccess;
	}


	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void startRecording(Context context) throws IOException {
		isSuccess = false;
		// A new path is taken on every call, before setup, so it changes even when a later step
		// throws.
		filePath = FileCacheManager.getInstance().getCacheFilePath(".amr");
		if (recorder == null) {
			recorder = new MediaRecorder();
		} else {
			// A leftover recorder may never have started, and then stop throws, so the error is
			// ignored before it is reset and replaced.
			try {
				recorder.stop();
			} catch (Exception e) {
			}
			recorder.reset();
			recorder = null;
			recorder = new MediaRecorder();
		}
		// MediaRecorder needs this order: source, format, encoder and output file, then prepare,
		// then start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioSamplingRate(SAMPLE_RATE_IN_HZ);
		recorder.setOutputFile(filePath);
		recorder.prepare();
		recorder.start();
		isSuccess = true;
	}
	
	public boolean stopRecord() {
		if (recorder != null) {
			recorder.setOnErrorListener(null);
			recorder.setPreviewDisplay(null);
			try {
				recorder.stop();
			} catch (Exception e) {
			}
			recorder.release();
			recorder = null;
		}
		return isSuccess;
	}	
}
