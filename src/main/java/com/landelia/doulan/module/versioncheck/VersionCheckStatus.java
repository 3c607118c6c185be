/*
 * State object sent over EventBus and in the update screen's intent. It holds the current stage in
 * status and the server's update details. AppUpdateChecker changes one instance and posts it
 * again, so receivers read the latest fields.
 */
package com.landelia.doulan.module.versioncheck;

import java.io.Serializable;

public class VersionCheckStatus implements Serializable {
    /**
     * 还在查询中
     */
    public static final int STATUS_START_CHECK = 0;
    /**
     * 未更新
     */
    public static final int STATUS_UNFIND = 1;
    /**
     * 找到了更新
     */
    public static final int STATUS_FIND = 2;
    /**
     * 跳过更新
     */
    public static final int STATUS_SKIP = 3;
    /**
     * 开始下载
     */
    public static final int STATUS_START_DOWNLOAD = 4;
    /**
     * 下载完成
     */
    public static final int STATUS_DOWNLOAD_DONE = 5;
    /**
     * One of the STATUS_ constants. AppUpdateChecker.onStatus acts only on START_CHECK and
     * START_DOWNLOAD.
     */
    public int status;
    //版本更新的内容
    public String mVersion_content;

    //新版本号 eg: 1.15.0
    public String mUpdateVersion;
    //旧版本号 eg: 1.13.0
    public String mCurrentVersion;

    //强制更新的标志位 eg:true/false
    public boolean isForceUpDate;

    //是否通过下载apk文件的方式更新，默认是false
    public boolean isApkFile;
    //更新的安装包的链接
    public String mApkUrl;
    //网页更新的链接
    public String mWebUrl;
    //安装包下载完成之后的路径
    public String mApkPath;

    //新版本的说明，弹窗中的说明
    public String update_desc;

    //新版本的名称，弹窗中的名称
    public String version_show;


    /**
     * A fresh instance reads as no update, not forced and not an apk download until checkVersion
     * fills it.
     */
    public VersionCheckStatus() {
        status = STATUS_UNFIND;
        //默认不是强制更新
        isForceUpDate = false;
        //默认不是下载apk文件的方式
        isApkFile = false;
    }
}
