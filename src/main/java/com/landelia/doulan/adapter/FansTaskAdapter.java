/*
 * Binds the intimacy tasks to rows and chooses each row's info text and button label by adapter
 * position, so the list must hold the gift, watch and gift-sending tasks in that order. A task
 * with a recorded intimacy total shows "+total" in place of its button. Tapping a button reports
 * the row's position to the index callback.
 */
package com.landelia.doulan.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.FansTask;
import com.landelia.doulan.callback.IndexCallback;
import com.landelia.doulan.util.MiscUtils;

import java.util.List;

/**
 * @description: 亲密度任务
 */
public class FansTaskAdapter extends BaseQuickAdapter<FansTask, BaseViewHolder> {

    private IndexCallback listener;

    public FansTaskAdapter(int layoutResId, @Nullable List<FansTask> data, IndexCallback listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final FansTask item) {


        Glide.with(mContext)
                .load(item.getIcon())
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into((ImageView) holder.getView(R.id.iv_fans_task_item_img));
        holder.setText(R.id.iv_fans_task_item_name, item.getTask_name());
        // Only positions 0 to 2 get an info text and button label here.
        if (holder.getAdapterPosition() == 0) {
            holder.setText(R.id.iv_fans_task_item_info, item.getIntimacy_max() + "亲密度");
            holder.setText(R.id.iv_fans_task_item_go_task_btn, "去赠送");
        } else if (holder.getAdapterPosition() == 1) {
            // The unit value is read as seconds and shown in whole minutes by integer division:
            // "300" gives 5 and "90" gives 1.
            holder.setText(R.id.iv_fans_task_item_info, item.getIntimacy_max() + "亲密度(" + item.getUnit_intimacy() + "亲密度/" + Integer.parseInt(item.getUnit_value()) / 60 + "分钟)");
            holder.setText(R.id.iv_fans_task_item_go_task_btn, "去观看");
        } else if (holder.getAdapterPosition() == 2) {
            // At this position the unit value is shown unconverted, as a count of 蓝钻.
            holder.setText(R.id.iv_fans_task_item_info, item.getIntimacy_max() + "亲密度(" + item.getUnit_intimacy() + "亲密度/" + Integer.parseInt(item.getUnit_value())  + "蓝钻)");
            holder.setText(R.id.iv_fans_task_item_go_task_btn, "送礼物");
        }

        // A non-empty total replaces the button with the score text.
        if (!MiscUtils.isEmpty(item.getIntimacy_tatal())) {
            holder.getView(R.id.iv_fans_task_item_go_task_btn).setVisibility(View.GONE);
            holder.getView(R.id.iv_fans_task_item_score).setVisibility(View.VISIBLE);
            holder.setText(R.id.iv_fans_task_item_score, "+" + item.getIntimacy_tatal());
        } else {
            holder.getView(R.id.iv_fans_task_item_go_task_btn).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_fans_task_item_score).setVisibility(View.GONE);
        }


        holder.getView(R.id.iv_fans_task_item_go_task_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it follows moves; it is
                // RecyclerView.NO_POSITION if the row is no longer in the adapter. The listener
                // must be non-null.
                listener.onIndexChanged(holder.getAdapterPosition());
            }
        });

    }
}
