/*
 * Shares through the Umeng social SDK to one of five platforms chosen by index. The setup order is
 * to construct, call init to register the WeChat keys, set the activity, then set the content.
 * shareTo sends a local image, a WeChat mini program or a web page, and each outcome is posted as
 * a ShareStatusData event on the default EventBus. The host forwards onActivityResult and calls
 * release when it is done.
 */
package share.sdk.helper.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.landelia.commonbase.event.ShareStatusData;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享（经友盟）。类型：0 QQ好友，1 QQ空间，2 微信好友，3 微信朋友圈，4 微博。
 * 结果以 ShareStatusData 事件发出；有小程序路径且分享到微信好友时分享小程序。
 */
public class ShareHelper {

    /**
     * The array order defines the share type, so isAvailable and shareTo bound-check against its
     * length.
     */
    private static final SHARE_MEDIA[] MEDIA = {SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};

    protected final Application application;
    private final String wxAppId;
    private final String wxAppSecret;
    private Activity activity;
    private int iconRes;
    /**
     * min is the mini program path, and pic is the thumbnail source, replaced by iconRes when
     * empty.
     */
    private String url, title, desc, pic, min;
    /** When set, shareTo sends this local image file instead of the web page. */
    public String imagePath;

    public ShareHelper(Application application, String wxAppId, String wxAppSecret) {
        this.application = application;
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
    }

    public void init() {
        // Must run before sharing to WeChat so that the SDK has the app id and secret.
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAppIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setShareContent(String url, String title, String desc, String pic, String min) {
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.pic = pic;
        this.min = min;
    }

    public boolean isAvailable(int type) {
        // Returns false without an activity or for an out-of-range type, before asking the SDK
        // whether that platform's app is installed.
        return type >= 0 && type < MEDIA.length && activity != null
                && UMShareAPI.get(application).isInstall(activity, MEDIA[type]);
    }

    public boolean isQqAvailable() {
        return isAvailable(0);
    }

    public boolean isSinaAvailable() {
        return isAvailable(4);
    }

    public void shareTo(int type) {
        // A missing activity or a bad type posts ERROR at once, with no START before it.
        if (activity == null || type < 0 || type >= MEDIA.length) {
            post(ShareStatusData.ERROR);
            return;
        }
        UMImage thumb = TextUtils.isEmpty(pic) ? new UMImage(activity, iconRes) : new UMImage(activity, pic);
        // Each SDK callback maps to one status event posted to the default EventBus.
        ShareAction action = new ShareAction(activity).setPlatform(MEDIA[type]).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                post(ShareStatusData.START);
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                post(ShareStatusData.SUCCESS);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                post(ShareStatusData.ERROR);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                post(ShareStatusData.CANCEL);
            }
        });
        // A set imagePath wins over everything. Next comes a mini program, but only for type 2
        // with a path in min; otherwise a web page of url is shared. Type 3 with min set still
        // shares the web page.
        if (!TextUtils.isEmpty(imagePath)) {
            UMImage image = new UMImage(activity, new java.io.File(imagePath));
            image.setThumb(thumb);
            action.withMedia(image);
        } else if (type == 2 && !TextUtils.isEmpty(min)) {
            UMMin umMin = new UMMin(url);
            umMin.setThumb(thumb);
            umMin.setTitle(title);
            umMin.setDescription(desc);
            umMin.setPath(min);
            action.withMedia(umMin);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(desc);
            web.setThumb(thumb);
            action.withMedia(web);
        }
        action.share();
    }

    private void post(int status) {
        ShareStatusData data = new ShareStatusData();
        data.status = status;
        EventBus.getDefault().post(data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its own result here so the SDK can finish platform flows
        // that return through it.
        UMShareAPI.get(application).onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        // Also drops the activity, so a later shareTo posts ERROR until setActivity is called
        // again.
        UMShareAPI.get(application).release();
        activity = null;
    }
}
