/*
 * Assembles the configurations for the ShanYan one-key authorization screen, for a verify-or-login
 * flow and for a login-only flow. Each method inflates a custom layout holding an "other phone
 * number" link and a close icon, and wires their taps to ShowHideResetCallback as onShow, onReset
 * or onHide. It then loads drawables, inflates a loading view that starts hidden, and chains
 * builder settings for the logo, number field, slogan, login button and privacy text. Both methods
 * read the agreement and privacy links from AppService.configData.list, so that data must be
 * loaded before either is called.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.callback.ShowHideResetCallback;
import lib.util.ScreenUtil;

/**
 * Each static method inflates fresh views and returns a new ShanYanUIConfig, so no view is shared between two
 * returned configurations.
 */
public class OtherWayDialogs {
    /**
     * Returns a configuration whose custom view and login button wording depend on isVerify, and
     * whose link tap routes to a different callback method. Nothing is attached to a window here.
     * The views and listeners only take effect once the returned config is handed to the SDK.
     */
    public static ShanYanUIConfig createOtherWayVerifyConfig(Context mContext, boolean isVerify, ShowHideResetCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so this tree stays detached until the builder receives it
        // through setRelativeCustomView. Lookups with findViewById still work on the detached
        // tree.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.other_way, null);
        TextView tvOtherPhone = constraintLayout.findViewById(R.id.tv_other_phone);
        String tvOnekey;
        // For example, isVerify true gives the link "其他手机号验证" and the button "本机号码一键验证". False
        // gives the matching login wording, "其他手机号登录" and "本机号码一键登录".
        if (isVerify) {
            tvOtherPhone.setText("其他手机号验证");
            tvOnekey = "本机号码一键验证";
        } else {
            tvOtherPhone.setText("其他手机号登录");
            tvOnekey = "本机号码一键登录";
        }
        // INVISIBLE rather than GONE keeps the group taking up layout space. Constraints that
        // other views in the layout attach to it therefore keep their positions.
        constraintLayout.findViewById(R.id.group_other_way).setVisibility(View.INVISIBLE);
        tvOtherPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isVerify is captured when the listener is created, so a tap follows the mode the
                // config was built with. The callback is only dereferenced here at tap time, so a
                // null callback fails on the first tap rather than during construction.
                if (isVerify) {
                    callback.onShow();
                } else {
                    callback.onReset();
                }

            }
        });
        constraintLayout.findViewById(R.id.iv_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon calls onHide in both modes.
                callback.onHide();
            }
        });
        Drawable logBtnBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_blue_8_ripple);

        Drawable authBackground = mContext.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        Drawable logo = null;
        // If looking up the launcher icon throws, the logo falls back to a bundled drawable, so a
        // missing launcher resource does not abort building the config.
        try {
            logo = mContext.getResources().getDrawable(R.mipmap.ic_launcher);
        } catch (Exception e) {
            logo = mContext.getResources().getDrawable(R.drawable.icon_break);
        }
        Drawable backDrawable = mContext.getResources().getDrawable(R.drawable.icon_back_btn_1);
        // The loading view is inflated without a parent, which drops the layout's own root
        // parameters. MATCH_PARENT is therefore set explicitly, and the view starts GONE until the
        // SDK shows it.
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.shanyan_demo_dialog_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(params);
        dialogLayout.setVisibility(View.GONE);
        LayoutInflater.from(mContext);
        RelativeLayout.LayoutParams params1;
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, DisplayUtils.dpToPx(mContext, 250.0F));
        params.width =
                DisplayUtils.getScreenWidth(mContext, false) - DisplayUtils.dpToPx(mContext, 50.0F);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        LayoutInflater.from(mContext);
        params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params1.setMargins(0, 0, 0, DisplayUtils.dpToPx(mContext, 80.0F));
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mContext.getResources().getDrawable(R.drawable.umcsdk_return_bg);
        // AppService.configData.list must already be loaded before this runs, because the agreement
        // and privacy links are read from it here.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavReturnBtnWidth(10)
                .setNavReturnBtnHeight(18)
                .setNavReturnBtnOffsetX(10)
                .setAuthBGImgPath(authBackground)
                .setNavReturnImgPath(backDrawable)
                .setLogoHidden(false)
                .setLogoWidth(84)
                .setLogoHeight(84)
                .setLogoOffsetY(50)
                .setDialogDimAmount(0.0F)
                .setNavReturnImgHidden(false)
                .setFullScreen(false)
                .setStatusBarHidden(false)
                .setNumberColor(Color.parseColor("#00184C"))
                .setNumFieldOffsetY(200)
                .setNumberSize(18)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                .setSloganTextColor(Color.parseColor("#DDDDDD"))
                .setSloganTextSize(11)
                .setSloganOffsetY(240)
                .setLogBtnText(tvOnekey)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(logBtnBackgroundDrawable)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(40)
                .setLogBtnOffsetY(300)
                .setLogBtnWidth(DisplayUtils.getScreenWidth(mContext, true) - DisplayUtils.dpToPx(mContext, 30.0F))
                .setAppPrivacyOne("用户服务协议", AppService.configData.list.service_agreement)
                .setAppPrivacyTwo("隐私政策", AppService.configData.list.privacy_policy)
                .setAppPrivacyColor(Color.parseColor("#BBBBBB"), Color.parseColor("#5F91FF"))
                .setPrivacyText("同意", "和", "以及", "", "")
                .setPrivacyOffsetBottomY(25)
                .setCheckBoxHidden(true)
                .setPrivacyTextSize(12)
                .setPrivacyNameUnderline(true)
                .setPrivacyOffsetX(27)
                .setPrivacyState(true)
                .setLoadingView(dialogLayout)
                .setRelativeCustomView(constraintLayout, false, 0, 25, 0, 30, null)
                .setCheckBoxHidden(false)
                .setPrivacySmhHidden(false);
        // The logo is added to the builder only when a drawable was obtained. Otherwise the
        // builder receives no logo image from this method.
        if (logo != null) {
            builder.setLogoImgPath(logo);
        }

        // build turns the builder into the finished ShanYanUIConfig, so every option must be set before this
        // line.
        return builder.build();
    }


    /**
     * A login-only variant. The link always calls onReset and the close icon calls onHide, with no
     * mode switch and no hidden group. It also uses its own layout, logo, back icon, dimmed
     * dialog, hidden status bar and lower positions for the number, slogan and button.
     */
    public static ShanYanUIConfig createOtherWayLoginConfig(Context mContext, ShowHideResetCallback callback) {
        DisplayMetrics outMetrics = ScreenUtil.getDisplayMetrics(mContext);
        int screenWidthDp = outMetrics.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A different layout from the verify variant, inflated detached in the same way. The ids
        // tv_other_phone and iv_other_way must exist in it, or the lookups below return null and
        // setting the listeners throws.
        ConstraintLayout baseLayout = (ConstraintLayout) inflater.inflate(R.layout.other_way_login, null);
        TextView tvOtherPhone = baseLayout.findViewById(R.id.tv_other_phone);
        tvOtherPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //其他手机号登录
                        callback.onReset();
                    }
                }

        );
        baseLayout.findViewById(R.id.iv_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onHide();
            }
        });

        Drawable logBtnBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_blue_8_ripple);
        Drawable logo = mContext.getResources().getDrawable(R.drawable.ic_shanyan_logo);
        Drawable backDrawable = mContext.getResources().getDrawable(R.drawable.ic_back);
        // The same loading layout as the verify variant, inflated afresh so this config never
        // shares the view with another one.
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.shanyan_demo_dialog_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(params);
        dialogLayout.setVisibility(View.GONE);
        // Unlike createOtherWayVerifyConfig, this chain sets the logo unconditionally, because the logo here is a single fixed
        // drawable with no fallback.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setAuthBgVideoPath("android.resource://" + mContext.getPackageName() + "/2131689473")
                .setFullScreen(false)
                .setDialogDimAmount(1.0F)
                .setStatusBarHidden(true)
                .setLightColor(true)
                .setAuthNavHidden(false)
                .setNavText("")
                .setNavReturnBtnWidth(10)
                .setNavReturnBtnHeight(18)
                .setNavReturnBtnOffsetX(10)
                .setNavReturnImgHidden(true)
                .setNavReturnImgPath(backDrawable)
                .setLogoHidden(false)
                .setLogoImgPath(logo)
                .setLogoWidth(72)
                .setLogoHeight(121)
                .setLogoOffsetY(74)
                .setNumberColor(Color.parseColor("#FFFFFFFF"))
                .setNumFieldOffsetY(317)
                .setNumberSize(24)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                .setSloganTextColor(Color.parseColor("#FFBBBBBB"))
                .setSloganTextSize(11)
                .setSloganOffsetY(357)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(logBtnBackgroundDrawable)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(417)
                .setLogBtnWidth(DisplayUtils.getScreenWidth(mContext, true) - 65)
                .setAppPrivacyOne("用户服务协议", AppService.configData.list.service_agreement)
                .setAppPrivacyTwo("隐私政策", AppService.configData.list.privacy_policy)
                .setAppPrivacyColor(Color.parseColor("#FFE3E3E3"), Color.parseColor("#FF5F91FF"))
                .setPrivacyText("登录即代表同意", "和", "以及", "", "")
                .setPrivacyOffsetBottomY(25)
                .setCheckBoxHidden(true)
                .setPrivacyTextSize(11)
                .setPrivacyNameUnderline(true)
                .setPrivacyOffsetX(27)
                .setPrivacyState(true)
                .setLoadingView(dialogLayout)
                .setRelativeCustomView(baseLayout, false, 0, 10, 0, 0, null);

        // Each call produces a separate configuration whose listeners hold the callback passed in.
        // Building a new config is the way to get one that routes taps to a different callback.
        return builder.build();
    }

    public static void a(Context mContext, Activity activity) {

    }
}
