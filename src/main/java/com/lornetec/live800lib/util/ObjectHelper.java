/*
 * Checks an argument and returns it unchanged, so the check and an assignment fit in one
 * expression.
 */
package com.lornetec.live800lib.util;

import java.util.Collection;

/**
 * 参数检查：为 null（或空集合/空数组）时抛出带说明的 IllegalArgumentException
 */
public class ObjectHelper {

    public static <T> T requireArgumentNonNullMsg(String msg, T obj) {
        if (obj == null
                || (obj instanceof Collection && ((Collection<?>) obj).isEmpty())
                || (obj instanceof Object[] && ((Object[]) obj).length == 0)) {
            throw new IllegalArgumentException(msg);
        }
        return obj;
    }
}
