/*
 * One gift category tab, holding its name, id, images, a selection flag, and startindex and
 * endindex ints.
 */
package com.landelia.doulan.pojo.gift;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 礼物类型的item
 */
public class GiftCateItem implements Serializable {

    public int startindex;
    public String catename;
    public int endindex;
    public String giftcateid;
    public ArrayList<String> image;

    public boolean selected;

    public boolean isTuYaGift() {
        return "114".equals(giftcateid);
    }
}
