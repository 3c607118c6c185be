/*
 * A ranking of the room's supporters, with a header describing the current user's own standing.
 * onInitViews asks FansApi.loadRoomRank for the roomId stored by setRoomData. The GroupResponse
 * event then arrives on the main thread in onReceiver. onReceiver replaces the list backing the
 * adapter and fills the header from response.user: the user's rank and its colour, their diamond
 * total, and how far they are from the entry above them. When the user is not on the list, it
 * shows the distance to the last entry. formatDiamondCount is shared by the header and the row
 * binding, and shortens counts above 10000 into 万 units. EventBus registration happens in
 * onSetContentView and is undone in onDestroy.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.fans.api.FansApi;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends BaseFragment {
    FansApi liveApi;
    MyRecyclerView list;
    TextView myDiamondText;
    private TextView emptyText;
    private View selfMarker;
    RoundedImageView avatarView;
    TextView gapText;
    TextView rankText;
    TextView manageButton;
    TextView nicknameText;
    private LinearLayout emptyLayout;
    String roomId;
    String rankTitle;
    ArrayList<GroupResponse.Data> rankList = new ArrayList<>();
    Adapter adapter;
    GroupManageListener manageListener;
    boolean showEmptyHint = false;

    /**
     * Counts of 10000 or less come back unchanged; larger counts are divided by 10000 and rounded
     * half-up (mode 4) to one decimal. For example, "123456" gives "12.3万" and "10000" stays
     * "10000". Null, empty or non-integer input returns null.
     */
    public String formatDiamondCount(String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                float hourly = Integer.parseInt(date);
                if (10000 < hourly) {
                    date = new BigDecimal(hourly).divide(new BigDecimal(10000)).setScale(1, 4).toPlainString() + "万";

                }
                return date;

            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {


    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.manageButton:

                manageListener.onManageClick();
                break;
            default:
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        list = (MyRecyclerView) findViewById(R.id.mv_list);
        myDiamondText = (TextView) findViewById(R.id.money);
        selfMarker = findViewById(R.id.live_name);
        avatarView = (RoundedImageView) findViewById(R.id.userhead);
        gapText = (TextView) findViewById(R.id.gapText);
        rankText = (TextView) findViewById(R.id.tv_content);
        manageButton = (TextView) findViewById(R.id.manageButton);
        nicknameText = (TextView) findViewById(R.id.nickname);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_ll);
        emptyText = (TextView) findViewById(R.id.empty_text);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        if (liveApi == null) {
            liveApi = new FansApi(getActivity().getApplication());
        }
        // Uses whatever roomId setRoomData stored before this point. If none was stored, null is
        // requested.
        liveApi.loadRoomRank(roomId);
        adapter = new Adapter(getContext(), rankList);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(GroupResponse response) {
        // The list is cleared before adding, unlike FansFragment, so each response replaces the
        // ranking. Both response.data and response.user must be non-null.
        rankList.clear();
        rankList.addAll(response.data);
        adapter.notifyDataSetChanged();
        GlideImageLoader.loadPlaceholderImage(this, avatarView, response.user.avatar);
        // The header starts at zero diamonds and is overwritten below only when the user is found
        // or has a money value.
        myDiamondText.setText(String.format(getString(R.string.diamond), "0"));
        // For example, a 7-character name "abcdefg" becomes "abcde...". The response object itself
        // is changed.
        if (response.user.nickname.length() > 6)
            response.user.nickname = response.user.nickname.substring(0, 5) + "...";
        nicknameText.setText(response.user.nickname);
        if (rankList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (showEmptyHint) {

                emptyText.setText("还没有观众支持你~");
            }
            return;
        } else emptyLayout.setVisibility(View.GONE);
        // -1 means the user's userid was not found among the ranked entries. The loop does not
        // break on a match, so if the id appeared twice the later entry would win.
        int rank = -1;
        try {
            for (int i = 0; i < rankList.size(); i++) {
                // Each entry's userid must be non-null; only NumberFormatException is caught
                // around this block.
                if (rankList.get(i).userid.equals(response.user.userid)) {
                    rank = i;
                    if (i == 0) rankText.setTextColor(Color.parseColor("#FAD338"));
                    else if (i == 1) rankText.setTextColor(Color.parseColor("#A1C1FB"));
                    else if (i == 2) rankText.setTextColor(Color.parseColor("#ED8415"));
                    else rankText.setTextColor(Color.parseColor("#666666"));

                    myDiamondText.setText(String.format(getString(R.string.diamond), rankList.get(i).money));
                    // The header shows the rank 1-based, so index 0 appears as "1".
                    rankText.setText("" + (i + 1));
                    selfMarker.setVisibility(View.INVISIBLE);
                    if (i == 0) {
                        gapText.setVisibility(View.GONE);
                    } else {
                        // distance to the entry ranked one place higher
                        int gap = Integer.parseInt(rankList.get(i - 1).money) - Integer.parseInt(response.user.money);
                        // This uses response.user.money, not the matched entry's money. For
                        // example, if the entry above has "500" and the user has "320", the gap is
                        // 180. At index 2 the text reads 差180蓝钻超过2名, meaning overtake rank 2. A
                        // gap of exactly 0 hides the text.
                        gapText.setText("差" + formatDiamondCount(String.valueOf(gap)) + "蓝钻超过" + i + "名");
                        gapText.setVisibility(View.VISIBLE);
                        if (gap == 0) {

                            gapText.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // Reached only when the loop found no match. The empty-list case has already returned
            // above.
            if (rank == -1 && rankList.size() != 0) {
                // not ranked: distance to the last entry on the list
                int gap = Integer.parseInt(rankList.get(rankList.size() - 1).money) - (MiscUtils.isEmpty(response.user.money) ? 0 : Integer.parseInt(response.user.money));
                // For example, if the last entry has "1000" and the user's money is empty, the gap
                // is 1000 and the text reads 差1000蓝钻进榜.
                gapText.setText("差" + formatDiamondCount(String.valueOf(gap)) + "蓝钻进榜");
                nicknameText.setText(response.user.nickname);
                selfMarker.setVisibility(View.VISIBLE);


                if (MiscUtils.isEmpty(response.user.money)) {
                    gapText.setVisibility(View.VISIBLE);

                    myDiamondText.setText(String.format(getString(R.string.diamond), "0"));
                } else {
                    gapText.setVisibility(View.VISIBLE);
                    myDiamondText.setText(String.format(getString(R.string.diamond), response.user.money));
                }
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_live_group);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        manageButton.setOnClickListener(this);
    }

    /**
     * rankTitle must be non-null, because replaceAll is called on it. If onInitViews has already
     * created liveApi, the ranking reloads at once. Otherwise the stored roomId is used when
     * onInitViews runs.
     */
    public void setRoomData(String roomId, String rankTitle) {
        this.roomId = roomId;
        this.rankTitle = rankTitle.replaceAll("星光", "");
        if (liveApi != null)
            liveApi.loadRoomRank(roomId);
    }

    public class Adapter extends BaseAdapter<Adapter.ViewHolder, GroupResponse.Data> {

        public Adapter(final Context c, final ArrayList<GroupResponse.Data> dataList) {
            super(c, dataList);
        }

        @Override
        public View createItemView(final ViewGroup parent, final int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_group, parent, false);
        }

        @Override
        protected ViewHolder createViewHolder(final ViewGroup parent, final View convertView,
                                              final int viewType) {
            return new ViewHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(final ViewHolder holder, final int position) {
            GroupResponse.Data rank = getItem(position);
            // Positions 0 to 8 get a leading zero ("01" to "09"); from position 9 onward the plain
            // number is shown ("10").
            if (position < 9) {
                holder.rankNumberText.setText("0" + (position + 1));
            } else {
                holder.rankNumberText.setText(String.valueOf(position + 1));
            }
            holder.starText.setText("星光");
            holder.rankNumberText.setVisibility(View.VISIBLE);
            holder.gapView.setVisibility(View.GONE);
            if (position == 0)
                holder.rankNumberText.setTextColor(Color.parseColor("#F38465"));
            else if (position == 1)
                holder.rankNumberText.setTextColor(Color.parseColor("#E1AE06"));
            else if (position == 2)
                holder.rankNumberText.setTextColor(Color.parseColor("#898DF3"));
            else holder.rankNumberText.setTextColor(Color.parseColor("#FFBBBBBB"));
            // The list item's nickname is shortened in place. A re-bind shortens "abcde..." to the
            // same value, so repeated binds are stable.
            if (!TextUtils.isEmpty(rank.nickname)) {
                if (rank.nickname.length() > 6)
                    rank.nickname = rank.nickname.substring(0, 5) + "...";
            }
            holder.nicknameText.setText(rank.nickname);
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatarView, rank.avatar);
            // A money value that formatDiamondCount cannot parse yields null, which the TextView
            // shows as empty text.
            holder.moneyText.setText(formatDiamondCount(rank.money));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView rankNumberText;
            TextView nicknameText;
            TextView moneyText;
            TextView gapView;
            TextView starText;
            RoundedImageView avatarView;
            ImageView levelIcon;

            public ViewHolder(View convertView) {
                super(convertView);
                rankNumberText = (TextView) convertView.findViewById(R.id.rankNumberText);
                avatarView = (RoundedImageView) convertView.findViewById(R.id.userhead);
                nicknameText = (TextView) convertView.findViewById(R.id.nickname);
                moneyText = (TextView) convertView.findViewById(R.id.tv_money);
                gapView = (TextView) convertView.findViewById(R.id.gap);
                starText = (TextView) convertView.findViewById(R.id.tv_tip);
                levelIcon = (ImageView) convertView.findViewById(R.id.user_level);
            }
        }
    }

    public interface GroupManageListener {
        void onManageClick();
    }

    public void setManageListener(GroupManageListener manageListener) {
        this.manageListener = manageListener;
    }

    public void setEmptyHint(boolean hint) {
        this.showEmptyHint = hint;

    }


}
