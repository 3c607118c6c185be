/*
 * Runs the setup panel an anchor fills in before going live: title, cover, channel, definition,
 * location display and orientation, which startLive packs into an Intent for
 * StartShowListener.startPush. init reads the cached user, inflates the layout, registers with
 * EventBus and requests the live config. The response replaces the static beautyParams and, on the
 * UI thread, picks a random title and the default channel. A delayed task applies the saved
 * location state, and a posted call sends the saved definition to the listener, so setListener
 * should follow construction directly. setActivity must be called before clicks, permission
 * requests or sharing, and unregisterEvents drops the registration made in init.
 */
package com.landelia.doulan.module.room.anchor.start;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.landelia.commonbase.cache.location.LocationCache;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.bean.LiveConfigResponse;
import com.landelia.doulan.callback.DownloadCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.databinding.LayoutStartshowViewBinding;
import com.landelia.doulan.dialog.LiveDefinitionDialog;
import com.landelia.doulan.dialog.LiveLocationDialog;
import com.landelia.doulan.dialog.LiveSelectChannelDialog;
import com.landelia.doulan.location.LocationManager2;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.newpro.module.live.activity.UploadPhotoActivity;
import com.landelia.doulan.newpro.module.live.fragment.SelectPhotoFragment;
import com.landelia.doulan.newpro.module.live.pojo.PushFinishEvent;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.ImageCompressor;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.ShareUtils;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.bugly.beta.tinker.TinkerManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.AppUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartShowView extends RelativeLayout implements View.OnClickListener {

    /**
     * Default beauty values: 30 entries, of which only the first five are non-zero. Being static,
     * the array is shared by every instance and kept after the view goes away, and a non-empty
     * beauty_content in the config replaces it with an array whose length follows the config.
     */
    public static float[] beautyParams = {0.75f, 0.75f, 0.70f, 0.5f, 0.3f, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0};


    private PhotoTypeDialog photoTypeDialog;
    private RxPermissions permissionHelper;
    private FullScreenPushActivity activity;
    /**
     * title is set only in startLive, from a non-empty title field; cropPath is the cropped path
     * of the image picked in the album.
     */
    private String  title, cropPath;

    /**
     * Holds either a remote cover URL (from the user cache or onUser) or a local file path (after
     * onReceive).
     */
    public String coverUrl = "";  // 封面地址或路径
    private String  gameId, tagId;
    /**
     * locationMode 0 sends the cached province, city and area in startLive; 1 sends locationName.
     * noticeType goes out as the "notice" extra.
     */
    int locationMode = 1;
    int noticeType = 1;
    /**
     * screenType is 1 by default and 2 after a channel with type "1" is picked. init resets it and
     * rotation to their defaults, but not channelTypeId, so a previous value stays until the
     * config or the channel dialog sets it.
     */
    public static int screenType = 1;
    public static int rotation = 0;   // 视频     0 竖屏 1 横屏
    String defaultChannelType = "";
    public static int channelTypeId = 0;//channel_type
    User user;
    UserQueryHelper userQueryHelper;
    LiveConfigResponse liveConfig;
    LiveSelectChannelDialog channelDialog;
    LiveDefinitionDialog definitionDialog;
    LiveLocationDialog locationDialog;
    SelectPhotoFragment photoFragment;
    private FileUploader coverUploader;

    /**
     * App分享
     */
    public ShareUtils shareUtils;
    /**
     * share() picks a title and a content independently, so any title can pair with any content.
     */
    String[] shareTitles = {"朋友们，我开播了，你来了吗？", "段子一个接一个 玩的就是乐呵"};
    String[] shareContents = {"想和我的距离在近一点，那我的直播你必须到场~？", "点开我的直播让你开心一整天，不信你试试~"};
    /**
     * 直播房间
     */
    RoomInfo roomInfo;
    private boolean isPayMode = false;
    /**
     * Sent as the ROOMPWD extra; password is a separate value that startLive sends only when it
     * has exactly four characters.
     */
    private String roomPassword = "0";//房间密码 默认为0
    private boolean enableLocation = true;
    String password = "";

    public LayoutStartshowViewBinding binding;
    private int showType;

    /**
     * showType 0 sets liveTypeView to true and 1 to false, and any other value leaves it as laid
     * out. The other constructors leave showType at 0, so they act like type 0.
     */
    public StartShowView(Context context, int type) {
        super(context);
        this.showType = type;
        init(context);
    }

    public StartShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StartShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StartShowView(Context context, AttributeSet attrs, int defStyle,
                         int defRes) {
        super(context, attrs, defStyle, defRes);
        init(context);
    }

    /**
     * 选择封面
     */
    private void chooseCover() {

           openAlbum();

    }

    /**
     * 调用相册
     */
    private void openAlbum() {
        // Request code 2 is the case handled in onActivityResult, where the cropped path is read.
        IntentUtils.selectImage(activity, 2, true);
    }

    /**
     * 调用图片剪枝页面
     */
    private void cropImage(String path) {
        // The crop screen result comes back to the activity with request code 9.
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("PICPATH", path);
        intent.putExtra("TYPE", 0);
        activity.startActivityForResult(intent, 9);
    }

    private void init(Context context) {
        // The user is read from the cache right after the query starts, so it must already hold
        // user_info, which init dereferences for the cover and nickname.
        userQueryHelper = new UserQueryHelper(App.getInstance());
        userQueryHelper.queryUserSaveCacheInfo();
        screenType = 1;
        rotation = 0;
        user = UserCache.getInstance().getCache();
        coverUrl = user.user_info.upload_cover;//封面 ;
        // Inflating before EventBus registration matters: a sticky User event is delivered to
        // onUser during register, and onUser uses the binding.
        binding = LayoutStartshowViewBinding.inflate(LayoutInflater.from(context), this, true);
        EventBus.getDefault().register(this);//注册广播

        //请求配置接口

        HttpClient.getInstance(App.getInstance()).post(ApiUrls.apiHost + "v4/zhibo/show_room_config", null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                super.onHttpSuccess(msg, result);
                try {
                    // Only a parsed response with code "200" is used; malformed JSON is caught and
                    // printed, and liveConfig stays null, which rv_random checks for.
                    LiveConfigResponse response = new Gson().fromJson(result,
                            LiveConfigResponse.class);
                    if (response != null && response.getCode().equals("200")) {
                        liveConfig = response;
                        //更新美颜参数
                        if (!TextUtils.isEmpty(response.data.beauty_content)) {
                            String beauty = response.data.beauty_content;
                            // Groups are split on "|" and values on ",", then flattened in order:
                            // "0.8,0.6|0.5" gives [0.8, 0.6, 0.5]. A value that fails to parse
                            // ends its group with a printed trace, but values before it in that
                            // group are kept.
                            String[] firstSplit = beauty.split("\\|");
                            List<Float> list = new ArrayList<>();
                            for (int i = 0; i < firstSplit.length; i++) {
                                String item = firstSplit[i];
                                String[] cut = item.split(",");
                                try {
                                    if (cut.length > 0) {
                                        for (int index = 0; index < cut.length; index++) {
                                            list.add(Float.parseFloat(cut[index]));
                                        }
                                    } else {
                                        list.add(Float.parseFloat(firstSplit[i]));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The first value moves to the end: [0.8, 0.6, 0.5] becomes [0.6, 0.5,
                            // 0.8], so every index below is one less than the value's place in the
                            // config string.
                            float t = list.get(0);
                            list.remove(0);
                            list.add(t);
                            float[] array = new float[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                array[i] = list.get(i);
                            }
                            if (array.length > 28) {//saveConfigs writes the filter id before its strength
                                // Because of the rotation, indices 27 and 28 hold the 29th and
                                // 30th values of the config string, and the swap only runs when
                                // there are at least 29 values.
                                float id = array[27];
                                array[27] = array[28];
                                array[28] = id;
                            }
                            // The whole static array is replaced, so every reader of beautyParams
                            // sees the config values from now on.
                            beautyParams = array;//更新默认美颜参数
                        }
                        ((Activity) context).runOnUiThread(() -> {
                            // Runs on the UI thread after init has returned, so this random title
                            // replaces the one init set from the user cache.
                            binding.etTitle.setText(liveConfig.data.show_title_list.get(new Random().nextInt(liveConfig.data.show_title_list.size())));
                            //刷新直播频道
                            for (int i = 0; i < liveConfig.data.show_channel_list.size(); i++) {
                                // The first channel whose channel_type equals default_channel_type
                                // wins. Its list index is saved as a string, so the third entry
                                // stores "2" under FC_CHANNEL. If the type is not a number,
                                // FC_CHANNEL is already written but channelTypeId keeps its old
                                // value.
                                if (liveConfig.data.default_channel_type != null && liveConfig.data.default_channel_type.equals(liveConfig.data.show_channel_list.get(i).channel_type)) {
                                    binding.tvChannel.setText(liveConfig.data.show_channel_list.get(i).channel_name);
                                    defaultChannelType = liveConfig.data.default_channel_type;
                                    //频道ID 记录
                                    try {
                                        ConfigStore.instance.putMmkvString("FC_CHANNEL", i + "");
                                        channelTypeId = Integer.parseInt(liveConfig.data.default_channel_type);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        });
                    }
                } catch (JsonSyntaxException jse) {
                    jse.printStackTrace();
                }
            }
        });


        // 设置标题
        if (binding.etTitle != null) {
            // With no saved show title, live_hint is formatted with the nickname.
            if (!TextUtils.isEmpty(user.show_title)) {
                binding.etTitle.setText(user.show_title);
            } else {
                binding.etTitle.setText(String.format(context.getString(R.string.live_hint),
                        user.user_info.nickname));
            }
        }

        if (showType == 0) {
            binding.liveTypeView.setType(true);
        } else if (showType == 1) {
            binding.liveTypeView.setType(false);
        }

        // The cover hint hides and the label reads "更换封面" only when the user already has an
        // uploaded cover; otherwise the hint shows and the label asks for an upload.
        if (binding.ivCoverStartview != null && !TextUtils.isEmpty(user.user_info.upload_cover)) {
            GlideImageLoader.loadPlaceholderImage(getContext(), binding.ivCoverStartview, user.user_info.upload_cover);
            binding.coverHintLayout.setVisibility(INVISIBLE);
            binding.tvChangeCover.setText("更换封面");
        } else {
            binding.coverHintLayout.setVisibility(VISIBLE);
            binding.tvChangeCover.setText("上传封面");
        }

        if (binding.tvStartshowStartview != null) {
            binding.tvStartshowStartview.setOnClickListener(this);
        }

        if (binding.ivCloseStartview != null) {
            binding.ivCloseStartview.setOnClickListener(this);
        }

        if (binding.ivCoverStartview != null) {
            binding.ivCoverStartview.setOnClickListener(this);
        }
        binding.ivCloseStartview.setOnClickListener(this); // 关闭
        binding.rvRandom.setOnClickListener(this);
        binding.locationLL.setOnClickListener(this); // 位置
        binding.gameRotateLL.setOnClickListener(this); // 横竖屏
        binding.channelLL.setOnClickListener(this);
        binding.definitionLL.setOnClickListener(this);
        binding.beautyLL.setOnClickListener(this);
        // Every registered view is handled by id in onClick.
        binding.ivMirror.setOnClickListener(this);
        //界面初始化完成
        Executors.newCachedThreadPool().execute(() -> {
            // Waits one second on a pool thread and then posts back through locationLL, so the
            // cache read and all view changes run on the main thread.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            binding.locationLL.post(() -> {
                LocationCache locationCache = LocationCache.getCache(App.getInstance());
                // A missing or empty open flag counts as "1": it is saved as open and, when a
                // cache object exists, set on it too.
                if (locationCache == null || TextUtils.isEmpty(locationCache.isOpen)) {
                    LocationCache.saveIsOpen(App.getInstance(), "1");
                    // If getCache returned null, only the saved state is updated here.
                    if (locationCache != null) {
                        locationCache.isOpen = "1";
                    }
                }
                // Open location switches to mode 0 and asks for location permission, so startLive
                // then sends the cached city.
                if (locationCache != null && locationCache.isOpen.equals("1")) {
                    locationMode = 0;
                    requestLocation();
                    binding.tvLocation.setText("显示距离");
                } else {
                    binding.tvLocation.setText("隐藏距离");
                }
            });
        });

        // FC_DEFINITION holds a level from 1 to 4, e.g. "3" shows "高清" and calls setDefinition(3).
        // With nothing saved, level 4 is used. The listener calls are posted so they run after the
        // constructor returns, by which time setListener should have supplied the listener.
        String savedDef = ConfigStore.instance.getMmkvString("FC_DEFINITION");
        if (savedDef != null && !savedDef.isEmpty()) {
            if (savedDef.equals("1")) {
                binding.tvDefinition.setText("流畅");
            } else if (savedDef.equals("2")) {
                binding.tvDefinition.setText("标清");
            } else if (savedDef.equals("3")) {
                binding.tvDefinition.setText("高清");
            } else if (savedDef.equals("4")) {
                binding.tvDefinition.setText("超清");
            }
            post(() -> {
                listener.setDefinition(Integer.parseInt(savedDef));
            });
        } else {
            binding.tvDefinition.setText("超清");
            post(() -> {
                listener.setDefinition(4);
            });
        }
    }




    /**
     * Takes a photo only once the camera permission is granted; a denial or an error does nothing.
     */
    private void requestCameraPermission() {
        if (permissionHelper == null)
            permissionHelper = new RxPermissions(activity);
        permissionHelper.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    takePhoto();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /***
     * 上传裁剪后的封面
     */
    private void uploadPendingCover() {
        // Does nothing when the picker gave no cropped path.
        if (!StringUtil.isEmpty(cropPath)) {
            uploadCover(cropPath);
        }
    }

    private String locationName;

    /**
     * Does nothing without a listener. Otherwise the form values become Intent extras and go to
     * startPush.
     */
    private void startLive() {
        if (listener != null) {
            // An empty title field keeps the earlier title value, but the start button already
            // refuses an empty title before calling here.
            if (!TextUtils.isEmpty(binding.etTitle.getText().toString())) {
                title = binding.etTitle.getText().toString();
            }

            Intent it = new Intent();
            it.putExtra("GAMEID", gameId);
            it.putExtra("TITLE", title);
            it.putExtra("ISPAYMODE", isPayMode);
            it.putExtra("TAGID", tagId);
            it.putExtra("ROOMPWD", roomPassword);
            // The default location name is loaded once and then kept in the field for later calls.
            if (TextUtils.isEmpty(locationName)) {
                locationName = getResources().getString(R.string.default_location_name);
            }
            it.putExtra("notice", noticeType + "");
            if (password.length() == 4) {
                it.putExtra("pwd", password);
            }
            // Mode 0 joins the cached parts with commas, e.g. "province,city,area"; mode 1 sends
            // locationName.
            if (locationMode == 0) {
                LocationCache locationCache = LocationCache.getCache(App.getInstance());
                it.putExtra("CITYNAME", locationCache.province + "," + locationCache.cityName + "," + locationCache.area);
            } else if (locationMode == 1) {
                it.putExtra("CITYNAME", locationName);//定位关闭
            }
            it.putExtra("ENABLELOCATION", enableLocation);
            listener.startPush(it);
        }
    }

    private void takePhoto() {
        // A fresh file name in the temp directory receives the camera image under request code 3.
        photoPath = StoragePaths.tempDir + AppUtil.newFileName() + ".jpg";
        IntentUtils.captureImage(activity, new File(photoPath), 3);
    }

    /***
     * 上传用户封面
     *
     * @param path
     */
    private void uploadCover(String path) {
        if (coverUploader == null)
            coverUploader = new FileUploader(activity.getApplication());
        // The image is compressed first, and only the compressed file is uploaded. A compression
        // failure is just logged and nothing is uploaded.
        ImageCompressor.INSTANCE.compress(getContext(), new File(path), new DownloadCallback() {
            @Override
            public void onDownloadError(@NotNull Throwable result) {
                MiscUtils.logDebug("upload_cover", "直播上传封面失败:" + result.getMessage());
            }

            @Override
            public void onDownloadSuccess(@Nullable File file) {
                // The upload helper gets the activity; the preview is refreshed later by onReceive
                // with "change_upload_cover", not here.
                coverUploader.uploadCoverWithDialog(activity, file.getPath());
            }
        });
    }

    public StartShowListener listener;

    public void setListener(StartShowListener listener) {
        this.listener = listener;
    }

    /**
     * ShareUtils is built from the activity here, so share() needs this call first.
     */
    public void setActivity(FullScreenPushActivity activity) {
        this.activity = activity;
        shareUtils = new ShareUtils(activity);
    }

    /**
     * Every callback is an empty default, so a host overrides only the ones it uses.
     */
    public static class StartShowListener {
        public void selectPhoto() {
        }

        public void toggleMirror() {
        }

        public void startPush(Intent intent) {
        }

        public void pauseLive() {
        }

        public void setDefinition(int level) {
        }

        public void switchCamera() {
        }

        public void setMuted(boolean status) {
        }

        public void showBeautyPanel() {
        }
    }

    private String photoPath;

    /**
     * Anything but RESULT_OK is ignored. For the album request (code 2), only the first selected
     * item's cropped path is used, and it is uploaded at once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 2:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    cropPath = selectList.get(0).getCutPath();
                    uploadPendingCover();
                }
                break;
        }
    }


    /**
     * Any exception from unregistering is ignored.
     */
    public void unregisterEvents() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_rotate_LL:
                // Toggles the static rotation between 0 (portrait) and 1 (landscape) and swaps the
                // icon and label to match.
                if (rotation == 0) {
                    rotation = 1;
                    binding.ivRotate.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.horizontal_icon));
                    binding.tvRotate.setText("横屏");
                } else {
                    rotation = 0;
                    binding.ivRotate.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vertical_icon));
                    binding.tvRotate.setText("竖屏");
                }
                break;
            case R.id.iv_close_startview:
                // Closes the host activity, which ends this panel with it.
                activity.finish();
                break;
            case R.id.iv_photo:
                if (listener != null)
                    listener.selectPhoto();
                break;
            case R.id.iv_cover_startview:
                chooseCover();
                break;
            case R.id.iv_mirror:
                listener.toggleMirror();
                break;
            case R.id.tv_startshow_startview:
                // An empty title blocks the start with a toast. Otherwise the title is saved to
                // the cached user as JSON before starting, so the next init shows it as
                // show_title.
                if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
                    ToastManager.getInstance(App.getInstance()).showLongToast("请输入开播标题");
                    return;
                }
                user.show_title = binding.etTitle.getText().toString();
                UserCache.getInstance().saveCache(new Gson().toJson(user));
                if (binding.liveTypeView == null) {
                    startLive();
                } else {
                    startLive();
                }
                break;
            case R.id.beautyLL:
                listener.showBeautyPanel();
                break;
            case R.id.channelLL:
                if (channelDialog == null) {
                    // The dialog is built once and keeps the liveConfig it was given, so later
                    // taps reuse it. Picking channel type "1" hides beauty, shows rotation and
                    // sets screenType to 2; any other type does the reverse and sets 1.
                    channelDialog = new LiveSelectChannelDialog(getContext(), liveConfig, index -> {
                        //获取用户点击的index
                        String nameStr = liveConfig.data.show_channel_list.get(index).channel_name;
                        binding.tvChannel.setText(nameStr);
                        defaultChannelType = liveConfig.data.show_channel_list.get(index).channel_type;
                        //根据频道类型判断横竖屏
                        channelTypeId = Integer.parseInt(liveConfig.data.show_channel_list.get(index).channel_type);
                        if ("1".equals(liveConfig.data.show_channel_list.get(index).channel_type)) {
                            binding.beautyLL.setVisibility(INVISIBLE);
                            binding.gameRotateLL.setVisibility(VISIBLE);
                            screenType = 2;
                        } else {
                            screenType = 1;
                            binding.beautyLL.setVisibility(VISIBLE);
                            binding.gameRotateLL.setVisibility(GONE);
                        }
                    });
                }
                channelDialog.show();
                break;
            case R.id.definitionLL:
                if (definitionDialog == null) {
                    // Maps levels 1 to 4 to their labels and passes the level to the listener; the
                    // dialog is built once and reused.
                    definitionDialog = new LiveDefinitionDialog(getContext(), new LiveDefinitionDialog.DefinitionListener() {
                        @Override
                        public void onDefinitionSelected(int inde) {
                            if (inde == 1) {
                                binding.tvDefinition.setText("流畅");
                            } else if (inde == 2) {
                                binding.tvDefinition.setText("标清");
                            } else if (inde == 3) {
                                binding.tvDefinition.setText("高清");
                            } else if (inde == 4) {
                                binding.tvDefinition.setText("超清");
                            }
                            listener.setDefinition(inde);
                        }
                    });
                }
                definitionDialog.show();
                break;
            case R.id.locationLL:
                if (locationDialog == null) {
                    // Open asks for permission, switches to mode 0 and saves "1"; close switches
                    // to mode 1 and saves "0". Both update the label the delayed init task also
                    // sets.
                    locationDialog = new LiveLocationDialog(getContext(), new LiveLocationDialog.LocationListener2() {
                        @Override
                        public void open() {
                            requestLocation();
                            locationMode = 0;
                            MiscUtils.showErrorToast(getContext(), "已开启位置");
                            LocationCache.saveIsOpen(App.getInstance(), "1");
                            binding.tvLocation.setText("显示距离");
                        }

                        @Override
                        public void close() {
                            locationMode = 1;
                            MiscUtils.showErrorToast(getContext(), "已关闭位置");
                            LocationCache.saveIsOpen(App.getInstance(), "0");
                            binding.tvLocation.setText("隐藏距离");
                        }
                    });
                }
                locationDialog.show();
                break;
            case R.id.rv_random:
                // Nothing happens if the config has not loaded yet. This throws if the title list is empty.
                if (liveConfig == null) {
                    break;
                }
                binding.etTitle.setText(liveConfig.data.show_title_list.get(new Random().nextInt(liveConfig.data.show_title_list.size())));
                break;
            case R.id.btn_next_step_onLive:
                // Requires at least one selected photo, then hands the paths to the upload screen
                // as "paths" and closes this activity.
                if (photoFragment.selectedPaths == null || photoFragment.selectedPaths.size() == 0) {
                    ToastManager.getInstance(TinkerManager.getApplication()).showLongToast("请选择照片");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("paths", photoFragment.selectedPaths);
                UploadPhotoActivity.start(activity, intent);
                activity.finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(String action) {
        // Only the "change_upload_cover" string counts: the cropped file becomes both coverUrl and
        // the shown cover, and the hint is hidden.
        if (TextUtils.equals(action, "change_upload_cover")) {
            coverUrl = cropPath;
            GlideImageLoader.loadFileImage(getContext(), binding.ivCoverStartview, cropPath);
            binding.coverHintLayout.setVisibility(INVISIBLE);
            binding.tvChangeCover.setText("更换封面");
        }
    }

    /***
     * 关闭
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(PushFinishEvent event) {
        // A finished push closes the host activity.
        activity.finish();
    }

    /**
     * 用户变化监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUser(User user) {
        // Sticky, so the latest User event also arrives at registration in init. An empty cover
        // clears coverUrl and shows the loading placeholder; otherwise the remote cover is shown.
        if (MiscUtils.isEmpty(user.user_info.upload_cover)) {
            coverUrl = "";
            GlideImageLoader.loadResourceImage(getContext(), binding.ivCoverStartview, R.drawable.place_loading);
        } else {
            coverUrl = user.user_info.upload_cover;
            GlideImageLoader.loadPlaceholderImage(getContext(), binding.ivCoverStartview, user.user_info.upload_cover);
        }
    }

    /***
     * 平台分享
     *
     * @param platform 分享平台 0-3
     */
    public void share(int platform) {
        // The link is the configured room address followed by the user number, and the cover URL
        // is used as the image. Platforms 0 and 1 set share type 1 before sharing; values outside
        // 0 to 3 share nothing.
        String shareUrl = AppService.configData.list.h5_share.live_room_address + user.user_info.usernumber;
        String shareTitle = shareTitles[new Random().nextInt(shareTitles.length)];
        String sharecontent = shareContents[new Random().nextInt(shareContents.length)];
        String imgUrl = user.user_info.upload_cover;
        if (0 == platform) {
            shareUtils.setShareType(1);
            shareUtils.shareToWechatFriend(shareUrl, shareTitle, sharecontent, imgUrl, false);
        } else if (1 == platform) {
            shareUtils.setShareType(1);
            shareUtils.shareToWechatMoments(shareUrl, shareTitle, sharecontent, imgUrl, false);
        } else if (2 == platform) {
            shareUtils.shareToQq(shareUrl, shareTitle, sharecontent, imgUrl, false);
        } else if (3 == platform) {
            shareUtils.shareToQzone(shareUrl, shareTitle, sharecontent, imgUrl, false);
        }
    }

    /**
     * 请求定位权限并开始定位
     */
    public void requestLocation() {
        // The helper is created lazily and shared with the camera request. RxPermissions emits
        // true only when both location permissions are granted; then the location status is
        // posted, otherwise a failure toast shows.
        if (permissionHelper == null)
            permissionHelper = new RxPermissions(activity);
        permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    LocationManager2.postStatus();
                } else {
                    activity.showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Replaces the title field with the room's show title, including any random title the config
     * set.
     */
    public void setRoomInfo(RoomInfo rm) {
        this.roomInfo = rm;
        binding.etTitle.setText(rm.showtitle);
    }

}
