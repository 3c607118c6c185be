/*
 * Deletion result callbacks, reporting success or failure with no error detail.
 */
package com.lornetec.live800lib.live800sdk.listener;

public interface LIVDelateListener extends LIVListener {
    /**
     * 删除成功
     */
    void onSuccess();

    /**
     * 删除失败
     */
    void onError();
}
