/*
 * Request data naming one video dynamic by its id, and nothing else.
 */
package com.landelia.doulan.module.dynamic.shoufei;

import java.io.Serializable;

public class BuyVideoRequestData implements Serializable {

    //视频动态id
    public String dynamicid;
}
