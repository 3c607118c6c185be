/*
 * A list of a room's fans, filled through EventBus. onSetContentView registers the fragment and
 * onDestroy unregisters it. onInitViews calls FansApi.loadFans with the room owner's user id, and
 * the FansResponse event arrives on the main thread in onReceiveData. There the rows are appended
 * to the shared fans list that backs the adapter. setRoomInfo must be called before onInitViews,
 * which reads roomInfo.userid. setNoFansHint only takes effect if set before onInitViews. The
 * manage row hands off to a FansManageListener, and the buy row opens the guard purchase screen.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.fragment;

import android.content.Context;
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
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.FansResponse;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveBuyGuardActivity;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansFragment extends BaseFragment {


    FansApi liveApi;
    MyRecyclerView fansList;

    LinearLayout buyGuardLayout;
    LinearLayout emptyLayout;
    LinearLayout manageLayout;
    TextView emptyText;
    RoomInfo roomInfo;
    String roomId;
    Adapter adapter;
    /**
     * The same list instance is handed to the adapter. Rows are added here and shown with
     * notifyDataSetChanged, so this reference must not be replaced.
     */
    ArrayList<FansResponse.Data> fans = new ArrayList<>();
    FansManageListener manageListener;


    /**
     * Read once in onInitViews. Setting it later does not change the views already set up.
     */
    boolean noFansHint=false;



    public void setRoomInfo(RoomInfo info) {
        this.roomInfo = info;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case R.id.zhuboLL:

                if (fans!=null){

                    // For example, with 2 loaded fans a toast is shown and the listener is not
                    // called; with 3 or more it is. setManageListener must have been called first,
                    // or this click throws a NullPointerException.
                    if (fans.size()<3){

                        showToastShort("最少需要三个守护才可以管理");
                        return;
                    }

                }

                manageListener.onManageClick();
                break;

            case R.id.buyGuardLL:
                LiveBuyGuardActivity.start(getContext(),roomInfo);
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
        fansList = (MyRecyclerView) findViewById(R.id.mv_list);
        buyGuardLayout=(LinearLayout) findViewById(R.id.buyGuardLL);
        emptyLayout=(LinearLayout) findViewById(R.id.empty_ll);
        manageLayout=(LinearLayout) findViewById(R.id.zhuboLL);
        emptyText=(TextView) findViewById(R.id.tv_tip);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        liveApi = new FansApi(getActivity().getApplication());
        // Loads by the room owner's userid, not roomId. The result comes back later as a
        // FansResponse event, not as a return value.
        liveApi.loadFans(roomInfo.userid);
        adapter = new FansFragment.Adapter(getContext(), fans);
        fansList.setAdapter(adapter);
        fansList.setLayoutManager(new LinearLayoutManager(getContext()));

        // When set, the hint also makes the manage row visible and replaces the empty-state tip
        // text.
        if (noFansHint){
            manageLayout.setVisibility(View.VISIBLE);
            emptyText.setText("还没有粉丝守护你～");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(FansResponse response) {

        // Each response's data is appended rather than replacing the list, so every FansResponse
        // event adds its rows to those already shown. response.data must be non-null.
        fans.addAll(response.data);
        adapter.notifyDataSetChanged();
        // The empty state is based on the total list size after appending. It is only hidden once
        // at least one row has arrived.
        if (fans.size() == 0) {

            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    public class Adapter extends BaseAdapter<Adapter.ViewHolder, FansResponse.Data> {

        public Adapter(final Context c, final ArrayList<FansResponse.Data> dataList) {
            super(c, dataList);
        }

        @Override
        public View createItemView(final ViewGroup parent, final int viewType) {
            // A viewType of 1 comes from getItemViewType and only happens at position 0.
            if (viewType == 1)
                return LayoutInflater.from(getContext()).inflate(R.layout.item_fans_one, parent, false);
            else
                return LayoutInflater.from(getContext()).inflate(R.layout.item_fans, parent, false);
        }

        @Override
        protected ViewHolder createViewHolder(final ViewGroup parent, final View convertView,
                                              final int viewType) {
            return new ViewHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(final ViewHolder holder, final int position) {
            FansResponse.Data rank = getItem(position);
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatarView, rank.avatar);
            holder.nicknameText.setText(rank.nickname);
            // A null or empty money value is shown as "0".
            if (!TextUtils.isEmpty(rank.money))
                holder.moneyText.setText(rank.money);
            else holder.moneyText.setText("0");

            // The level badge image is loaded from a URL built by ApiUrls.getUserLevelIconUrl from
            // the row's user_level.
            GlideImageLoader.loadPlaceholderImage(this.getContext(), holder.userLevelIcon, ApiUrls.getUserLevelIconUrl(rank.user_level));

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nicknameText;
            public TextView moneyText;
            public ImageView levelIcon;
            public RoundedImageView avatarView;
            public ImageView userLevelIcon;
            public ImageView badgeIcon;


            public ViewHolder(View convertView) {
                super(convertView);
                avatarView = convertView.findViewById(R.id.userhead);
                nicknameText = convertView.findViewById(R.id.nickname);
                levelIcon = convertView.findViewById(R.id.iv_icon);
                moneyText = convertView.findViewById(R.id.money);
                userLevelIcon =convertView.findViewById(R.id.iv_user_level);
                badgeIcon = convertView.findViewById(R.id.iv_badge);

            }
        }

        // the first row uses the highlighted top layout
        @Override
        public int getItemViewType(int position) {
            if (position == 0) return 1;
            return 0;
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_live_fans);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        buyGuardLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
    }

    public interface FansManageListener{

        void onManageClick();
    }


    public void setNoFansHint(boolean noFansHint) {
        this.noFansHint = noFansHint;
    }


    public void setManageListener(FansManageListener manageListener) {
        this.manageListener = manageListener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


}
