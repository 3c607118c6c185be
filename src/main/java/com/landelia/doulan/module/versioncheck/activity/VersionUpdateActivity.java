/*
 * Shows an app update dialog built from a VersionCheckStatus passed in the intent. The user can
 * download the APK or open a web page, and the file is installed when the download finishes. Work
 * flows through EventBus: a background task posts the APK size, the download side posts
 * ApkLoadStatus progress and VersionCheckStatus results, and main-thread subscribers here update
 * the progress bar and button. The download button's enabled state doubles as the marker of a
 * download in progress.
 */
package com.landelia.doulan.module.versioncheck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.network.WifiStatusDialog;
import com.landelia.doulan.module.versioncheck.ApkLoadStatus;
import com.landelia.doulan.module.versioncheck.ApkSizeData;
import com.landelia.doulan.module.versioncheck.AppUpdateChecker;
import com.landelia.doulan.module.versioncheck.VersionCheckStatus;
import com.landelia.doulan.util.IntentUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BrowserUtil;
import lib.util.DeviceUtil;
import lib.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VersionUpdateActivity extends BaseAppUpdateActivity {
    private VersionCheckStatus updateStatus;            //更新信息
    private TextView contentText;
    private TextView browserText;
    private TextView versionText;
    private TextView downloadText;
    private ImageView closeImage;
    private ProgressBar progressBar;                //进度
    private WifiStatusDialog mobileNetworkDialog;   //流量提醒
    private int maxProgress = 100;                  //最大进度
    private RelativeLayout contentRL;
    private LinearLayout midLayout;
    private RelativeLayout progressLayout;
    /**
     * Created lazily by loadApkSize and shut down in onDestroy.
     */
    private ExecutorService executor;
    /**
     * Filled on the executor thread and then posted; the main thread sees it only as the event
     * passed to onApkSizeResult.
     */
    private ApkSizeData apkSizeData;
    private ImageView topImage;
    private ImageView bottomImage;
    private TextView apkSizeText;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // A missing UPDATESTATUS extra leaves updateStatus null, and the later steps dereference
        // it, so the screen closes at once.
        if (updateStatus == null) {
            finish();
            return;
        }
        fillUpdateInfo();
        // Only an APK-file update has a size to show; a web-only update skips the lookup.
        if (updateStatus.isApkFile) {
            loadApkSize();
        }
    }

    /**
     * checkNetworkAndDownload:检测网络类型
     */
    private void checkNetworkAndDownload() {
        // On Wi-Fi the download starts directly; on any other connection the user must confirm the
        // data-usage dialog first.
        if (IntentUtils.isWifiConnected(this)) {
            startDownload();
        } else {
            showNetworkDialog();
        }
    }

    /**
     * 取消升级
     */
    private void cancelUpdate() {
        // A forced update cannot be dismissed: back and close only show a toast and keep the
        // screen open.
        if (updateStatus.isForceUpDate) {
            showToastShort(getResources().getString(R.string.Update_tip_forceupdate));
        } else {
            // Otherwise the same status object is posted with status 3, so other
            // VersionCheckStatus subscribers learn the dialog closed without updating, before the
            // activity finishes.
            updateStatus.status = 3;
            EventBus.getDefault().post(updateStatus);
            finish();
        }
    }

    /**
     * startDownload:开始下载
     */
    private void startDownload() {
        // Disabling the button is what onApkLoaded later checks to tell that a download was
        // started here; the progress row takes the button's place until then.
        downloadText.setEnabled(false);
        downloadText.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        AppUpdateChecker.startDownload(updateStatus);
    }

    /**
     * 加载apk文件大小
     */
    private void loadApkSize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        // Runs off the main thread because the size may come from a remote URL; the result reaches
        // onApkSizeResult through EventBus on the main thread.
        executor.submit(new Runnable() {

            @Override
            public void run() {
                apkSizeData = new ApkSizeData();
                apkSizeData.isexist = DeviceUtil.isFileExist(VersionUpdateActivity.this, updateStatus.mApkPath);
                // An APK already on disk is measured locally; otherwise the size is fetched from
                // mApkUrl.
                if (apkSizeData.isexist) {
                    apkSizeData.size = (int) FileUtil.getFileSize(updateStatus.mApkPath);
                } else {
                    apkSizeData.size = FileUtil.getRemoteFileSize(updateStatus.mApkUrl);
                }
                EventBus.getDefault().post(apkSizeData);
            }
        });
    }

    private void showNetworkDialog() {
        // The dialog and its listener are built once and reused on later presses.
        if (mobileNetworkDialog == null) {
            mobileNetworkDialog = new WifiStatusDialog(this);
            mobileNetworkDialog.setListener(new WifiStatusDialog.WifiStatusListener() {
                @Override
                public void onConfirm() {
                    // Confirming accepts mobile data and starts the same download as the Wi-Fi
                    // path.
                    startDownload();
                }
            });
        }
        mobileNetworkDialog.show();
    }

    /**
     * fillUpdateInfo:填充更新信息
     *
     */
    private void fillUpdateInfo() {
        // Turns the '||'-separated description into one change per line with no trailing newline,
        // so 'Fix A||Fix B' becomes 'Fix A' and 'Fix B' on two lines.
        String updatainfo = "";
        // The pipes are escaped because split takes a regular expression, where a bare | means
        // alternation.
        String splitString = "\\|\\|";
        String sourceString = updateStatus.update_desc;
        String string[] = sourceString.split(splitString);
        for (int i = 0; i < string.length; i++) {
            if (i == string.length - 1) {
                updatainfo = updatainfo + string[i];
            } else {
                updatainfo = updatainfo + string[i] + "\n";
            }
        }
        // A version_show of '2.1' is shown as 'V2.1'.
        versionText.setText("V" + updateStatus.version_show);
        contentText.setText(updatainfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded with the current APK path, which onApkLoaded may have
        // replaced with the downloaded file's path.
        AppUpdateChecker.onPermissionResult(requestCode, resultCode, this, updateStatus.mApkPath);
    }

    /**
     * onApkLoaded:下载好的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkLoaded(VersionCheckStatus status) {
        // Status 5 installs; status 2 after a failed download brings the button back. Other
        // statuses posted on this type are ignored.
        if (status.status == 5) {
            progressBar.setProgress(maxProgress);
            downloadText.setEnabled(true);
            downloadText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
            // Keeping the finished status means later calls such as onActivityResult use the
            // downloaded file's path.
            updateStatus = status;
            AppUpdateChecker.installApk(this, status.mApkPath);
        } else if (status.status == VersionCheckStatus.STATUS_FIND && !downloadText.isEnabled()) {
            downloadText.setEnabled(true);
            downloadText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkLoading(ApkLoadStatus status) {
        // Values are drawn against the max of 100 set in onInitViews.
        progressBar.setProgress(status.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkSizeResult(ApkSizeData data) {
        // An APK already on disk shows a full bar; otherwise the bar starts empty, and the size
        // text is shown either way.
        if (data.isexist) {
            progressBar.setProgress(maxProgress);
        } else {
            progressBar.setProgress(0);
        }
        apkSizeText.setText(data.getSizeMB());
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the close icon, so back cannot leave a forced update
        // either.
        cancelUpdate();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_close) {
            cancelUpdate();

        } else if (i == R.id.tv_download) {
            // A non-APK update has no file to fetch, so the download button acts as the browser
            // button and opens mWebUrl.
            if (updateStatus.isApkFile) {
                checkNetworkAndDownload();
            } else {
                browserText.callOnClick();
            }

        } else if (i == R.id.tv_browser) {
            startActivity(BrowserUtil.getBrowserIntent(updateStatus.mWebUrl));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means events posted while the base class sets up the
        // screen already reach this activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The executor exists only if a size lookup was started; shutdownNow also interrupts a
        // lookup still running.
        if (executor != null) {
            executor.shutdown();
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        contentText = (TextView) findViewById(R.id.tv_update_content);
        downloadText = (TextView) findViewById(R.id.tv_download);
        browserText = (TextView) findViewById(R.id.tv_browser);
        apkSizeText = (TextView) findViewById(R.id.tv_apksize);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        contentRL = (RelativeLayout) findViewById(R.id.contentRL);
        topImage = (ImageView) findViewById(R.id.iv_top);
        midLayout = (LinearLayout) findViewById(R.id.midLL);
        bottomImage = (ImageView) findViewById(R.id.iv_bottom);
        progressLayout = (RelativeLayout) findViewById(R.id.progressRL);
        versionText = (TextView) findViewById(R.id.tv_updata_code);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // An absent extra yields null, which afterOnCreate handles by finishing.
        updateStatus = (VersionCheckStatus) intent.getSerializableExtra("UPDATESTATUS");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // maxProgress is both the bar's max and the value set on completion or when the file
        // already exists, so those states show a full bar.
        progressBar.setMax(maxProgress);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_update);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        browserText.setOnClickListener(this);
        downloadText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }
}
