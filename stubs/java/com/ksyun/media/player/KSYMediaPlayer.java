// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.player;

public class KSYMediaPlayer {
    public enum KSYDecodeMode { KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_HARDWARE, KSY_DECODE_MODE_AUTO }
}
