/*
 * A custom X5 WebView that sets up page settings, decides where each navigated URL goes, reports
 * progress and titles to a listener, and serves page file-upload requests through a camera or
 * gallery chooser. setupWebView installs the cached WebViewClient and WebChromeClient. The
 * client's shouldOverrideUrlLoading tries, in order, the URL checker, the external-app schemes and
 * the pay interceptor, then falls back to loadPage, which adds Referer and extra headers. A file
 * request from the page stores its callback, asks for permissions and opens the chooser with
 * request code 0. The host must call setActivity beforehand and must forward its activity results
 * to onActivityResult so the stored callback gets answered.
 */
package com.landelia.tbs;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.landelia.tbs.helper.JsBridge;
import com.landelia.tbs.helper.UrlCheckHelper;
import com.landelia.tbs.listener.WebViewListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.util.HttpClient;
import lib.util.IntentUtils;

/**
 * Shares its simple name with the SDK base class, so the code names the base as
 * com.tencent.smtt.sdk.WebView and reaches this instance through WebView.this.
 */
public class WebView extends com.tencent.smtt.sdk.WebView {

    /**
     * Progress values from 0 up to but not including this value show the bar; this value or any
     * higher one hides it.
     */
    private final int PROGRESS_MAX = 100;
    private ProgressBar progressBar;
    /**
     * The last page title reported; once it equals "weixin", onReceivedTitle stops replacing it.
     */
    private String title;
    private String userAgent;
    /**
     * The URL of the previous loadPage call, sent as the Referer of the next one; the first load
     * sends its own URL.
     */
    private String referer;
    /**
     * A single map reused by every loadPage call; entries are only added or overwritten, never
     * removed.
     */
    private Map<String, String> requestHeaders;
    private HashMap<String, String> extraHeaders;
    private UrlCheckHelper urlChecker;
    private PayTask payTask;
    private WebViewListener listener;
    private AppCompatActivity activity;

    private RxPermissions permissions;
    /**
     * The content URI the camera app is told to write to; it is returned when the result carries
     * no selected data.
     */
    private Uri cameraUri;
    /**
     * The single-Uri upload callback from the openFileChooser overloads; it is cleared once
     * answered.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * The array callback from onShowFileChooser; it is cleared once answered, so each request gets
     * one reply.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;
    private H5PayCallback payCallback;

    /**
     * Set once a URL has been handed to another app or to the pay interceptor; nothing in this
     * class resets it.
     */
    private boolean handledExternal = false;
    /**
     * Makes onLoadDone fire at most once for the life of this view, because the flag is never
     * cleared.
     */
    private boolean loadComplete = false;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public WebView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public WebView(Context context, AttributeSet attr, int defStyleAttr, Map<String, Object> map, boolean tag) {
        super(context, attr, defStyleAttr, map, tag);
    }

    public WebView(Context context, AttributeSet attr, int defStyleAttr, boolean tag) {
        super(context, attr, defStyleAttr, tag);
    }

