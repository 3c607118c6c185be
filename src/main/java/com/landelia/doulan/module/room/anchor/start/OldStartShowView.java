/*
 * Builds the anchor's pre-live screen, which has two layouts. One sets up a live show: title,
 * cover, location, fan notice, direction and a four-digit room password. The other records a short
 * video, or switches to picking photos. Every constructor goes through initView, which reads the
 * cached User, inflates the binding, wires all clicks to onClick and registers with EventBus. The
 * host must call setActivity and setListener before users interact, because most paths use
 * activity and listener without null checks. Cover changes run through a chain: photo dialog,
 * camera or gallery, crop, handleActivityResult, compress and upload, and finally the
 * "change_upload_cover" event that shows the new cover.
 */
package com.landelia.doulan.module.room.anchor.start;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.landelia.commonbase.cache.location.LocationCache;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.callback.DownloadCallback;
import com.landelia.doulan.databinding.LayoutOldstartshowViewBinding;
import com.landelia.doulan.location.LocationManager2;
import com.landelia.doulan.module.room.anchor.normal.RecordScreenActivity;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.newpro.module.live.activity.UploadPhotoActivity;
import com.landelia.doulan.newpro.module.live.fragment.SelectPhotoFragment;
import com.landelia.doulan.newpro.module.live.fragment.SelectVideoFragment;
import com.landelia.doulan.newpro.module.live.pojo.PushFinishEvent;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.ImageCompressor;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.ShareUtils;
import com.landelia.doulan.util.TimeFormatUtil;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.bugly.beta.tinker.TinkerManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

import lib.util.AppUtil;
import lib.util.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick switches on view id for every control, so a new clickable view needs both a
 * setOnClickListener call in initView and a case here.
 */
