/*
 * Provides a Runnable whose run method does nothing when called.
 */
package com.landelia.doulan.util;

/**
 * 不执行任何操作的Runnable
 */
public class NoOpRunnable implements Runnable {

    @Override
    public void run() {
    }

}
