/*
 * Plays one voice file at a time through a shared singleton and reports lifecycle events to a
 * single listener. play() first stops any current playback, which fires onStop, and then prepares
 * a new MediaPlayer synchronously. Completion, player errors and setup failures all release the
 * player before the listener is notified, so the player field is null again once a notification
 * arrives. getDuration is independent of playback and reads the length from file metadata.
 */
package lib.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

/**
 * 语音播放（单例，同时只放一条）
 */
public class VoicePlayer {

	/**
	 * Each event has two callbacks that fire together, such as onStart with onPlayStart and
	 * onComplete with onPlayComplete. All of them are empty, so subclasses override only the ones
	 * they need.
	 */
	public static abstract class PlayListener {
		public void onStart() {
		}

		public void onStop() {
		}

		public void onComplete() {
		}

		public void onPlayStart() {
		}

		public void onPlayComplete() {
		}

		public void onPlayError() {
		}
	}

	private static VoicePlayer instance;

	private MediaPlayer player;
	/**
	 * There is one listener for the whole singleton. Setting a new one replaces the previous one
	 * for all later playback.
	 */
	private PlayListener listener;

	public static synchronized VoicePlayer getInstance() {
		if (instance == null) instance = new VoicePlayer();
		return instance;
	}

	public void setListener(PlayListener listener) {
		this.listener = listener;
	}

	public void play(String path) {
		// When something is already playing, this reports onStop for it before the new playback
		// reports onStart.
		stop();
		player = new MediaPlayer();
		player.setOnCompletionListener(mp -> {
			release();
			if (listener != null) {
				listener.onComplete();
				listener.onPlayComplete();
			}
		});
		player.setOnErrorListener((mp, what, extra) -> {
			release();
			if (listener != null) {
				listener.onStop();
				listener.onPlayError();
			}
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			return true;
		});
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
			if (listener != null) {
				listener.onStart();
				listener.onPlayStart();
			}
		} catch (Exception e) {
			release();
			if (listener != null) {
				listener.onStop();
				listener.onPlayError();
			}
		}
	}

	public void stop() {
		if (player == null) return;
		try {
			// A player that is not prepared throws IllegalStateException here. That exception is
			// ignored so the player is still released and onStop still fires.
			player.stop();
		} catch (IllegalStateException ignored) {
		}
		release();
		if (listener != null) listener.onStop();
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * 音频时长，毫秒；读不到为0
	 */
	public static long getDuration(String path) {
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		try {
			r.setDataSource(path);
			String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Missing metadata or a value that can't be parsed gives 0.
			return d == null ? 0 : Long.parseLong(d);
		} catch (Exception e) {
			return 0;
		} finally {
			try {
				// Errors from release are ignored so they cannot replace the returned duration.
				r.release();
			} catch (Exception ignored) {
			}
		}
	}
}
