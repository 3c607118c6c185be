/*
 * Holds the output target for recording. setOutputDirectory removes any file at the path, creates
 * the directory and builds a MediaObject only if that succeeds; otherwise it returns the object
 * already held, which may be null. startRecord fills this in with fixed arguments when none exists
 * and returns null.
 */
package com.lornetec.live800lib.mode.media;

import android.graphics.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.lornetec.live800lib.ui.mode.media.MediaObject;

import java.io.File;

public class MediaRecorderSystem extends MediaRecorderBase
    implements MediaRecorder.OnErrorListener {
  private Camera camera;
  private MediaObject mMediaObject;
  private MediaRecorder mMediaRecorder;

  /** 設置保存的文件夾 */
  public MediaObject setOutputDirectory(String key, String outputDirectory, int maxDuration, int minDuration) {
    if (!TextUtils.isEmpty(outputDirectory)) {

      File file = new File(outputDirectory);
      // delete fails on a non-empty directory, so mkdirs then returns false and no new MediaObject
      // is made.
      if (file.exists()) {
        // 遇到同名先删除
        file.delete();
      }
      // 创建文件夹标记
      if (file.mkdirs())
        mMediaObject = new MediaObject(key, outputDirectory, maxDuration, minDuration);
    }
    return mMediaObject;
  }

  @Override
  public void onError(MediaRecorder mr, int what, int extra) {
  }

  @Override
  public MediaObject startRecord() {
    if (null == mMediaObject)
      setOutputDirectory("缓存文件夹路径", "文件路径", 1000 * 6, 10);
    return null;
  }

  @Override
  public void stopRecord() {

  }
}
