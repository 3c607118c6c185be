/*
 * Decides whether chat is allowed from an imstatus string, for either a cached user or a full
 * user: an empty status allows chat, and any other value blocks it and is returned as the reason.
 */
package com.landelia.doulan.flavors;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.pojo.user.User;

import lib.util.StringUtil;

public class ChatPermissionChecker {

    public static CheckResult checkCacheChat(UserCache c) {
        CheckResult checkResult = new CheckResult();
        // The argument must be non-null; on the allowed path reason stays null.
        if (StringUtil.isEmpty(c.imstatus)) {
            checkResult.canChat = true;
        } else {
            checkResult.reason = c.imstatus;
            checkResult.canChat = false;
        }
        return checkResult;
    }

    public static CheckResult checkUserChat(User c) {
        CheckResult checkResult = new CheckResult();
        if (StringUtil.isEmpty(c.imstatus)) {
            checkResult.canChat = true;
        } else {
            checkResult.reason = c.imstatus;
            checkResult.canChat = false;
        }
        return checkResult;
    }

}
