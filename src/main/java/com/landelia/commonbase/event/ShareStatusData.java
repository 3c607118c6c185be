/*
 * Serializable holder for one status int, alongside four int constants numbered 0 to 3.
 */
package com.landelia.commonbase.event;

import java.io.Serializable;

public class ShareStatusData implements Serializable {

    public static final int START = 0;
    public static final int ERROR = 1;
    public static final int SUCCESS = 2;
    public static final int CANCEL = 3;

    public int status;
}
