/*
 * Status holder posted on EventBus by WxBindManager, with msg set from the server on APIERROR.
 */
package com.landelia.doulan.module.setting.bind;

import java.io.Serializable;

public class WxBindData implements Serializable{

    public int status;
    public String msg;

    public static final int START = 0;
    public static final int NETERROR = 1;
    public static final int JSONERROR = 2;
    public static final int APIERROR = 3;
    public static final int SUCCESS = 4;


}
