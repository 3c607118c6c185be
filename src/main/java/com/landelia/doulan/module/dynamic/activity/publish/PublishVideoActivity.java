/*
 * Screen for publishing a video with a caption, a tag and a comment setting. The video path comes
 * from the launching intent; without one, a picker opens with request code 17. A pool thread
 * extracts a cover frame and the duration, posts the frame over EventBus for the main thread to
 * show, and saves it as a JPEG whose path becomes picPath. Tags arrive as a PublishTagStatus event
 * after loadTagData. publish checks the input and hands the video to FileUploader based on the
 * cached upload type. An UpLoadVideoOssData or UpLoadVideoApiData event then carries the stored
 * name into DynamicApi.uploadVideo.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.cache.OssCache;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.config.ConfigCache;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.module.taglist.dynamictag.PublishTagStatus;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.widget.activity.multipick.MultiVideoPickActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.AppUtil;
import lib.util.BitmapUtils;
import lib.util.HttpClient;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishVideoActivity extends BaseTitleActivity {
    private ImageView backView;
    private TextView tagView;
    private TextView publishView;
    private EditText contentEdit;
    private ImageView photoView;
    private LinearLayout commentLayout;
    private TextView commentText;

    private String videoPath;
    private String picPath;

    private DynamicApi dynamicModel;

    /**
     * Stays 1 when the intent has no PUBLISHVIDEOMODE extra.
     */
    private int publishMode = 1;
    private String videoName;
    private String shareName;
    /**
     * The stored name taken from an upload result event and passed to DynamicApi.uploadVideo.
     */
    private String uploadedName;

    /**
     * The caption as it was when publish was pressed. The result handlers send this snapshot, not
     * the live edit text.
     */
    private String contentText;
    private FileUploader uploader;

    /**
     * Created in loadTagData and refilled by onTagsResult. The same list object goes to
     * TagPickDialog, so later refills change what the dialog holds.
     */
    private ArrayList<TagItem> tagList;
    private TagItem selectedTag;
    private String locationId;
    private String locationName;
    /**
     * Created only when the layout has the comment row. Its type is sent as a string with the
     * upload.
     */
    private CommentSettingData commentSetting;
    private RxPermissions rxPermissions;

    private TagListManager tagPresenter;
    private TagPickDialog tagDialog;

    /**
     * A cached pool created lazily for cover extraction and shut down in onDestroy.
     */
    private ExecutorService executor;
    /**
     * Holds the extracted cover and is also the object posted as the bitmap event. It is reused
     * across generateCover runs.
     */
    private BitmapData bitmapData;

    private boolean isUploading = false;

    /**
     * Duration in milliseconds from the video metadata, or 0 when it cannot be parsed.
     */
    private long videoDuration;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_video);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backView = findViewById(R.id.iv_back);
        tagView = findViewById(R.id.tv_tag);
        publishView = findViewById(R.id.tv_publish);
        contentEdit = findViewById(R.id.et_text);
        photoView = findViewById(R.id.iv_photo);
        commentLayout = findViewById(R.id.publishcommentLL);
        commentText = findViewById(R.id.tv_publish_comment);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        tagView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The comment row is optional in the layout. When present, it starts at the "all" setting
        // with type 0.
        if (commentText != null) {
            commentSetting = new CommentSettingData();
            commentSetting.typename = getResources().getString(R.string.publish_comment_all);
            commentSetting.type = 0;
            commentText.setText(commentSetting.typename);
        }
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        videoPath = intent.getStringExtra("VIDEOPATH");
        picPath = intent.getStringExtra("PICPATH");
        publishMode = intent.getIntExtra("PUBLISHVIDEOMODE", 1);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {
        // 初始化所需数据
        loadTagData();
        // With no path from the intent, show the add placeholder and open the picker at once. With
        // a path, go straight to cover extraction.
        if (HttpClient.isEmpty(videoPath)) {
            photoView.setImageResource(R.drawable.add_upphoto);
            // 打开视频选择
            launchVideoPicker();
        } else {
            generateCover(); // 在新线程中获取视频截图
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so closing the picker without choosing leaves videoPath
        // empty and the placeholder shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {
                //视频选择结果
                ArrayList<String> videos = data.getStringArrayListExtra("VIDEOS");
                // Only the first entry is used, matching COUNT 1 in launchVideoPicker.
                if (videos != null && videos.size() != 0) {
                    videoPath = videos.get(0);
                    generateCover();// 在新线程中获取视频截图
                }
            } else if (requestCode == 20) {
                //评论设置结果
                if (commentText != null) {
                    commentSetting = (CommentSettingData) data.getSerializableExtra("COMMENTSETTING");
                    commentText.setText(commentSetting.typename);
                }
            }

        }

    }

    /**
     * 打开视频选择
     */
    private void launchVideoPicker() {
        Intent i_video = new Intent(this, MultiVideoPickActivity.class);
        i_video.putExtra("COUNT", 1);
        i_video.putExtra("VIDEOS", new ArrayList<String>());
        // Request code 17 is matched in onActivityResult.
        startActivityForResult(i_video, 17);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tag:
                showTagDialog();
                break;
            case R.id.tv_publish:
                publish();
                break;
            case R.id.publishcommentLL:
                Intent it = new Intent(PublishVideoActivity.this, CommentSettingActivity.class);
                it.putExtra("COMMENTSETTING", commentSetting);
                // Request code 20 brings the edited setting back through onActivityResult under
                // the same key.
                startActivityForResult(it, 20);
                break;
            case R.id.iv_photo:
                // 选择视频
                if (HttpClient.isEmpty(videoPath)) {
                    launchVideoPicker();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribes before the base activity's setup runs, so the @Subscribe handlers are live
        // during it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        // Stops the extraction pool so a frame task does not keep running after the screen is
        // gone.
        if (executor != null) {
            executor.shutdown();
            executor.shutdownNow();
        }
        // Recycles the cover here. generateCover and onLoadBitmap both check isRecycled before
        // using a bitmap.
        if (bitmapData != null) {
            if (bitmapData.bitmap != null && !bitmapData.bitmap.isRecycled()) {
                bitmapData.bitmap.recycle();
            }
            bitmapData = null;
        }

        super.onDestroy();
    }


    /**
     * Runs on an EventBus background thread. It replaces the list contents and preselects the
     * first tag. An empty result leaves the list empty and selectedTag unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTagsResult(PublishTagStatus tagStatus) {
        tagList.clear();
        if (!ListUtil.isEmpty(tagStatus.tags)) {
            tagList.addAll(tagStatus.tags);
            selectedTag = tagList.get(0);
        }
    }

    /**
     * Main-thread handler for the event posted from generateCover. It shows the frame unless it is
     * missing or recycled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        if (data == null) return;
        Bitmap pic = data.bitmap;
        if (pic != null && !pic.isRecycled()) {
            photoView.setImageBitmap(pic);
        }
        checkLittleVideoTime();
    }

    /**
     * Both upload result handlers make the same call. It sends the caption, the stored name and
     * the comment type as text, so type 0 becomes "0", followed by three empty strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpLoadAliOssResult(UpLoadVideoOssData videoOssData) {
        uploadedName = videoOssData.tempname;
        initDynamicModel();
        dynamicModel.uploadVideo(this, contentText, uploadedName, String.valueOf(commentSetting.type), "", "", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpLoadApiResult(UpLoadVideoApiData videoApiData) {
        uploadedName = videoApiData.tempname;
        initDynamicModel();
        dynamicModel.uploadVideo(this, contentText, uploadedName, String.valueOf(commentSetting.type), "", "", "");
    }

    /**
     * 从视频文件中获取图片和时长
     *
     * @param videoPath 文件的路径
     */
    private Bitmap extractFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

            retriever.setDataSource(videoPath);

            // 获取第一帧图像的bitmap对象
            bitmap = retriever.getFrameAtTime();
            // 获取时长
            try {
                videoDuration = Long.valueOf(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                videoDuration = 0;
            }
        } catch (RuntimeException ex) {
        } finally {
            // The retriever is released on every path, and errors from release are swallowed.
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    /**
     * 截取视频数据中的第一帧图像
     */
    private void generateCover() {
        // 新线程中执行，完成后保存到本地存储；截图通过事件交给本UI显示
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }

        // Frame decoding and the file write run off the main thread. The UI sees the result only
        // through the EventBus post.
        executor.submit(new Runnable() {

            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap bitmap = bitmapData.bitmap;
                // A live bitmap from an earlier run is reused instead of decoding the video again.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = extractFrame(videoPath);
                    bitmapData.bitmap = bitmap;
                }
                // Posted before saving so the preview appears without waiting for the file write.
                EventBus.getDefault().post(bitmapData);

                // Each run sets a new temp JPEG path, replacing any PICPATH extra. If saving
                // throws FileNotFoundException, the error is ignored and picPath still names this
                // path.
                picPath = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg";
                try {
                    BitmapUtils.saveBitmap(bitmap, picPath);
                } catch (FileNotFoundException e) {
                }
            }
        });
    }

    /**
     * Lazily creates the one DynamicApi that both upload result handlers use.
     */
    private void initDynamicModel() {
        if (dynamicModel == null) {
            dynamicModel = new DynamicApi(getApplication());
        }
    }

    private void initLocation() {
        locationId = "0";
        locationName = getResources().getString(R.string.default_location_name);
    }

    /**
     * 加载标签数据
     */
    private void loadTagData() {
        // The list exists before the request goes out, so onTagsResult has a list to clear.
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        if (tagPresenter == null) {
            tagPresenter = new TagListManager(getApplication());
        }
        tagPresenter.loadPublishTags();
    }

    /**
     * 显示选择标签的对话框
     */
    private void showTagDialog() {
        // When no tags have loaded yet, only a toast is shown.
        if (ListUtil.isEmpty(tagList)) {
            showToastShort(getResources().getString(R.string.publish_tip_no_tag));
            return;
        }
        // The dialog is built once and keeps the tagList reference. The label is refreshed on
        // dismiss from selectedTag, which onSelected updates as the wheel moves.
        if (tagDialog == null) {
            tagDialog = new TagPickDialog(this);
            tagDialog.setTags(tagList);
            tagDialog.setListener(new TagPickDialog.TagSelectListener() {
                @Override
                public void onDismissed() {
                    if (selectedTag != null) {
                        tagView.setText(selectedTag.name);
                    }
                }

                @Override
                public void onSelected(TagItem item) {
                    selectedTag = item;
                }
            });
        }
        tagDialog.show();
    }

    /**
     * 读取小视频时长配置
     */
    @SuppressLint("AutoDispose")
    private void checkLittleVideoTime() {
        if (HttpClient.isEmpty(videoPath)) {
            return;
        }
        try {
            Long.valueOf(ConfigCache.getCache(getApplication()).little_video_time);
        } catch (Exception e) {
        }
    }

    private void publish() {
        // A video and a non-empty caption are both required. A missing one stops with a toast
        // before any upload.
        if (HttpClient.isEmpty(videoPath)) {
            showToastShort(getResources().getString(R.string.publish_tip_no_video));
            return;
        }

        contentText = contentEdit.getText().toString();
        if (HttpClient.isEmpty(contentText)) {
            showToastShort(getResources().getString(R.string.publish_edit_hint));
            return;
        }

        hideSoftInput(contentEdit);

        OssCache ossCache = OssCache.getCache(getApplication());

        // Type "api" sends only the video to the configured API address. "aliyun" and any other
        // value use the OSS path, which also sends the cover picPath.
        if ("aliyun".equals(ossCache.upload_file_type)) {
            uploadViaAliOss(ossCache);
        } else if ("api".equals(ossCache.upload_file_type)) {
            uploadViaApi(ossCache);
        } else {
            uploadViaAliOss(ossCache);
        }
    }

    private void uploadViaAliOss(OssCache ossCache) {
        // One FileUploader is created lazily and shared by both upload paths.
        if (uploader == null) {
            uploader = new FileUploader(getApplication());
        }
        uploader.uploadVideoToOss(this, videoPath, picPath, ossCache);
    }

    private void uploadViaApi(OssCache ossCache) {
        if (uploader == null) {
            uploader = new FileUploader(getApplication());
        }
        uploader.uploadVideoApi(this, videoPath, ossCache.upload_file_api_address);
    }

}
