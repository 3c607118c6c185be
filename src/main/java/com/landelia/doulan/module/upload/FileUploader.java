/*
 * Uploads images and videos, either as multipart posts through HttpManager or to OSS storage
 * through OssUploader. It reports progress and results on the calling activity and announces
 * success on EventBus. Most async methods store the activity and the progress label in shared
 * fields that their callbacks read later. A new upload started before an earlier one's callbacks
 * fire therefore redirects those callbacks to the new activity and label. Cover uploads patch the
 * cached User and save it back, while video and file uploads post reused data objects whose
 * tempname names the uploaded file. uploadMessageFile alone runs synchronously and returns its
 * parsed result.
 */
package com.landelia.doulan.module.upload;

import android.app.Activity;
import android.app.Application;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.cache.OssCache;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.dynamic.activity.publish.UpLoadVideoApiData;
import com.landelia.doulan.module.dynamic.activity.publish.UpLoadVideoOssData;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.FileResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.file.UpLoadFileResponse;
import com.landelia.doulan.util.ExecuteResponse;
import com.landelia.doulan.util.HttpManager;
import com.landelia.oss.OssUploader;
import com.landelia.oss.UpLoadFileOssData_lib;
import com.landelia.oss.UpLoadVideoOssData_lib;
import com.landelia.oss.UploadCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.AppUtil;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件上传
 */

public class FileUploader {

    /**
     * Handed to HttpManager.getInstance and to OssUploader on every request.
     */
    public Application application;

    public FileUploader(Application application) {
        this.application = application;
    }

    /**
     * Overwritten by each upload that takes a commonbase BaseActivity. The callbacks of those
     * uploads read it when they run, not when the upload starts.
     */
    private BaseActivity activity;
    /**
     * Prefix for the progress messages. Callbacks append the percentage to whatever label is
     * current when they fire.
     */
    private String progressText;
    private boolean refreshUser;//修改头像成功后是否要更新用户信息

