/*
 * A vertical banner of messages that stays hidden until setAdv receives data. setAdv packs the
 * messages two per page, at most five pages, installs a fresh adapter and, when there is more than
 * one message, starts auto-turning with an accordion transition. startLoop and stopLoop resume and
 * pause turning under the same condition. Tapping the area above the banner opens a list screen
 * through the router with the stored activity. setActivity should run before setAdv, because the
 * adapter receives the activity only when it is created.
 */
package com.landelia.doulan.widget.view.live.vbanner;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseBannerAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.pojo.laba.LaBaItemData;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.widget.view.user.AvatarView;

import java.util.ArrayList;

import lib.util.ListUtil;
import lib.viewpager.banner.ConvenientBanner;
import lib.viewpager.transform.AccordionVerticalTransformer;

public class HotLaBaView extends LinearLayout {
    /**
     * Null until setActivity is called; it is read when the adapter is built and when the area
     * above the banner is tapped.
     */
    private Activity activity;
    private ConvenientBanner banner;
    private FrameLayout bannerContainer;
    private View aboveBanner;
    private ArrayList<LaBaItemData> banners;
    /**
     * Created once and then cleared and refilled on each setAdv call.
     */
    private ArrayList<VBannerItem> bannerItems;
    /**
     * True only after setAdv received a non-empty list; gates startLoop and stopLoop.
     */
    private boolean dataValid = false;
    private VBannerAdapter bannerAdapter;

    public HotLaBaView(Context context) {
        super(context);
        init();
    }

    public HotLaBaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotLaBaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HotLaBaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_vertical_banner, this, true);
        banner = (ConvenientBanner) findViewById(R.id.cb_banner);
        bannerContainer = (FrameLayout) findViewById(R.id.cbFL);
        aboveBanner = findViewById(R.id.bannerAbove);
        // The listener reads the activity field at click time, so calling setActivity after
        // construction still takes effect.
        aboveBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.find("LABALISTACTIVITY").start(activity, null);
            }
        });
        setVisibility(GONE);
    }

    public void setAdv(ArrayList<LaBaItemData> advs) {
        dataValid = true;
        banners = advs;
        if (ListUtil.isEmpty(banners)) {
            dataValid = false;
        }
        if (dataValid) {
            if (bannerItems == null) {
                bannerItems = new ArrayList<>();
            }
            bannerItems.clear();
            // two messages per banner page, at most five pages
            int bannerSize = (int) Math.ceil(banners.size() / 2f);
            if (bannerSize > 5) {
                bannerSize = 5;
            }
            for (int i = 0; i < bannerSize; i++) {
                // Index 2i is always below the list size when there are ceil(size/2) pages, so
                // each page has a first message. Only the second can be missing.
                LaBaItemData leftData = getItemData(i * 2);
                LaBaItemData rightData = getItemData(i * 2 + 1);
                VBannerItem bannerItem = new VBannerItem();
                if (leftData != null) {
                    bannerItem.content1 = leftData.content;
                    bannerItem.user1 = leftData.user;
                }
                if (rightData != null) {
                    bannerItem.content2 = rightData.content;
                    bannerItem.user2 = rightData.user;
                }
                bannerItems.add(bannerItem);
            }

            setVisibility(VISIBLE);
            // A new adapter is installed on every call instead of the old one being notified.
            bannerAdapter = new VBannerAdapter(activity, bannerItems);
            banner.setAdapter(bannerAdapter);
            // Decided by message count, not page count: two messages fill one page, yet looping is
            // still turned on.
            if (banners.size() == 1) {
                banner.setCanLoop(false);
            } else {
                banner.setCanLoop(true);
                banner.startTurning(loopInterval);
                banner.setPageTransformer(new AccordionVerticalTransformer());
            }
        } else {
            setVisibility(GONE);
        }
    }


    private LaBaItemData getItemData(int index) {
        // Indexes from the paging loop are never negative, so only the upper bound is checked.
        if (index >= banners.size()) {
            return null;
        } else {
            return banners.get(index);
        }
    }


    public void startLoop() {
        // Same condition as setAdv's looping branch, so this is a no-op for a single message or no
        // valid data.
        if (dataValid && !ListUtil.isEmpty(banners) && banners.size() > 1) {
            banner.startTurning(loopInterval);
        }
    }

    public void stopLoop() {
        if (dataValid && !ListUtil.isEmpty(banners) && banners.size() > 1) {
            banner.stopTurning();
        }
    }
    /**
     * Field initializers run before any constructor body regardless of where they are declared, so
     * this value is set before setAdv or startLoop can use it.
     */
    private long loopInterval = 3000;

    public boolean isDataValid() {
        return dataValid;
    }

    private class VBannerAdapter extends BaseBannerAdapter {

        public VBannerAdapter(Context context, ArrayList<VBannerItem> items) {
            super(context, items);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_hot_v_banner, parent, false);
        }

        public BannerViewHolder newViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BannerViewHolder(itemView);
        }

        @Override
        public lib.viewpager.banner.adapter.BannerViewHolder createViewHolder(ViewGroup group, View itemView, int viewType) {
            // The base adapter's factory delegates to newViewHolder, which always builds the local
            // holder type. That is what makes the cast in onBindViewHolder hold.
            return newViewHolder(group, itemView, viewType);
        }

        public void bindHolder(BannerViewHolder holder, int position) {
            VBannerItem banner = (VBannerItem) getItem(position);
            // The avatar reflects only the first message's sender; user1 is dereferenced without a
            // check, so each message needs a user.
            User user1 = banner.user1;
            holder.avatarView.setAvatarUrl(AvatarUrls.avatarUrl(user1.userid, user1.update_avatar_time));
            holder.avatarView.setGuiZuLevel(user1.guizhu);
            holder.avatarView.setVip(user1.vip_util, user1.viplevel);
            holder.nameView1.setText(user1.nickname + ":");
            holder.contentView1.setText(banner.content1);

            User user2 = banner.user2;
            // user2 is null on a last page that has no second message, and placeholder text is
            // shown in its place.
            if (user2 != null) {
                holder.nameView2.setText(user2.nickname + ":");
                holder.contentView2.setText(banner.content2);
            } else {
                holder.nameView2.setText("--:");
                holder.contentView2.setText("--");
            }
        }

        @Override
        public void onBindViewHolder(lib.viewpager.banner.adapter.BannerViewHolder holder, int position) {
            bindHolder((BannerViewHolder) holder, position);
        }
    }

    private class BannerViewHolder extends lib.viewpager.banner.adapter.BannerViewHolder {

        public AvatarView avatarView;
        public TextView nameView1;
        public TextView nameView2;
        public TextView contentView1;
        public TextView contentView2;

        public BannerViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
            nameView1 = (TextView) itemView.findViewById(R.id.tv_name1);
            nameView2 = (TextView) itemView.findViewById(R.id.tv_name2);
            contentView1 = (TextView) itemView.findViewById(R.id.tv_content1);
            contentView2 = (TextView) itemView.findViewById(R.id.tv_content2);
        }
    }
}