public class OldStartShowView extends RelativeLayout implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances and visible to other classes. initView resets it to
     * 1, and the pattern toggle flips it only between 1 and 2.
     */
    public static int selectPattern = 1; //1视频、2手游
    public static int landscape = 0; //0竖屏、1横屏
    /**
     * Holds the cover currently shown. It is seeded from the cached user and replaced by onUser,
     * or by coverPath once the upload event arrives.
     */
    public String uploadCover = "";
    public LiveActionListener listener;
    public LayoutOldstartshowViewBinding binding;
    public ShareUtils shareUtils;
    /**
     * startShow reads this. With 0 it sends the cached province, city and area as CITYNAME; with 1
     * it sends locationName.
     */
    int locationMode = 1; //0开启、1取消
    /**
     * Sent to the live intent as the string "notice". It starts at 1, and the fans toggle flips it
     * between 0 and 1.
     */
    int noticeState = 1;
    boolean endSecondOn = false; //开始录制前是否倒计时
    /**
     * Despite the name, this counts 100 ms ticks. 600 ticks is 60 s, and the 50-tick minimum is 5
     * s.
     */
    int recordedSeconds = 0; //已录制时间
    /**
     * The countdown loop stops at 1 and then resets this to 6. Starting from 6 it shows 5, 4, 3,
     * 2, 1, one second apart.
     */
    int countdownSeconds = 6; //倒数计时
    SelectPhotoFragment photoFragment;
    /**
     * Non-null only while the recording ticker runs. Setting it to null is what makes the ticker
     * loop return.
     */
    ExecutorService timerExecutor;
    /**
     * Non-null only while the pre-record countdown runs, so repeated taps on start cannot launch a
     * second countdown.
     */
    ExecutorService countdownExecutor;
    /**
     * shareTitles and shareDescriptions are picked with independent random indexes in share, so
     * any title can pair with any description.
     */
    String[] shareTitles = {"朋友们，我开播了，你来了吗？", "段子一个接一个 玩的就是乐呵"};
    String[] shareDescriptions = {"想和我的距离在近一点，那我的直播你必须到场~？", "点开我的直播让你开心一整天，不信你试试~"};
    User user;

    UserQueryHelper userQueryHelper;

    RoomInfo roomInfo;
    private Context context;


    private RecordScreenActivity activity;
    private String locationName;
    private String longitude;
    private String latitude;
    private FileUploader coverUploader;
    private String coverPath; //封面本地路径
    private RxPermissions permissions;
    private PhotoTypeDialog photoTypeDialog;
    private String cameraPhotoPath; //相机照片本地路径
    //直播Intent使用属性
    private String gameId;
    private String title;
    private boolean isPayMode = false;
    private String tagId;
    private int mode;
    /**
     * Always sent as ROOMPWD. The typed password travels separately as "pwd".
     */
    private String roomPassword = "0";
    private boolean locationEnabled = true;

    String passwordInput = ""; //密码输入

    /**
     * The only constructor that sets mode. The XML constructors leave it at 0, which shows the
     * start-live layout.
     */
    public OldStartShowView(Context context, int mode) {
        super(context);
        this.mode = mode;
        initView(context);
    }

    public OldStartShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OldStartShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(21)
    public OldStartShowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Does nothing until a listener is set. It packs the settings into extras and hands the intent
     * to onStartLive, and the listener decides what to launch.
     */
    private void startShow() {
        if (listener != null) {
            // An empty edit box keeps the previous title value, which may still be null.
            if (!TextUtils.isEmpty(binding.etTitleStartview.getText().toString())) {
                title = binding.etTitleStartview.getText().toString();
            }
            Intent intent = new Intent();
            intent.putExtra("GAMEID", gameId);
            intent.putExtra("TITLE", title);
            intent.putExtra("ISPAYMODE", isPayMode);
            intent.putExtra("TAGID", tagId);
            intent.putExtra("ROOMPWD", roomPassword);
            // locationName falls back to the default location string, so CITYNAME is never empty
            // when locationMode is 1.
            if (TextUtils.isEmpty(locationName)) {
                locationName = getResources().getString(R.string.default_location_name);
            }
            intent.putExtra("LOCATION_LAT", latitude);
            intent.putExtra("LOCATION_LNG", longitude);
            intent.putExtra("notice", "" + noticeState);
            // A password is attached only when all four digits were entered. Three digits, for
            // example, send no "pwd" extra at all.
            if (passwordInput.length() == 4) {
                intent.putExtra("pwd", passwordInput);
            }
            // locationMode has only the values 0 and 1, so exactly one CITYNAME branch runs.
            if (locationMode == 0) {
                LocationCache cache = LocationCache.getCache(App.getInstance());
                intent.putExtra("CITYNAME", cache.province + "," + cache.cityName + "," + cache.area);
            } else if (locationMode == 1) {
                intent.putExtra("CITYNAME", locationName);
            }
            intent.putExtra("ENABLELOCATION", locationEnabled);
            listener.onStartLive(intent);
        }
    }

    /**
     * Saves the target path in cameraPhotoPath before launching the camera with request code 3.
     * handleActivityResult then crops that same file, because the result intent is not read for
     * code 3.
     */
    private void takeCameraPhoto() {
        cameraPhotoPath = StoragePaths.tempDir + AppUtil.newFileName() + ".jpg";
        File dcimFile = new File(cameraPhotoPath);
        IntentUtils.captureImage(activity, dcimFile, 3);
    }

    /**
     * The uploader is created lazily on first use and then reused. The file is compressed first
     * and only the compressed copy is uploaded; a compression error is only logged, so nothing is
     * uploaded.
     */
    private void uploadCover(String path) {
        if (coverUploader == null) {
            coverUploader = new FileUploader(activity.getApplication());
        }
        ImageCompressor.INSTANCE.compress(getContext(), new File(path), new DownloadCallback() {
            @Override
            public void onDownloadError(@NotNull Throwable e) {
                MiscUtils.logDebug("upload_cover", "直播上传封面失败:" + e.getMessage());
            }

            @Override
            public void onDownloadSuccess(@Nullable File file) {
                coverUploader.uploadCoverSilently(activity, file.getPath());
            }
        });
    }

    /**
     * Ignores input once four digits exist. When the fourth digit lands, the OK button turns
     * highlighted, and backRL greys it again.
     */
    private void appendPasswordDigit(String digit) {
        if (passwordInput.length() < 4) {
            passwordInput += digit;
            if (passwordInput.length() == 4) {
                binding.ivPwsOk.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_00d9ff));
            }
            refreshPasswordDisplay();
        }
    }


    /**
     * The dialog is built once and reused. Camera goes through the permission request; gallery
     * launches the picker with request code 2.
     */
    private void showPhotoTypeDialog() {
        if (photoTypeDialog == null) {
            photoTypeDialog = new PhotoTypeDialog(activity);
            photoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteCamera() {
                    requestCameraPermission();
                }

                @Override
                public void onSelecteDCIM() {
                    openDcim();
                }
            });
        }
        photoTypeDialog.show();
    }

    private void openDcim() {
        IntentUtils.pickCroppedImage(activity, 2);
    }

    /**
     * Request code 9 brings the cropped path back to handleActivityResult under the same "PICPATH"
     * key.
     */
    private void cropImage(String path) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("PICPATH", path);
        intent.putExtra("TYPE", 0);
        activity.startActivityForResult(intent, 9);
    }

    /**
     * The order matters. EventBus registration happens last, after the binding is inflated, so the
     * sticky User event can touch the views. Every constructor goes through
     * here, and unregister must be called to balance the registration.
     */
    private void initView(Context context) {
        this.context = context;

        userQueryHelper = new UserQueryHelper(App.getInstance());
        userQueryHelper.queryUserSaveCacheInfo();
        // The static pattern and direction are reset on every construction, so a new view never
        // inherits another view's toggles.
        selectPattern = 1; //视频
        landscape = 0; //竖屏
        user = UserCache.getInstance().getCache();
        uploadCover = user.user_info.upload_cover;


        binding = LayoutOldstartshowViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Any mode other than 0 or 1 leaves both layouts at their XML visibility.
        if (mode == 0) {
            binding.startLayout.setVisibility(View.VISIBLE);
            binding.recordLayout.setVisibility(View.GONE);
        } else if (mode == 1) {
            binding.startLayout.setVisibility(View.GONE);
            binding.recordLayout.setVisibility(View.VISIBLE);
        }

        // Sets the counter to 0 first. The next block overwrites it with the real title length
        // whenever the title box exists.
        binding.tvNum.setText(String.format(context.getString(R.string.textNum), "0"));

        if (null != binding.etTitleStartview) {
            if (!TextUtils.isEmpty(user.show_title)) {
                binding.etTitleStartview.setText(user.show_title);
            } else {
                // With no saved title, a default one is built from the nickname, and its length
                // becomes the starting counter value.
                binding.etTitleStartview.setText(String.format(context.getString(R.string.live_hint), user.user_info.nickname));
            }
            binding.tvNum.setText(String.format(context.getString(R.string.textNum), String.valueOf(binding.etTitleStartview.getText().toString().length())));
        }

        if (mode == 0) {
            binding.modeView.setType(true);
        } else if (mode == 1) {
            binding.modeView.setType(false);
        }

        // A non-empty cached cover switches the hint to the change-cover state; otherwise the
        // upload-cover prompt shows.
        if (null != binding.ivCoverStartview && !TextUtils.isEmpty(user.user_info.upload_cover)) {
            GlideImageLoader.loadPlaceholderImage(getContext(), binding.ivCoverStartview, user.user_info.upload_cover);
            binding.coverHint.setVisibility(INVISIBLE);
            binding.tvCover.setText("更换封面");
        } else {
            binding.coverHint.setVisibility(VISIBLE);
            binding.tvCover.setText("上传封面");
        }


        if (binding.tvStartshowStartview != null) {
            binding.tvStartshowStartview.setOnClickListener(this);
        }
        if (null != binding.ivCloseStartview) {
            binding.ivCloseStartview.setOnClickListener(this);
        }
        binding.tvSelPattern.setOnClickListener(this);
        if (null != binding.ivCoverStartview) {
            binding.ivCoverStartview.setOnClickListener(this);
        }
        binding.beautyLL.setOnClickListener(this);
        binding.effectsLL.setOnClickListener(this);
        binding.locationLL.setOnClickListener(this);
        binding.fansLL.setOnClickListener(this);
        binding.ivRecordingClose.setOnClickListener(this);
        binding.rvStart.setOnClickListener(this);

        binding.beauty1LL.setOnClickListener(this);
        binding.effects1LL.setOnClickListener(this);
        binding.recordStartView.setOnClickListener(this);
        binding.ivEnd.setOnClickListener(this);
        binding.endsecondLL.setOnClickListener(this);
        binding.delLL.setOnClickListener(this);
        binding.determineLL.setOnClickListener(this);
        binding.tvTabVideoTxt.setOnClickListener(this);
        binding.tvTabPhotoTxt.setOnClickListener(this);
        binding.tvStartshowNext.setOnClickListener(this);

        binding.ivPushClose.setOnClickListener(this);
        binding.directionLL.setOnClickListener(this);
        binding.pwsOkRL.setOnClickListener(this);

        binding.tv1.setOnClickListener(this);
        binding.tv2.setOnClickListener(this);
        binding.tv3.setOnClickListener(this);
        binding.tv4.setOnClickListener(this);
        binding.tv5.setOnClickListener(this);
        binding.tv6.setOnClickListener(this);
        binding.tv7.setOnClickListener(this);
        binding.tv8.setOnClickListener(this);
        binding.tv9.setOnClickListener(this);
        binding.tv0.setOnClickListener(this);
        binding.backRL.setOnClickListener(this);
        binding.tvPwsOk.setOnClickListener(this);
        binding.pwsCancelRL.setOnClickListener(this);
        binding.reversalLL.setOnClickListener(this);
        binding.tipRL.setOnClickListener(this);
        binding.ivPhoto.setOnClickListener(this);


        // Loads the image config's second value into the gallery button. Any failure is printed
        // and leaves the button without that image.
        try {
            Pair<?, String> data = com.landelia.doulan.common.config.image.ImageConfigHelper.getImageInfo(context);
            Glide.with(context).load(data.getSecond()).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.etTitleStartview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts on every edit, so the counter always matches the current title length.
                binding.tvNum.setText(String.format(context.getString(R.string.textNum), String.valueOf(editable.length())));
            }
        });

        //拦截密码面板背后的点击
        binding.pwsMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The location request waits 1 s off the main thread, then runs on the main thread if
        // setActivity has been called, because requestLocation builds RxPermissions from activity.
        Executors.newCachedThreadPool().execute(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (activity != null) {
                    requestLocation();
                }
            });
        });

        EventBus.getDefault().register(this);
    }

    /**
     * For each typed index, that cell gets its digit and later cells are cleared. For "12", cell 1
     * shows "1", cell 2 shows "2" and cells 3 and 4 are blank; an empty input clears all four
     * cells.
     */
    private void refreshPasswordDisplay() {
        if (passwordInput.length() == 0) {
            binding.tvPwd1.setText("");
            binding.tvPwd2.setText("");
            binding.tvPwd3.setText("");
            binding.tvPwd4.setText("");
        }
        for (int i = 0; i < passwordInput.length(); i++) {
            if (i == 0) {
                binding.tvPwd1.setText("" + passwordInput.charAt(0));
                binding.tvPwd2.setText("");
                binding.tvPwd3.setText("");
                binding.tvPwd4.setText("");
            } else if (i == 1) {
                binding.tvPwd2.setText("" + passwordInput.charAt(1));
                binding.tvPwd3.setText("");
                binding.tvPwd4.setText("");
            } else if (i == 2) {
                binding.tvPwd3.setText("" + passwordInput.charAt(2));
                binding.tvPwd4.setText("");
            } else if (i == 3) {
                binding.tvPwd4.setText("" + passwordInput.charAt(3));
            }
        }
    }

    /**
     * Builds RxPermissions from activity, so setActivity must come first. A denied camera
     * permission does nothing.
     */
    private void requestCameraPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(activity);
        }
        permissions.request("android.permission.CAMERA")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            takeCameraPhoto();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty coverPath skips the upload, for example when the crop result carried no path.
     */
    private void uploadSelectedCover() {
        if (!HttpClient.isEmpty(coverPath)) {
            uploadCover(coverPath);
        }
    }

    /**
     * RxPermissions emits one Boolean for both location permissions, true only when all are
     * granted. On true it posts the location status; on false it toasts the failure string.
     */
    public void requestLocation() {
        if (permissions == null) {
            permissions = new RxPermissions(activity);
        }
        permissions.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            LocationManager2.postStatus();
                        } else {
                            onLocationPermissionDenied();
                            activity.showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onLocationPermissionDenied() {
    }

    /**
     * Only one ticker is started while timerExecutor is set, yet onRecordBegin fires on every
     * call, and listener has no null check.
     */
    public void startRecording() { //开始录制
        binding.recordStartView.setVisibility(View.INVISIBLE);
        binding.ivEnd.setVisibility(View.VISIBLE);


        binding.cpbProgress.setMax(600); //录制时间为60s
        /*100ms间隔计时*/
        if (timerExecutor == null) {
            timerExecutor = Executors.newCachedThreadPool();
            timerExecutor.execute(() -> {
                // Each pass adds one tick and pushes progress and time to the UI, then sleeps 100
                // ms. At 125 ticks the label shows the formatted value of 12 seconds.
                while (recordedSeconds < 600) {
                    try {
                        // Stop and close set timerExecutor to null, so the ticker returns here and
                        // skips the final block, and finishRecording does not run twice.
                        if (timerExecutor == null) {
                            return;
                        }
                        recordedSeconds++;

                        activity.runOnUiThread(() -> {
                            binding.cpbProgress.setProgress(recordedSeconds);
                            binding.tvTime.setText(TimeFormatUtil.INSTANCE.formatDuration(recordedSeconds / 10));
                        });

                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only after 600 ticks. It resets the count and field on the UI thread
                // before finishRecording, so the next recording starts from zero.
                activity.runOnUiThread(() -> {
                    binding.cpbProgress.setProgress(recordedSeconds);
                    recordedSeconds = 0;
                    timerExecutor = null;
                    finishRecording();
                });
            });
        }

        listener.onRecordBegin();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_start:
                // Taps are ignored while the delete button is visible, meaning a finished clip is
                // waiting to be kept or deleted.
                if (binding.delLL.getVisibility() == View.VISIBLE) {
                    return;
                }
                //是否先倒计时
                if (endSecondOn) {
                    // countdownExecutor is cleared and the count reset when the countdown ends,
                    // so it can run again. When it ends it hides the number and starts recording
                    // on the UI thread.
                    if (countdownExecutor == null) {
                        binding.tvCountdown.setVisibility(VISIBLE);
                        countdownExecutor = Executors.newCachedThreadPool();
                        countdownExecutor.execute(() -> {
                            while (countdownSeconds > 1) {
                                countdownSeconds--;
                                try {
                                    activity.runOnUiThread(() -> {
                                        binding.tvCountdown.setScaleX(1f);
                                        binding.tvCountdown.setScaleY(1f);
                                        binding.tvCountdown.setText(countdownSeconds + "");
                                        binding.tvCountdown.animate().scaleX(2f).scaleY(2f).setDuration(1000);

                                    });

                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            activity.runOnUiThread(() -> {
                                binding.tvCountdown.setVisibility(GONE);
                                countdownExecutor = null;
                                countdownSeconds = 6;
                                startRecording();
                            });
                        });
                    }
                    // Returns while a countdown is pending, so recording starts only from the
                    // countdown's end block.
                    return;
                }
                startRecording();
                break;
            case R.id.fansLL: //通知粉丝开关
                if (noticeState == 1) {
                    noticeState = 0;
                    MiscUtils.showErrorToast(getContext(), "已开启通知粉丝");
                    binding.ivNotice.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_push_no_icon));
                } else {
                    noticeState = 1;
                    MiscUtils.showErrorToast(getContext(), "已取消通知粉丝");
                    binding.ivNotice.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_push_on_icon));
                }
                break;
            case R.id.iv_end: //录制结束
                //判断录制时长，是否不超过5s
                if (recordedSeconds <= 50) {
                    ToastManager.getInstance(TinkerManager.getApplication()).showLongToast("视频最短上传时间为5秒");
                    return;
                }
                if (timerExecutor != null) {
                    timerExecutor.shutdown();
                    timerExecutor = null;
                }
                finishRecording();
                break;
            case R.id.backRL: //密码回退
                // Removing a digit always leaves fewer than four, so the OK button returns to
                // grey.
                if (passwordInput.length() > 0) {
                    passwordInput = passwordInput.substring(0, passwordInput.length() - 1);
                    binding.ivPwsOk.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_e0e0e0));
                    refreshPasswordDisplay();
                }
                break;
            case R.id.delLL: //删除视频重新拍
                binding.recordingLayout.setVisibility(View.VISIBLE);
                binding.recordDoneLayout.setVisibility(View.GONE);
                binding.tvTime.setText("00:00");

                // Deletes the last temp clip by count. With 3 entries in the folder it removes
                // temp2.mp4, and with an empty folder it targets temp0.mp4.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Video/");
                if (file.exists()) {
                    int num = file.list().length == 0 ? 0 : file.list().length - 1;
                    File myFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Video/temp" + num + ".mp4");
                    if (myFile.exists()) {
                        myFile.delete();
                    }
                }

                // Resets the tick count and progress so the next startRecording begins from zero.
                recordedSeconds = 0;
                binding.recordStartView.setVisibility(View.VISIBLE);
                binding.ivEnd.setVisibility(View.GONE);
                binding.cpbProgress.setProgress(0);
                break;
            case R.id.determineLL: //确认选择小视频
                // true marks a clip the user accepted. finishRecording passes false when recording
                // merely stopped.
                listener.onRecordDone(true);
                break;
            case R.id.beautyLL: //美颜 开启关闭
            case R.id.beauty1LL:
                listener.onBeauty();
                break;
            case R.id.reversalLL: //摄像头反转
                listener.onReversal();
                break;
            case R.id.effectsLL:
            case R.id.effects1LL: //贴纸
                listener.onEffects();
                break;
            case R.id.directionLL: //方向
                // Flips the static landscape flag between 0 and 1 and swaps icon and label to
                // match.
                if (landscape == 0) {
                    landscape = 1;
                    binding.ivDirection.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.horizontal_icon));
                    binding.tvDirection.setText("横屏");
                } else {
                    landscape = 0;
                    binding.ivDirection.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vertical_icon));
                    binding.tvDirection.setText("竖屏");
                }
                break;
            case R.id.endsecondLL: //开始前倒计时开关
                if (endSecondOn) {
                    endSecondOn = false;
                    binding.ivEndsecond.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.end_second_icon_no));
                } else {
                    endSecondOn = true;
                    binding.ivEndsecond.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.end_second_icon_on));
                }
                break;
            case R.id.locationLL: //开启定位
                // Turning location on also requests permission, and shows the cached province, or
                // a failure label when none is cached yet.
                if (locationMode == 1) {
                    locationMode = 0;
                    requestLocation();
                    MiscUtils.showErrorToast(getContext(), "已开启位置");
                    binding.ivLocation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_location_no_icon));
                    LocationCache cache = LocationCache.getCache(App.getInstance());
                    if (!TextUtils.isEmpty(cache.province)) {
                        binding.tvLocation.setText(cache.province);
                    } else {
                        binding.tvLocation.setText("获取失败");
                    }
                } else {
                    locationMode = 1;
                    MiscUtils.showErrorToast(getContext(), "已取消开启位置");
                    binding.ivLocation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_location_on_icon));
                    binding.tvLocation.setText("开启位置");
                }
                break;
            case R.id.iv_close_startview: //退出
            case R.id.iv_push_close:
            case R.id.iv_recording_close:
                // Every close button stops the ticker before finishing the activity, so the ticker
                // never posts to a finished screen.
                if (timerExecutor != null) {
                    timerExecutor.shutdown();
                    timerExecutor = null;
                }
                activity.finish();
                break;
            case R.id.iv_photo: //选择相册
                if (listener != null) {
                    listener.onPhoto();
                }
                break;
            case R.id.tv_sel_pattern: //选择视频还是手游
                if (selectPattern == 1) {
                    selectPattern = 2;
                    binding.tvSelPattern.setText("手游");
                    binding.llVideo.setVisibility(View.GONE);
                    binding.gameLayout.setVisibility(View.VISIBLE);
                } else if (selectPattern == 2) {
                    selectPattern = 1;
                    binding.tvSelPattern.setText("视频");
                    binding.llVideo.setVisibility(View.VISIBLE);
                    binding.gameLayout.setVisibility(View.GONE);
                }
                break;
            //选择封面图片
            case R.id.iv_cover_startview:
                showPhotoTypeDialog();
                break;
            case R.id.tv_startshow_startview: //开始直播
                //前端拦截直播标题未填写
                if (TextUtils.isEmpty(binding.etTitleStartview.getText().toString())) {
                    ToastManager.getInstance(App.getInstance()).showLongToast("请输入开播标题");
                    return;
                }
                user.show_title = binding.etTitleStartview.getText().toString();
                UserCache.getInstance().saveCache(new Gson().toJson(user));
                if (!(null == binding.modeView)) {
                    startShow();
                } else {
                    startShow();
                }
                break;
            case R.id.pws_okRL: //设置密码
            case R.id.tv_pws_ok:
                // Fewer than four digits keeps the panel open. A full password hides the panel and
                // shows the tip.
                if (passwordInput.length() < 4) {
                    return;
                }
                binding.pwsLayout.setVisibility(View.GONE);
                binding.keyboardLL.setVisibility(View.GONE);
                binding.pwsMask.setVisibility(View.GONE);
                binding.tipRL.setVisibility(VISIBLE);
                break;
            case R.id.pws_cancelRL: //关闭密码
                binding.pwsLayout.setVisibility(View.GONE);
                binding.keyboardLL.setVisibility(View.GONE);
                binding.pwsMask.setVisibility(View.GONE);
                break;
            case R.id.tipRL: //关闭提示
                binding.tipRL.setVisibility(GONE);
                break;
            case R.id.tv_0:
                appendPasswordDigit("0");
                break;
            case R.id.tv_1:
                appendPasswordDigit("1");
                break;
            case R.id.tv_2:
                appendPasswordDigit("2");
                break;
            case R.id.tv_3:
                appendPasswordDigit("3");
                break;
            case R.id.tv_4:
                appendPasswordDigit("4");
                break;
            case R.id.tv_5:
                appendPasswordDigit("5");
                break;
            case R.id.tv_6:
                appendPasswordDigit("6");
                break;
            case R.id.tv_7:
                appendPasswordDigit("7");
                break;
            case R.id.tv_8:
                appendPasswordDigit("8");
                break;
            case R.id.tv_9:
                appendPasswordDigit("9");
                break;
            case R.id.tv_tab_photo_txt: //点击相片
                binding.tvTabVideoTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cdcdcd));
                binding.tvTabVideoLine.setVisibility(View.INVISIBLE);
                binding.tvTabPhotoTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                binding.tvTabPhotoTxt.setVisibility(View.VISIBLE);
                binding.tvStartshowNext.setVisibility(View.VISIBLE);
                // Each tap builds a new fragment. Its count callback updates the next button text,
                // for example to "确定(3)" for three photos.
                photoFragment = new SelectPhotoFragment();
                photoFragment.setSelectListener(new SelectPhotoFragment.SelectCountListener() {
                    @Override
                    public void onSelectCountChanged(int count) {
                        binding.tvStartshowNext.setText("确定(" + count + ")");
                    }
                });
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLL, photoFragment).commit();
                break;
            case R.id.tv_tab_video_txt: //点击视频
                binding.tvTabVideoTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                binding.tvTabVideoLine.setVisibility(View.VISIBLE);
                binding.tvTabPhotoTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cdcdcd));
                binding.tvTabPhotoLine.setVisibility(View.INVISIBLE);
                binding.tvStartshowNext.setVisibility(View.GONE);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLL, new SelectVideoFragment()).commit();
                break;
            case R.id.tv_startshow_next:
                // photoFragment is set only by the photo tab, so that tab must have been opened
                // before next is tapped.
                ArrayList<String> paths = photoFragment.selectedPaths;
                if (paths == null || paths.size() == 0) {
                    ToastManager.getInstance(TinkerManager.getApplication()).showLongToast("请选择照片");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("paths", photoFragment.selectedPaths);
                    // The selected paths go to the upload screen in the "paths" extra, and this
                    // screen finishes.
                    UploadPhotoActivity.start(activity, intent);
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. Code 3 crops the camera file, code 2 crops the gallery pick, and
     * code 9 stores the cropped path and uploads it. Other codes are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) { //照相机
                cropImage(cameraPhotoPath);
            } else if (requestCode == 2) {  //相册
                cropImage(IntentUtils.getFilePath(activity, data.getData()));
            } else if (requestCode == 9) { //裁剪
                coverPath = data.getStringExtra("PICPATH");
                uploadSelectedCover();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(String Msg) {
        // Reacts only to the exact "change_upload_cover" string. It shows the local coverPath as
        // the cover and switches the hint to the change-cover state.
        if (TextUtils.equals(Msg, "change_upload_cover")) {
            uploadCover = coverPath;
            GlideImageLoader.loadFileImage(getContext(), binding.ivCoverStartview, coverPath);
            binding.coverHint.setVisibility(View.INVISIBLE);
            binding.tvCover.setText("更换封面");
        }
    }

    /**
     * Any PushFinishEvent closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(PushFinishEvent pushFinishEvent) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUser(User user) {
        // The sticky User replaces the cover: an empty cover resets uploadCover and shows the
        // loading placeholder, otherwise the cover URL is loaded.
        if (MiscUtils.isEmpty(user.user_info.upload_cover)) {
            uploadCover = "";
            GlideImageLoader.loadResourceImage(getContext(), binding.ivCoverStartview, R.drawable.place_loading);
        } else {
            uploadCover = user.user_info.upload_cover;
            GlideImageLoader.loadPlaceholderImage(getContext(), binding.ivCoverStartview, user.user_info.upload_cover);
        }
    }

    /**
     * Needed before permissions, photos, recording or closing, since those paths use activity
     * directly. It also builds shareUtils, which share requires.
     */
    public void setActivity(RecordScreenActivity activity) {
        this.activity = activity;
        shareUtils = new ShareUtils(activity);
    }

    public void setListener(LiveActionListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites the title box with the room's title, which also updates the character counter
     * through the text watcher.
     */
    public void setRoomInfo(RoomInfo info) {
        roomInfo = info;
        binding.etTitleStartview.setText(info.showtitle);
    }

    /**
     * Swaps to the done layout and tells the listener with false, meaning recording stopped but
     * the clip is not yet confirmed.
     */
    public void finishRecording() {
        binding.recordingLayout.setVisibility(View.GONE);
        binding.recordDoneLayout.setVisibility(View.VISIBLE);
        binding.ivEnd.setVisibility(GONE);
        listener.onRecordDone(false);
    }

    /**
     * Exceptions from unregistering are swallowed, so calling it more than once does not crash.
     */
    public void unregister() {

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }


    /**
     * Every callback has an empty default body, so a host overrides only the events it needs.
     */
    public static class LiveActionListener {
        public void onStartLive(Intent intent) {

        }

        public void onPhoto() {

        }

        public void onBeauty() {

        }

        public void onReversal() {

        }

        public void onEffects() {

        }

        public void onRecordBegin() {

        }

        public void onRecordDone(final boolean confirmed) {

        }
    }

    /**
     * Type 0 shares to QQ, 1 to Qzone, 2 to WeChat and 3 to WeChat moments; any other value does
     * nothing. The link is the live room address plus the user number.
     */
    public void share(int shareType) {

        String url = AppService.configData.list.h5_share.live_room_address + user.user_info.usernumber;
        String title = shareTitles[new Random().nextInt(shareTitles.length)];
        String description = shareDescriptions[new Random().nextInt(shareDescriptions.length)];
        String imageUrl = user.user_info.upload_cover;

        if (0 == shareType) {
            // Share type 1 is set only on the two QQ branches; the WeChat calls leave the previous
            // type in place.
            shareUtils.setShareType(1);
            shareUtils.shareToQq(url, title, description, imageUrl, false);
        } else if (1 == shareType) {
            shareUtils.setShareType(1);
            shareUtils.shareToQzone(url, title, description, imageUrl, false);
        } else if (2 == shareType) {
            shareUtils.shareWechat(url, title, description, imageUrl);
        } else if (3 == shareType) {
            shareUtils.shareWechatCircular(url, title, description, imageUrl);
        }
    }
}
