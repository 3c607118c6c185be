/*
 * Base for activities that start a live show, where checkVerify decides whether to go on using
 * UserCache and ConfigCache. A no-play user sees a toast and the screen finishes. A verified user
 * passes. A user under verification sees a toast and the screen finishes. Any other user passes
 * only when need_person_verify is off; otherwise the verify dialog appears. The dialog is created
 * once and reused: confirming routes to IDENTITYACTIVITY, and cancelling finishes the activity.
 */
package com.landelia.doulan.module.room.anchor.start;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.cache.config.ConfigCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.room.dialog.VerifyTipDialog;

/**
 * 开启直播的Activity基类
 * 1 判断是否禁播
 * 2 判断是否完成身份认证
 */
public abstract class BaseStartShowActivity extends BaseRouterActivity {

    private VerifyTipDialog needVerifyTip;

    /**
     * @return 是否允许继续操作
     */
    protected final boolean checkVerify(boolean needVerify) {
        // The result of getCache is used without a null check, so a cache has to be present.
        UserCache cache = UserCache.getInstance().getCache();
        if (cache.isNoPlay()) { //禁播，退出
            showToastLong(getResources().getString(R.string.plusfunction_txt_jinbo));
            finish();
            return false;
        } else if (cache.isVerified()) {//认证通过
            return true;
        } else if (cache.isVerifing()) {//正在认证
            showToastLong(getResources().getString(R.string.plusfunction_txt_verifing));
            finish();
            return false;
        } else { //没打开不审核开关
            // Unverified users pass here when need_person_verify is off.
            if (ConfigCache.getCache(getApplication()).need_person_verify) {
                showVerifyTip();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Cancelling the dialog finishes the activity, so a user who declines verification leaves the
     * screen.
     */
    private void showVerifyTip() {
        if (needVerifyTip == null) {
            needVerifyTip = new VerifyTipDialog(this);
            needVerifyTip.setCallback(new VerifyTipDialog.VerifyTipCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    ActivityRouter.build("IDENTITYACTIVITY").navigate(BaseStartShowActivity.this, null);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    finish();
                }
            });

        }
        needVerifyTip.show();
    }
}
