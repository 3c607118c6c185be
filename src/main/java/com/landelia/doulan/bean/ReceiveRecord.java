/*
 * Describes one claim entry: a name, a receive time and the RedPackageGift items in it, reached
 * through getters and setters.
 */
package com.landelia.doulan.bean;

import java.util.List;

public class ReceiveRecord {

    private String name;
    private String receive_time;

    private List<RedPackageGift> re_content;

    public String getName() {
        return name;
    }

    public List<RedPackageGift> getRe_content() {
        return re_content;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getRe_content.
     */
    public void setRe_content(List<RedPackageGift> re_content) {
        this.re_content = re_content;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }
}
