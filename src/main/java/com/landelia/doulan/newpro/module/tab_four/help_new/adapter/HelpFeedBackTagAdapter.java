/*
 * Feeds a RecyclerView with feedback-category tiles. Each row inflates item_help_tag, loads the
 * item's img into its image view, and sets its side spacers from its position so the tiles line up
 * in groups of three. Tapping a tile opens HelpFeedBackTypeActivity through ActivityRouter,
 * passing the category id and name. The list given to the constructor is also passed to
 * BaseAdapter, and notifyData refills that same list in place before refreshing.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTypeActivity;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

public class HelpFeedBackTagAdapter extends BaseAdapter<HelpFeedBackTagAdapter.TagViewHolder, HelpFeedBackTagData> {
    /**
     * Holds the constructor's list, which was also passed to super; notifyData edits this object
     * in place rather than replacing it.
     */
    ArrayList<HelpFeedBackTagData> datas;
    /**
     * Used for image loading and as the Activity that starts the category screen, so it must be an
     * Activity instance or the cast in onClick throws ClassCastException.
     */
    Context context;

    class TagViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View leftSpace;
        View rightSpace;

        public TagViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            leftSpace = view.findViewById(R.id.v_space_left);
            rightSpace = view.findViewById(R.id.v_space_right);
        }
    }

    public HelpFeedBackTagAdapter(Context context, ArrayList<HelpFeedBackTagData> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected TagViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new TagViewHolder(itemView);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_help_tag, parent, false);
    }

    @Override
    protected void afterBindViewHolder(TagViewHolder holder, int position) {
        final HelpFeedBackTagData item = getItem(position);

        // A new listener is set on every bind, so a recycled holder opens the category of the item
        // it now shows.
        if (holder.imageView != null) {
            holder.imageView.setOnClickListener(new TagClickListener(item));
            //加载图片
            ImageLoader.load(context, holder.imageView, item.img);
        }

        //为了对齐，根据位置决定左右间隙的显示
        int position2 = position + 1;

        if (position2 % 3 == 1) {
            holder.leftSpace.setVisibility(View.GONE);
            holder.rightSpace.setVisibility(View.VISIBLE);
        } else if (position2 % 3 == 0) {
            holder.leftSpace.setVisibility(View.VISIBLE);
            holder.rightSpace.setVisibility(View.GONE);
        } else {
            holder.leftSpace.setVisibility(View.VISIBLE);
            holder.rightSpace.setVisibility(View.VISIBLE);
        }
    }

    class TagClickListener implements View.OnClickListener {
        HelpFeedBackTagData data;

        public TagClickListener(HelpFeedBackTagData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_img:
                    // The category id goes in as "id" and its name as "title".
                    Intent intent = new Intent(context, HelpFeedBackTypeActivity.class);
                    intent.putExtra("id", data.cateid);
                    intent.putExtra("title", data.name);
                    ActivityRouter.get("HELPFEEDBACKTYPEACTIVITY").start((Activity) context, intent);
                    break;
            }
        }
    }

    /**
     * Replaces the contents with list and redraws every row through notifyDataSetChanged.
     */
    public void notifyData(ArrayList<HelpFeedBackTagData> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }


}
