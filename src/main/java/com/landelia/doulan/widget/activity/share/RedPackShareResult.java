/*
 * EventBus event for a RedPack share. Its status defaults to STATUS_SHARED (0).
 * ShareChooseActivity posts one with that default after a successful share in mode 5.
 */
package com.landelia.doulan.widget.activity.share;

import java.io.Serializable;

public class RedPackShareResult implements Serializable {
    public static final int STATUS_SHARED=0;
    public static final int STATUS_SHARED_SUCCESS=1;
    public int status=STATUS_SHARED;

    public RedPackShareResult(){

    }
    public RedPackShareResult(int status){
        this.status=status;
    }
}
