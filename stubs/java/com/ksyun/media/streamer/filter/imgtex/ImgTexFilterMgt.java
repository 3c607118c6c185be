// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.streamer.filter.imgtex;

import java.util.ArrayList;
import java.util.List;

public class ImgTexFilterMgt {
    private final List<ImgFilterBase> filters = new ArrayList<>();
    private ImgFilterBase extraFilter;

    public void setFilter(ImgFilterBase filter) {
        filters.clear();
        if (filter != null) filters.add(filter);
    }

    public void setFilter(List<? extends ImgFilterBase> list) {
        filters.clear();
        if (list != null) filters.addAll(list);
    }

    public void setExtraFilter(ImgFilterBase filter) {
        extraFilter = filter;
    }

    public List<ImgFilterBase> getFilter() {
        return filters;
    }
}
