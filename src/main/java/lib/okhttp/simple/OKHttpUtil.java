/*
 * Wraps a shared OkHttpClient with synchronous and asynchronous GET, POST and file-download calls
 * that report results and progress to an HttpListener. init must run first: it builds the static
 * client with timeouts and a cookie jar that reads and writes through CookieStore, and every
 * request method then uses that client. GET and download calls derive a per-call client that adds
 * a network interceptor wrapping each response body in ProgressResponseBody, so progress fires as
 * the body is read. POST calls instead wrap the request body in ProgressRequestBody for upload
 * progress. GET and POST requests are built by buildGetRequest and buildPostRequest, which first
 * call the overridable addHeaders and addParams hooks.
 */
package lib.okhttp.simple;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.okhttp.ProgressListener;
import lib.okhttp.ProgressRequestBody;
import lib.okhttp.ProgressResponseBody;
import lib.okhttp.cookie.CookieStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHttpUtil {
    private static final String TAG = "tag_http";
    /**
     * Shared by all instances and null until init runs; every request method calls newBuilder or
     * newCall on it.
     */
    private static OkHttpClient mClient;
    /**
     * The instance handed out by getInstance.
     */
    private static OKHttpUtil mUtils;
    /**
     * Cookie storage created by init; the cookie jar's load and save calls both go through it.
     */
    private static CookieStore cookieStore;

    /**
     * 添加头属性
     */
    protected void addHeaders(Request.Builder builder) {
    }

    /**
     * 添加参数
     */
    protected void addParams(RequestParam body) {
    }

    /**
     * Appends each parameter straight onto url as key=value followed by '&', with no '?' inserted
     * and no encoding. The caller's url must therefore already end where query pairs belong, for
     * example with '?'.
     */
    private Request buildGetRequest(String url, RequestParam body) {

        Request.Builder builder = new Request.Builder();
        // 添加头
        addHeaders(builder);
        // A null body becomes an empty RequestParam, so addParams still gets a list and a subclass
        // can inject common parameters even when the caller passes none.
        if (body == null) {
            body = new RequestParam();
        }

        if (body != null) {
            // Entries the hook adds with add land after the caller's entries, because add appends
            // to the same list that the loop walks next.
            addParams(body);
            for (RequestParam.ParamKV kv : body.getParams()) {
                url += kv.getKey() + "=" + kv.getValue() + "&";
            }
            url.substring(0, url.length() - 1);
        }

        builder.get().url(url);
        // The logged URL includes every parameter value.
        Log.d(TAG, url);
        return builder.build();
    }

    /**
     * Builds a POST whose body is wrapped in ProgressRequestBody, so progressListener sees upload
     * progress. With at least one parameter the body is multipart/form-data; with none it is an
     * empty url-encoded form.
     */
    private Request buildPostRequest(String url, RequestParam body, ProgressListener progressListener) {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder);

        // As in buildGetRequest, a null body is replaced so the addParams hook always runs.
        if (body == null) {
            body = new RequestParam();
        }

        if (body != null) {
            addParams(body);

            ArrayList<RequestParam.ParamKV> params = body.getParams();
            // The parameter count, including any entries from the hook, picks between a multipart
            // body and an empty form.
            if (params.size() > 0) {

                MultipartBody.Builder multibuilder = new MultipartBody.Builder();
                multibuilder.setType(MultipartBody.FORM);
                Iterator<RequestParam.ParamKV> iter = params.iterator();
                // 参数只拼接到日志地址中，请求地址保持不变
                String logUrl = url;
                while (iter.hasNext()) {
                    RequestParam.ParamKV kv = iter.next();
                    // STRING entries become plain form fields and FILE entries become file parts
                    // named after the file. An entry whose tag is neither value, which setTag
                    // allows, is skipped without error.
                    if (kv.getTag() == RequestParam.ParamKV.STRING) {
                        multibuilder.addFormDataPart(kv.getKey(), kv.getValue());
                        logUrl += kv.getKey() + "=" + kv.getValue() + "&";
                    } else if (kv.getTag() == RequestParam.ParamKV.FILE) {
                        // A null media type means the file part is sent with no Content-Type of
                        // its own; the file contents are read when the body is written.
                        multibuilder.addFormDataPart(kv.getKey(), kv.getFile().getName(), RequestBody.create(null, kv.getFile()));
                        logUrl += kv.getKey() + "=" + kv.getFile().getName() + "&";
                    }
                }

                // url still holds the caller's address here, so the request targets it; only
                // afterwards is url replaced by logUrl, for the log line below.
                builder.post(new ProgressRequestBody(multibuilder.build(), progressListener)).url(url);
                url = logUrl;
            } else {
                // With no parameters an empty FormBody is still posted, wrapped in
                // ProgressRequestBody the same way.
                FormBody.Builder formbuilder = new FormBody.Builder();
                builder.post(new ProgressRequestBody(formbuilder.build(), progressListener)).url(url);
            }

        } else {
            FormBody.Builder formbuilder = new FormBody.Builder();
            builder.post(new ProgressRequestBody(formbuilder.build(), progressListener)).url(url);
        }

        Log.d(TAG, url);
        return builder.build();
    }

    /**
     * Returns the cached instance, but makes a new one whenever mClient is still null. Because
     * mClient is static, calling init on any instance readies all of them. synchronized stops
     * concurrent first calls from racing on mUtils.
     */
    public static synchronized OKHttpUtil getInstance() {
        if (mUtils == null || mClient == null)
            mUtils = new OKHttpUtil();
        return mUtils;
    }

    /**
     * Runs a GET on the calling thread and returns the Response, or null after an IOException. The
     * listener only receives onResponseProgress while the caller reads the body, never onException
     * or onHttpSuccess. The caller must close the returned response.
     */
    public Response executeGet(String url, RequestParam requestParams, final HttpListener listener) {
        try {
            // A network interceptor swaps the response body for ProgressResponseBody, so progress
            // is reported as the body is consumed rather than when the headers arrive.
            Interceptor proGressInceptor = new Interceptor() {

                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {

                        @Override
                        public void onProgress(long so, long totalCount, boolean done) {
                            Log.d(TAG, "download--" + so + "/" + totalCount + "|isdone=" + done);
                            if (listener != null) {
                                listener.onResponseProgress(so, totalCount, done);
                            }
                        }
                    })).build();
                }
            };
            // newBuilder copies mClient's timeouts and cookie jar into a client for this call
            // only, so the progress interceptor does not affect other requests.
            Call call = mClient.newBuilder().addNetworkInterceptor(proGressInceptor).build().newCall(buildGetRequest(url, requestParams));
            return call.execute();
        } catch (IOException e) {

            Log.e(TAG, e.toString(), e);
        }
        return null;
    }

    /**
     * Downloads url on the calling thread into the file at saveUrl and returns true on success.
     * Any IOException, including one for a non-2xx status, triggers onException and a false
     * result. The request is built directly, so addHeaders and addParams are not applied.
     */
    public boolean executeLoad(String url, String saveUrl, final HttpListener listener) {
        Interceptor proGressInceptor = new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {

                    @Override
                    public void onProgress(long so, long totalCount, boolean done) {
                        Log.d(TAG, "loadfile--" + so + "/" + totalCount + "|isdone=" + done);
                        if (listener != null) {
                            listener.onResponseProgress(so, totalCount, done);
                        }
                    }
                })).build();
            }
        };
        OkHttpClient okHttpClient = mClient.newBuilder().addNetworkInterceptor(proGressInceptor).build();

        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG, url);

        Request request = builder.build();
        // Declared outside the try so the catch can hand it to CallMessage; it is still null if
        // newCall throws, and CallMessage accepts null.
        Call call = null;
        try {
            call = okHttpClient.newCall(request);
            Response response = call.execute();
            // A non-2xx status closes the body to release the connection and becomes an
            // IOException, so it takes the same catch path as a network error.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("Unexpected code " + response.code());
            }

            InputStream is = response.body().byteStream();
            File file = new File(saveUrl);
            // Missing parent directories are created so FileOutputStream can open the target; an
            // existing file at saveUrl is overwritten.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(file.getPath());
            int datachar = -1;
            // Each read pulls through ProgressResponseBody, so onResponseProgress fires while the
            // file is being written.
            while ((datachar = is.read()) != -1) {
                fos.write(datachar);
            }
            fos.close();
            //必须关闭InputStream,否则会造成资源泄漏
            if (is != null) {
                is.close();
            }
            Log.d(TAG, "load done");
            // onLoadFileDone is called on the calling thread, only after both streams are closed.
            if (listener != null) {
                listener.onLoadFileDone(saveUrl);
            }
            return true;

        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            if (listener != null) {
                listener.onException(new CallMessage(call), e);
            }
            return false;
        }
    }

    /**
     * Runs a POST on the calling thread and returns the Response, or null after an IOException,
     * which is logged but not passed to the listener. Upload progress goes to onRequestProgress.
     * No response interceptor is added here, and the caller must close the response.
     */
    public Response executePost(String url, RequestParam requestParams, final HttpListener listener) {
        Call call;
        try {
            call = mClient.newCall(buildPostRequest(url, requestParams, new ProgressListener() {

                @Override
                public void onProgress(long so, long totalCount, boolean done) {
                    Log.d(TAG, "upload--" + so + "/" + totalCount + "|isdone=" + done);
                    if (listener != null) {
                        listener.onRequestProgress(so, totalCount, done);
                    }
                }
            }));
            return call.execute();
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
        }
        return null;
    }

    /**
     * Enqueues a GET with the same parameter building and response-progress interceptor as
     * executeGet, then returns at once. Callbacks run on an OkHttp worker thread rather than the
     * Android main thread, so a listener must switch threads before touching views.
     */
    public void get(String url, RequestParam requestParams, final HttpListener listener) {
        Interceptor proGressInceptor = new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {

                    @Override
                    public void onProgress(long so, long totalCount, boolean done) {
                        Log.d(TAG, "download--" + so + "/" + totalCount + "|isdone=" + done);
                        if (listener != null) {
                            listener.onResponseProgress(so, totalCount, done);
                        }
                    }
                })).build();
            }
        };
        OkHttpClient okHttpClient = mClient.newBuilder().addNetworkInterceptor(proGressInceptor).build();

        okHttpClient.newCall(buildGetRequest(url, requestParams)).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on connection failures, timeouts or cancellation; no response is
                // available here.
                Log.e(TAG, e.toString(), e);

                if (listener != null) {
                    listener.onException(new CallMessage(call), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, which drives the progress callbacks, and then
                // closes it. The status code is not checked, so error responses also reach
                // onHttpSuccess with their body text.
                String json = response.body().string();
                Log.d(TAG, json);
                if (listener != null) {
                    listener.onHttpSuccess(new CallMessage(call), json);
                }
            }
        });
    }

    /**
     * Prepares a download call but does not start it; reading the body reports onResponseProgress.
     * The caller chooses whether to execute, enqueue or cancel the call and must handle and close
     * the response itself.
     */
    public Call getLoadCall(String url, final HttpListener listener) {
        Interceptor proGressInceptor = new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {

                    @Override
                    public void onProgress(long so, long totalCount, boolean done) {
                        Log.d(TAG, "loadfile--" + so + "/" + totalCount + "|isdone=" + done);
                        if (listener != null) {
                            listener.onResponseProgress(so, totalCount, done);
                        }
                    }
                })).build();
            }
        };
        OkHttpClient okHttpClient = mClient.newBuilder().addNetworkInterceptor(proGressInceptor).build();

        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG, url);

        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        return call;
    }

    /**
     * Builds the shared client and must be called before any request method; calling it again
     * replaces mClient and cookieStore for every instance. Timeouts are 5000 ms to connect, 15000
     * ms between reads, and 300000 ms, five minutes, for writes.
     */
    public void init(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(300000, TimeUnit.MILLISECONDS);

        // CookieStore is backed by the private SharedPreferences file okhttp_cookie obtained from
        // the given context.
        cookieStore = new CookieStore(context.getSharedPreferences("okhttp_cookie", Context.MODE_PRIVATE));
        CookieJar cookiejar = new CookieJar() {

            // OkHttp calls this before each request to attach whatever cookies the store returns
            // for that url.
            @Override public List<Cookie> loadForRequest(HttpUrl url) {
                return cookieStore.get(url);
            }

            @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // A null or empty list is ignored; otherwise each cookie is stored on its own,
                // keyed by the response url.
                if (cookies != null && cookies.size() > 0) {
                    for (Cookie item : cookies) {
                        cookieStore.add(url, item);
                    }
                }
            }
        };
        builder.cookieJar(cookiejar);

        mClient = builder.build();
    }

    /**
     * Asynchronous counterpart of executeLoad that returns immediately. On an OkHttp worker thread
     * it writes the body to saveUrl and calls onLoadFileDone. Network failures, non-2xx statuses
     * and write errors all go to onException instead.
     */
    public void load(String url, final String saveUrl, final HttpListener listener) {
        Interceptor proGressInceptor = new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {

                    @Override
                    public void onProgress(long so, long totalCount, boolean done) {
                        Log.d(TAG, "loadfile--" + so + "/" + totalCount + "|isdone=" + done);
                        if (listener != null) {
                            listener.onResponseProgress(so, totalCount, done);
                        }
                    }
                })).build();
            }
        };
        OkHttpClient okHttpClient = mClient.newBuilder().addNetworkInterceptor(proGressInceptor).build();

        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG, url);

        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString(), e);

                if (listener != null) {
                    listener.onException(new CallMessage(call), e);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // Closing before throwing releases the connection; the throw is caught below,
                    // so a bad status reaches onException the same way a write error does.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    InputStream is = response.body().byteStream();
                    File file = new File(saveUrl);
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    FileOutputStream fos = new FileOutputStream(file.getPath());
                    int datachar = -1;
                    while ((datachar = is.read()) != -1) {
                        fos.write(datachar);
                    }
                    fos.close();
                    //必须关闭InputStream,否则会造成资源泄漏
                    if (is != null) {
                        is.close();
                    }
                    Log.d(TAG, "load done");
                    if (listener != null) {
                        listener.onLoadFileDone(saveUrl);
                    }
                } catch (IOException e) {
                    Log.e(TAG, e.toString(), e);
                    if (listener != null) {
                        listener.onException(new CallMessage(call), e);
                    }
                }
            }
        });
    }

    /**
     * Enqueues the POST from buildPostRequest and returns at once. Upload progress goes to
     * onRequestProgress; then, on a worker thread, either the full body text goes to onHttpSuccess
     * or the IOException goes to onException.
     */
    public void post(String url, RequestParam requestParams, final HttpListener listener) {
        Call call = mClient.newCall(buildPostRequest(url, requestParams, new ProgressListener() {

            @Override
            public void onProgress(long so, long totalCount, boolean done) {
                Log.d(TAG, "upload--" + so + "/" + totalCount + "|isdone=" + done);
                if (listener != null) {
                    listener.onRequestProgress(so, totalCount, done);
                }
            }
        }));
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString(), e);

                if (listener != null) {
                    listener.onException(new CallMessage(call), e);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in get, the status code is not checked, and string() both reads and closes
                // the body.
                String json = response.body().string();
                Log.d(TAG, json);
                if (listener != null) {
                    listener.onHttpSuccess(new CallMessage(call), json);
                }
            }
        });

    }

}
