package com.landelia.doulan.module.versioncheck;

import java.io.Serializable;

/**
 * 找到本地已下载好的apk时发送的事件
 */
public class FindLocalApkStatus implements Serializable {
}
