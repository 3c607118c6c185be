/*
 * Bottom dialog listing PK contribution rankings in two tabs, each backed by one list in a
 * LivePKTimeFieldRankResponse: currentTab "0" shows data.rank and "1" shows data.other_rank.
 * setRankResponse stores the response and refills the shared rankItems list through refreshList.
 * setCurrentTab only recolours the tab headers, so the shown list changes at the next refreshList.
 * Tab taps are forwarded to a TabListener, which the caller must set before a tab can be tapped.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.pojo.LivePKTimeFieldRankResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import lib.util.ListUtil;

public class LivePKContributionRankDialog extends BaseDialog2 {

    LinearLayout tabLayout1;
    LinearLayout tabLayout2;
    TextView tabText1;
    TextView tabText2;
    View tabIndicator1;
    View tabIndicator2;
    ImageView emptyIcon;
    TextView emptyText;
    MyRecyclerView rankList;

    Adapter rankAdapter;
    /**
     * Used by rankAdapter as its data list. refreshList clears and refills this same instance
     * rather than replacing it, which is how the adapter sees the change.
     */
    ArrayList<LivePKTimeFieldRankResponse.Data.TimeFieldRank> rankItems;

    LivePKTimeFieldRankResponse rankResponse;
    TabListener tabListener;
    /**
     * Tab selector as a string: "0" for the first tab and its rank list, "1" for the second and
     * other_rank. Any other value leaves the tab colours as they were and shows an empty list.
     */
    String currentTab = "0";

    public LivePKContributionRankDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tabLL1:
                // A tap does not change currentTab, which changes only through setCurrentTab. The
                // tap repaints the headers with the current value and notifies tabListener.
                updateTabColors();
                tabListener.onTab2Selected();
                break;
            case R.id.tabLL2:
                updateTabColors();
                tabListener.onTab1Selected();
                break;
        }
    }

    private void refreshList() {
        // Before onInitViews the adapter is null and this does nothing. onInitViews calls
        // refreshList itself, so a response set before showing still appears.
        if (rankAdapter != null) {
            rankItems.clear();
            // A null response, null data or an empty list for the current tab leaves rankItems
            // empty, which shows the no-data icon and text.
            if (currentTab.equals("0") && rankResponse != null && rankResponse.data != null && !ListUtil.isEmpty(rankResponse.data.rank)) {
                rankItems.addAll(rankResponse.data.rank);
            } else if (currentTab.equals("1") && rankResponse != null && rankResponse.data != null && !ListUtil.isEmpty(rankResponse.data.other_rank)) {
                rankItems.addAll(rankResponse.data.other_rank);
            }
            if (rankItems.size() == 0) {
                emptyIcon.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyIcon.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);

            }
            rankAdapter.notifyDataSetChanged();
        }
    }

    void updateTabColors() {
        // Guards against calls made before onFindView has looked up the views, for example
        // setCurrentTab before show.
        if (tabLayout1 == null) {
            return;
        }
        if (currentTab.equals("0")) {
            tabText1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            tabText2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBBBBB));
            tabIndicator1.setVisibility(View.VISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
        } else if (currentTab.equals("1")) {
            tabText1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBBBBB));
            tabText2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for new data. The list is refilled at once for the tab currently selected.
     */
    public void setRankResponse(LivePKTimeFieldRankResponse stringListEntry) {
        this.rankResponse = stringListEntry;
        refreshList();
    }

    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Only recolours the headers. rankItems keeps the previous tab's entries until refreshList
     * runs again through setRankResponse.
     */
    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        updateTabColors();
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tabLayout1 = (LinearLayout) findViewById(R.id.tabLL1);
        tabLayout2 = (LinearLayout) findViewById(R.id.tabLL2);
        tabText1 = (TextView) findViewById(R.id.tv_tab);
        tabText2 = (TextView) findViewById(R.id.tv_tab_other);
        tabIndicator1 = findViewById(R.id.v_tab1);
        tabIndicator2 = findViewById(R.id.v_tab2);
        emptyIcon = (ImageView) findViewById(R.id.iv_no_data);
        emptyText = (TextView) findViewById(R.id.tv_no_data_desc);
        rankList = (MyRecyclerView) findViewById(R.id.my_list);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1, 0, Gravity.BOTTOM);

        rankItems = new ArrayList<>();
        rankAdapter = new Adapter(getContext(), rankItems);
        rankList.setAdapter(rankAdapter);
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Applies any tab and response that were set before the dialog was shown.
        updateTabColors();
        refreshList();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_pk_contribution_rank);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Callbacks for header taps. The dialog calls one per tap and does not switch tabs itself.
     */
    public interface TabListener {
        void onTab1Selected();

        void onTab2Selected();

    }

    public class Adapter extends BaseAdapter<Adapter.ViewHolder, LivePKTimeFieldRankResponse.Data.TimeFieldRank> {

        public Adapter(Context context, ArrayList<LivePKTimeFieldRankResponse.Data.TimeFieldRank> arrayList) {
            super(context, arrayList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_pk_contrbution_rank, null, false);
        }

        @Override
        protected void afterBindViewHolder(ViewHolder holder, int position) {
            LivePKTimeFieldRankResponse.Data.TimeFieldRank item = getItem(position);
            // The number icon is always hidden and the text number always shown, so a rebound row
            // never depends on its previous state.
            holder.rankNumberIcon.setVisibility(View.INVISIBLE);
            holder.rankNumber.setVisibility(View.VISIBLE);
            // Ranks are shown 1-based and padded to two digits below ten: position 0 shows "01",
            // position 8 shows "09", position 9 shows "10".
            if (position < 9) {

                holder.rankNumber.setText("0" + (position + 1));
            } else {
                holder.rankNumber.setText((position + 1) + "");
            }

            // The first three positions each get their own number colour and badge image, though
            // the badge stays hidden in every branch. Later positions share one number colour.
            if (position == 0) {
                //gold
                holder.rankNumber.setTextColor(Color.parseColor("#F38465"));
                holder.rankBadge.setVisibility(View.GONE);
                holder.rankBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_rank_first));
            } else if (position == 1) {
                //silver
                holder.rankNumber.setTextColor(Color.parseColor("#E1AE06"));
                holder.rankBadge.setVisibility(View.GONE);
                holder.rankBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_rank_second));
            } else if (position == 2) {
                //bronze
                holder.rankNumber.setTextColor(Color.parseColor("#898DF3"));
                holder.rankBadge.setVisibility(View.GONE);
                holder.rankBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_rank_thirty));
            } else {
                holder.rankNumber.setTextColor(Color.parseColor("#1abbbbbb"));
                holder.rankBadge.setVisibility(View.GONE);
            }
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatar, item.avatar);
            // The level icon is loaded from a URL that ApiUrls builds from user_level. money is
            // shown as the text the response carries.
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.levelIcon, ApiUrls.getUserLevelIconUrl(item.user_level));
            holder.nickname.setText(item.nickname);
            holder.money.setText(item.money);


        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new ViewHolder(view);
        }

        /**
         * Holds the row views, looked up once per inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView rankNumberIcon, levelIcon;
            TextView rankNumber;
            RoundedImageView avatar;
            TextView nickname;
            TextView money;
            ImageView rankBadge;

            public ViewHolder(View view) {
                super(view);
                rankNumberIcon = (ImageView) view.findViewById(R.id.iv_number_icon);
                rankNumber = (TextView) view.findViewById(R.id.tv_rank_number);
                avatar = (RoundedImageView) view.findViewById(2131298169);
                nickname = (TextView) view.findViewById(R.id.tv_nickname);
                money = (TextView) view.findViewById(R.id.tv_cost_money);
                rankBadge = (ImageView) view.findViewById(R.id.rank_bg);
                levelIcon = (ImageView) view.findViewById(R.id.user_level);
            }
        }
    }

}
