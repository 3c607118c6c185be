/*
 * Keeps one process-wide instance holding one MediaPlayer. play releases the previous player,
 * prepares a new one for the path asynchronously, starts it once prepared, and releases it on
 * completion. If setting the source or starting preparation throws, the player is released and the
 * field becomes null.
 */
package lib.util;

import android.media.MediaPlayer;

public class AudioPlayer {

	private static AudioPlayer instance;
	private MediaPlayer player;

	public static synchronized AudioPlayer getInstance() {
		if (instance == null) instance = new AudioPlayer();
		return instance;
	}

	/**
	 * 播放本地文件或网络地址，再次调用会先停掉上一条
	 */
	public void play(String path) {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(MediaPlayer::release);
		try {
			player.setDataSource(path);
			player.setOnPreparedListener(MediaPlayer::start);
			player.prepareAsync();
		} catch (Exception e) {
			player.release();
			player = null;
		}
	}
}
