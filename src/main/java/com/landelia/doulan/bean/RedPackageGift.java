/*
 * Plain bean for one gift entry (id, image, name and count), used by both RedPackage and
 * ReceiveRecord as the element type of re_content.
 */
package com.landelia.doulan.bean;

public class RedPackageGift {

    private String giftid;
    private String giftimage;
    private String giftname;
    private String giftnum;

    public String getGiftid() {
        return giftid;
    }

    public String getGiftimage() {
        return giftimage;
    }

    public String getGiftname() {
        return giftname;
    }

    /**
     * Returns the count as text: Integer.parseInt gives 5 for "5", while null throws
     * NumberFormatException.
     */
    public String getGiftnum() {
        return giftnum;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setGiftimage(String giftimage) {
        this.giftimage = giftimage;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setGiftnum(String giftnum) {
        this.giftnum = giftnum;
    }
}
