/*
 * Row model for EmptyDataAdapter; its status, loading by default, picks either the loading view or
 * the empty view.
 */
package com.landelia.doulan.module.common.adapter;

import java.io.Serializable;

public class EmptyData implements Serializable{
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_FINISH = 1;

    public int status = STATUS_LOADING;

    public EmptyData(){}
    public EmptyData(int status){
        this.status = status;
    }
}
