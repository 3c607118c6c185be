/*
 * Downloads the file behind a chat message (image, voice, file, video or location snapshot) into
 * the local cache, keeps the message's received status in the database, and reports progress to a
 * listener. getMediaFile sets status 1. buildDownloadInfo picks the type, extension, media id and
 * any direct URL. getFileDownloadUrl either returns that URL or builds one from the current
 * connect response's file server URL and token. downloadMediaFile passes the result to the
 * downloader. Success sets status 2 and stores the local path; every failure goes through
 * downloadFileError, which sets status 3.
 */
package com.lornetec.live800lib.live800sdk.util;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.download.LIVDownloader;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVDownloaderListener;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.util.FileUtil;
import com.lornetec.live800lib.util.ImageUtils;
import com.lornetec.live800lib.util.ImageUtils.Size;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LIVMediaUtil {

    /**
     * Requires a connect response with a content bean, a non-empty file server URL and a non-null
     * token. At the first gap it reports error 19995 through downloadFileError and returns false,
     * and the caller must stop. A null message or listener throws instead of being reported.
     */
    private static boolean checkEnvironment(Message message, LIVMediaFileListener listener) {

        if (message == null) {
            throw new IllegalArgumentException("message is null.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null.");
        }
        LIVError error;

        LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (livConnectResponse == null) {
            error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
            downloadFileError(message, error, listener);
            return false;
        }

        LIVConnectResponse.ContentBean contentBean = livConnectResponse.getContent();
        if (contentBean == null) {
            error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
            downloadFileError(message, error, listener);
            return false;
        }

        String fileServerUrl = contentBean.getFileServerUrl();
        if (TextUtils.isEmpty(fileServerUrl)) {
            error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
            downloadFileError(message, error, listener);
            return false;
        }

        String token = contentBean.getToken();
        // Only null is rejected, so an empty token passes and ends up in the URL as "token=".
        if (token == null) {
            error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
            downloadFileError(message, error, listener);
            return false;
        }
        return true;
    }

    /**
     * Shared failure path: status 3 marks the receive as failed, the message is saved so the
     * failure persists, and only then is the listener told. All three arguments must be non-null.
     */
    static void downloadFileError(Message message, LIVError liv_error, LIVMediaFileListener listener) {
        if (message == null) {
            throw new IllegalArgumentException("message is empty.");
        }
        if (liv_error == null) {
            throw new IllegalArgumentException("liv_error is empty.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is empty.");
        }
        message.setReceivedStatus(3);
        SQLModule.getInstance().getMessageSQLModule().saveData(message);
        listener.onDownloadFileError(message, liv_error);
    }

    /**
     * Returns the direct URL when the bean has one, otherwise a built server URL. It returns an
     * empty string only after the error has already been reported, and getMediaFile treats that as
     * the signal to stop.
     */
    private static String getFileDownloadUrl(DownloadBean downloadBean, Message message, LIVMediaFileListener listener) {
        String download = "";
        if (!TextUtils.isEmpty(downloadBean.url)) {
            return downloadBean.url;
        } else {
            try {

                if (!checkEnvironment(message, listener)) {
                    return download;
                }

                // checkEnvironment has just confirmed that the response, its content, the server
                // URL and the token are present.
                LIVConnectResponse.ContentBean contentBean = LIVChatData.getInstance().getLIVConnectResponse().getContent();

                String fileServerUrl = contentBean.getFileServerUrl();

                String token = contentBean.getToken();


                // Example: server URL S, token t, an image with media id m and the default empty
                // name give S + "/media/get?token=t&type=image&mediaId=m&fna=". Only the file name
                // is URL-encoded; token and media id go in as they are.
                String path = fileServerUrl + "/media/get?token=" + token + "&type=" + downloadBean.fileType + "&mediaId=" + downloadBean.fileMediaId + "&fna=" + URLEncoder.encode(downloadBean.fileName, "utf-8");

                return path;
            } catch (UnsupportedEncodingException e) {
                LIVError error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
                downloadFileError(message, error, listener);
            }
            return download;
        }
    }

    /**
     * Accepts only media or location content with a non-empty extension; anything else reports
     * 19995. The download then goes to a fresh unique cache path, and the callbacks run later
     * using the captured message, content and listener.
     */
    private static void downloadMediaFile(String url, final String fileExtension, final Message message, final LIVChatMessage content, final LIVMediaFileListener listener) {

        if (!(content instanceof LIVChatMediaMessage || content instanceof LIVChatLocationMessage)) {
            LIVError error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
            downloadFileError(message, error, listener);
            return;
        }

        if (TextUtils.isEmpty(fileExtension)) {
            LIVError error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
            downloadFileError(message, error, listener);
            return;
        }

        final MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
        String cacheFilePath = FileCacheManager.getInstance().getCacheFilePath(fileExtension);

        LIVDownloader.getInstance().download(url, cacheFilePath,
                new LIVDownloaderListener() {
                    @Override
                    public void onDownSuccess(String file) {

                        // Status 2 is set before the video step, so a failed thumbnail size later
                        // replaces it with 3 through downloadFileError.
                        message.setReceivedStatus(2);

                        if (content instanceof LIVChatLocationMessage) {
                            ((LIVChatLocationMessage) content).setFilePath(file);
                        } else {
                            ((LIVChatMediaMessage) content).setFilePath(file);
                            if (content instanceof LIVChatVideoMessage) {
                                // For a video, a thumbnail is made from the downloaded file and
                                // saved, and its dimensions become the message width and height. A
                                // null size aborts with 19995, and the success callback is not
                                // fired.
                                String thumbnailPath = ImageUtils.saveImage(ImageUtils.getVideoThumbnail(file));

                                Size size = ImageUtils.getImageWidthHeight(thumbnailPath);
                                if (size == null) {
                                    LIVError error = new LIVError("19995", LIVError.getCallWrongMethodErrorInfo());
                                    downloadFileError(message, error, listener);
                                    return;
                                }

                                LIVChatVideoMessage videoMessage = (LIVChatVideoMessage) content;

                                videoMessage.setThumbnailPath(thumbnailPath);
                                videoMessage.setWidth(size.getWith());
                                videoMessage.setHeight(size.getHeight());
                            }

                        }

                        // The message is saved with status 2 and its new file path before the
                        // listener is told of success.
                        messageSQLModule.saveData(message);

                        listener.onDownloadFileSuccess(message);
                    }

                    @Override
                    public void onDownError() {
                        // A failed transfer is reported as 19997 with file I/O info, unlike the
                        // 19995 used for setup problems.
                        LIVError livError = new LIVError("19997", LIVError.getFileIOErrorInfo());
                        downloadFileError(message, livError, listener);
                    }

                    @Override
                    public void onDownProgress(int p) {
                        // Progress is stored on the message as well as passed to the listener, so
                        // either source gives the same value.
                        message.setProgress(p);
                        listener.onDownloadFileProgress(message, p);
                    }

                }

        );
    }


    /**
     * 获取liv消息的多媒体文件
     */
    public static void getMediaFile(Message message, LIVMediaFileListener listener) {
        // Only media and location content is accepted; any other type throws RuntimeException
        // before the listener hears anything.
        LIVMessageContent messageContent = message.getMessageContent();

        if (messageContent instanceof LIVChatMediaMessage || messageContent instanceof LIVChatLocationMessage) {
            // Status 1 and onDownloadFileStart fire before the URL is resolved, so a listener can
            // see a start followed at once by an error.
            message.setReceivedStatus(1);
            listener.onDownloadFileStart(message);

            DownloadBean downloadBean = buildDownloadInfo(messageContent);

            String downloadFileUrl = getFileDownloadUrl(downloadBean, message, listener);

            // An empty URL means the error has already been reported and the message saved with
            // status 3.
            if (TextUtils.isEmpty(downloadFileUrl)) {
                return;
            }

            downloadMediaFile(downloadFileUrl, downloadBean.fileExtension, message, (LIVChatMessage) messageContent, listener);
        } else {
            throw new RuntimeException("Not support message " + messageContent.getClass().getName());
        }
    }

    /**
     * Location content gets only a direct URL and ".png". Image and voice content carry a media id
     * plus any direct URL. File and video content get only a media id, so they always use the
     * built server URL; file content also supplies its name for the fna parameter and its
     * extension.
     */
    private static DownloadBean buildDownloadInfo(LIVMessageContent messageContent) {
        DownloadBean downloadBean = new DownloadBean();
        if (messageContent instanceof LIVChatLocationMessage) {

            downloadBean.fileExtension = ".png";

            downloadBean.url = ((LIVChatLocationMessage) messageContent).getLocationUrl();
        } else if (messageContent instanceof LIVChatImageMessage) {
            downloadBean.fileType = "image";
            downloadBean.fileExtension = ".jpg";
            LIVChatImageMessage livChatImageMessage = (LIVChatImageMessage) messageContent;

            downloadBean.fileMediaId = livChatImageMessage.getMediaId();

            downloadBean.url = livChatImageMessage.getImageUrl();
        } else if (messageContent instanceof LIVChatVoiceMessage) {
            downloadBean.fileType = "voice";
            downloadBean.fileExtension = ".mp3";
            LIVChatVoiceMessage livChatVoiceMessage = (LIVChatVoiceMessage) messageContent;

            downloadBean.fileMediaId = livChatVoiceMessage.getMediaId();

            downloadBean.url = livChatVoiceMessage.getVoiceUrl();
        } else if (messageContent instanceof LIVChatFileMessage) {
            downloadBean.fileType = "file";
            LIVChatFileMessage livChatFileMessage = (LIVChatFileMessage) messageContent;
            downloadBean.fileExtension = FileUtil.getFileExtension(livChatFileMessage.getName());

            downloadBean.fileMediaId = livChatFileMessage.getMediaId();

            downloadBean.fileName = livChatFileMessage.getName();

        } else if (messageContent instanceof LIVChatVideoMessage) {
            downloadBean.fileType = "video";
            downloadBean.fileExtension = ".mp4";
            LIVChatVideoMessage livChatVideoMessage = (LIVChatVideoMessage) messageContent;

            downloadBean.fileMediaId = livChatVideoMessage.getMediaId();
        } else {
            throw new RuntimeException("Not support message " + messageContent.getClass().getName());
        }

        return downloadBean;
    }

    /**
     * Every field defaults to an empty string, so unset values show up as empty text in the built
     * URL rather than as "null".
     */
    static class DownloadBean {
        String url = "";
        String fileType = "";
        String fileExtension = "";
        String fileMediaId = "";
        String fileName = "";
    }
}
