/*
 * Represents database errors as an Android SQLException. The constructors that take a throwable
 * attach it through safeInitCause, so a failure to set the cause is logged rather than thrown.
 */
package com.lornetec.live800lib.greendao;

import android.database.SQLException;

import org.greenrobot.greendao.DaoLog;

public class DaoException extends SQLException {
    private static final long serialVersionUID = -5877937327907457779L;

    public DaoException() {
    }

    public DaoException(String detailMessage) {
        super(detailMessage);
    }

    public DaoException(String detailMessage, Throwable throwable) {
        super(detailMessage);
        // SQLException here receives only the message, and the cause is attached afterwards.
        safeInitCause(throwable);
    }

    public DaoException(Throwable throwable) {
        safeInitCause(throwable);
    }

    /**
     * Sets a throwable as the cause; a failure to do so is only logged.
     */
    protected void safeInitCause(Throwable t) {
        try {
            // initCause throws if a cause is already set or if t is this exception itself, and
            // both cases end up in the catch.
            initCause(t);
        } catch (Throwable t2) {
            DaoLog.e("Could not set initial cause", t2);
            DaoLog.e("Initial cause is:", t);
        }
    }
}
