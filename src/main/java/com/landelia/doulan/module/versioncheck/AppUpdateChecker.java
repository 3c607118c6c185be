/*
 * Runs the app update flow. checkVersion sends the running version to the update endpoint. A valid
 * reply fills versionStatus and opens the update screen, and any other reply reports no update,
 * while failures retry for at most three attempts in all. downloadApk saves the apk to mApkPath,
 * or reuses a complete local copy, and posts ApkLoadStatus progress and then STATUS_DOWNLOAD_DONE.
 * State travels over EventBus as the shared versionStatus object. onStatus answers the START_CHECK
 * and START_DOWNLOAD requests that the static helpers post. installApk and onPermissionResult
 * share request code 1 for the install permission.
 */
package com.landelia.doulan.module.versioncheck;

import android.app.Activity;
import android.app.Application;
import android.app.LauncherActivity;
import android.content.Intent;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.activity.BaseMainNoTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.versioncheck.activity.BaseAppUpdateActivity;
import com.landelia.doulan.pojo.update.AppUpdate;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.DeviceUtil;
import lib.util.FileUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 检查版本更新，下载并安装apk
 */
@SuppressWarnings("ALL")
public class AppUpdateChecker {

    /**
     * Downloaded files are named as the version plus this suffix, and deleteOldApks strips it
     * again to compare versions.
     */
    public static final String APK_SUFFIX = ".apk";
    private Application application;
    /**
     * One shared status object: checkVersion fills it, setVersionStatus replaces it, and it is
     * posted again at every stage, so listeners keep seeing the same instance change.
     */
    private VersionCheckStatus versionStatus;
    /**
     * Created on the first download and reused afterwards, with progress reset to 0 each time a
     * download starts.
     */
    private ApkLoadStatus downloadStatus;
    /**
     * Counts the attempts in the current check cycle. checkVersion increments it, and a parsed
     * reply or giving up resets it to 0.
     */
    private int retryCount =0;
    private int maxRetry = 3;

    public AppUpdateChecker(Application application) {
        this.application = application;
        versionStatus = new VersionCheckStatus();
    }

    private void deleteOldApks() {
        // Depends on mCurrentVersion, which checkVersion sets just before calling here. While it
        // is empty, nothing is deleted.
        if (StringUtil.isEmpty(versionStatus.mCurrentVersion)) {
            return;
        }
        File root = new File(StoragePaths.apkDir);
        if (root.exists()) {
            for (File file : root.listFiles()) {
                if (file.getName().contains(APK_SUFFIX)) {
                    //去掉.apk后缀
                    String ver = file.getName().replace(APK_SUFFIX, "");
                    // The name has every ".apk" removed, so 1.13.0.apk gives 1.13.0. A file is
                    // deleted when the result is 1 or 0, so a file matching the running version is
                    // removed too.
                    int compare = DeviceUtil.compareVersion(versionStatus.mCurrentVersion, ver);
                    //如果当前版本不低于本地apk的版本，即apk包版本过时了，删除
                    if (compare == 1 || compare == 0) {
                        FileUtil.deleteFile(file);
                    }
                }
            }
        }
    }

    public static void installApk(Activity activity, String mApkPath1) {
        if (StringUtil.isEmpty(mApkPath1)) {
            return;
        }

        //检查安装apk的权限
        boolean isOpen = DeviceUtil.hasInstallPermission(activity, 1);
        // Installs only when permission is already granted. Request code 1 is the one
        // onPermissionResult checks.
        if (isOpen) {
            DeviceUtil.installApk(activity, mApkPath1);
        }
    }

    /**
     * 下载完之后，
     * 弹出来，准备 提示升级
     */
    private void onDownloadDone() {
        // The screen is opened only while the app is in the foreground, over whatever activity is
        // on top of the stack.
        if (DeviceUtil.isAppForeground(application)) {
            Activity activity = (Activity) App.getInstance().getActivityStack().peek();
            if (!(activity instanceof BaseAppUpdateActivity)) {
                //如果不是在updateact，那么弹，否则在act里面重新装
                openUpdateActivity(activity, versionStatus);
            }
        }

        // Posted whether or not a screen was opened, so an update screen already showing learns
        // that the apk is ready.
        versionStatus.status = VersionCheckStatus.STATUS_DOWNLOAD_DONE;
        EventBus.getDefault().post(versionStatus);
    }


