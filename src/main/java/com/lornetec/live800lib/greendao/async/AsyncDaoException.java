/*
 * Keeps the failed async operation next to its underlying throwable, which the parent sets as the
 * cause with no message.
 */
package com.lornetec.live800lib.greendao.async;

import com.lornetec.live800lib.greendao.DaoException;
import org.greenrobot.greendao.async.AsyncOperation;

public class AsyncDaoException extends DaoException {
    private static final long serialVersionUID = 5872157552005102382L;

    /**
     * Fixed at construction and returned unchanged by the getter.
     */
    private final AsyncOperation failedOperation;

    public AsyncDaoException(AsyncOperation failedOperation, Throwable e) {
        super(e);
        this.failedOperation = failedOperation;
    }

    public AsyncOperation getFailedOperation() {
        return failedOperation;
    }
}
