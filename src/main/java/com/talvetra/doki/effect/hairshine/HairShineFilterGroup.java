/*
 * Wraps a single HairShineFilter as both the first and the last filter of a chain, and routes its
 * output back to this group. It gives the filter a fixed overlay image file under external
 * storage. CV info is forwarded to the inner filter.
 */
package com.talvetra.doki.effect.hairshine;

import android.os.Environment;

import com.core.glcore.cv.CvInfoReceiver;
import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.FilterChainBase;

public class HairShineFilterGroup extends FilterChainBase implements CvInfoReceiver {

    private HairShineFilter hairFilter;

    public HairShineFilterGroup() {
        super();
        hairFilter = new HairShineFilter();
        registerInitialFilter(hairFilter);
        registerTerminalFilter(hairFilter);
        hairFilter.addTarget(this);

        // The path is built from the external storage root plus a fixed subpath. If the file is
        // absent, the inner filter retries on every frame.
        String path = Environment.getExternalStorageDirectory() + "/android/data/com.talvetra.camerax/files/effect/shine_hair/180/1.jpg";
        hairFilter.setImagePath(path);
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        hairFilter.setMMCVInfo(mmcvInfo);
    }
}
