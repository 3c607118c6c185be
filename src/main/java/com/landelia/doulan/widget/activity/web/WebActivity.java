/*
 * Hosts an H5 page from the "URL" extra in the custom WebView, with a title bar, back handling and
 * an optional share button. init() attaches AppJsBridge, the URL check handler and a
 * WebViewListener, then loads the page; the page reaches native code through overridden methods
 * such as goDetail, goLiveRoom, openInvite and onGetShareUrlFromWeb. Share fields start from
 * intent extras, fall back to the page title and are replaced when the page reports a share URL.
 * The back key and the back icon follow one rule: certain family pages close the activity,
 * otherwise web history is walked back first.
 */
package com.landelia.doulan.widget.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.bean.InvitationProfitResponse;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.InvitationDialog;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.js.AppJsBridge;
import com.landelia.doulan.module.js.JsCallHandler;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.tbs.WebView;
import com.landelia.tbs.helper.UrlCheckHelper;
import com.landelia.tbs.listener.WebViewListener;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;
import lib.util.StringUtils;

/**
 * h5页面
 */
public class WebActivity extends BaseTitleActivity {

    private WebView webView;
    private String mUrl;
    private String mTitle;
    /**
     * Share data handed to the share chooser; set from the intent, then possibly overwritten by
     * the page title or page callbacks.
     */
    private String mShareUrl;
    private String mSharePic;
    private String mShareTitle;
    private String mShareDes;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_share;
    /**
     * Bound to R.id.tv_right; after each finished page it is shown and made clickable only when
     * the URL contains "family_manage", and hidden otherwise.
     */
    ImageView right_img;
    LiveFeedApi helper;
    private AppJsBridge jsNativeInterface;
    /**
     * Both are created once by newUrlCheckHeper and newWebListener and reused on later calls.
     */
    private UrlCheckHelper mUrlCheckHeper;
    private WebViewListener mWebListener;

