/*
 * Shows the top three entries of a contribution ranking in three fixed avatar slots and in a
 * horizontal list backed by ContributionSimpleAdapter, under a caption built from a string
 * resource and the cached point name. Every constructor runs initViews, which creates the list and
 * its adapter, so setData can be called right after construction. setData copies at most the first
 * three items into the list given to the adapter, binds each one to its avatar slot and then asks
 * the adapter to refresh.
 */
package com.landelia.doulan.widget.view.user.contribution;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.widget.view.user.AvatarView;

import java.util.ArrayList;

import lib.recyclerview.AutoMeasureLinearLayoutManager;
import lib.util.ListUtil;

/**
 * 贡献榜简洁样式
 */

public class ContributionSimpleView extends LinearLayout {

    private MyRecyclerView recyclerView;
    private TextView pointText;
    /**
     * List handed to the adapter when it is created. setData refills it in place rather than
     * replacing it, then notifies the adapter.
     */
    private ArrayList<RankItem> rankItems;

    private AvatarView firstAvatar, secondAvatar, thirdAvatar; // 前三名头像

    private ContributionSimpleAdapter adapter;

    public ContributionSimpleView(Context context) {
        super(context);
        initViews();
    }

    public ContributionSimpleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ContributionSimpleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContributionSimpleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout becomes a child of this view, and the returned
        // reference is this view, which is searched for the children below.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_simple_contribution, this, true);

        recyclerView = (MyRecyclerView) linearLayout.findViewById(R.id.rv_simplelist);

        firstAvatar = (AvatarView) linearLayout.findViewById(R.id.avatarView1);
        secondAvatar = (AvatarView) linearLayout.findViewById(R.id.avatarView2);
        thirdAvatar = (AvatarView) linearLayout.findViewById(R.id.avatarView3);

        pointText = (TextView) linearLayout.findViewById(R.id.tv_txt);
        String txt = getResources().getString(R.string.user_contribution_txt);
        // The resource string is a format pattern, and its placeholder receives point_name from
        // TxtCache.
        pointText.setText(String.format(txt, TxtCache.getCache(App.getInstance()).point_name));

        rankItems = new ArrayList<>();
        // Without the list view no adapter is created, and setData then fills only the avatar
        // slots.
        if (recyclerView != null) {
            adapter = new ContributionSimpleAdapter(getContext(), rankItems);
            recyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    public void setData(ArrayList<RankItem> data) {
        // Null or empty data leaves the previous items and avatars as they were; only the refresh
        // below still runs.
        if (!ListUtil.isEmpty(data)) {
            rankItems.clear();
            int count = data.size();
            // The copy is capped at three, so 5 items give 3 and 2 items give 2. With 2 items the
            // third avatar slot keeps whatever it showed before.
            int newSize = count >= 3 ? 3 : count;
            for (int i = 0; i < newSize; i++) {
                RankItem rankItem = data.get(i);
                rankItems.add(rankItem);

                // Index i fills slot i+1, so the avatars and the list show the same users in the
                // same order.
                if (i == 0) {
                    bindAvatar(firstAvatar, rankItem);
                } else if (i == 1) {
                    bindAvatar(secondAvatar, rankItem);
                } else if (i == 2) {
                    bindAvatar(thirdAvatar, rankItem);
                }
            }
        }
        // The adapter is null only when initViews found no list view.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Slots not found in the layout are skipped. The consumer is read without a check, so each
     * item needs one.
     */
    private void bindAvatar(AvatarView avatarView, RankItem rankItem) {
        if (avatarView != null) {
            User user = rankItem.getConsumer();
            avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
            avatarView.setGuiZuLevel(user.guizhu);
            avatarView.setVip(user.vip_util, user.viplevel);
        }
    }
}