    /**
     * Inflates the bar lazily on the first progress update and adds it as a child view, without
     * attaching it to the parent during inflation.
     */
    private void initProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.layout_tbs_progress, this, false);
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.setMax(PROGRESS_MAX);
            addView(progressBar);
        }
    }

    /**
     * Builds the client once and returns the same instance on later calls, so setupWebView and
     * outside callers share it.
     */
    @Override
    public WebViewClient getWebViewClient() {
        if (webViewClient == null) {
            webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView web, String url) {
                    super.onPageFinished(web, url);
                    if (listener != null) {
                        listener.onPageFinished(url);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    // A null URL is consumed, so nothing gets loaded.
                    if (url == null) {
                        return true;
                    }

                    // check and intercept special url
                    if (urlChecker != null && urlChecker.check(url)) {
                        return true;
                    }

                    // try start client for url with schema
                    if (url.startsWith("alipays://")
                            || url.startsWith("alipay://")
                            || url.startsWith("weixin://")) {
                        // If parsing fails or no app can take the intent, the exception is
                        // swallowed and the URL is still consumed; handledExternal is set only
                        // after a successful start.
                        try {
                            Intent intent = IntentUtils.parseUri(url);
                            getContext().startActivity(intent);
                            handledExternal = true;
                        } catch (Exception ignored) {
                        }
                        return true;
                    }

                    // The pay interceptor needs an activity, so this step is skipped until
                    // setActivity is called.
                    if (activity != null) {
                        if (payTask == null) {
                            payTask = new PayTask(activity);
                        }
                        // When the SDK takes the URL over it returns true, and the page does not
                        // navigate.
                        if (payTask.payInterceptorWithUrl(url, false, getPayCallback())) {
                            handledExternal = true;
                            return true;
                        }
                    }
                    // Every other URL is loaded through loadPage so that it carries the Referer
                    // and extra headers; returning true stops the default load from running as
                    // well.
                    WebView.this.loadPage(url);
                    return true;
                }
            };
        }
        return webViewClient;
    }

    private WebChromeClient getChromeClient() {
        if (chromeClient == null) {
            chromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
                    // Reaching 100 hides the bar through updateProgress and, the first time only,
                    // tells the listener that loading is done.
                    if (progress >= 100) {
                        updateProgress(progress);
                        if (!loadComplete) {
                            loadComplete = true;
                            if (listener != null) {
                                listener.onLoadDone();
                            }
                        }
                    } else {
                        updateProgress(progress);
                    }
                    super.onProgressChanged(view, progress);
                }

                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The check reads the stored title, not the incoming one, so a page titled
                    // "weixin" freezes later titles.
                    if ("weixin".equals(WebView.this.title)) {
                        return;
                    }

                    // Both branches store the new title and pass it to the listener.
                    if (HttpClient.isEmpty(WebView.this.title)) {
                        WebView.this.title = title;
                        if (listener != null) {
                            listener.onReceiveTitle(WebView.this.title);
                        }
                    } else {
                        WebView.this.title = title;
                        if (listener != null) {
                            listener.onReceiveTitle(WebView.this.title);
                        }
                    }
                }

                // The openFileChooser overloads all store the single-Uri callback and ignore the
                // accept and capture types.
                public void openFileChooser(ValueCallback<Uri> uploadFile) {
                    uploadCallback = uploadFile;
                    requestStoragePermission();
                }

                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                    uploadCallback = uploadFile;
                    requestStoragePermission();
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
                    uploadCallback = uploadFile;
                    requestStoragePermission();
                }

                @Override
                public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileParams) {
                    filePathCallback = uploadFile;
                    requestStoragePermission();
                    return true;
                }
            };
        }
        return chromeClient;
    }

    /**
     * Created once and reused; pay results reach an empty handler and are not acted on.
     */
    private H5PayCallback getPayCallback() {
        if (payCallback == null) {
            payCallback = new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel h5PayResultModel) {
                }
            };
        }
        return payCallback;
    }

    /**
     * 处理 onShowFileChooser 的选择结果
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 0 is handled, the code launchImageCapture starts the chooser with.
        if (requestCode != 0 || filePathCallback == null) {
            return;
        }

        Uri[] results = null;
        // check activity result success
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // intent 为空时使用相机拍摄的图片
                results = new Uri[]{cameraUri};
            } else {
                // If both data and clip items are present, the single data URI replaces the clip
                // list; two clip items plus a data string give an array of one.
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // A null result is delivered too, on cancel or failure, so the page's chooser can be
        // opened again; clearing the field keeps each request to one reply.
        if (results != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Runs only after requestStoragePermission has checked that activity is set, because the
     * chooser is launched from that activity.
     */
    private void launchImageCapture() {
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                TbsConstants.FOLDER_NAME
        );
        // Creates the app's folder under the public Pictures directory on first use.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        // A millisecond timestamp in the name keeps each capture in its own file.
        File file = new File(
                imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg"
        );
        // The authority must match the FileProvider declared for "<package>.fileprovider"; other
        // apps get this content URI, not a file path.
        cameraUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);

        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getContext().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one explicit capture intent per camera activity, each carrying the output URI, so
        // the chooser lists camera apps beside the gallery picker.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraIntents.add(intent);
        }

        Intent pickMediaIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickMediaIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickMediaIntent.setType("image/*");

        // The image picker is the chooser's main target and the camera intents are added as extra
        // initial choices; request code 0 matches the checks in onActivityResult.
        Intent chooserIntent = Intent.createChooser(pickMediaIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        activity.startActivityForResult(chooserIntent, 0);
    }

    /**
     * WebSettings.getUserAgentString() 可获取默认UA
     */
    private void setUserAgent(String userAgent) {
        // Stores the value, then applies it, falling back to TbsConstants.USER_AGENT when it is
        // empty; exceptions from the settings are ignored.
        this.userAgent = userAgent;

        try {
            WebSettings webSettings = getSettings();
            if (HttpClient.isEmpty(this.userAgent)) {
                webSettings.setUserAgentString(TbsConstants.USER_AGENT);
            } else {
                webSettings.setUserAgentString(this.userAgent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Without an activity it returns and leaves the stored callbacks as they are.
     */
    private void requestStoragePermission() {
        if (activity == null) {
            return;
        }
        if (permissions == null) {
            permissions = new RxPermissions(activity);
        }
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // RxPermissions emits true only when all three permissions are granted.
                        if (granted) {
                            launchImageCapture();
                        } else {
                            // On denial both pending callbacks are answered with null and cleared,
                            // so the page is not left waiting.
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                            if (uploadCallback != null) {
                                uploadCallback.onReceiveValue(null);
                                uploadCallback = null;
                            }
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
     * For example, 45 shows the bar at 45, while 100 or a negative value hides it.
     */
    private void updateProgress(int progress) {
        initProgressBar();

        if (progressBar == null) {
            return;
        }
        if (progress >= 0 && progress < PROGRESS_MAX) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes a null agent, which makes setupWebView fall back to TbsConstants.USER_AGENT.
     */
    public void setupWebView(JsBridge bridge, String alias) {
        setupWebView(bridge, alias, null);
    }

    /**
     * Call this before loading pages; it exposes the bridge to page scripts under the given alias
     * and installs the cached clients.
     */
    public void setupWebView(JsBridge bridge, String alias, String userAgent) {
        this.userAgent = userAgent;
        com.tencent.smtt.sdk.WebSettings webSettings = getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (HttpClient.isEmpty(this.userAgent)) {
            webSettings.setUserAgentString(TbsConstants.USER_AGENT);
        } else {
            webSettings.setUserAgentString(this.userAgent);
        }

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A zoom of 100 keeps page text at its CSS size whatever the system font scale is.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // enable/disable javascript
        webSettings.setJavaScriptEnabled(true);

        // enable background
        setBackgroundColor(0);

        // 注册供页面JS调用的Android对象
        addJavascriptInterface(bridge, alias);

        // These are the same lazily built instances that getWebViewClient and getChromeClient
        // return.
        setWebViewClient(getWebViewClient());
        setWebChromeClient(getChromeClient());
    }

    /**
     * True once any navigation has been handed to another app or to the pay interceptor.
     */
    public boolean wasHandledExternal() {
        return handledExternal;
    }

    public void loadFeedbackPage() {
        loadUrl(TbsConstants.FEEDBACK_URL);
    }

    public void loadDebugPage() {
        loadUrl(TbsConstants.DEBUG_URL);
    }

    /**
     * For example, "refresh" becomes "javascript:refresh()".
     */
    public void callJsFunction(String funcName) {
        String url = "javascript:" + funcName + "()";
        loadUrl(url);
    }

    public void callJsFunctionWithArg(String funcName, String var) {
        // 转义参数，防止其跳出JS字符串
        String arg = var == null ? null : var.replace("\\", "\\\\").replace("\"", "\\\"");
        String url = "javascript:" + funcName + "(\"" + arg + "\")";
        loadUrl(url);
    }

    /**
     * Loading empty HTML clears the current page without a network request.
     */
    public void loadBlankPage() {
        String mime = "text/html";
        String encoding = "UTF-8";
        loadData("", mime, encoding);
    }

    /**
     * For example, loadPage(A) with no referer sends Referer A and then stores A; a later
     * loadPage(B) sends Referer A and then stores B.
     */
    public void loadPage(String url) {
        if (HttpClient.isEmpty(referer)) {
            referer = url;
        }
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
        }
        requestHeaders.put(TbsConstants.REFERER, referer);
        // Extra headers are merged after Referer, so a Referer key in that map overrides the
        // computed one.
        if (extraHeaders != null) {
            requestHeaders.putAll(extraHeaders);
        }

        // 由监听器重新生成userAgent
        if (listener != null) {
            // A fresh user agent is set before each load, so the listener can change it per
            // request.
            setUserAgent(listener.onGenUserAgent());
        }

        loadUrl(url, requestHeaders);
        referer = url;
    }

    /**
     * The host activity must forward its results here; only request code 0 is used.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 0) return;

        if (uploadCallback == null && filePathCallback == null) {
            return;
        }

        Uri result = null;
        // check activity result success
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.getData();
        }

        // api >= 5.x
        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
            return;
        }

        // api < 5.x
        if (uploadCallback != null) {
            // With no selected data URI, the camera output URI is returned instead.
            if (result == null) {
                // if result is null, use camera
                uploadCallback.onReceiveValue(cameraUri);
                uploadCallback = null;
            } else {
                // gallery
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    public void reload() {
        // 由监听器重新生成userAgent
        if (listener != null) {
            // The user agent is regenerated before reloading, just as loadPage does before a load.
            setUserAgent(listener.onGenUserAgent());
        }
        super.reload();
    }

    /**
     * Required for pay interception, permission requests and launching the image chooser; without
     * it those steps are skipped.
     */
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The map is kept by reference and merged into the request headers on every loadPage call.
     */
    public void setExtraHeaders(HashMap<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * When the helper's check returns true for a URL, shouldOverrideUrlLoading consumes it before
     * any other handling.
     */
    public void setUrlCheckHeper(UrlCheckHelper helper) {
        this.urlChecker = helper;
    }
}