    /**
     * 发现更新
     * 强制更新时，不在启动页和升级界面就弹出升级界面；否则只在主界面弹出
     */
    private void onUpdateFound() {
        if (DeviceUtil.isAppForeground(application)) {
            Activity activity = (Activity) App.getInstance().getActivityStack().peek();
            // A forced update opens the screen over anything except LauncherActivity or an update
            // activity already on top. An optional update opens it only over
            // BaseMainNoTitleActivity.
            if (versionStatus.isForceUpDate) {
                if (!(activity instanceof LauncherActivity)) {
                    if (!(activity instanceof BaseAppUpdateActivity)) {
                        //如果不是在updateact，那么弹出升级框，否则默认不操作
                        openUpdateActivity(activity, versionStatus);
                    }
                }
            } else {
                if (activity instanceof BaseMainNoTitleActivity) {
                    openUpdateActivity(activity, versionStatus);
                }
            }
        }

        // Posted every time, even when no screen was opened.
        versionStatus.status = VersionCheckStatus.STATUS_FIND;
        EventBus.getDefault().post(versionStatus);
    }


    /**
     * 处理安装权限请求的结果
     */
    public static void onPermissionResult(int requestCode, int resultCode, BaseActivity baseActivity, String apkpath) {
        // 1 matches the code installApk passes to hasInstallPermission, and other request codes
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                installApk(baseActivity, apkpath);
            } else {
                baseActivity.showToastLong(baseActivity.getResources().getString(R.string.Permission_tip_installapk_failure));
            }
        }
    }

    private void onNoUpdate() {
        versionStatus.status = VersionCheckStatus.STATUS_UNFIND;
        EventBus.getDefault().post(versionStatus);
    }

    private void onCheckFailed() {
        // With maxRetry 3, checkVersion runs at most three times per cycle. retryCount goes 1, 2,
        // 3, and on the third failure it resets and the cycle ends as no update.
        if(retryCount>=maxRetry){
            retryCount=0;
            onNoUpdate();
        }else{
            checkVersion();
        }
    }

    /**
     * 发送开始检查版本的状态
     */
    public static void startCheck() {
        // Posts a new instance with START_CHECK, and onStatus answers it by calling checkVersion.
        VersionCheckStatus versionStatus = new VersionCheckStatus();
        versionStatus.status = VersionCheckStatus.STATUS_START_CHECK;
        EventBus.getDefault().post(versionStatus);
    }


    /**
     * 开始下载
     */
    public static void startDownload(VersionCheckStatus versionStatus) {
        // onStatus adopts the posted object as versionStatus, so its mApkUrl and mApkPath drive
        // the download.
        versionStatus.status = VersionCheckStatus.STATUS_START_DOWNLOAD;
        EventBus.getDefault().post(versionStatus);
    }

    /**
     * 发现已下载好的apk
     */
    public static void postLocalApkFound() {
        // Posts an empty FindLocalApkStatus purely as a signal.
        FindLocalApkStatus localApkStatus = new FindLocalApkStatus();
        EventBus.getDefault().post(localApkStatus);
    }


    /**
     * 打开升级界面
     */
    public static void openUpdateActivity(Activity activity, VersionCheckStatus versionStatus) {
        Intent intent = new Intent();
        // VersionCheckStatus is Serializable, so the whole status rides in the intent under the
        // key UPDATESTATUS.
        intent.putExtra("UPDATESTATUS", versionStatus);
        ActivityRouter.getLauncher("UPDATEACTIVITY").start(activity, intent);
    }

    public void checkVersion() {
        // Counted before the request so that onCheckFailed sees this attempt.
        retryCount++;
        String version = DeviceUtil.getAppVersion(application) + "";
        // Set before deleteOldApks, which returns early without it.
        versionStatus.mCurrentVersion = version;
        deleteOldApks();

        RequestParam requestParam = new HttpClient.ActionParams();
        requestParam.add("platform", "android");
        requestParam.add("version", version);

        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/mine/app_update", requestParam,
                new HttpListener() {
                    @Override
                    public void onException(CallMessage call_message, Throwable e) {
                        onCheckFailed();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String response) {
                        try {
                            Gson gson = new Gson();
                            AppUpdate appUpdate = gson.fromJson(response, AppUpdate.class);
                            // An update is accepted only with code "200" and when version plus
                            // ".apk" resolves inside StoragePaths.apkDir. A version whose path
                            // resolves elsewhere leads to onNoUpdate.
                            if (appUpdate.getCode().equals("200")
                                    && isInsideApkDir(StoragePaths.apkDir + appUpdate.data.version + APK_SUFFIX)) {
                                versionStatus.mApkUrl = appUpdate.data.url;
                                versionStatus.mVersion_content = appUpdate.data.android_update_info;
                                versionStatus.mWebUrl = appUpdate.data.getWebUrl();
                                versionStatus.mUpdateVersion = appUpdate.data.version;
                                versionStatus.isForceUpDate = appUpdate.data.isForceUpdate();
                                versionStatus.isApkFile = appUpdate.data.isApk();
                                versionStatus.update_desc = appUpdate.data.update_desc;
                                versionStatus.version_show = appUpdate.data.version_show;
                                // The same path isInsideApkDir just checked, and downloadApk and
                                // checkUpdateIfDue later read it.
                                versionStatus.mApkPath = StoragePaths.apkDir + versionStatus.mUpdateVersion + APK_SUFFIX;
                                onUpdateFound();
                            } else {
                                onNoUpdate();
                            }

                            // Reset after any parsed reply, whether or not an update was found.
                            retryCount = 0;
                        } catch (Exception e) {
                            // Any exception, from Gson, a missing code or data, or the IOException
                            // that isInsideApkDir declares, counts as a failed attempt.
                            onCheckFailed();
                            HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                        }
                    }
                });
    }

    public void downloadApk() {
        // Expects mApkPath and mApkUrl to be filled already by checkVersion or setVersionStatus.
        if (downloadStatus == null) {
            downloadStatus = new ApkLoadStatus();
        }


        File localFile = new File(versionStatus.mApkPath);
        boolean isLocalFileExists = localFile.exists();
        boolean hasLocalApkCache = false;
        if (isLocalFileExists) {
            // A complete local apk skips the network. An incomplete one is deleted so the download
            // starts from no file.
            hasLocalApkCache = DeviceUtil.isApkComplete(application, versionStatus.mApkPath);
            if (hasLocalApkCache) {
                onDownloadDone();
                return;
            } else {
                localFile.delete();
            }
        }

        downloadStatus.progress = 0;
        HttpClient.getInstance(application).downloadFileAsync(versionStatus.mApkUrl, versionStatus.mApkPath, new HttpListener() {
            @Override
            public void onLoadFileDone(final String localFilePath) {
                super.onLoadFileDone(localFilePath);
                onDownloadDone();
            }

            @Override
            public void onException(CallMessage call_message, Throwable e) {
                // On failure the status falls back to STATUS_FIND, so listeners can offer the
                // download again.
                versionStatus.status = VersionCheckStatus.STATUS_FIND;
                EventBus.getDefault().post(versionStatus);
            }

            @Override
            public void onResponseProgress(final long completed_size, final long total_size, final boolean done) {
                // Progress rises by at most one per callback and is posted only then. At 512 of
                // 1024 bytes the value is 50.0, so a counter at 0 becomes 1 and catches up one
                // step per later callback.
                float progress = (((float) completed_size / (float) total_size) * 100f);
                if (progress >= (downloadStatus.progress + 1)) {
                    downloadStatus.progress++;
                    EventBus.getDefault().post(downloadStatus);
                }
            }
        });
    }

    /**
     * Time of the last check for a complete apk. Starting at 0 lets the first call pass the
     * interval test.
     */
    private long lastCheckTime;
    public void checkUpdateIfDue() {
        if(versionStatus==null){
            return;
        }
        // mApkPath is set only once an update has been found, so before that the call does
        // nothing.
        if(StringUtil.isEmpty(versionStatus.mApkPath)){
            return;
        }
        long current = AppUtil.getCurrentTime();
        // 5 * 60 * 1000 = 300000 units of AppUtil.getCurrentTime must pass between checks, and
        // calls inside that window return without checking.
        if (current - lastCheckTime >=5 * 60 * 1000){
            lastCheckTime = current;
            boolean has = DeviceUtil.isApkComplete(application, versionStatus.mApkPath);
            if (has) {
                openUpdateActivity((Activity) App.getInstance().getActivityStack().peek(), versionStatus);
            }
        }
    }

    /** The checks the main screens ask for and the downloads the update page asks for. */
    @Subscribe
    public void onStatus(VersionCheckStatus status) {
        // Only these two requests trigger work. Every other status, including the ones this class
        // posts itself, passes through without action, so those posts cause no loop.
        if (status.status == VersionCheckStatus.STATUS_START_CHECK) {
            checkVersion();
        } else if (status.status == VersionCheckStatus.STATUS_START_DOWNLOAD) {
            // The incoming object replaces the shared versionStatus first, so downloadApk reads
            // its path and url.
            setVersionStatus(status);
            downloadApk();
        }
    }

    public void setVersionStatus(VersionCheckStatus versionStatus) {
        this.versionStatus = versionStatus;
    }

    /**
     * True when the canonical form of path starts with the canonical apk directory plus a
     * separator, so a file directly in the directory passes and a path resolving elsewhere fails.
     * Throws IOException if resolution fails.
     */
    private static boolean isInsideApkDir(String path) throws IOException {
        String base = new File(StoragePaths.apkDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The added separator stops a sibling such as apk2 from matching a base named apk.
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }



}