    /**
     * Uses webView and mUrl, so it needs onFindView and onGetIntent done; afterOnCreate calls it
     * only when mUrl is non-empty. The bridge is registered with the name "liveapp", and the user
     * agent passed here is the same string onGenUserAgent returns, so change both together.
     */
    private void init() {
        jsNativeInterface = new AppJsBridge(this);
        webView.setupWebView(jsNativeInterface, "liveapp", "Mozilla/5.0 (Linux; U; Android 9.0.0; zh-cn; M032 Build/IML74K) AppleWebKit/533.1 (KHTML, like Gecko)Version/4.0 MQQBrowser/4.1 Mobile Safari/533.1");
        webView.setActivity(this);
        webView.setUrlCheckHeper(newUrlCheckHeper());
        webView.setListener(newWebListener());
        webView.loadPage(mUrl);

        //避免出http包含https资源，https包含http资源不显示
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * True when the URL contains "apply_family/audit_detail" or "apply_family/apply_detail"; on
     * those pages back closes the activity instead of walking history. Example: a URL ending
     * "apply_family/audit_detail?id=5" returns true even when canGoBack() is true; a null URL
     * returns false.
     */
    private boolean isFinish(String url) {
        //控制个主页
        if (url != null && (url.contains("apply_family/audit_detail") || url.contains("apply_family/apply_detail"))) {
            return true;
        }
        return false;
    }

    /**
     * 查看url是否需要拦截
     */
    private UrlCheckHelper newUrlCheckHeper() {
        // Created lazily and cached, so repeated calls give the web view the same JsCallHandler;
        // the override only delegates to super.check, so the interception rules stay in
        // JsCallHandler.
        if (mUrlCheckHeper == null) {
            mUrlCheckHeper = new JsCallHandler(this, this) {
                @Override
                public boolean check(String url) {
                    return super.check(url);
                }
            };
        }
        return mUrlCheckHeper;
    }

    private WebViewListener newWebListener() {
        if (mWebListener == null) {
            mWebListener = new WebViewListener() {
                @Override
                public void onLoadDone() {
                    super.onLoadDone();
                    webView.callJsFunction("fromAppGetShare");
                }

                @Override
                public void onPageFinished(String url) {
                    super.onPageFinished(url);

                    // Example: a finished URL like ".../family_manage/index" shows right_img and
                    // routes its taps to the tv_right case in onClick; the next page without that
                    // text hides it again.
                    if (url.indexOf("family_manage") > -1) {
                        right_img.setVisibility(View.VISIBLE);
                        right_img.setOnClickListener(WebActivity.this);
                    } else {
                        right_img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceiveTitle(String title) {
                    super.onReceiveTitle(title);
                    MiscUtils.logDebug("web_address_title", title);
                    // A non-empty page title replaces the title from the "TITLE" extra; share
                    // title and description take the page title only while still empty, so values
                    // already set are kept. E.g. no SHARETITLE extra and page title "Help" makes
                    // mShareTitle "Help".
                    if (!MiscUtils.isEmpty(title))
                        tv_title.setText(title);
                    if (StringUtils.isEmpty(mShareTitle)) {
                        mShareTitle = title;
                    }

                    if (StringUtils.isEmpty(mShareDes)) {
                        mShareDes = title;
                    }

                }

                @Override
                public String onGenUserAgent() {
                    return "Mozilla/5.0 (Linux; U; Android 9.0.0; zh-cn; M032 Build/IML74K) AppleWebKit/533.1 (KHTML, like Gecko)Version/4.0 MQQBrowser/4.1 Mobile Safari/533.1";
                }

            };
        }
        return mWebListener;
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        //数据空直接退出
        if (StringUtils.isEmpty(mUrl)) {
            this.finish();
            return;
        }
        if (!StringUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        init();
    }

    @Override
    public void blueTitle() {

    }

    @Override
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void goAppCenter() {
        finish();
    }

    @Override
    public void goDetail(final String userid) {
        // Launches the user detail screen through the router key "UserDetailActivity1" with the
        // "userid" extra; goLiveRoom also falls back to this.
        runAbsHandler(() -> {
            Intent intent = new Intent(WebActivity.this, UserDetailActivity1.class);
            intent.putExtra("userid", userid);
            ActivityRouter.getLauncher("UserDetailActivity1").start(this, intent);
        });
    }

    @Override
    public void goLiveRoom(final String roomnumber, final String userId) {
        // Asks the server about the room before entering. A "200" code stores reward_status, when
        // present, under "fc_is_send_gift" and opens WatchLiveActivity with "ROOMNUMBER"; any
        // other code opens the user's detail page and passes the response to handleErrorResponse,
        // and exceptions while parsing or checking are reported there too.
        runAbsHandler(() -> {
            final RequestParam requestParam = new HttpManager.ActionParams();
            requestParam.add("userid", userId);
            requestParam.add("from", "android");
            requestParam.add("version", "" + DeviceUtil.getVersionCode(WebActivity.this.getContext()));

            HttpManager.getInstance(WebActivity.this.getApplication()).post(ApiUrls.apiHost + "v4/zhibo/before_into_room", requestParam, new HttpListener() {
                @Override
                public void onException(CallMessage callMessage, Throwable e) {
                    super.onException(callMessage, e);
                    HttpManager.getInstance(WebActivity.this.getApplication()).handleErrorResponse(callMessage, e.getMessage());
                }

                @Override
                public void onHttpSuccess(CallMessage callMessage, String data) {
                    super.onHttpSuccess(callMessage, data);
                    try {
                        //拿到资料内容
                        LiveStateEvent stateEvent = new Gson().fromJson(data, LiveStateEvent.class);
                        if (stateEvent != null && stateEvent.getCode().equals("200")) {
                            //进入房间
                            if (stateEvent.data != null && stateEvent.data.reward_status != null) {
                                //设置当前状态到本地
                                ConfigStore.INSTANCE.putMmkvString("fc_is_send_gift", stateEvent.data.reward_status);
                            }
                            Intent intent = new Intent(WebActivity.this.getContext(), WatchLiveActivity.class);
                            intent.putExtra("ROOMNUMBER", roomnumber);
                            WatchLiveActivity.start(WebActivity.this.getContext(), intent);
                        } else {
                            //如果没结果，那么直接打开详情页
                            goDetail(userId);
                            HttpManager.getInstance(WebActivity.this.getApplication()).handleErrorResponse(callMessage, data);
                        }

                    } catch (Exception e) {
                        //出错
                        e.printStackTrace();
                        HttpManager.getInstance(WebActivity.this.getApplication()).handleErrorResponse(callMessage, data);
                    }
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results of activities started for the web view reach it.
        webView.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        //控制个主页
        if (isFinish(webView.getUrl())) {
            super.onBackPressed();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backIV: {
                //控制个主页
                if (isFinish(webView.getUrl())) {
                    this.finish();
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                this.finish();
                break;
            }
            // Sends whatever onGetIntent, onReceiveTitle or the page callbacks last set to the
            // router's share chooser.
            case R.id.iv_share: {
                Intent intent = new Intent();
                intent.putExtra("SHARETITLE", mShareTitle);
                intent.putExtra("SHAREDES", mShareDes);
                intent.putExtra("SHAREPIC", mSharePic);
                intent.putExtra("SHAREURL", mShareUrl);
                ActivityRouter.getLauncher("SHARECHOOSEACTIVITY").start(this, intent);
                break;
            }
            case R.id.tv_right:
                // Runs the page's toggleBtn function; this case is reached only after
                // onPageFinished attached the listener to right_img on a family_manage page.
                webView.loadUrl("javascript:toggleBtn()");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The blank page replaces the loaded page while the view still exists; destroy() follows,
        // and super.onDestroy runs last.
        webView.loadBlankPage();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        iv_back = findViewById(R.id.backIV);
        tv_title = findViewById(R.id.tv_title);
        iv_share = findViewById(R.id.iv_share);
        right_img = findViewById(R.id.tv_right);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mUrl = intent.getStringExtra("URL");
        mTitle = intent.getStringExtra("TITLE");
        mShareUrl = intent.getStringExtra("SHAREURL");
        mSharePic = intent.getStringExtra("SHAREPIC");
        mShareTitle = intent.getStringExtra("SHARETITLE");
        mShareDes = intent.getStringExtra("SHAREDES");
    }

    @Override
    public void onGetShareUrlFromWeb(String url) {
        // An empty URL is ignored, so the share button appears only once the page supplies a share
        // URL or the SHAREURL extra was set (see onInitViews).
        if (!StringUtils.isEmpty(url)) {
            mShareUrl = url;
            runAbsHandler(new Runnable() {
                @Override
                public void run() {
                    iv_share.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onGetShareUrlFromWeb(String shareUrl, String shareTitle, String shareDes) {
        // Unlike the one-argument form, this also replaces title and description, even with empty
        // values, as long as shareUrl is non-empty.
        if (!StringUtils.isEmpty(shareUrl)) {
            mShareTitle = shareTitle;
            mShareDes = shareDes;
            mShareUrl = shareUrl;
            runAbsHandler(new Runnable() {
                @Override
                public void run() {
                    iv_share.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Shows the share icon up front only when the SHAREURL extra was given; otherwise
        // onGetShareUrlFromWeb turns it on later.
        if (!StringUtils.isEmpty(mShareUrl)) {
            iv_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // When webView.wasHandledExternal() is true at resume time, the activity closes instead of
        // showing the page again.
        if (webView != null && webView.wasHandledExternal()) {
            finish();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);

        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // right_img is not wired here; its listener is set per page in onPageFinished.
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void openInvite(String extra) {
        super.openInvite(extra);
        //邀请
        final RequestParam requestParam = new HttpManager.ActionParams();
        requestParam.add("type", "0");
        requestParam.add("page", "0");
        requestParam.add("page_limit", "0");
        HttpManager.getInstance(this.getApplication()).post(ApiUrls.apiHost + "v4/user_wallet/invite_profit_info", requestParam, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String data) {
                super.onHttpSuccess(callMessage, data);
                try {
                    //拿到资料内容
                    final InvitationProfitResponse response = new Gson().fromJson(data, InvitationProfitResponse.class);
                    if (response != null && "200".equals(response.getCode())) {
                        //切换ui
                        runOnUiThread(() -> {
                            String url = response.data.invite_url;
                            if (!TextUtils.isEmpty(url)) {
                                url = url.trim();
                                url += "?share_userid=" + UserCache.getInstance().getCache().user_info.userid;
                                new InvitationDialog(WebActivity.this, url, new InvitationDialog.HideListener() {
                                    @Override
                                    public void onHide() {
                                    }
                                }).show();
                            }
                        });

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void shareDown(String extra) {
        runAbsHandler(() -> {
            Intent intent = new Intent();
            // Opens the share chooser with fixed app-download text and the MODE and token extras,
            // independent of the page's share fields; extra is not used.
            intent.putExtra("MODE", 9);
            intent.putExtra("SHARETITLE", "星途APP下载");
            intent.putExtra("SHAREDES", "一见倾心，缘定今生，全民互娱，尽在星途~");
            intent.putExtra("token", "1");
            ActivityRouter.getLauncher("SHARECHOOSEACTIVITY").start((Activity) getContext(), intent);
        });

    }

    @Override
    public void tokenInvalid() {

        startActivity(new Intent(WebActivity.this, WxLoginFirstActivity.class));

    }

}
