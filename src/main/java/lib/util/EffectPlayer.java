/*
 * Keeps one process-wide holder of one MediaPlayer. stop halts, releases and clears it, ignoring
 * the IllegalStateException stop throws in states that can't be stopped, so release always runs.
 */
package lib.util;

import android.media.MediaPlayer;

public class EffectPlayer {

	private static EffectPlayer instance;
	private MediaPlayer player;

	public static synchronized EffectPlayer getInstance() {
		if (instance == null) instance = new EffectPlayer();
		return instance;
	}

	public void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException ignored) {
			}
			player.release();
			player = null;
		}
	}
}
