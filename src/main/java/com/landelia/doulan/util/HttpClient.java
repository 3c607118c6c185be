/*
 * Wraps a single static OkHttp client, built once with 10-second timeouts and a client certificate
 * from the app's assets, and adds the app's request conventions on top of it. Every request built
 * here gets the same headers from addHeaders, and requests from buildRequest and
 * buildMultipartRequest also get encrypt=1 plus the shared parameters from addCommonParams: GETs
 * carry them in the query string, POSTs in a form or multipart body. Response text goes through
 * CryptoUtils.decrypt and falls back to the raw body when that throws or yields null, then reaches
 * the caller's HttpListener on OkHttp's worker thread. Async POSTs are deduplicated through
 * pendingRequests, and handleErrorResponse turns server codes 300 and 501 into navigation.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.landelia.commonbase.cache.location.LocationCache;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.channel.ChannelCache;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.router.ActivityRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lib.okhttp.ProgressListener;
import lib.okhttp.ProgressRequestBody;
import lib.okhttp.ProgressResponseBody;
import lib.okhttp.cookie.CookieStore;
import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.okhttp.simple.RequestParam.ParamKV;
import lib.util.AppUtil;
import lib.util.DeviceUtil;
import lib.util.DigestUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import okhttp3.Call;

/**
 * Instances normally come from getInstance; the protected resolveUrl, needsToken, addHeaders and
 * addCommonParams are the hooks a subclass can change.
 */
public class HttpClient {

    /**
     * Shared by every instance; initClient builds it only while it is null, and each per-call
     * client is derived from it with newBuilder, so the connection pool, dispatcher, timeouts and
     * TLS setup are reused.
     */
    private static okhttp3.OkHttpClient httpClient;//请求的客户端
    private static HttpClient instance = null;
    private static CookieStore cookieStore = null;
    private static final String charsetName = "UTF-8"; // 字符集  
    public static final String requestTag = "tag_http_req";
    public static final String responseTag = "tag_http_res";
    /**
     * Only posts whose key mentions room_info or video_detail are stored, all under key 0;
     * SparseArray.append with a key not above the last one falls back to put, so each new call
     * replaces the previous one.
     */
    public static SparseArray<Call> pendingCalls = new SparseArray<>();
    /**
     * Of these, only token affects requests: addHeaders sends it as Authorization and
     * addCommonParams adds it as the token parameter.
     */
    private String sessionId, accessKey, token;
    public static final String apiVersion = "10";
    public static String appVersion = "1.0";
    /**
     * Read lazily from ChannelCache the first time addCommonParams runs with user parameters, then
     * reused for later requests.
     */
    private String channel;// u (channel)
    // Put on the caller's thread and removed on OkHttp's: a plain HashMap could lose a removal, and the same post would then be dropped for good.
    java.util.Map<String, String> pendingRequests = new java.util.concurrent.ConcurrentHashMap<>();


    /**
     * Builds the shared client if needed, then restores the token from the cached user so requests
     * made right after start-up carry Authorization.
     */
    public HttpClient(Application application) {
        initClient(application);
        User user=UserCache.getInstance().getCache();

        if(user!=null&&user.user_info!=null&&user.user_info.token!=null){
            setToken(user.user_info.token);
        }
    }

    // Request logging is disabled.
    private void logRequest(String url, RequestParam params, String method) {
    }

    /**
     * Returns early on a null or empty array; otherwise packs the values as action=debug, reason,
     * par0, par1, ... For example, reason "rtmp push" with two messages gives par0 and par1.
     */
    private void logParams(String reason, String... params) {
        if (ListUtil.isArrayEmpty(params)) {
            return;
        }

        ActionParams actionParams = new ActionParams();
        actionParams.setAction("debug");
        actionParams.add("reason", reason);

        int idx = 0;
        for (String s : params) {
            actionParams.add("par" + idx, s);
            ++idx;
        }
    }

