/*
 * Status holder that MobileBinder posts on EventBus for bind and login outcomes; msg carries the
 * server message on APIERROR, and the constants are its status codes.
 */
package com.landelia.doulan.module.setting.bind;

import java.io.Serializable;

public class MobileBindData implements Serializable{
    public int status;
    public String msg;

    public static final int START = 0;
    public static final int NETERROR = 1;
    public static final int JSONERROR = 2;
    public static final int APIERROR = 3;
    public static final int SUCCESS = 4;
    public static final int MOBILENULL = 5;
    public static final int PASSWORD = 6;
    public static final int CODENULL = 7;

}
