/*
 * Empty supertype that lets callback interfaces such as LIVSendMessageListener share one type.
 */
package com.lornetec.live800lib.live800sdk.listener;

public interface LIVListener {

    //父接口，一个标记作用
}
