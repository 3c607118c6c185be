/*
 * Shows the satisfaction evaluation form in a WebView and closes screens once the user is done.
 * onCreate records that the evaluation page is showing, builds the action bar and reads the launch
 * type. assignViews then builds the form URL from the server-supplied URL plus the stored
 * conversation's message ID and the device language; if any piece is missing, no page loads and
 * the screen closes. The page reports its result through the Live800PageConnector JavaScript
 * object, and status 200 marks the stored conversation as evaluated. type decides which ChatData
 * cleanup runs on back, on that callback, and on a missing URL.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView1;
import com.lornetec.live800lib.util.MResource;

/**
 * @Description:    Web满意度表单评价
 */
public class EvaluateWebActivity extends BaseActivity {

    private ActionbarView1 actionbarView = null;
    private LinearLayout root_ll = null;
    private WebView webview=null;

    /**
     * Values expected in the "type" intent extra; any other value, including the default 0, takes
     * the non-matching branch of each check.
     */
    public static final int CHAT_ACTIVITY = 1 ;
    public static final int END_MESSAGE = 2 ;
    int type = 0 ;

    /**
     * 初始化WebView以及加载url
     */
    private void assignViews(){
        // The bridge is registered before any page loads, so the form's script can call
        // evaluateStatus from its first run.
        webview.addJavascriptInterface(new ExchangeDataObj(this), "Live800PageConnector");
        WebSettings webSettings = webview.getSettings();//得到webSettings对象
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setSupportZoom(true);  //支持缩放
        // 设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes, and the cache is placed under the app's own cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置缓存位置
        webSettings.setAppCachePath(appCacheDir);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置应用可以缓存
        webSettings.setAppCacheEnabled(true);
        webview.setVerticalScrollBarEnabled(true);// 滚动条
        webview.setHorizontalScrollBarEnabled(true);
        // Every link the page follows is loaded in this same WebView instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String CurrentUrl){
                view.loadUrl(CurrentUrl);
                return true;
            }
        });
        //满意度评价界面的url
        String url = "";
        //从LiveConnect获取数据
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();
        //从数据库获得对话实例
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        // The URL is built only when a conversation exists with a non-empty message ID and the
        // connect response carries a non-empty URL; otherwise url stays empty.
        if(conversation!=null){
            //聊天ID，用于填写满意度表单
            String imsgid = conversation.getMsgId();
            if(!TextUtils.isEmpty(imsgid)){
                //如果LiveConnect不为空的话
                if(response!=null){
                    //获得url
                    LIVConnectResponse.ContentBean contentBean = response.getContent();
                    if(contentBean!=null){
                        //服务端返回的url
                        String lUrl = contentBean.getUrl();
                        if(!TextUtils.isEmpty(lUrl)){
                            // The parameters are appended with '&', so the server URL must already
                            // carry a query string; for example, a base ending in ?a=1 with
                            // message ID 42 and language en becomes
                            // ?a=1&imsgid=42&syslanguage=en&isClose=isClose&os=Android.
                            String language = getResources().getConfiguration().locale.getLanguage();
                            //获得url
                            url = lUrl + "&imsgid="+imsgid + "&syslanguage=" + language+"&isClose=isClose&os="+"Android";
                        }
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(url)){
            //加载url
            webview.loadUrl(url);
        }else{
            // Without a URL the form cannot open: when launched from the chat screen the whole
            // activity list is cleared, otherwise only this screen finishes.
            if (type == CHAT_ACTIVITY) {
                ChatData.getInstance().cleanActivityList();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The flag is set before the layout loads and cleared in onDestroy, so ChatData reports
        // the evaluation page as shown for this activity's whole life.
        ChatData.getInstance().setShowWebEvaluateActivity(true);
        setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_activity_web_evaluate"));
        actionbarView = new ActionbarView1(this);
        actionbarView.titleTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "satisfaction_evaluation")));
        //设置listener
        actionbarView.setListener(new ActionbarView1.BackListener() {
            @Override
            public void onBack() {
                // END_MESSAGE clears only the chat's top activity; every other type clears the
                // whole activity list.
                if (type == END_MESSAGE) {
                    ChatData.getInstance().cleanChatTopActivity();
                }
                else{
                    ChatData.getInstance().cleanActivityList();
                }

            }
        });
        root_ll = (LinearLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id","liv_root_ll"));
        root_ll.addView(actionbarView, 0);
        webview=(WebView) this.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "web"));
        // type must be read before assignViews, which uses it when no URL can be built.
        type = getIntent().getIntExtra("type", 0);
        assignViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatData.getInstance().setShowWebEvaluateActivity(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The hardware back key repeats the action bar's back logic and is consumed, so the
            // default back handling never runs.
            if (type == END_MESSAGE) {
                ChatData.getInstance().cleanChatTopActivity();
            }
            else{
                ChatData.getInstance().cleanActivityList();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    class ExchangeDataObj{
        /**
         * Kept so the toasts have a context, because evaluateStatus is called by the WebView's
         * script bridge rather than on the UI thread.
         */
        final EvaluateWebActivity activity;
        public ExchangeDataObj(EvaluateWebActivity activity){
            this.activity = activity;
        }

        /**
         * Js回调传值的方法
         * @param status 状态
         * @param errorMsg 错误信息
         */
        @JavascriptInterface
        public void evaluateStatus(int status, String errorMsg){
            // Only status 200 counts as success; the toast and the database update are posted to
            // the UI thread, and the conversation is reloaded from the database so the saved copy
            // gets hasEvaluated set to true.
            if (status == 200) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "evaluation_success")), Toast.LENGTH_SHORT).show();
                        Conversation conversation = SQLModule.getInstance().getConversationForDB();
                        if (conversation != null) {
                            conversation.setHasEvaluated(true);
                            //更新Conversation在数据库里的状态
                            SQLModule.getInstance().getConversationSQLModule().saveData(conversation);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "evaluation_failed")), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // This cleanup runs on the calling thread right after the toast is posted, whether or
            // not the evaluation succeeded; CHAT_ACTIVITY clears the whole list, and any other
            // type clears only the chat's top activity.
            if(type==CHAT_ACTIVITY){
                ChatData.getInstance().cleanActivityList();
            }else{
                ChatData.getInstance().cleanChatTopActivity();
            }
        }
    }

}
