/*
 * Draws the rank list in the shape built by PersonalRankActivity.onReceive. Position 0 is a header
 * that shows position1..position3 of one synthetic item, and every later position is a single
 * ranked row. The type set by the activity decides whether a row shows totalpoint with 魅力 or
 * totalcost with 蓝币. Tapping an avatar or a row opens UserDetailActivity through ActivityRouter,
 * passing the userid of the tapped user.
 */
package com.landelia.doulan.newpro.module.tab_four.rank.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.rank.pojo.PersonalRankResponse;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

import java.util.ArrayList;

public class PersonalRankAdapter extends BaseAdapter<PersonalRankAdapter.ViewHolder, PersonalRankResponse.Data> {

    /**
     * View type of the header row; every other position uses type 1.
     */
    final int TOP3 = 0;

    //0 惊喜/1 富豪

    int type = 0;

    public PersonalRankAdapter(Context context, ArrayList<PersonalRankResponse.Data> fastMessageList) {
        super(context, fastMessageList);
    }

    /**
     * This does not redraw existing rows, so they keep the old label until the next
     * notifyDataSetChanged, which the activity's refresh triggers.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the top-three layout.
        if (viewType == TOP3) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank_top3, viewGroup, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank, viewGroup, false);
        }

    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // One holder class serves both layouts.
        return new ViewHolder(itemView);
    }


    @Override
    protected void afterBindViewHolder(ViewHolder holder, int i) {
        PersonalRankResponse.Data data = getItem(i);
        // Index 0 is always treated as the header. For any position that is null, its avatar and
        // name views are left as they were.
        if (i == 0) {
            //前三

            if (data.position1 != null) {
                holder.tv_name1.setText(data.position1.nickname);
                holder.avatarView1.setAvatarUrl(data.position1.avatar);
                holder.avatarView1.setOnClickListener(new ItemClickListener(data));
            }

            if (data.position2 != null) {
                holder.tv_name2.setText(data.position2.nickname);
                holder.avatarView2.setAvatarUrl(data.position2.avatar);
                holder.avatarView2.setOnClickListener(new ItemClickListener(data));
            }

            if (data.position3 != null) {
                holder.tv_name3.setText(data.position3.nickname);
                holder.avatarView3.setAvatarUrl(data.position3.avatar);
                holder.avatarView3.setOnClickListener(new ItemClickListener(data));
            }

        } else {
            holder.avatarView.setAvatarUrl(data.avatar);
            holder.tv_name.setText(data.nickname);
            holder.iv_gender.setGender(data.gender);
            holder.levelView.setLevel(data.level);
            // Rank number is i + 3 because row 0 covers ranks 1 to 3; row 1 shows 4, row 2 shows
            // 5.
            holder.tv_position.setText((i + 3) + "");
            if (type == 0)
                holder.tv_number.setText(data.totalpoint + " 魅力");
            else
                holder.tv_number.setText(data.totalcost + " 蓝币");
            // The row listener is given the row's own Data; unless the row view's id matches an
            // avatar id, it opens the default case with item.userid.
            holder.itemView.setOnClickListener(new ItemClickListener(data));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on the item's contents.
        if (position == 0) {
            return TOP3;
        } else
            return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public AvatarView avatarView1;

        public AvatarView avatarView2;

        public AvatarView avatarView3;

        public TextView tv_name1;

        public TextView tv_name2;

        public TextView tv_name3;

        public AvatarView avatarView;

        public TextView tv_name;

        public GenderView iv_gender;

        public TextView tv_number;

        public TextView tv_position;

        public LevelView levelView;

        /**
         * Ids from both layouts are looked up; findViewById returns null for views that are not in
         * the inflated layout, so each holder has only the fields of its own layout set.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView1 = itemView.findViewById(R.id.avatarView1);

            avatarView2 = itemView.findViewById(R.id.avatarView2);

            avatarView3 = itemView.findViewById(R.id.avatarView3);

            tv_name1 = itemView.findViewById(R.id.tv_name1);

            tv_name2 = itemView.findViewById(R.id.tv_name2);

            tv_name3 = itemView.findViewById(R.id.tv_name3);

            tv_position = itemView.findViewById(R.id.tv_position);

            avatarView = itemView.findViewById(R.id.avatarView);

            tv_name = itemView.findViewById(R.id.tv_name);

            iv_gender = itemView.findViewById(R.id.iv_gender);

            tv_number = itemView.findViewById(R.id.tv_number);

            levelView = itemView.findViewById(R.id.levelView);
        }
    }

    /**
     * For the header, all three avatars share the same header Data, and onClick uses the tapped
     * view's id to pick position1, position2 or position3.
     */
    public class ItemClickListener implements View.OnClickListener {
        PersonalRankResponse.Data item;

        public ItemClickListener(PersonalRankResponse.Data item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.avatarView1:
                    Intent intent = new Intent(getContext(), UserDetailActivity.class);
                    intent.putExtra("userid", item.position1.userid);
                    // The cast needs the adapter's context to be an Activity; the activity passes
                    // itself when building the adapter.
                    ActivityRouter.forName("USERDETAILACTIVITY").start((Activity) getContext(), intent);
                    break;

                case R.id.avatarView2:
                    Intent intent2 = new Intent(getContext(), UserDetailActivity.class);
                    intent2.putExtra("userid", item.position2.userid);
                    ActivityRouter.forName("USERDETAILACTIVITY").start((Activity) getContext(), intent2);
                    break;

                case R.id.avatarView3:
                    Intent intent3 = new Intent(getContext(), UserDetailActivity.class);
                    intent3.putExtra("userid", item.position3.userid);
                    ActivityRouter.forName("USERDETAILACTIVITY").start((Activity) getContext(), intent3);
                    break;

                default:
                    Intent defIntent = new Intent(getContext(), UserDetailActivity.class);
                    defIntent.putExtra("userid", item.userid);
                    ActivityRouter.forName("USERDETAILACTIVITY").start((Activity) getContext(), defIntent);
                    break;
            }
        }
    }
}
