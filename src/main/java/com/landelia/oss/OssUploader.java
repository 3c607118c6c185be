/*
 * Uploads local files to Alibaba Cloud OSS, using the access id, key, endpoint, bucket and
 * directory held in an OssCache, and builds a new OSS client on every call. uploadFile and
 * uploadVideo start asynchronous puts and report progress, success or failure through an
 * UploadCallback. That callback is kept in one field, and each call overwrites it, so the newest
 * caller also receives the events of any upload still running. uploadFileSync performs one
 * blocking put and returns whether it finished without a client or service exception.
 */
package com.landelia.oss;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.landelia.alioss.R;
import com.landelia.commonbase.cache.OssCache;

import lib.util.HttpClient;

public class OssUploader {

    /**
     * Used only to resolve the localized network-error text sent on client-side failures.
     */
    private AppCompatActivity activity;
    /**
     * Context handed to every OSSClient this class creates.
     */
    private Application application;
    /**
     * Replaced at the start of uploadFile and uploadVideo; the anonymous listeners read it through
     * OssUploader.this when an event fires, not when they were created.
     */
    private UploadCallback callback;

    public OssUploader(Application application, AppCompatActivity activity) {
        this.application = application;
        this.activity = activity;
    }

    /**
     * oss上传
     */
    public void uploadFile(final String filepath, final String coverpath,
                           final OssCache ossCache,
                           final UpLoadFileOssData_lib upLoadFileOssData, UploadCallback callback) {
        // Stored before any request is built because the progress and completion listeners look
        // the callback up only when their events arrive.
        this.callback = callback;
        // A fresh credential provider and client are made for every upload, so no client state is
        // shared between calls.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                ossCache.upload_file_aliyun_access_id,
                ossCache.upload_file_aliyun_access_key);
        OSS oss = new OSSClient(application, ossCache.upload_file_aliyun_oss_domain, credentialProvider);
        // 构造上传请求，第一个参数是OSS空间名称，第二个是文件在OSS服务器上的保存路径，第三个是要上传文件的路径
        PutObjectRequest put = new PutObjectRequest(ossCache.upload_file_aliyun_oss_name,
                ossCache.upload_file_aliyun_filedir + upLoadFileOssData.tempname, filepath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                // Percent as a float, e.g. 1 of 3 bytes gives 33.333332; a totalSize of zero gives
                // NaN, since float division does not throw.
                float proFloat = ((float) currentSize)
                        / ((float) totalSize) * 100;
                String prog = String.valueOf(proFloat);
                // Cuts the text to five characters, so 33.333332 becomes 33.33 and 100.0 stays
                // whole before the percent sign is added.
                if (prog.length() > 5) {
                    prog = prog.substring(0, 5);
                }

                OssUploader.this.callback.onProgress(prog + "%");
            }
        });

        // 文件封面
        if (HttpClient.isEmpty(coverpath) == false) {
            // The cover key reuses the main tempname with a .jpg suffix and is written back into
            // the data object, so the caller can read it after this call.
            upLoadFileOssData.tempnamecover = upLoadFileOssData.tempname
                    + ".jpg";
            PutObjectRequest put2 = new PutObjectRequest(ossCache.upload_file_aliyun_oss_name,
                    ossCache.upload_file_aliyun_filedir + upLoadFileOssData.tempnamecover,
                    coverpath);
            // Sent with no completion callback, so the cover's success or failure is never
            // reported; only the main file drives the UploadCallback.
            oss.asyncPutObject(put2, null);
        }

        // 异步上传普通文件
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Fires once the main file's put completes, whatever happened to the cover upload.
                OssUploader.this.callback.onSuccess();
            }

            // The SDK can pass a client exception, a service exception or both; each non-null one
            // triggers its own onError, so one failure may produce two calls.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    Log.e("", clientExcepion.toString(), clientExcepion);

                    // Local failures, such as lost connectivity, are reported with the resource
                    // message rather than the exception text.
                    OssUploader.this.callback.onError(OssUploader.this.activity.getResources().getString(R.string.module_base_net_exception));
                }
                if (serviceException != null) {
                    // 服务异常
                    try {
                        // Logs the service details, then reports the error code; if anything in
                        // this block throws, the exception's toString is reported instead.
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage",
                                serviceException.getRawMessage());
                        OssUploader.this.callback.onError( serviceException.getErrorCode());

                    } catch (Exception e) {
                        OssUploader.this.callback.onError( serviceException.toString());

                    }
                }
            }
        });

    }


    /**
     * 同步上传文件
     */
    public boolean uploadFileSync(final String filepath, final OssCache ossCache,
                                  final UpLoadFileOssData_lib upLoadFileOssData) {
        // Stays false unless putObject returns normally; client and service exceptions are
        // swallowed and just leave it false.
        boolean uploadSucess = false;

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                ossCache.upload_file_aliyun_access_id,
                ossCache.upload_file_aliyun_access_key);
        OSS oss = new OSSClient(application, ossCache.upload_file_aliyun_oss_domain, credentialProvider);
        // 构造上传请求，第一个参数是OSS空间名称，第二个是文件在OSS服务器上的保存路径，第三个是要上传文件的路径
        PutObjectRequest put = new PutObjectRequest(ossCache.upload_file_aliyun_oss_name,
                ossCache.upload_file_aliyun_filedir + upLoadFileOssData.tempname,
                filepath);

        try {
            // Blocks the calling thread until the upload ends; the returned result is not
            // inspected.
            oss.putObject(put);
            uploadSucess = true;
        } catch (ClientException e) {
            // 上传失败
        } catch (ServiceException e) {
            // 上传失败
        }

        return uploadSucess;
    }

    /**
     * oss上传
     */
    public void uploadVideo(final String filepath, final String coverpath,
                            final OssCache ossCache,
                            final UpLoadVideoOssData_lib upLoadFileOssData, UploadCallback callback) {
        this.callback = callback;

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                ossCache.upload_file_aliyun_access_id,
                ossCache.upload_file_aliyun_access_key);
        // Unlike uploadFile, the object key built below is tempname alone, with no filedir prefix.
        OSS oss = new OSSClient(application, ossCache.upload_file_aliyun_oss_domain, credentialProvider);
        // 构造上传请求，第一个参数是OSS空间名称，第二个是文件在OSS服务器上的保存路径，第三个是要上传文件的路径
        PutObjectRequest put = new PutObjectRequest(ossCache.upload_file_aliyun_oss_name,
                upLoadFileOssData.tempname, filepath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                // Same percent text as uploadFile, cut to five characters.
                float proFloat = ((float) currentSize)
                        / ((float) totalSize) * 100;
                String prog = String.valueOf(proFloat);
                if (prog.length() > 5) {
                    prog = prog.substring(0, 5);
                }

                OssUploader.this.callback.onProgress(prog + "%");
            }
        });

        // 文件封面
        if (HttpClient.isEmpty(coverpath) == false) {
        }

        // 异步上传普通文件
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Reports success once the video put completes.
                OssUploader.this.callback.onSuccess();
            }

            // As in uploadFile, a client and a service exception each produce their own onError
            // call.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    Log.e("", clientExcepion.toString(), clientExcepion);

                    // Local failures are reported with the localized network-error text.
                    OssUploader.this.callback.onError(OssUploader.this.activity.getResources().getString(R.string.module_base_net_exception));
                }
                if (serviceException != null) {
                    // 服务异常
                    try {
                        // Reports the error code after logging; if this block throws, the
                        // exception's toString is sent instead.
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage",
                                serviceException.getRawMessage());
                        OssUploader.this.callback.onError( serviceException.getErrorCode());

                    } catch (Exception e) {
                        OssUploader.this.callback.onError( serviceException.toString());

                    }
                }
            }
        });

    }
}
