/*
 * Shows one live-room leaderboard, with the total coins on top and the ranked users below.
 * updateParams sets the room and rank type and asks LiveRoomApi for the board. The fragment
 * registers on EventBus when its content is set, and it replaces its list from each
 * LiveRankResponse whose type equals its rank type. Tapping a row posts that row's data back onto
 * the bus. The presenter only exists after onSetContentView, so a request made before then is not
 * sent.
 */
package com.landelia.doulan.newpro.module.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.newpro.module.live.pojo.LiveRankResponse;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRankFragment extends BaseFragment {

    /**
     * Rank category passed to the server and compared with each incoming response's type; while it
     * is empty, no request is made.
     */
    String rankType;
    String roomId;
    LiveRoomApi presenter;

    TextView totalCoinText;
    MyRecyclerView recyclerView;

    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<LiveRankResponse.Data> rankList = new ArrayList<>();
    Adapter adapter;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // Unregistering is guarded so that any exception it throws is only printed, and
        // super.onDestroy still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        totalCoinText = (TextView) findViewById(R.id.tv_all_coin);
        recyclerView = (MyRecyclerView) findViewById(R.id.mv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // Needs recyclerView, which onFindView assigns, and binds the adapter to rankList itself.
        adapter = new Adapter(getContext(), rankList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Runs on the main thread because it writes to views. A response whose type differs from
     * rankType is ignored, so several of these fragments can listen on the same bus and each keeps
     * only its own board.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecive(LiveRankResponse response) {
        if (response.type.equals(rankType)) {
            rankList.clear();
            // An empty or null total is shown as "0" instead of a blank label.
            if (TextUtils.isEmpty(response.total_money)) {
                totalCoinText.setText("0");
            } else {
                totalCoinText.setText(response.total_money);
            }
            // The previous rows were cleared above, so this replaces the board rather than
            // appending to it.
            rankList.addAll(response.data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_live_rank);

        // The presenter is created here, so requestData does nothing until this has run. The
        // registration check matters because EventBus throws if the same subscriber registers
        // twice.
        presenter = new LiveRoomApi(getActivity().getApplication());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sends a request only when the presenter exists and both the room id and the rank type are
     * non-empty; otherwise the call quietly does nothing.
     */
    public void requestData() {
        // 请求排行榜数据
        if (presenter != null && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(rankType)) {
            presenter.loadDayWeekRank(roomId, rankType);
        }
    }

    /**
     * Stores both values and requests at once. If it runs before onSetContentView, the values are
     * kept but nothing is sent, so requestData must be called again later.
     */
    public void updateParams(String roomId, String rankType) {
        this.roomId = roomId;
        this.rankType = rankType;

        requestData();
    }

    public class Adapter extends BaseAdapter<Adapter.ViewHolder, LiveRankResponse.Data> {

        public Adapter(Context context, ArrayList<LiveRankResponse.Data> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_live_rank, parent, false);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(ViewHolder holder, int position) {
            LiveRankResponse.Data data = getItem(position);

            holder.avatarView.setAvatarUrl(data.avatar);
            holder.genderView.setGender(data.gender);
            holder.levelView.setLevel(data.level);
            holder.nicknameText.setText(data.nickname);
            holder.coinText.setText(data.money);

            // The top three rows show medal images and hide the number text. From the fourth row
            // on, a plain background carries the 1-based rank; for example, position 3 shows "4".
            // Each branch sets the visibility explicitly because row views are recycled.
            if (position == 0) {
                holder.numberIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_rank_no1));
                holder.numberText.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.numberIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_rank_no2));
                holder.numberText.setVisibility(View.GONE);
            } else if (position == 2) {
                holder.numberIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_rank_no3));
                holder.numberText.setVisibility(View.GONE);
            } else {
                holder.numberIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_rank_no_bg));
                holder.numberText.setVisibility(View.VISIBLE);
                holder.numberText.setText(position + 1 + "");
            }
            // A new listener is made on every bind so that it captures this row's current data.
            holder.itemView.setOnClickListener(new RankItemClickListener(data));

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView numberIcon;
            TextView numberText;
            AvatarView avatarView;
            TextView nicknameText;
            GenderView genderView;
            LevelView levelView;
            TextView coinText;

            public ViewHolder(View itemView) {
                super(itemView);

                numberIcon = itemView.findViewById(R.id.iv_number);
                numberText = itemView.findViewById(R.id.tv_number);
                avatarView = itemView.findViewById(R.id.av_head);
                nicknameText = itemView.findViewById(R.id.tv_nickname);
                genderView = itemView.findViewById(R.id.gv_gender);
                levelView = itemView.findViewById(R.id.lv_level);
                coinText = itemView.findViewById(R.id.tv_coin_number);
            }
        }

        /**
         * Posts the tapped rank entry itself on the default EventBus, so the reaction is left to
         * whichever subscriber takes LiveRankResponse.Data.
         */
        public class RankItemClickListener implements View.OnClickListener {
            LiveRankResponse.Data data;

            public RankItemClickListener(LiveRankResponse.Data data) {
                this.data = data;
            }

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(data);
            }
        }
    }
}