    public void uploadAvatar(BaseActivity baseActivity, String path, boolean refreshUser) {
        // Both fields are stored before the empty-path check, so even a call that uploads nothing
        // replaces the previous values.
        this.refreshUser = refreshUser;
        this.activity = baseActivity;
        if (TextUtil.isEmpty(path)) {
            return;
        }

        progressText = baseActivity.getResources().getString(R.string.up_image_ing);
        activity.showProgress(progressText);

        HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
        actionParams.setAction("avatar");
        actionParams.add("avatar", new File(path));

        // Returns at once; the outcome arrives later through the listener methods.
        HttpManager.getInstance(application)
                .post(ApiUrls.webBaseUrl + "iumobile/apis/index.php?", actionParams, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable error) {
                        activity.dismissProgressAll();
                        activity.showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String response) {
                        // Dismissed before parsing, so the progress display closes on success, on
                        // an API error and on bad JSON alike.
                        activity.dismissProgressAll();
                        try {
                            Gson gson = new Gson();
                            // A null result from Gson, which it returns for empty input, or a null
                            // api_code throws inside the try and is reported as a JSON error.
                            ResponseResult responseResult = gson.fromJson(response, ResponseResult.class);
                            String status = responseResult.getApi_code();
                            // Only the exact string "200" counts as success; any other code shows
                            // the server's message.
                            if (status
                                    .equals("200")) {
                                activity.showApiSuccess(responseResult.getApi_msg());
                                // Reads the field rather than the argument, so a later
                                // uploadAvatar call can change whether this success triggers a
                                // user refresh.
                                if (FileUploader.this.refreshUser) {
                                    UserDataManager.postUserQuery();
                                }

                            } else {
                                activity.showApiError(responseResult.getApi_msg());
                            }
                        } catch (Exception e) {
                            activity.showJsonError();
                            HttpManager.getInstance(application).handleErrorResponse(call, response);
                        }
                    }

                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                        // Float percentage printed and cut to five characters. For example, 1 of 4
                        // bytes gives "25.0", 1 of 3 prints as 33.33… and becomes "33.33", and
                        // 100% gives "100.0". A contentLength of 0 makes the division yield NaN or
                        // Infinity, which shows as "NaN" or "Infin".
                        String progress = String.valueOf(((float) bytesWritten / (float) contentLength) * 100);
                        if (progress.length() > 5) {
                            progress = progress.substring(0, 5);
                        }
                        activity.showProgress(progressText + " " + progress + "%");
                    }
                });
    }

    /**
     * 上传私信图片 - 同步
     */
    public UpLoadFileResponse uploadMessageFile(String path) {
        // Blocks on executePost and returns the parsed response only when api_code is "200". It
        // returns null when there is no response, when parsing throws, or when the code differs.
        HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
        actionParams.setAction("message_upload");
        actionParams.add("file", new File(path));

        ExecuteResponse response = HttpManager.getInstance(application).executePost(
                ApiUrls.webBaseUrl + "iumobile/apis/index.php?", actionParams, new HttpListener());

        if (response == null) {
            return null;
        }

        String json = null;
        // A failed read leaves json null, which is still handed to decrypt. Any exception from
        // there on is swallowed, and the method returns null.
        try {
            json = response.body().string();
        } catch (IOException e) {
        }

        UpLoadFileResponse responseResult = null;
        if (response != null) {
            try {
                Gson gson = new Gson();
                // This path decrypts the body before parsing, whereas the async callbacks parse
                // the response string as it is delivered.
                json = HttpManager.decrypt(json);
                responseResult = gson.fromJson(json, UpLoadFileResponse.class);
                String status = responseResult.getApi_code();
                if (status.equals("200")) {
                    return responseResult;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 静默上传封面
     */
    public void uploadCoverSilently(final Activity activity, String path) {
        // An empty path returns with no feedback at all.
        if (TextUtil.isEmpty(path)) {
            return;
        }


        HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
        // No action is set here. The file goes in the "userfile" part to the v4 upload_cover
        // endpoint on apiHost.
        actionParams.add("userfile", new File(path));

        HttpManager.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/upload_cover", actionParams, new HttpListener() {

                    // Network failures are silent: nothing is shown and nothing is posted.
                    @Override
                    public void onException(CallMessage call, Throwable error) {
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String response) {
                        try {
                            Gson gson = new Gson();
                            FileResponse responseResult = gson.fromJson(response, FileResponse.class);
                            String status = responseResult.getCode();
                            // On "200" the cached User gets the returned file as its upload_cover.
                            // If the cached user or its user_info is null, this throws and falls
                            // to the catch.
                            if (status.equals("200")) {

                                //刷新用户信息
                                User user = UserCache.getInstance().getCache();
                                user.user_info.upload_cover = responseResult.getFile();
                                // The cache is saved before the "change_upload_cover" String event
                                // is posted, so subscribers that read UserCache see the new cover.
                                UserCache.getInstance().saveCache(new Gson().toJson(user));

                                //发送上传成功标识
                                EventBus.getDefault().post("change_upload_cover");
                            }
                        } catch (Exception e) {
                            // Parse failures go to handleErrorResponse without any message to the
                            // user.
                            HttpManager.getInstance(application).handleErrorResponse(call, response);
                        }
                    }

                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                        String progress = String.valueOf(((float) bytesWritten / (float) contentLength) * 100);
                        if (progress.length() > 5) {
                            progress = progress.substring(0, 5);
                        }
                    }
                });
    }


    /**
     * 上传封面
     */
    public void uploadCoverWithDialog(BaseActivity baseActivity, String path) {
        // Sends the same request as uploadCoverSilently but adds progress and result messages.
        // activity is replaced even when the path turns out empty, while refreshUser is left as it
        // was.
        this.activity = baseActivity;
        if (TextUtil.isEmpty(path)) {
            return;
        }

        progressText = baseActivity.getResources().getString(R.string.up_image_ing);
        activity.showProgress(progressText);

        HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
        actionParams.add("userfile", new File(path));

        HttpManager.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/upload_cover", actionParams, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable error) {
                        activity.dismissProgressAll();
                        activity.showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String response) {
                        activity.dismissProgressAll();
                        try {
                            Gson gson = new Gson();
                            FileResponse responseResult = gson.fromJson(response, FileResponse.class);
                            String status = responseResult.getCode();
                            if (status.equals("200")) {
                                // After showing the message, the cache update and the event follow
                                // the same order as in the silent upload.
                                activity.showApiSuccess(responseResult.getApi_msg());

                                //刷新用户信息
                                User user = UserCache.getInstance().getCache();
                                user.user_info.upload_cover = responseResult.getFile();
                                UserCache.getInstance().saveCache(new Gson().toJson(user));

                                //发送上传成功标识
                                EventBus.getDefault().post("change_upload_cover");
                            } else {
                                activity.showApiError(responseResult.getApi_msg());
                            }
                        } catch (Exception e) {
                            activity.showJsonError();
                            HttpManager.getInstance(application).handleErrorResponse(call, response);
                        }
                    }

                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                        String progress = String.valueOf(((float) bytesWritten / (float) contentLength) * 100);
                        if (progress.length() > 5) {
                            progress = progress.substring(0, 5);
                        }
                        activity.showProgress(progressText + " " + progress + "%");
                    }
                });
    }

    /**
     * Each is created on first use and then reused. Every success overwrites its tempname and
     * posts the same instance, so a subscriber holding an earlier event later sees the new values.
     */
    private UpLoadVideoApiData videoApiData;
    private UpLoadVideoOssData videoOssData;
    private UpLoadFileOssData_lib fileOssData;

    /**
     * 通过接口上传视频
     */
    public void uploadVideoApi(BaseActivity baseActivity, String path, String api) {
        // There is no empty-path check here. The file is sent under action "upload_cover" to the
        // URL the caller passes as api.
        this.activity = baseActivity;
        if (videoApiData == null) {
            videoApiData = new UpLoadVideoApiData();
        }

        progressText = baseActivity.getResources().getString(R.string.up_video_ing);
        activity.showProgress(progressText);

        HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
        actionParams.setAction("upload_cover");
        actionParams.add("file", new File(path));

        // Needs a cached user with user_info. userid and token are appended with "&", so for
        // example api "…/x.php?a=b" with userid 7 becomes "…/x.php?a=b&userid=7&token=…".
        User user = UserCache.getInstance().getCache();

        HttpManager.getInstance(application)
                .post(api + "&userid=" + user.user_info.userid + "&token=" + user.user_info.token, actionParams, new HttpListener() {

                    @Override
                    public void onException(CallMessage call, Throwable error) {
                        activity.dismissProgressAll();
                        activity.showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage call, String response) {
                        activity.dismissProgressAll();
                        try {
                            Gson gson = new Gson();
                            UpLoadFileResponse responseResult = gson.fromJson(response, UpLoadFileResponse.class);
                            String status = responseResult.getApi_code();
                            if (status.equals("200")) {
                                activity.showApiSuccess(responseResult.getApi_msg());
                                // Stores the server's returned file name in the shared
                                // videoApiData before posting it.
                                videoApiData.tempname = responseResult.file;
                                EventBus.getDefault().post(videoApiData);
                            } else {
                                activity.showApiError(responseResult.getApi_msg());
                            }
                        } catch (Exception e) {
                            activity.showJsonError();
                            HttpManager.getInstance(application).handleErrorResponse(call, response);
                        }
                    }

                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                        String progress = String.valueOf(((float) bytesWritten / (float) contentLength) * 100);
                        if (progress.length() > 5) {
                            progress = progress.substring(0, 5);
                        }
                        activity.showProgress(progressText + " " + progress + "%");
                    }
                });
    }

    /**
     * 上传短片到oss
     */
    public void uploadVideoToOss(final com.landelia.doulan.kotlin.activity.BaseActivity activity, String filePath, String ossPath, OssCache cache) {
        // This overload uses its activity parameter in the callbacks and leaves the activity field
        // alone, but it still overwrites the shared progressText.
        if (videoOssData == null) {
            videoOssData = new UpLoadVideoOssData();
        }
        User user = UserCache.getInstance().getCache();
        // With userid 42, tempname becomes "42_<suffix>.mp4". If upload_file_path is "video/", the
        // upload data below gets "video/42_<suffix>.mp4", while the posted videoOssData keeps the
        // short name.
        videoOssData.tempname = user.user_info.userid + "_" +
                AppUtil.uniqueSuffix()
                + ".mp4";

        progressText = activity.getResources().getString(R.string.up_video_ing);
        activity.showProgress(progressText);

        OssUploader uploader = new OssUploader(application, activity);
        UpLoadVideoOssData_lib upLoadData = new UpLoadVideoOssData_lib();

        upLoadData.tempname = cache.upload_file_path + videoOssData.tempname;
        uploader.uploadVideo(filePath, ossPath, cache, upLoadData, new UploadCallback() {
            @Override
            public void onSuccess() {
                // Success only posts videoOssData; this class dismisses progress only on error.
                EventBus.getDefault().post(videoOssData);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                activity.showToastShort(error);
                activity.dismissProgressAll();
            }

            @Override
            public void onProgress(String progress) {
                activity.showProgress(progressText + " " + progress);
            }
        });
    }

    /**
     * 上传短片到oss - for the screens built on commonbase's BaseActivity
     */
    public void uploadVideoToOss(BaseActivity baseActivity, String filePath, String ossPath, OssCache cache) {
        // Same flow as the overload above, but for commonbase BaseActivity. The activity goes into
        // the shared field, which the callbacks read.
        this.activity = baseActivity;
        if (videoOssData == null) {
            videoOssData = new UpLoadVideoOssData();
        }
        videoOssData.tempname = UserCache.getInstance().getCache().user_info.userid + "_" + AppUtil.uniqueSuffix() + ".mp4";
        progressText = baseActivity.getResources().getString(R.string.up_video_ing);
        activity.showProgress(progressText);
        UpLoadVideoOssData_lib upLoadData = new UpLoadVideoOssData_lib();
        upLoadData.tempname = cache.upload_file_path + videoOssData.tempname;
        new OssUploader(application, baseActivity).uploadVideo(filePath, ossPath, cache, upLoadData, new UploadCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(videoOssData);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                activity.showToastShort(error);
                activity.dismissProgressAll();
            }

            @Override
            public void onProgress(String progress) {
                activity.showProgress(progressText + " " + progress);
            }
        });
    }

    /**
     * 封装文件上传到oss
     */
    public void uploadFileToOss(BaseActivity baseActivity, String path, String ossPath, OssCache cache, String md5, String progress) {
        this.activity = baseActivity;
        if (fileOssData == null) {
            fileOssData = new UpLoadFileOssData_lib();
        }
        // The caller's md5 becomes the tempname of the shared fileOssData, which is passed to the
        // uploader and posted on success.
        fileOssData.tempname = md5;

        // The caller supplies the label. The OSS progress string is appended after it as
        // delivered, with no percent sign added.
        progressText = progress;
        activity.showProgress(progressText);

        OssUploader uploader = new OssUploader(application, baseActivity);
        uploader.uploadFile(path, ossPath, cache, fileOssData, new UploadCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(fileOssData);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                activity.showToastShort(error);
                activity.dismissProgressAll();
            }

            @Override
            public void onProgress(String progress) {
                activity.showProgress(progressText + " " + progress);
            }
        });
    }

}
