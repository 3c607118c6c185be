/*
 * Two callbacks for one permission request. Each gives lists of permission names and a flag about
 * the whole set.
 */
package com.lornetec.live800lib.util.permission;

import java.util.List;

/**
 * 权限申请结果：hasPermission 给出已授予的，noPermission 给出被拒的与被永久拒绝的
 */
public interface RequestPermissionsCallback {
    void hasPermission(List<String> granted, boolean isAllGranted);

    void noPermission(List<String> denied, List<String> alwaysDenied, boolean isAlwaysDeniedAll);
}
