// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.streamer.filter.audio;

import java.util.ArrayList;
import java.util.List;

public class AudioFilterMgt {
    private final List<Object> filters = new ArrayList<>();

    public void setFilter(List<?> list) {
        filters.clear();
        if (list != null) filters.addAll(list);
    }
}
