/*
 * Shows room ads over a frame in two ways: as freely placed images through showAdvPics, or as
 * banners through showAdv and showAdvBanner, where ads sharing an x and y string form one banner.
 * Taps on images and banner pages all go to onAdvClick. That method chooses a browser, an in-app
 * web page or an AdvClickListener hook from mark and app_open. Each show call clears the previous
 * children first. Banners with a single ad stay still and hide their indicator, while banners with
 * several ads show dots and turn every five seconds.
 */
package com.landelia.doulan.widget.view.roomadv;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseBannerAdapter;
import com.landelia.commonbase.config.UrlUtils;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomAdv;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import lib.util.HttpClient;
import lib.util.IntentUtils;
import lib.util.ScreenUtil;
import lib.viewpager.banner.ConvenientBanner;
import lib.viewpager.banner.adapter.BaseBannerHolder;

public class NewFloatAdvFL extends FrameLayout {
    /**
     * Used only to start the web-page route in onAdvClick; null until setActivity is called.
     */
    private BaseActivity mActivity;

    public NewFloatAdvFL(@NonNull Context context) {
        super(context);
    }

    public NewFloatAdvFL(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFloatAdvFL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewFloatAdvFL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both lists are created on first use and grow by one entry per position group on each
     * showAdvBanner call.
     */
    private ArrayList<NewFloatAdvFL.BannerAapter> bannerAapters;
    private ArrayList<ConvenientBanner> banners;

    /**
     * Maps a position key to its ads; the key is x followed by y as plain string concatenation.
     */
    private HashMap<String, ArrayList<RoomAdv>> mAllAdvs;
    private ArrayList<RoomAdv> mRoomAdvs;

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    //点击广告接口
    public static class AdvClickListener {
        /**
         * Hooks default to empty bodies, so any action a subclass leaves out does nothing.
         */
        public void onClickCharge() {
        }

        public void onClickToutiao() {
        }

        public void onClickEmojiSvga() {
        }

        public void onClickShouHu() {
        }

        public void onClickGuiZu() {
        }

        public void onClickGame() {
        }
    }

    /**
     * Checked for null before each hook call.
     */
    private AdvClickListener mListener;

    public void setListener(AdvClickListener listener) {
        mListener = listener;
    }

    /**
     * 点击广告做处理
     */
    private void onAdvClick(RoomAdv advBean) {
        UserCache.getInstance().getCache();
        // An empty mark sends dispatch to app_open. A non-empty mark is handled only for charge
        // and toutiao.
        if (HttpClient.isEmpty(advBean.mark)) {
            if ("browser".equals(advBean.app_open)) {
                // A browser ad with no address is ignored.
                if (HttpClient.isEmpty(advBean.address)) {
                    return;
                }
                getContext().startActivity(IntentUtils.createBrowserIntent(advBean.address));
            } else if ("opengame".equals(advBean.app_open)) {
                if (mListener != null) {
                    mListener.onClickGame();
                }
            } else if ("emoji_svga".equals(advBean.app_open)) {
                if (mListener != null) {
                    mListener.onClickEmojiSvga();//广告点击打开svga在线使用
                }
            } else if ("openshouhu".equals(advBean.app_open)) {
                if (mListener != null) {
                    mListener.onClickShouHu();//广告点击返回
                }
            } else if ("openguizu".equals(advBean.app_open)) {
                if (mListener != null) {
                    mListener.onClickGuiZu();//广告点击返回
                }
            } else {
                // Any other app_open value lands here. The token comes from the tab_four
                // UserCache, so a cached user with user_info is expected.
                User localUser2 = com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache();
                Intent intent = new Intent();
                if (TextUtils.isEmpty(advBean.address)) {
                    return;
                }
                intent.putExtra("URL", UrlUtils.appendTokenParam(advBean.address, localUser2.user_info.token));
                intent.putExtra("SHAREPIC", advBean.img);
                // mActivity starts the WEBACTIVITY route, so setActivity must have been called
                // first.
                ActivityRouter.getLauncher("WEBACTIVITY").start(mActivity, intent);
            }
        } else {
            // Without a listener, marked ads do nothing.
            if (mListener == null) {
                return;
            }
            if (advBean.mark.equals("charge")) {
                mListener.onClickCharge();
            } else if (advBean.mark.equals("toutiao")) {
                mListener.onClickToutiao();
            }
        }
    }

    /**
     * 展示广告
     */
    public void showAdv(final ArrayList<RoomAdv> roomAdvs) {
        //显示banner类型的广告
        showAdvBanner(roomAdvs);
    }

    /**
     * Sizes each image from the screen width: width = img_w_scale × w, and height = width / uimgh.
     * For w = 720, img_w_scale "0.25" and uimgh "2", this gives 180 by 90. Fields go through
     * Float.valueOf, so a missing or non-numeric value throws from here.
     */
    public void showAdvPics(final ArrayList<RoomAdv> roomAdvs) {
        mRoomAdvs = roomAdvs;
        removeAllViews();
        int w = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
        int h = ScreenUtil.getScreenHeight(getContext());
        int width;
        float advWidth, advHeight;
        // Returning after removeAllViews means a null or empty list simply clears the frame.
        if (mRoomAdvs == null || mRoomAdvs.size() == 0) {
            return;
        }
        for (final RoomAdv adv : mRoomAdvs) {
            String w_scale = adv.img_w_scale;
            String uimgh = adv.uimgh;
            width = (int) (Float.valueOf(w_scale) * (float) w);
            advWidth = width;
            advHeight = (int) (advWidth / Float.valueOf(uimgh));
            ImageView iv = new ImageView(getContext());
            addView(iv, new ViewGroup.LayoutParams(width, (int) advHeight));
            GlideImageLoader.loadPlaceholderImage(getContext(), iv, adv.img);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdvClick(adv);
                }
            });

