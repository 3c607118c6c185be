/*
 * Describes one red packet: its id, available, diamond and gift counts as text, and the list of
 * RedPackageGift items it holds.
 */
package com.landelia.doulan.bean;

import java.util.List;

public class RedPackage {

    /**
     * The three counts are Strings. As text, "3" compares above "10", so parse them before
     * comparing with zero or with each other.
     */
    private String available_num;
    private String diamond_num;
    private String gift_num;
    private List<RedPackageGift> re_content;
    private String re_id;

    public String getAvailable_num() {
        return available_num;
    }

    public String getDiamond_num() {
        return diamond_num;
    }

    public String getGift_num() {
        return gift_num;
    }

    public List<RedPackageGift> getRe_content() {
        return re_content;
    }

    public String getRe_id() {
        return re_id;
    }

    public void setAvailable_num(String available_num) {
        this.available_num = available_num;
    }

    public void setDiamond_num(String diamond_num) {
        this.diamond_num = diamond_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    /**
     * Keeps the given list reference, so passing null leaves getRe_content returning null.
     */
    public void setRe_content(List<RedPackageGift> re_content) {
        this.re_content = re_content;
    }

    public void setRe_id(String re_id) {
        this.re_id = re_id;
    }
}
