/*
 * Copies the display settings carried by a CostumFlyMsgExtra onto a FlyMsgItem, converting values
 * into the item's int, float and long fields. It mutates the item in place and returns nothing.
 * FirstMarqueeFlyView calls it on a worker thread before queuing the item.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.live.entity.CostumFlyMsgExtra;

import java.util.ArrayList;

import lib.util.HttpClient;

public class FlyMsgFormatHelper {



    public static void formatMsg(CostumFlyMsgExtra extra, FlyMsgItem flyMsgItem) {
        // An item of type HONGBAO with an empty msg falls back to the redpack_default_msg string
        // resource.
        if (flyMsgItem.type == FlyMsgItem.HONGBAO
                &&
                HttpClient.isEmpty(flyMsgItem.msg)) {
            flyMsgItem.msg = App.getInstance().getResources().getString(R.string.redpack_default_msg);
        }
        // bg_url holds the public image address built from the background value, and filename
        // keeps the raw value.
        flyMsgItem.bg_url = ApiUrls.getPublicImageUrl(extra.getBg());
        flyMsgItem.filename = extra.getBg();
        flyMsgItem.skiproomnumber = extra.getSkiproomnumber();
        ArrayList<CostumFlyMsgExtra.Colorz> colorzs = extra.getColors();
        // colors is replaced only when the extra has at least one range; otherwise the item keeps
        // whatever list it already had, possibly null.
        if (colorzs != null && colorzs.size() != 0) {
            ArrayList<MColor> colors = new ArrayList<>();
            for (CostumFlyMsgExtra.Colorz colorz : colorzs) {
                MColor mColor = new MColor();
                mColor.color = colorz.getColor();
                mColor.start = Integer.valueOf(colorz.getStart());
                mColor.end = Integer.valueOf(colorz.getEnd());
                colors.add(mColor);
            }
            flyMsgItem.colors = colors;
        }
        flyMsgItem.txtsize = Float.valueOf(extra.getSize());
        flyMsgItem.txtcolor = extra.getColor();
        flyMsgItem.paddingleft = Integer.valueOf(extra.getPl());
        flyMsgItem.paddingright = Integer.valueOf(extra.getPr());
        // paddingtop comes from getSizeTop rather than from a padding getter.
        flyMsgItem.paddingtop = Integer.valueOf(extra.getSizeTop());
        flyMsgItem.staytime = Long.valueOf(extra.getStaytime());
        flyMsgItem.nl = Integer.valueOf(extra.getNl());
        flyMsgItem.nt = Integer.valueOf(extra.getNt());
        flyMsgItem.nr = Integer.valueOf(extra.getNr());
        flyMsgItem.nb = Integer.valueOf(extra.getNb());
        flyMsgItem.positiony = Float.valueOf(extra.getPos());
        flyMsgItem.avatarsize = Integer.valueOf(extra.getAsize());
        flyMsgItem.avatar_marleft = Integer.valueOf(extra.getAleft());
        flyMsgItem.avatar_martop = Integer.valueOf(extra.getAtop());
        // Feeds FlyMsgItem.getTxtScroll, which both views use to decide whether to show the item.
        flyMsgItem.textscroll= extra.getTextscroll();

    }


}
