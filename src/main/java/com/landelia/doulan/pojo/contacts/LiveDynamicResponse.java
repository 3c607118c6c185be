/*
 * Server reply carrying ResponseResult status fields plus one LiveDynamicData payload.
 */
package com.landelia.doulan.pojo.contacts;

import com.landelia.doulan.pojo.ResponseResult;

public class LiveDynamicResponse extends ResponseResult{

    public LiveDynamicData data;

}