    /**
     * RequestParam whose action name is stored as an ordinary "action" key/value pair.
     */
    public static class ActionParams extends RequestParam {
        public void setAction(String action) {
            add("action", action);
        }
    }


    /**
     * The toast is posted to the main thread, because the callers run on OkHttp
     * worker threads.
     */
    public static void showToast(final String str) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance(App.getInstance()).showToast(str);
            }
        });

    }

    /**
     * Encodes with UTF-8 for the query string; a null value becomes the text "null" through
     * String.valueOf, and an encoding failure falls back to the unencoded text.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), charsetName);
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


    /**
     * GET with the encryption flag and common parameters always on; newCall is the only path that
     * turns them off.
     */
    private okhttp3.Request buildRequest(String url, RequestParam params, boolean isIncludeUserParams) {
        return buildRequestFull(url, params, isIncludeUserParams, true);
    }

    private okhttp3.Request buildRequestFull(String url, RequestParam originParams, boolean isIncludeUserParams, boolean isNeedEncrypt) {
        String realUrl = resolveUrl(url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        addHeaders(builder);
        if (isNeedEncrypt) {
            if (!realUrl.contains("?")) {
                realUrl += "?";
            }

            if (originParams == null) {
                originParams = new RequestParam();
            }

            if (originParams != null) {
                originParams.add("encrypt", "1");
                addCommonParams(realUrl, originParams, isIncludeUserParams);
                ArrayList<ParamKV> ps = originParams.getParams();

                for (ParamKV kv : ps) {
                    realUrl += kv.getKey() + "=" + encodeQueryValue(kv.getValue()) + "&";
                }
                if (!ListUtil.isEmpty(ps)) {
                    // Drops the final "&" left by the loop.
                    realUrl = realUrl.substring(0, realUrl.length() - 1);
                }
            }
        }
        builder.get().url(realUrl);
        // Token values are masked before the url is logged.
        Logger.e(realUrl.replaceAll("token=[^&]*", "token=***"));
        return builder.build();
    }

    /**
     * Builds a POST to the unchanged url with all parameters in the body. If any parameter has tag
     * 0 (a file), the body is multipart with text parts for tag 1 and file parts for tag 0;
     * otherwise it is a url-encoded form of every pair. The body is wrapped in ProgressRequestBody
     * so progressListener sees upload progress.
     */
    private okhttp3.Request buildMultipartRequest(String url, RequestParam originParams, boolean isIncludeUserParams, ProgressListener progressListener) {
        String realUrl = resolveUrl(url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        addHeaders(builder);
        //处理请求参数
        if (originParams == null) {
            originParams = new RequestParam();
        }

        if (originParams != null) {
            originParams.add("encrypt", "1");
            addCommonParams(realUrl, originParams, isIncludeUserParams);

            ArrayList<ParamKV> ps = originParams.getParams();
            if (!ListUtil.isEmpty(ps)) {

                // Counts file parameters (tag 0); one is enough to switch to a multipart body.
                int isExistFile = 0;
                for (ParamKV kv : ps) {
                    if (kv.getTag() == 0) {
                        ++isExistFile;
                    }
                }
                //图片等文件上传
                if (isExistFile > 0) {
                    okhttp3.MultipartBody.Builder mBuilder = new okhttp3.MultipartBody.Builder();
                    mBuilder.setType(okhttp3.MultipartBody.FORM);

                    // The request is sent to the plain URL; the URL with parameters is only logged.
                    String logUrl = realUrl;
                    for (ParamKV kv : ps) {
                        if (kv.getTag() == 1) {
                            mBuilder.addFormDataPart(kv.getKey(), kv.getValue());
                            logUrl += kv.getKey() + "=" + kv.getValue() + "&";
                        } else if (kv.getTag() == 0) {
                            // Creating the part with a null media type means the file part is sent
                            // without a Content-Type header.
                            mBuilder.addFormDataPart(kv.getKey(), kv.getFile().getName(), okhttp3.RequestBody.create(null, kv.getFile()));
                            logUrl += kv.getKey() + "=" + kv.getFile().getName() + "&";
                        }
                    }

                    // Drops the trailing "&" from the logged url.
                    logUrl = logUrl.substring(0, logUrl.length() - 1);
                    builder.post(new ProgressRequestBody(mBuilder.build(), progressListener)).url(realUrl);
                    realUrl = logUrl;

                } else {
                    // No files: every parameter becomes a field of an url-encoded form.
                    okhttp3.FormBody.Builder fBuilder = new okhttp3.FormBody.Builder();
                    for (ParamKV kv : ps) {
                        fBuilder.add(kv.getKey(), kv.getValue());
                    }
                    builder.post(new ProgressRequestBody(fBuilder.build(), progressListener)).url(realUrl);
                }
            } else {
                // An empty form body keeps the request a POST when no parameters exist.
                okhttp3.FormBody.Builder fBuilder = new okhttp3.FormBody.Builder();
                builder.post(new ProgressRequestBody(fBuilder.build(), progressListener)).url(realUrl);
            }
        } else {
            okhttp3.FormBody.Builder fBuilder = new okhttp3.FormBody.Builder();
            builder.post(new ProgressRequestBody(fBuilder.build(), progressListener)).url(realUrl);
        }
        Logger.d(realUrl.replaceAll("token=[^&]*", "token=***"));
        return builder.build();
    }


    /**
     * Returns the decrypted text, or the input unchanged when CryptoUtils throws or returns null,
     * so callers may pass text that was never encrypted.
     */
    public static String decrypt(String encryptedText) {

        String decryptedText = "";

        try {
            decryptedText = CryptoUtils.decrypt(encryptedText, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
            if (decryptedText != null) {
                return decryptedText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedText;

    }

    /**
     * Produces apkName/digest/android/apkVersion, where the digest is DigestUtil.digest of apkName
     * followed by a fixed suffix.
     */
    public static String buildUserAgent(String apkName, String apkVersion) {
        String ua = apkName + "/" + DigestUtil.digest(apkName + "UA_SALT_PLACEHOLDER") + "/android/" + apkVersion;
        return ua;
    }

    /**
     * Synchronized lazy singleton that also rebuilds when the static httpClient is null; the
     * stored instance is an HttpManager, which the assignment requires to be a HttpClient subtype.
     */
    public static synchronized HttpClient getInstance(Application application) {
        if (instance == null || httpClient == null) {
            instance = new HttpManager(application);
        }

        return instance;
    }

    /**
     * Runs only while httpClient is null. When createSslFactory succeeds, its factory is installed
     * together with the platform default trust manager, so the app presents its client certificate
     * while servers are still checked against the system's trusted certificates; otherwise
     * OkHttp's default TLS setup stays. Exceptions are caught so the client is built either way.
     */
    private void initClient(Context context) {
        if (httpClient == null) {
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            builder.readTimeout(10000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            try {
                SSLSocketFactory sslSocketFactory = createSslFactory(context);
                if (sslSocketFactory != null) {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory load the system's default trusted
                    // certificates.
                    trustManagerFactory.init((KeyStore) null);
                    builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            httpClient = builder.build();

        }
    }


    /**
     * Loads the PKCS12 keystore from assets and builds a TLS context that uses it for client keys;
     * the null trust manager argument selects the default trust managers. Returns null on any
     * failure, which initClient treats as no custom factory.
     */
    private SSLSocketFactory createSslFactory(Context context) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(context.getAssets().open("landelia_client.p12"), "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sslSocketFactory;
    }

    /**
     * Async POST with user parameters included.
     */
    public void post(String url, RequestParam params,HttpListener callback) {
        logRequest(url, params, "post");
        postEnqueue(url, params, true, callback);
    }

    /**
     * The dedup key is the url plus the fastjson form of params, taken before
     * buildMultipartRequest adds the common parameters. While a call with the same key is in
     * flight, repeats are dropped and their callback never fires. The key is removed in both
     * onFailure and onResponse before the callback runs, so a retry from inside the callback is
     * accepted.
     */
    public void postEnqueue(final String url, RequestParam params, boolean isAddUser, final HttpListener callback) {
        String key=url+JSON.toJSONString(params);
        if(pendingRequests.get(key)==null){
            pendingRequests.put(key,key);
            Call call=httpClient.newCall(buildMultipartRequest(url, params, isAddUser,new ProgressListener() {
                @Override
                public void onProgress(long progress, long total, boolean done) {
                    Logger.d("upload--"+progress+"/"+total+"|isdone="+done);
                    if (callback != null) {
                        try {
                            // An IllegalStateException from the listener is caught and logged so
                            // it does not propagate into OkHttp's thread.
                            callback.onRequestProgress(progress, total, done);
                        } catch (IllegalStateException e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }
            }));
            if(key.contains("room_info")||key.contains("video_detail")){
                pendingCalls.append(0,call);
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Logger.d(e.toString());
                    if(pendingRequests.get(key)!=null){
                        pendingRequests.remove(key);
                    }
                    if (callback != null) {
                        try {
                            callback.onException(new CallMessage(call), e);
                        } catch (IllegalStateException ex) {
                            Logger.d(ex.getMessage());
                        }
                    }
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    if(pendingRequests.get(key)!=null){
                        pendingRequests.remove(key);
                    }
                    // string() reads the whole body into memory and can only be called once per
                    // response.
                    String body = response.body().string();
                    String decryptResponseResult = body;
                    try {
                        // Falls back to the raw body when decryption throws, and in the next step
                        // when it returns null.
                        decryptResponseResult = CryptoUtils.decrypt(body, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
                    } catch (Exception e) {
                        decryptResponseResult = body;
                    }
                    if (decryptResponseResult == null) {
                        decryptResponseResult = body;
                    }

                    logRequest(decryptResponseResult, null, "post");
                    if (callback != null){
                        try {

                            // An empty or literal "null" decryption result falls back to the raw
                            // body; both paths go through MiscUtils.replaceNullWithEmpty.
                            if (!TextUtils.isEmpty(decryptResponseResult) && !decryptResponseResult.equals("null")) {
                                callback.onHttpSuccess(new CallMessage(call), MiscUtils.replaceNullWithEmpty(decryptResponseResult));
                            } else {
                                callback.onHttpSuccess(new CallMessage(call), MiscUtils.replaceNullWithEmpty(body));
                            }
                        } catch (IllegalStateException e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks only at the first message, and only if it contains "code" and parses as JSON. Code 300
     * shows msg on the UI thread, then, unless the current activity is already
     * WxLoginFirstActivity, clears the cached user and opens that activity. Code 501 launches the
     * BALANCEACTIVITY route; any other code with msg is only shown as a toast. Parse and
     * navigation errors are swallowed, and the url and messages always end in logParams.
     */
    public void handleErrorResponse(CallMessage callMessage, String... msgs) {
        String url = "";
        if (callMessage != null) {
            url = callMessage.requestUrl;
            try {
                if (msgs != null && msgs.length > 0) {
                    String msg = msgs[0];
                    if (msg.contains("code")) {
                        final JsonObject json = new Gson().fromJson(msg, JsonObject.class);
                        if (json.get("code") != null && json.get("code").getAsString().equals("300")) {
                            // The 300 branch does nothing when no current activity is known, since
                            // both the toast and the navigation need one.
                            if (App.getInstance().getCurrentActivity() != null) {
                                Activity mActivity = App.getInstance().getCurrentActivity();
                                try {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (json.get("msg") != null) {
                                                ToastManager.getInstance(App.getInstance()).showToast((json.get("msg").getAsString()));
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Keeps a second login screen from being stacked on top of the
                                // first.
                                if (App.getInstance().getCurrentActivity() instanceof WxLoginFirstActivity) {
                                    return;
                                }
                                UserCache.getInstance().saveCache("");
                                Intent intent = new Intent(App.getInstance().getCurrentActivity(), WxLoginFirstActivity.class);
                                App.getInstance().getCurrentActivity().startActivity(intent);
                            }
                        } else if (json.get("code") != null && json.get("code").getAsString().equals("501")) {
                            ActivityRouter.getLauncher("BALANCEACTIVITY").launch(App.getInstance().getCurrentActivity(),null);
                        } else if (json.get("msg") != null) {
                            // Toasts are posted through runOnUiThread because this method can be
                            // reached from OkHttp worker threads.
                            App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastManager.getInstance(App.getInstance()).showToast((json.get("msg").getAsString()));
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {

            }

            url = StringUtil.normalize(url);
        }
        logParams(url + " -> parse json or app code", msgs);
    }

    public void logRtmpPush(String... msgs) {
        logParams("rtmp push", msgs);
    }

    public void logWebsocketConnect(String... msgs) {
        logParams("websocket connect", msgs);
    }

    /**
     * 添加默认请求头
     */
    protected void addHeaders(okhttp3.Request.Builder builder) {
        if (!StringUtil.isEmpty(sessionId)) {
        }

        if (!StringUtil.isEmpty(accessKey)) {
        }

        // Authorization carries the raw token with no scheme prefix.
        if (!StringUtil.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }

        // The same version name is sent in ApkVersion and at the end of User-Agent.
        String version = DeviceUtil.getVersionName(App.getInstance());
        builder.addHeader("ApkVersion", version);

        builder.addHeader("Accept", "application/json");

        builder.addHeader("User-Agent", buildUserAgent(String.valueOf(AppUtil.getApkName()), version));
    }

    /**
     * 添加公用参数
     */
    protected void addCommonParams(String url, RequestParam params, boolean includeUserParams) {
        //添加默认参数
        boolean hasFrom = false;
        // The first pass records whether the caller already supplied token or either of lat/lng,
        // so those are not added a second time.
        boolean hasToken = false, hasLatLng = false;
        for (ParamKV kv : params.getParams()) {
            if ("token".equals(kv.getKey())) {
                hasToken = true;
            }
            if ("lat".equals(kv.getKey())||"lng".equals(kv.getKey())){
                hasLatLng = true;
            }
        }

        // channel
        if (includeUserParams) {
            // A failure reading the channel is ignored and the request goes out without u.
            try {
                if (StringUtil.isEmpty(channel)) {
                    channel = ChannelCache.getCache(App.getInstance()).U;
                }

                if (!StringUtil.isEmpty(channel)) {
                    params.add("u", channel);
                }
            } catch (Exception e) {
            }
        }

        // packagename is added on every call, whatever the caller supplied.
        params.add("packagename", App.getInstance().getPackageName());
        for (int i = 0; i < params.getParams().size(); i++) {
            if (params.getParams().get(i).getKey().equals("from")) {
                if (!TextUtils.isEmpty(params.getParams().get(i).getValue())) {
                    hasFrom = true;
                    break;
                }
                params.add("from", "android");
                hasFrom = true;
            }
        }

        // Together with the loop above, from=android is added when the caller gave no from or an
        // empty one; a non-empty caller value is kept.
        if (!hasFrom) {
            params.add("from", "android");

        }

        // The token is added only when one is set, the caller did not supply it and needsToken
        // accepts the url.
        if (!StringUtil.isEmpty(token) && !hasToken) {
            if (needsToken(url)) {
                params.add("token", token);
            }
        }

        // Location is added only when the caller gave neither lat nor lng, and each coordinate
        // only when its cached value is non-empty.
        if (!hasLatLng){
            LocationCache task = LocationCache.getCache(App.getInstance());
            if (!StringUtil.isEmpty(task.lat)) {
                params.add("lat", task.lat);
            }
            if (!StringUtil.isEmpty(task.lng)) {
                params.add("lng", task.lng);
            }
        }

        // version is the numeric version code, unlike the ApkVersion header, which holds the
        // version name.
        params.add("version", "" + DeviceUtil.getVersionCode(App.getInstance()));
    }

    /**
     * Per-call clients made with newBuilder share this dispatcher, so their queued and running
     * calls are cancelled too.
     */
    public void cancelAll() {
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    public ExecuteResponse executeGet(String url, RequestParam params, HttpListener callback) {
        logRequest(url, params, "executeGet");
        return executeGetBlocking(url, params, true, callback);
    }

    /**
     * Runs synchronously on the caller's thread, so on Android it must not run on the main thread.
     * The response body is wrapped so that reading it reports download progress to callback.
     * Returns null on IOException; otherwise the caller gets the open response and must read or
     * close it.
     */
    public ExecuteResponse executeGetBlocking(String url, RequestParam params, boolean isIncludeUserParams, final HttpListener callback) {
        try {
            okhttp3.Interceptor interceptor = new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder().body(
                            new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                @Override
                                public void onProgress(long progress, long total, boolean done) {
                                    Logger.d("download--" + progress + "/" + total + "|isdone=" + done);
                                    if (callback != null) {
                                        try {
                                            callback.onResponseProgress(progress, total, done);
                                        } catch (IllegalStateException e) {
                                            Logger.e("onFailure: ", e);
                                        }
                                    }
                                }
                            }))
                            .build();
                }
            };
            // The derived client shares the pool and dispatcher with httpClient and only adds this
            // call's progress interceptor.
            okhttp3.OkHttpClient client = httpClient.newBuilder().addInterceptor(interceptor).build();
            final Call call = client.newCall(buildRequest(url, params, isIncludeUserParams));
            okhttp3.Response response = call.execute();

            if (response == null) {
                return null;
            } else {
                ExecuteResponse result = new ExecuteResponse();
                result.setResponse(response);
                CallMessage callMessage = new CallMessage(call);
                result.setCall(callMessage);
                return result;
            }
        } catch (IOException e) {
            Logger.d(e.toString());
            return null;
        }
    }

    /**
     * Blocking download of the url as given, with no common headers or parameters. Returns false
     * for a non-2xx status without calling the callback, and on IOException after reporting it
     * through onException; returns true once the file is written and onLoadFileDone has run.
     */
    public boolean downloadFile(String url, String filePath, final HttpListener callback) {
        okhttp3.Interceptor interceptor = new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                Logger.d("loadfile--" + progress + "/" + total + "|isdone=" + done);
                                if (callback != null) {
                                    try {
                                        callback.onResponseProgress(progress, total, done);
                                    } catch (IllegalStateException e) {
                                        Logger.e("onFailure: ", e);
                                    }
                                }
                            }
                        }))
                        .build();
            }
        };
        okhttp3.OkHttpClient client = httpClient.newBuilder().addInterceptor(interceptor).build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
        reqBuilder.get().url(url);
        Logger.d(url);
        final okhttp3.Request req = reqBuilder.build();
        Call call = null;
        try {
            call = client.newCall(req);
            okhttp3.Response response = call.execute();
            if (!response.isSuccessful()) {
                Logger.d("load fail");
                return false;
            }

            // Missing parent folders are created; an existing file at filePath is overwritten.
            File target = new File(filePath);
            File targetFolder = target.getParentFile();
            if (!targetFolder.exists())
                targetFolder.mkdirs();

            FileOutputStream fos = new FileOutputStream(target.getPath());

            // Copies in 1 KB chunks until read returns -1; each read also drives the progress
            // listener through ProgressResponseBody.
            byte[] buf = new byte[1024];
            InputStream is = response.body().byteStream();
            while (true) {
                int nReadCount = is.read(buf);
                if (nReadCount == -1) {
                    break;
                }
                fos.write(buf, 0, nReadCount);
            }

            fos.flush();
            fos.close();

            if (is != null) {
                is.close();
            }

            Logger.d("load done");
            if (callback != null) {
                try {
                    callback.onLoadFileDone(filePath);
                } catch (IllegalStateException ex) {
                    Logger.e("onFailure: ", ex);
                }
            }

            return true;
        } catch (IOException e) {
            Logger.e(e.toString(), e);
            if (callback != null) {
                try {
                    callback.onException(new CallMessage(call), e);
                } catch (IllegalStateException ex) {
                    Logger.e("onFailure: ", ex);
                }
            }

        }

        return false;
    }

    public ExecuteResponse executePost(String url, RequestParam params, HttpListener callback) {
        return executePostBlocking(url, params, true, callback);
    }

    /**
     * Blocking POST built by buildMultipartRequest, with upload progress sent to
     * callback.onRequestProgress. Returns null on IOException; unlike executeGetBlocking, the
     * result carries no CallMessage.
     */
    public ExecuteResponse executePostBlocking(String url, RequestParam params, boolean isIncludeUserParams, final HttpListener callback) {
        okhttp3.Response response = null;
        try {
            response = httpClient.newCall(buildMultipartRequest(url, params, isIncludeUserParams,new ProgressListener() {
                @Override
                public void onProgress(long progress, long total, boolean done) {
                    Logger.d("upload--"+progress+"/"+total+"|isdone="+done);
                    if (callback != null) {
                        try {
                            callback.onRequestProgress(progress, total, done);
                        } catch (IllegalStateException e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }
            })).execute();
        } catch (IOException e) {
            Logger.e(e.toString(), e);
            return null;
        }
        if (response == null) {
            return null;
        }

        ExecuteResponse result = new ExecuteResponse();
        result.setResponse(response);
        return result;
    }


    /**
     * @param url 网址
     * @param infos 参数
     */
    public void get2(String url, RequestParam infos, HttpListener callback) {
        logRequest(url, infos, "get");
        getEnqueue(url, infos, true, callback);
    }


    /**
     * @param url 网址
     * @param params 参数
     */
    public void getEnqueue(String url, RequestParam params, boolean isIncludeUserParams, final HttpListener callback) {
        // The interceptor wraps the body, so the read in onResponse is what reports download
        // progress.
        okhttp3.Interceptor interceptor = new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                Logger.d("download--"+progress+"/"+total+"|isdone="+done);
                                if (callback != null) {
                                    try {
                                        callback.onResponseProgress(progress, total, done);
                                    } catch (IllegalStateException e) {
                                        Logger.e(e.getMessage());
                                    }
                                }
                            }
                        }))
                        .build();
            }
        };
        okhttp3.OkHttpClient client = httpClient.newBuilder().addInterceptor(interceptor).build();
        // Unlike postEnqueue, there is no dedup here: each call is enqueued.
        client.newCall(buildRequest(url, params, isIncludeUserParams)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logger.d(e.getMessage());
                if (callback != null) {
                    try {
                        callback.onException(new CallMessage(call), e);
                    } catch (IllegalStateException ex) {
                        Logger.d(e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String responseResult = "";
                try {
                    responseResult = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If reading the body fails, the method returns without calling the callback.
                    return;
                }

                String decryptResponseResult = responseResult;
                try {
                    decryptResponseResult = CryptoUtils.decrypt(responseResult, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
                } catch (Exception e) {

                }
                if (decryptResponseResult == null) {
                    decryptResponseResult = responseResult;
                }

                try {
                    logRequest(decryptResponseResult, null, "json");
                    Logger.d(decryptResponseResult);
                    if (callback != null) {
                        try {
                            // Unlike postEnqueue, an empty decryption result is passed on as is
                            // rather than replaced by the raw body.
                            callback.onHttpSuccess(new CallMessage(call), MiscUtils.replaceNullWithEmpty(decryptResponseResult));
                        } catch (IllegalStateException ex) {
                            Logger.e("onFailure: ", ex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an unstarted Call for a plain GET of the url with the standard headers only: no
     * parameters and no encryption flag. The caller must execute or enqueue it, and reading its
     * body drives the progress callback.
     */
    public Call newCall(String url, HttpListener callback) {
        okhttp3.Interceptor interceptor = new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                Logger.d("load--" + progress + "/" + total + "|isdone=" + done);
                                if (callback != null) {
                                    try {
                                        callback.onResponseProgress(progress, total, done);
                                    } catch (IllegalStateException e) {
                                        Logger.e("onFailure: ", e);
                                    }
                                }
                            }
                        }))
                        .build();
            }
        };

        okhttp3.OkHttpClient client = httpClient.newBuilder().addInterceptor(interceptor).build();
        Logger.d(url);
        return client.newCall(buildRequestFull(url, null, false, false));
    }

    /**
     * Async form of downloadFile that reports through the callback on OkHttp's thread. A non-2xx
     * status reaches onException as an IOException, for example "HTTP 404" for status 404; write
     * failures also go to onException, and success ends with onLoadFileDone.
     */
    public void downloadFileAsync(String url, final String filePath, final HttpListener callback) {
        okhttp3.Interceptor interceptor = new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                Logger.d("loadfile--" + progress + "/" + total + "|isdone=" + done);
                                if (callback != null) {
                                    try {
                                        callback.onResponseProgress(progress, total, done);
                                    } catch (IllegalStateException e) {
                                        Logger.e("onFailure: ", e);
                                    }
                                }
                            }
                        }))
                        .build();
            }
        };

        okhttp3.OkHttpClient client = httpClient.newBuilder().addInterceptor(interceptor).build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
        reqBuilder.get().url(url);
        Logger.d(url);

        okhttp3.Request req = reqBuilder.build();
        client.newCall(req).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Logger.d(e.toString());
                if (callback != null) {
                    try {
                        callback.onException(new CallMessage(call), e);
                    } catch (IllegalStateException ex) {
                        Logger.d(ex.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // An existing file is overwritten.
                if (!response.isSuccessful()) {
                    Logger.d("load fail");
                    // Closing releases the connection, since the body is not read on this path.
                    response.close();
                    if (callback != null) {
                        try {
                            callback.onException(new CallMessage(call), new IOException("HTTP " + response.code()));
                        } catch (IllegalStateException ex) {
                            Logger.d(ex.getMessage());
                        }
                    }
                    return;
                }
                try {
                    // Missing parent folders are created before the stream is opened.
                    File target = new File(filePath);
                    File targetFolder = target.getParentFile();
                    if (!targetFolder.exists())
                        targetFolder.mkdirs();

                    FileOutputStream fos = new FileOutputStream(target.getPath());

                    byte[] buf = new byte[1024];
                    InputStream is = response.body().byteStream();
                    while (true) {
                        int nReadCount = is.read(buf);
                        if (nReadCount == -1) {
                            break;
                        }
                        fos.write(buf, 0, nReadCount);
                    }

                    fos.flush();
                    fos.close();
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Logger.d(e.toString());
                    if (callback != null) {
                        try {
                            callback.onException(new CallMessage(call), e);
                        } catch (IllegalStateException ex) {
                            Logger.d(ex.getMessage());
                        }
                    }
                    return;
                }

                Logger.d("load done");
                if (callback != null) {
                    try {
                        callback.onLoadFileDone(filePath);
                    } catch (IllegalStateException ex) {
                        Logger.e("onFailure: ", ex);
                    }
                }
            }
        });
    }

    /**
     * Hook for subclasses; buildRequestFull and buildMultipartRequest send whatever it returns,
     * here the url unchanged.
     */
    protected String resolveUrl(String url) {
        return url;
    }

    /**
     * Returns false when the url contains any listed fragment, which keeps the token parameter out
     * of those requests. Example: .../live/list/new?page=1 gets no token parameter, though
     * addHeaders still sends Authorization when a token is set.
     */
    protected boolean needsToken(String url) {
        return !url.contains("live/list/toutiao?") && !url.contains("v4/user/tuijian_list") &&
                !url.contains("live/list/follow?") && !url.contains("live/list/new?") &&
                !url.contains("show_list_cate?") && !url.contains("live/list/onetoone?") &&
                !url.contains("getuserlist");
    }

    /**
     * Affects only requests built after this call; the constructor sets it from the cached user.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
