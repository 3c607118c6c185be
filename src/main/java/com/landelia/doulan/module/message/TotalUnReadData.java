package com.landelia.doulan.module.message;

import java.io.Serializable;

/*
* 未读消息总条数
* **/
public class TotalUnReadData implements Serializable{
    //未读消息总数
    public int unread;
}
