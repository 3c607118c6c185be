/*
 * Small HTTP client on HttpURLConnection: get, postJson and upload all go through request,
 * download has its own path, and all of them run on a shared cached thread pool. Results are
 * posted back in deliver through a main-looper Handler, so callbacks never run on the worker
 * thread. request treats any completed exchange as success and hands over the response body text,
 * even for error status codes; only exceptions reach onError. download, by contrast, fails on any
 * status other than 200.
 */
package com.lornetec.live800lib.live800sdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP 客户端：请求在后台线程执行，结果回到主线程
 */
public class LIVHttpClient {
    private static final LIVHttpClient INSTANCE = new LIVHttpClient();
    /**
     * Cached pool: a new thread is started when none is idle, so concurrent requests are not
     * queued behind each other.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posting works from any worker thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static LIVHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * GET
     */
    public void get(String url, LIVHttpCallback callback) {
        request(url, null, null, callback);
    }

    /**
     * POST 一个 JSON 请求体
     */
    public void postJson(String url, String json, LIVHttpCallback callback) {
        // A null body is sent as the empty JSON object "{}".
        request(url, json == null ? "{}" : json, null, callback);
    }

    /**
     * 以 multipart 上传文件
     */
    public void upload(String url, File file, LIVHttpCallback callback) {
        // json null with a file set selects the multipart branch in request.
        request(url, null, file, callback);
    }

    /**
     * 下载到文件，结果为保存路径
     */
    public void download(final String url, final String savePath, final LIVHttpCallback callback) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // Only 200 counts as success here; e.g. a 204 becomes an IOException and goes
                    // to onError.
                    if (c.getResponseCode() != 200) {
                        throw new java.io.IOException("HTTP " + c.getResponseCode());
                    }
                    // FileOutputStream creates or overwrites savePath; both streams are closed
                    // even when copy throws, and the exception then goes to onError.
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(savePath)) {
                        copy(in, out);
                    }
                    // Success is reported with the save path, not the file contents.
                    deliver(callback, savePath, null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private void request(final String url, final String json, final File file, final LIVHttpCallback callback) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // 15 s to connect, 30 s for each read.
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(30000);
                    // With neither body the method stays the default GET; either body switches to
                    // POST with output enabled.
                    if (json != null || file != null) {
                        c.setDoOutput(true);
                        c.setRequestMethod("POST");
                        // nanoTime makes the boundary differ between requests; the same string has
                        // to open the part and close the body.
                        String boundary = "----live800" + System.nanoTime();
                        c.setRequestProperty("Content-Type", file == null ? "application/json; charset=utf-8"
                                : "multipart/form-data; boundary=" + boundary);
                        try (OutputStream out = c.getOutputStream()) {
                            if (file == null) {
                                out.write(json.getBytes(StandardCharsets.UTF_8));
                            } else {
                                // One part named "file": the boundary line, the disposition with
                                // the file name, the guessed content type, a blank line, then the
                                // raw bytes.
                                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                                        + file.getName() + "\"\r\nContent-Type: " + type(file) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                                try (InputStream in = new FileInputStream(file)) {
                                    copy(in, out);
                                }
                                // Closing delimiter: the boundary followed by "--".
                                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                            }
                        }
                    }
                    int code = c.getResponseCode();
                    // For 400 and above the error stream is read instead, which may be null; then
                    // the body stays empty and onSuccess receives "".
                    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        copy(in, body);
                        in.close();
                    }
                    // Decoded as UTF-8 regardless of the response charset; e.g. a 404 with body
                    // "not found" reaches onSuccess("not found").
                    deliver(callback, body.toString("UTF-8"), null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private void deliver(final LIVHttpCallback callback, final String content, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    // errorTag is always -1, so callers can only tell failures apart by the
                    // exception.
                    callback.onError(-1, e);
                } else {
                    callback.onSuccess(content);
                }
            }
        });
    }

    private static String type(File file) {
        // Guesses from the file name's extension only, e.g. "a.png" gives image/png; an unknown
        // extension falls back to application/octet-stream.
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] b = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at end of stream.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
    }
}
