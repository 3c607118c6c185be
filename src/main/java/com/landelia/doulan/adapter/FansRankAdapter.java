/*
 * Binds each fan-ranking entry to a row with an avatar, nickname, intimacy, fan level and group
 * name, and picks the background of the name badge from the fan level. The anchor and group names
 * are fixed for the whole list when the adapter is built.
 */
package com.landelia.doulan.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.FansRank;
import com.landelia.doulan.util.MiscUtils;

import java.util.List;

public class FansRankAdapter extends BaseQuickAdapter<FansRank, BaseViewHolder> {

    private String anchorName;
    private String groupName;

    public FansRankAdapter(int layoutResId, @Nullable List<FansRank> data, String anchorName, String groupName) {
        super(layoutResId, data);
        this.anchorName = anchorName;
        this.groupName = groupName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FansRank item) {
        Glide.with(mContext)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.list_item_fans_rank_header_img));
        helper.setText(R.id.list_item_fans_rank_name, item.getNickname());

        // Without a group name, the badge shows the anchor's name followed by 的粉丝团.
        if (MiscUtils.isEmpty(groupName)) {
            helper.setText(R.id.list_item_fans_rank_group_name, anchorName + "的粉丝团");
        } else {
            helper.setText(R.id.list_item_fans_rank_group_name, groupName);
        }
        helper.setText(R.id.list_item_fans_rank_qinmidu, item.getIntimacy());
        // The level string is parsed again on each test, so it must be an integer. Levels of 8 or
        // less pick the first background. A level of 12 falls in the 9 to 14 range and picks the
        // second. Levels 15 to 20 pick the third, and levels above 20 set no background.
        if (Integer.parseInt(item.getFans_level()) <= 8) {
            helper.setBackgroundRes(R.id.list_item_fans_rank_group_name_layout, R.mipmap.fans_level_1);
        } else if (8 < Integer.parseInt(item.getFans_level()) && Integer.parseInt(item.getFans_level()) <= 14) {
            helper.setBackgroundRes(R.id.list_item_fans_rank_group_name_layout, R.mipmap.fans_level_2);
        } else if (14 < Integer.parseInt(item.getFans_level()) && Integer.parseInt(item.getFans_level()) <= 20) {
            helper.setBackgroundRes(R.id.list_item_fans_rank_group_name_layout, R.mipmap.fans_level_3);
        }
        helper.setText(R.id.fans_level, item.getFans_level());
    }
}
