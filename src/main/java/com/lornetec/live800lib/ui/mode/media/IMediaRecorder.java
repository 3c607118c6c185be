/*
 * Defines the pair of calls that a recorder subclass implements to begin and end recording.
 */
package com.lornetec.live800lib.ui.mode.media;

public interface IMediaRecorder {
    public MediaObject startRecord();
    public void stopRecord();
}
