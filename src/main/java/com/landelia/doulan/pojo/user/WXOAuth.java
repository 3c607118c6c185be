/*
 * Serializable pair of a nickname and a canChange flag.
 */
package com.landelia.doulan.pojo.user;

import java.io.Serializable;

public class WXOAuth implements Serializable {
    public String nick;
    public boolean canChange;

}
