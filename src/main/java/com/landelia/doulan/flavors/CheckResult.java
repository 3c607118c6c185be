/*
 * Serializable pair of an allow-chat flag and the status text that blocked chat.
 */
package com.landelia.doulan.flavors;

import java.io.Serializable;

public class CheckResult implements Serializable {
    public boolean canChat;
    public String reason;
}
