/*
 * Signs a user in with WeChat through Umeng's social API and reports each step as a sticky
 * SdkLoginData event on the default EventBus. register, or init which only calls it, gives the app
 * id and secret to PlatformConfig and must run before login. login posts START and then asks
 * UMShareAPI for the WEIXIN platform info, and the listener turns completion, error and cancel
 * into SUCCESS, ERROR and CANCEL events built by post. The hosting activity passes its results to
 * onActivityResult so the Umeng callback can fire, and release frees the API when done.
 */
package thirdparty.social.login.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.landelia.commonbase.event.SdkLoginData;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 微信登录（经友盟）：login 拉起微信授权，取到用户信息后以粘性事件 SdkLoginData 发出
 * （sdk_platform 为 WX，sdk_status 为 START/SUCCESS/ERROR/CANCEL）
 */
public class WxLoginApi {

    private final Application application;
    private final String appId;
    private final String appSecret;

    public WxLoginApi(Application application, String appId, String appSecret) {
        this.application = application;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void register() {
        PlatformConfig.setWeixin(appId, appSecret);
    }

    public void init() {
        register();
    }

    public void login(Activity activity) {
        // START goes out before the request, so a subscriber sees it ahead of any outcome.
        post(SdkLoginData.START, null);
        UMShareAPI.get(application).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                post(SdkLoginData.SUCCESS, data);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                post(SdkLoginData.ERROR, null);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                post(SdkLoginData.CANCEL, null);
            }
        });
    }

    /**
     * Only a non-null map fills the user fields, read under the Umeng keys below, so ERROR and
     * CANCEL events leave those fields at their defaults.
     */
    private void post(int status, Map<String, String> data) {
        SdkLoginData event = new SdkLoginData();
        event.sdk_platform = SdkLoginData.WX;
        event.sdk_status = status;
        if (data != null) {
            event.openid = data.get("openid");
            event.unionid = data.get("unionid");
            event.access_token = data.get("accessToken");
            event.screen_name = data.get("name");
            event.profile_image_url = data.get("iconurl");
            event.gender = data.get("gender");
        }
        // Sticky, so a subscriber that registers after the callback still gets the latest status.
        EventBus.getDefault().postSticky(event);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(application).onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        UMShareAPI.get(application).release();
    }
}
