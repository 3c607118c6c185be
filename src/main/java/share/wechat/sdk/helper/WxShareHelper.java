/*
 * Wraps ShareHelper under shorter names: register runs init, setIcon and setShareIcon both pass
 * the resource to setAppIcon, and share hands its type unchanged to shareTo, so all behaviour
 * stays in ShareHelper.
 */
package share.wechat.sdk.helper;

import android.app.Application;

import share.sdk.helper.core.ShareHelper;

/**
 * 只分享到微信（类型 2 微信好友，3 微信朋友圈）的 ShareHelper
 */
public class WxShareHelper extends ShareHelper {

    public WxShareHelper(Application application, String wxAppId, String wxAppSecret) {
        super(application, wxAppId, wxAppSecret);
    }

    public void register() {
        init();
    }

    public void setIcon(int iconRes) {
        setAppIcon(iconRes);
    }

    public void setShareIcon(int iconRes) {
        setAppIcon(iconRes);
    }

    public void share(int type) {
        shareTo(type);
    }
}
