/*
 * Status event for SetPwdRequest. Its shared names keep the forgot-password numbers, and being a
 * separate class, EventBus delivers it only to subscribers of this type.
 */
package com.landelia.doulan.module.login.password.reset;

import java.io.Serializable;

public class PwdData implements Serializable {
    public static final int START = 0;
    public static final int NETERROR = 1;
    public static final int JSONERROR = 2;
    public static final int APIERROR = 3;
    public static final int SUCCESS = 4;
    public static final int PWDERROR = 6;
    public static final int PWDNULL = 8;
    public String msg;
    public int status;
}