            String x = adv.x;
            String y = adv.y;
            float tx = Float.valueOf(x) * (float) w;
            // y is a fraction of a 16:9 height built from the width: 1280 when w = 720, so y "0.9"
            // gives 1152.
            float ty = Float.valueOf(y) * (16f * w / 9f);
            // Right-edge clamp: x "0.9" gives tx 648, and 648 + 180 > 720, so tx becomes 540.
            if ((tx + advWidth) > w) {
                tx = w - width;
            }
            // ty is pulled up to h − advHeight when the image would pass the bottom of the screen.
            // With h = 1200, ty 1152 and height 90, ty becomes 1110.
            if ((ty + advHeight) > h) {
                ty = h - advHeight;
            }
            iv.setTranslationX(tx);
            iv.setTranslationY(ty);
        }
    }


    //显示banner广告
    public void showAdvBanner(final ArrayList<RoomAdv> roomAdvs) {
        // A fresh map per call, so groups from earlier lists are not kept.
        mAllAdvs = new HashMap<String, ArrayList<RoomAdv>>();
        mRoomAdvs = roomAdvs;//按坐标分组，每组数据展示一个广告banner
        if (bannerAapters == null) {
            bannerAapters = new ArrayList<NewFloatAdvFL.BannerAapter>();
        }
        if (banners == null) {
            banners = new ArrayList<ConvenientBanner>();
        }
        for (ConvenientBanner banner : banners) {
        }
        for (NewFloatAdvFL.BannerAapter banner : bannerAapters) {
        }
        removeAllViews();
        if (mRoomAdvs == null || mRoomAdvs.size() == 0) {
            return;
        }
        for (RoomAdv adv : mRoomAdvs) {
            // Ads with identical x and y strings share one banner in input order; "0.1" and "0.5",
            // for example, give the key "0.10.5".
            String posKey = adv.x + adv.y;
            ArrayList<RoomAdv> list = mAllAdvs.get(posKey);
            if (list == null) {
                list = new ArrayList<RoomAdv>();
            }
            list.add(adv);
            mAllAdvs.put(posKey, list);
        }
        // HashMap order is unspecified, so the stacking order of banners need not follow the
        // input.
        for (final ArrayList<RoomAdv> list : mAllAdvs.values()) {
            ConvenientBanner banner = new ConvenientBanner(getContext());
            // -1 by -1 is MATCH_PARENT both ways, so each banner covers the whole frame.
            LayoutParams lParams = new LayoutParams(-1, -1);
            banner.setLayoutParams(lParams);
            addView(banner);
            NewFloatAdvFL.BannerAapter adapter = new NewFloatAdvFL.BannerAapter(getContext(), list);
            banner.setPageAdapter(adapter);
            // A one-ad group hides its dots and is never told to turn. Only groups of two or more
            // loop and advance every 5000 ms.
            if (list.size() == 1) {
                banner.setPointViewVisible(false);
            } else {
                banner.setPageIndicatorOrientation(ConvenientBanner.PageIndicatorOrientation.HORIZONTAL);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.BOTTOM, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setPointViewVisible(true);
                banner.setPageIndicator(new int[]{R.drawable.shape_indicator_no_floatadv, R.drawable.shape_indicator_on_floatadv}, list.size());
                banner.setCanLoop(true);
                banner.startTurning(5 * 1000);
            }
            banners.add(banner);
            bannerAapters.add(adapter);
        }
    }


    /**
     * Per-group adapter that inflates layout_roomadv_banneritem for each page and binds one ad.
     */
    private class BannerAapter extends BaseBannerAdapter<NewFloatAdvFL.BannerHolder, RoomAdv> {
        public BannerAapter(Context context, ArrayList<RoomAdv> items) {
            super(context, items);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.layout_roomadv_banneritem, parent, false);
        }

        @Override
        public NewFloatAdvFL.BannerHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new NewFloatAdvFL.BannerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(NewFloatAdvFL.BannerHolder holder, int position) {
            final RoomAdv item = (RoomAdv) getItem(position);
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_pic, item.img);
            // Rebinding replaces the click listener, so a recycled page reports its current ad.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onAdvClick(item);
                }
            });
        }
    }

    private class BannerHolder extends BaseBannerHolder {
        public ImageView iv_pic;

        public BannerHolder(View itemView) {
            super(itemView);
            // iv_pic is looked up once here and reused on every bind.
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }


}
