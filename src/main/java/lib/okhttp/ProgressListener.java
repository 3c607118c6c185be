/*
 * Callback that both progress bodies invoke as bytes are written or read.
 */
package lib.okhttp;

/**
 * 上传/下载进度：已传字节、总字节（未知为-1）、是否完成
 */
public interface ProgressListener {
	void onProgress(long current, long total, boolean done);
}
