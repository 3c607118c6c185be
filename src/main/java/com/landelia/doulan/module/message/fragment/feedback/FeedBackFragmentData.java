/*
 * Serializable record of one feedback entry. Every field is a string, including status, read and
 * the seconds timestamp addtime, which the adapter compares or parses as text.
 */
package com.landelia.doulan.module.message.fragment.feedback;

import java.io.Serializable;

public class FeedBackFragmentData implements Serializable {
    public String id;
    public String userid;
    public String mobile;
    public String images;
    public String current;
    public String title;
    public String more;
    public String back_conte;
    public String status;
    public String addtime;
    public String read;
}
