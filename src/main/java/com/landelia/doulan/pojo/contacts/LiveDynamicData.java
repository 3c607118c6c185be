/*
 * Groups one reply's payload: a photo entry list and a zhibo user list.
 */
package com.landelia.doulan.pojo.contacts;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveDynamicData implements Serializable{

    public ArrayList<LiveDynamicItem> photo;
    public ArrayList<LiveDynamicUserItem> zhibo;
}
