/*
 * A process-wide single MediaPlayer wrapper that plays one sound file at a time. Each play call
 * stops and releases the previous player before it creates a new one. The player also releases
 * itself when it finishes or fails to start.
 */
package lib.util;

import android.media.MediaPlayer;

public class SoundPlayer {

	private static SoundPlayer instance;
	private MediaPlayer player;

	public static synchronized SoundPlayer getInstance() {
		if (instance == null) instance = new SoundPlayer();
		return instance;
	}

	public void play(String path, float volume) {
		stop();
		MediaPlayer mp = new MediaPlayer();
		// The field is assigned before setup so the catch branch's stop() can release a player
		// that failed part-way.
		player = mp;
		try {
			mp.setDataSource(path);
			// Both channels get the same volume, on MediaPlayer's 0.0 to 1.0 scale.
			mp.setVolume(volume, volume);
			mp.setOnCompletionListener(m -> stop());
			// prepare() is synchronous, so it blocks the calling thread until the source is ready.
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			stop();
		}
	}

	public void stop() {
		if (player != null) {
			try {
				// stop() throws IllegalStateException on a player that never got prepared. That
				// exception is ignored so release still runs.
				player.stop();
			} catch (IllegalStateException ignored) {
			}
			player.release();
			player = null;
		}
	}
}
