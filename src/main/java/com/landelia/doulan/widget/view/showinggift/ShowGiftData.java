/*
 * Event that ShowingGiftRL posts so the main thread applies a gift to a slot view; isnew selects a
 * fresh display (newSgginfo) over an update (setSgginfo).
 */
package com.landelia.doulan.widget.view.showinggift;

import com.landelia.live.entity.SGGInfo;

import java.io.Serializable;

public class ShowGiftData implements Serializable {
    public SGGInfo sggInfo;
    public ShowingGiftView showingGiftView;
    public boolean isnew;

    public ShowGiftData(SGGInfo sggInfo, ShowingGiftView showingGiftView, boolean isnew) {
        this.sggInfo = sggInfo;
        this.showingGiftView = showingGiftView;
        this.isnew = isnew;
    }
}
