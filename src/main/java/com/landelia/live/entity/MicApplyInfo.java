/*
 * Serializable holder of three public string fields, with no logic.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class MicApplyInfo implements Serializable {
    public String from_userid;
    public String username;
    public String usernumber;
}
