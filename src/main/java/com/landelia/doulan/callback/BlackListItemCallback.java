/*
 * Single hook that delivers one non-null BlackList entry to the listener.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.BlackList;

public interface BlackListItemCallback {
    void onBlackListItem(@org.jetbrains.annotations.NotNull BlackList blackList);
}
