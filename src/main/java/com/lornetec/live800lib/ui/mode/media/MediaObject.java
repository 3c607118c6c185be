/*
 * Immutable holder of one recording's settings, all fixed once by the constructor.
 */
package com.lornetec.live800lib.ui.mode.media;

/**
 * 一次录制：标识、输出目录、最长时长和第四个参数（帧率或最短时长）
 */
public class MediaObject {
    private final String key;
    private final String outputDirectory;
    private final int maxDuration;
    private final int frameRate;

    /**
     * Stores each argument as given, with no checks for null or non-positive values.
     */
    public MediaObject(String key, String outputDirectory, int maxDuration, int frameRate) {
        this.key = key;
        this.outputDirectory = outputDirectory;
        this.maxDuration = maxDuration;
        this.frameRate = frameRate;
    }
}
