/*
 * Binds each rank item's consumer to the single avatar view of a row. The avatar URL is built from
 * the user id and avatar update time, and the avatar also shows the guizhu level and VIP marks.
 */
package com.landelia.doulan.widget.view.user.contribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

public class ContributionSimpleAdapter extends BaseAdapter<ContributionSimpleHolder, RankItem> {
    public ContributionSimpleAdapter(Context context, ArrayList<RankItem> data) {
        super(context, data);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_contribution_simple, parent, false);
    }

    @Override
    protected ContributionSimpleHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new ContributionSimpleHolder(view);
    }

    @Override
    protected void afterBindViewHolder(ContributionSimpleHolder holder, int position) {
        RankItem rankItem = getItem(position);
        // Rows for null items are left as inflated. A non-null item must have a consumer, because
        // its fields are read without a check.
        if (rankItem != null) {
            User user = rankItem.getConsumer();
            holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
            holder.avatarView.setGuiZuLevel(user.guizhu);
            holder.avatarView.setVip(user.vip_util,user.viplevel);
        }
    }
}
