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

import com.chuanglan.shanyan_sdk.i.c_2;
import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.callback.ShowHideResetCallback;
import lib.util.ScreenUtil;

/**
 * Each static method inflates fresh views and returns a new c_2, so no view is shared between two
 * returned configurations.
 */
public class OtherWayDialogs {
    /**
     * isVerify picks the "verify" or "login" wording for both the alternate-number link and the
     * one-key button text, and also which callback the link fires.
     */
    public static c_2 b(Context mContext, boolean isVerify, ShowHideResetCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.other_way, null);
        TextView tvOtherPhone = constraintLayout.findViewById(R.id.tv_other_phone);
        String tvOnekey;
        if (isVerify) {
            tvOtherPhone.setText("其他手机号验证");
            tvOnekey = "本机号码一键验证";
        } else {
            tvOtherPhone.setText("其他手机号登录");
            tvOnekey = "本机号码一键登录";
        }
        // INVISIBLE hides the group but keeps its space in the layout, so the constraints of the
        // other views stay as designed.
        constraintLayout.findViewById(R.id.group_other_way).setVisibility(View.INVISIBLE);
        tvOtherPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In verify mode the link calls onShow; in login mode it calls onReset.
                if (isVerify) {
                    callback.onShow();
                } else {
                    callback.onReset();
                }

            }
        });
        // The close icon always calls onHide, whichever mode was chosen.
        constraintLayout.findViewById(R.id.iv_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onHide();
            }
        });
        Drawable logBtnBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_blue_8_ripple);

        Drawable authBackground = mContext.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        Drawable logo = null;
        // If the launcher icon lookup throws, icon_break is used instead, so the builder still
        // gets a logo.
        try {
            logo = mContext.getResources().getDrawable(R.mipmap.ic_launcher);
        } catch (Exception e) {
            logo = mContext.getResources().getDrawable(R.drawable.icon_break);
        }
        Drawable backDrawable = mContext.getResources().getDrawable(R.drawable.icon_back_btn_1);
        // The dialog layout fills its parent and starts GONE, so it takes no space until something
        // makes it visible.
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.shanyan_demo_dialog_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(params);
        dialogLayout.setVisibility(View.GONE);
        LayoutInflater.from(mContext);
        RelativeLayout.LayoutParams params1;
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, DisplayUtils.dpToPx(mContext, 250.0F));
        // The width is the screen width less 50dp. For example, a 1080px-wide screen at density 3
        // gives 1080 - 150 = 930px.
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
        c_2.b builder = new c_2.b()
                .L1("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .x2(Color.parseColor("#ffffff"))
                .F2("")
                .C2(10)
                .y2(18)
                .A2(10)
                .Q1(authBackground)
                .E2(backDrawable)
                .r2(false)
                .w2(84)
                .q2(84)
                .v2(50)
                .b2(0.0F)
                .D2(false)
                .d2(false)
                .P3(false)
                .P2(Color.parseColor("#00184C"))
                .M2(200)
                .Q2(18)
                .J2(50)
                .O2(true)
                .M3(Color.parseColor("#DDDDDD"))
                .N3(11)
                .K3(240)
                .l2(tvOnekey)
                .n2(Color.WHITE)
                .h2(logBtnBackgroundDrawable)
                .o2(15)
                .g2(40)
                .k2(300)
                .p2(DisplayUtils.getScreenWidth(mContext, true) - DisplayUtils.dpToPx(mContext, 30.0F))
                .N1("用户服务协议", AppService.configData.list.service_agreement)
                .P1("隐私政策", AppService.configData.list.privacy_policy)
                .M1(Color.parseColor("#BBBBBB"), Color.parseColor("#5F91FF"))
                .s3("同意", "和", "以及", "", "")
                .k3(25)
                .W1(true)
                .v3(12)
                .W2(true)
                .m3(27)
                .R2(true)
                .f2(dialogLayout)
                .z3(constraintLayout, false, 0, 25, 0, 30, null)
                .W1(false)
                .p3(false);
        // The logo is only passed on when a drawable was obtained above.
        if (logo != null) {
            builder.s2(logo);
        }

        // K1 turns the builder into the finished c_2, so every option must be set before this
        // line.
        return builder.K1();
    }


    /**
     * This is a login-only variant. It has no isVerify flag, the alternate-number link always
     * calls onReset, and the one-key text is fixed.
     */
    public static c_2 c(Context mContext, ShowHideResetCallback callback) {
        DisplayMetrics outMetrics = ScreenUtil.getDisplayMetrics(mContext);
        // The value comes from heightPixels, although the name suggests a width in dp.
        int screenWidthDp = outMetrics.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(mContext);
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
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.shanyan_demo_dialog_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(params);
        dialogLayout.setVisibility(View.GONE);
        // Unlike b, this chain sets s2 unconditionally, because the logo here is a single fixed
        // drawable with no fallback.
        c_2.b builder = new c_2.b()
                .L1("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .S1("android.resource://" + mContext.getPackageName() + "/2131689473")
                .d2(false)
                .b2(1.0F)
                .P3(true)
                .e2(true)
                .T1(false)
                .F2("")
                .C2(10)
                .y2(18)
                .A2(10)
                .D2(true)
                .E2(backDrawable)
                .r2(false)
                .s2(logo)
                .w2(72)
                .q2(121)
                .v2(74)
                .P2(Color.parseColor("#FFFFFFFF"))
                .M2(317)
                .Q2(24)
                .J2(50)
                .O2(true)
                .M3(Color.parseColor("#FFBBBBBB"))
                .N3(11)
                .K3(357)
                .l2("本机号码一键登录")
                .n2(Color.WHITE)
                .h2(logBtnBackgroundDrawable)
                .o2(15)
                .g2(45)
                .k2(417)
                .p2(DisplayUtils.getScreenWidth(mContext, true) - 65)
                .N1("用户服务协议", AppService.configData.list.service_agreement)
                .P1("隐私政策", AppService.configData.list.privacy_policy)
                .M1(Color.parseColor("#FFE3E3E3"), Color.parseColor("#FF5F91FF"))
                .s3("登录即代表同意", "和", "以及", "", "")
                .k3(25)
                .W1(true)
                .v3(11)
                .W2(true)
                .m3(27)
                .R2(true)
                .f2(dialogLayout)
                .z3(baseLayout, false, 0, 10, 0, 0, null);

        return builder.K1();
    }

    public static void a(Context mContext, Activity activity) {

    }
}
