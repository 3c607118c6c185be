/*
 * Publishes one video with a caption of at most 50 characters and a comment setting. The video
 * path comes from the "path" extra or, when that is empty, is built from the entry count of the
 * external DCIM folder. A worker thread extracts a frame and the duration, posts the frame over
 * EventBus so the main thread shows it as the cover, and saves it as a JPEG cover file. Submitting
 * uploads the video and cover through FileUploader; the UpLoadVideoOssData event then carries the
 * returned temporary name into DynamicApi to create the post.
 */
package com.landelia.doulan.newpro.module.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.cache.OssCache;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.dynamic.activity.publish.BitmapData;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingData;
import com.landelia.doulan.module.dynamic.activity.publish.UpLoadVideoOssData;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.AppUtil;
import lib.util.BitmapUtils;
import lib.util.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频上传
 */

public class UploadVideoActivity extends BaseTitleActivity {

    ImageView backButton;
    RoundedImageView coverImage;
    TextView pushButton;
    EditText contentEdit;
    TextView wordCount;
    CommentSettingData commentSetting;
    TextView commentText;
    LinearLayout commentLayout;

    /**
     * 视频路径
     */
    String videoPath = "";
    /**
     * 视频封面路径
     */
    String coverPath = "";
    /**
     * Cached thread pool created by saveCover and shut down in onDestroy.
     */
    ExecutorService executor;
    /**
     * Holds the extracted frame; it is shared by the worker task, the posted event and onDestroy,
     * which recycles the bitmap.
     */
    BitmapData bitmapData;
    /**
     * Length in milliseconds taken from the video metadata, or 0 when it cannot be read.
     */
    private long duration;

    /**
     * 上传后返回的文件名称
     */
    String tempName;
    /**
     * 文件上传
     */
    FileUploader videoModel;
    /**
     * 发布动态
     */
    DynamicApi uploadModel;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UploadVideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The path is read back in onGetIntent; without it onInitViews builds a DCIM path.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, UploadVideoActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }


    /**
     * 使用系统自带的方式获取视频帧及时长
     */
    private Bitmap getVideoFrame(String videoPath) {
        // Returns the frame chosen by getFrameAtTime() with no time given, or null when the source
        // cannot be read. A missing duration makes Long.valueOf throw, so duration becomes 0, and
        // the retriever is released on every path.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
            try {
                //视频总时长
                this.duration = Long.valueOf(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                this.duration = 0;
            }
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }

    private void saveCover() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        // The event is posted before the JPEG is written, so the cover appears without waiting for
        // the file write. An existing unrecycled frame is reused rather than decoded again.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap bitmap = bitmapData.bitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = getVideoFrame(videoPath);
                    bitmapData.bitmap = bitmap;
                }
                // Posted even when no frame was obtained; onLoadBitmap ignores a null bitmap.
                EventBus.getDefault().post(bitmapData);
                coverPath = StoragePaths.tempDir
                        + AppUtil.createFileName()
                        + ".jpg";
                try {
                    BitmapUtils.saveJpeg(bitmap, coverPath);
                } catch (FileNotFoundException e) {

                }
            }
        });
    }

    private void initUploadModel() {
        if (uploadModel == null) {
            uploadModel = new DynamicApi(getApplication());
        }
    }

    private void initVideoModel(OssCache cache) {
        if (videoModel == null) {
            videoModel = new FileUploader(getApplication());
        }
        // Besides creating the uploader lazily, this starts the upload of the video and cover
        // files; the result comes back as UpLoadVideoOssData.
        videoModel.uploadVideoToOss(this, videoPath, coverPath, cache);
    }


    private void submitVideo() {
        // Only the caption is validated here. The posted text is read again from contentEdit when
        // the upload finishes, so edits made during the upload are what get published.
        String content = contentEdit.getText().toString();
        if (HttpClient.isEmpty(content)) {
            showToastShort(getResources().getString(R.string.publish_edit_hint));
            return;
        }
        hideSoftInput(contentEdit);

        initVideoModel(OssCache.getCache(getApplication()));
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment setting result (request 20) is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (commentText != null) {
                    commentSetting = (CommentSettingData) data.getSerializableExtra("COMMENTSETTING");
                    commentText.setText(commentSetting.typename);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_push:
                submitVideo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.publishcommentLL:
                Intent intent = new Intent(this, CommentSettingActivity.class);
                // Unlike the photo screen, the current setting is not passed to
                // CommentSettingActivity.
                startActivityForResult(intent, 20);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (executor != null) {
            // shutdownNow interrupts a cover task that is still running before the bitmap it may
            // use is recycled below.
            executor.shutdown();
            executor.shutdownNow();
        }
        if (bitmapData != null) {
            Bitmap bitmap = bitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmapData = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        coverImage = findViewById(R.id.riv_cover);
        contentEdit = findViewById(R.id.et_text);
        wordCount = findViewById(R.id.tv_publish_wordcount);
        commentText = findViewById(R.id.tv_publish_comment);
        commentLayout = findViewById(R.id.publishcommentLL);
        pushButton = findViewById(R.id.tv_push);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        videoPath = getIntent().getStringExtra("path");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (commentText != null) {
            commentSetting = new CommentSettingData();
            commentSetting.typename = getResources().getString(R.string.publish_comment_all);
            commentSetting.type = 0;
            commentText.setText(commentSetting.typename);
        }

        if (TextUtils.isEmpty(videoPath)) {
            File tempFile = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/DCIM/");
            // list() gives null when the folder is missing or unreadable
            String[] fileNames = tempFile.list();
            // Index is the entry count minus one, or 0 for a missing or empty folder. Example: 4
            // entries give index 3 and ".../DCIM/temp3.mp4".
            int index = fileNames == null || fileNames.length == 0 ? 0 : fileNames.length - 1;
            videoPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" +
                    "temp" + (index) + ".mp4";
            //刷新媒体
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later the file is scanned, then a scan broadcast is sent with the
                // resulting Uri; older versions broadcast ACTION_MEDIA_MOUNTED for the DCIM
                // folder.
                MediaScannerConnection.scanFile(this, new String[]{videoPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                //低版本使用另一种方式
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.fromFile(tempFile.getAbsoluteFile())));
            }
        }

        // Runs after videoPath is settled, because the worker decodes the frame from it.
        saveCover();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData bitmapData) {
        if (bitmapData == null) {
            return;
        }
        Bitmap bitmap = bitmapData.bitmap;

        if (bitmap != null && !bitmap.isRecycled()) {
            coverImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registered here, before the layout is set, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_upload_video);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        pushButton.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 50-character cap as the photo screen: longer text is cut to the first 50
                // characters.
                wordCount.setText(s.length() + "/" + 50);
                //限制输入字数
                if (s.length() > 50) {
                    contentEdit.setText(s.subSequence(0, 50));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 上传成功视频到ali后返回的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpLoadAliOssResult(UpLoadVideoOssData data) {
        // Second step of publishing: the name returned by the file upload, the caption and the
        // comment type are sent to create the post.
        tempName = data.tempname;
        initUploadModel();
        uploadModel.uploadVideo(this, contentEdit.getText().toString(), tempName, String.valueOf(commentSetting.type), "", "", "");
    }

}
