/*
 * Binds each fan privilege to a row with an icon, a name and an unlock text, such as "LV.5解锁" for
 * level 5. A lock covers any privilege whose light value is not "1". A stored preference switches
 * between two styles. When it reads "1", only the texts and the lock are set. Otherwise the text
 * colours and the list_item_fans_privilege_expir view also follow the light value.
 */
package com.landelia.doulan.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.FansPrivilege;
import com.landelia.doulan.util.MiscUtils;

import java.util.List;

public class FansPrivilageAdapter extends BaseQuickAdapter<FansPrivilege, BaseViewHolder> {

    public FansPrivilageAdapter(int layoutResId, @Nullable List<FansPrivilege> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FansPrivilege item) {
        Glide.with(mContext)
                .load(item.getIcon())
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into((ImageView) helper.getView(R.id.iv_fans_task_item_img));

        // The preference is read on every bind and compared with equals, so it must return a
        // non-null string.
        if (MiscUtils.getPreference(mContext, "sp_is_light").equals("1")) {
            helper.setText(R.id.iv_fans_task_item_name, item.getName());
            helper.setText(R.id.iv_fans_task_item_info, "LV." + item.getLevel() + "解锁");
            if (item.getLight().equals("1")) {
                helper.getView(R.id.lock_view).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.lock_view).setVisibility(View.VISIBLE);

            }
        } else {
            helper.setText(R.id.iv_fans_task_item_name, item.getName());
            helper.setText(R.id.iv_fans_task_item_info, "LV." + item.getLevel() + "解锁");
            // A lit privilege gets grey name and info text and no lock.
            if (item.getLight().equals("1")) {
                helper.setVisible(R.id.list_item_fans_privilege_expir, true);
                helper.setTextColor(R.id.iv_fans_task_item_name, Color.parseColor("#c1c1c1"));
                helper.setTextColor(R.id.iv_fans_task_item_info, Color.parseColor("#c1c1c1"));
                helper.getView(R.id.lock_view).setVisibility(View.GONE);
            } else {
                // An unlit privilege gets darker text colours, with the lock shown.
                helper.setGone(R.id.list_item_fans_privilege_expir, true);
                helper.setTextColor(R.id.iv_fans_task_item_name, Color.parseColor("#999999"));
                helper.setTextColor(R.id.iv_fans_task_item_info, Color.parseColor("#333333"));
                helper.getView(R.id.lock_view).setVisibility(View.VISIBLE);

            }
        }
    }
}
