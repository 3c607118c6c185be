/*
 * Carries one status event of SendCodeManager; msg and time are null except for the statuses that
 * fill them, and time holds a whole number of seconds as text.
 */
package com.landelia.doulan.module.getcode;

import java.io.Serializable;

/**
 * State of a verification code request, posted on the event bus. status: 0 the mobile number is
 * invalid, 1 the code was sent, 2 a countdown tick (time holds the seconds left), 3 the countdown
 * ended, 4 network failure, 5 the server refused (msg holds its message), 6 unreadable answer.
 */
public class CodeStatusData implements Serializable {

    public int status;

    public String msg;

    public String time;

    /**
     * Package-private, so only classes in this package, such as SendCodeManager, create these
     * events.
     */
    CodeStatusData(int status, String msg, String time) {
        this.status = status;
        this.msg = msg;
        this.time = time;
    }
}
