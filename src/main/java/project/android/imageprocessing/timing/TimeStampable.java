/*
 * Single callback that receives a frame's time stamp in milliseconds.
 */
package project.android.imageprocessing.timing;

/**
 * Takes the time of the frame in milliseconds.
 */
public interface TimeStampable {
    void setTimeStamp(long timeStamp);
}
