/*
 * Bottom-sheet dialog for starting a live PK, moving between a chooser panel, a list of all
 * waiting hosts and a list of friends. Tapping a chooser entry empties the matching list, shows
 * its panel and asks PkRequester for data. The results come back through setAllData or
 * setFriendData, which refill the dialog's lists and refresh the adapters. Invite and random-PK
 * taps go to the PkInviteListener, with "5" as the second argument for all-host and random
 * requests and "" for friend invites. Each show() starts again on the chooser panel.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.dialog.pk.PkRequester;
import com.landelia.doulan.newpro.module.live.pojo.LivePKAllResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import lib.util.ListUtil;

public class LivePkDialog extends BaseDialog2 {

    RelativeLayout closeLayout;

    ImageView helpIcon;

    RoundedImageView myAvatar;

    ImageView rankLevelIcon;

    TextView randomText;

    MyRecyclerView allList;

    MyRecyclerView friendList;

    TextView applyPkText;

    LinearLayout emptyLayout;

    ImageView pkIcon;

    TextView pkText;

    ImageView friendIcon;

    TextView friendText;

    ConstraintLayout pkSelectLayout;

    ConstraintLayout pkAllLayout;

    ConstraintLayout pkFriendLayout;

    ImageView backIcon;

    ImageView friendBackIcon;

    ImageView settingIcon;

    private RelativeLayout inviteRowLayout;

    private RelativeLayout pkRowLayout;

    private RelativeLayout emptyRowLayout;

    /**
     * Backing list handed to allAdapter in onInitViews. setAllData and the PK entry click change
     * it in place rather than replacing it.
     */
    ArrayList<LivePKAllResponse.Data> allData = new ArrayList<LivePKAllResponse.Data>();

    ArrayList<LivePKFriendResponse.Data> friendData = new ArrayList<LivePKFriendResponse.Data>();

    AllInviteAdapter allAdapter;

    FriendInviteAdapter friendAdapter;

    LivePKHelpDialog helpDialog;

    /**
     * Built once in onInitViews against the application context. It sends the wait-list,
     * friend-list and wait-PK requests.
     */
    PkRequester roomDialogHelper;

    private UserQueryHelper userQueryHelper;

    /**
     * Receives invite and random-PK requests. The adapters call it without a null check, so it
     * must be set before a list row is tapped.
     */
    PkInviteListener listener;

    public LivePkDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes the result of a wait-list request. allAdapter and roomDialogHelper must already exist,
     * so onInitViews must have run. allResponse.data must be non-null, because addAll throws
     * NullPointerException on null.
     */
    public void setAllData(LivePKAllResponse allResponse) {

        allData.clear();
        allData.addAll(allResponse.data);
        allAdapter.notifyDataSetChanged();

        // Every refresh of the all-host list also sends a wait-PK request. The cast throws
        // ClassCastException unless the host activity is a BaseActivity.
        roomDialogHelper.requestWaitPk((BaseActivity) getActivity());

        // emptyLayout is only made visible here. The PK entry click hides it again before each new
        // request, so a later non-empty result does not need to hide it.
        if (ListUtil.isEmpty(allData)) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same refill pattern as setAllData, but with no empty-state view and no follow-up request.
     * allResponse.data must be non-null.
     */
    public void setFriendData(LivePKFriendResponse allResponse) {
        friendData.clear();
        friendData.addAll(allResponse.data);
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * user.user_info must be non-null. An empty season level hides the icon with INVISIBLE, so its
     * space in the layout is kept.
     */
    public void showRankLevel(User user) {
        String season_rank_level = user.user_info.season_rank_level;
        if (TextUtils.isEmpty(season_rank_level)) {
            rankLevelIcon.setVisibility(View.INVISIBLE);
        } else {
            rankLevelIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.loadPlaceholderImage(getContext(), rankLevelIcon, ApiUrls.getRankLevelSmallIconUrl(season_rank_level));
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeLayout = findViewById(R.id.rl_close);
        helpIcon = findViewById(R.id.iv_help);
        myAvatar = findViewById(R.id.my_avatar);
        rankLevelIcon = findViewById(R.id.iv_rank_level);

        allList = findViewById(R.id.mv_all_list);
        friendList = findViewById(R.id.mv_friend_list);
        applyPkText = findViewById(R.id.tv_apply_pk);

        emptyLayout = findViewById(R.id.emptyLL);

        pkIcon = findViewById(R.id.iv_pk_icon);
        pkText = findViewById(R.id.tv_pk_txt);
        friendIcon = findViewById(R.id.iv_friend_icon);
        friendText = findViewById(R.id.tv_friend_txt);

        pkSelectLayout = findViewById(R.id.pkselCL);
        pkAllLayout = findViewById(R.id.pkallCL);
        pkFriendLayout = findViewById(R.id.pkfriendCL);

        backIcon = findViewById(R.id.iv_close);
        friendBackIcon = findViewById(R.id.iv_frend_back);
        settingIcon = findViewById(R.id.iv_setting);

        emptyRowLayout = findViewById(R.id.emptyRL);
        pkRowLayout = findViewById(R.id.rv_pk);
        inviteRowLayout = findViewById(R.id.rv_invite);

        randomText = findViewById(R.id.tv_random);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1.0F, 0.0F, Gravity.BOTTOM);

        allAdapter = new AllInviteAdapter(getContext(), allData);
        allList.setAdapter(allAdapter);
        allList.setLayoutManager(new LinearLayoutManager(getContext()));

        friendAdapter = new FriendInviteAdapter(getContext(), friendData);
        friendList.setAdapter(friendAdapter);
        friendList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Helpers are created only when absent, so running onInitViews again keeps the existing
        // instances.
        if (roomDialogHelper == null) {
            roomDialogHelper = new PkRequester(App.getInstance());
        }

        if (userQueryHelper == null) {
            userQueryHelper = new UserQueryHelper(App.getInstance());
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_pk);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Every clickable view routes to this dialog's onClick, which switches on the view id. A
        // new clickable view needs both a registration here and a case there.
        closeLayout.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        applyPkText.setOnClickListener(this);

        pkIcon.setOnClickListener(this);
        pkText.setOnClickListener(this);
        friendIcon.setOnClickListener(this);
        friendText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        friendBackIcon.setOnClickListener(this);

        pkSelectLayout.setOnClickListener(this);
        pkAllLayout.setOnClickListener(this);
        pkFriendLayout.setOnClickListener(this);

        settingIcon.setOnClickListener(this);

        pkRowLayout.setOnClickListener(this);
        inviteRowLayout.setOnClickListener(this);

        randomText.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The null checks let show() run before onFindView has filled these fields. Once they are
        // set, each show starts on the chooser panel with both list panels hidden.
        if (pkSelectLayout != null && pkAllLayout != null && pkFriendLayout != null) {
            pkSelectLayout.setVisibility(View.VISIBLE);
            pkAllLayout.setVisibility(View.GONE);
            pkFriendLayout.setVisibility(View.GONE);
        }

        super.show();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    public void setListener(PkInviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Entering the all-host panel empties the list and hides the empty view before a new
            // wait-list request; the results arrive later through setAllData. The avatar comes
            // from the cached user, whose user_info must be non-null, and queryUserSaveCacheInfo
            // asks for that cache to be refreshed.
            case R.id.rv_pk:
            case R.id.iv_pk_icon:
            case R.id.tv_pk_txt: {
                allData.clear();
                emptyLayout.setVisibility(View.GONE);

                pkSelectLayout.setVisibility(View.GONE);
                pkAllLayout.setVisibility(View.VISIBLE);

                GlideImageLoader.loadPlaceholderImage(getContext(), myAvatar, UserCache.getInstance().getCache().user_info.avatar);
                userQueryHelper.queryUserSaveCacheInfo();

                roomDialogHelper.requestWaitList();
                break;
            }
            // Counterpart for the friend panel: it empties friendData and requests the friend
            // list, which arrives through setFriendData.
            case R.id.rv_invite:
            case R.id.iv_friend_icon:
            case R.id.tv_friend_txt: {
                friendData.clear();

                pkSelectLayout.setVisibility(View.GONE);
                pkFriendLayout.setVisibility(View.VISIBLE);
                roomDialogHelper.requestFriendsPk();

                break;
            }

            // Back arrow of the all-host panel. Only that panel is hidden; the friend panel is
            // left as it is.
            case R.id.iv_close: {
                pkSelectLayout.setVisibility(View.VISIBLE);
                pkAllLayout.setVisibility(View.GONE);
                break;
            }

            case R.id.iv_frend_back: {
                pkFriendLayout.setVisibility(View.GONE);
                pkSelectLayout.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.rl_close: {
                dismiss();
                break;
            }

            // A new help dialog is built on every tap rather than reused.
            case R.id.iv_help: {
                new LivePKHelpDialog(getActivity()).show();
                break;
            }

            case R.id.iv_head: {
                if (helpDialog == null) {
                    helpDialog = new LivePKHelpDialog(getContext());
                }

                helpDialog.dismiss();
                break;
            }

            // Sends the same wait-PK request that setAllData sends after each refresh.
            case R.id.tv_apply_pk: {

                roomDialogHelper.requestWaitPk((BaseActivity) getActivity());
                break;
            }

            case R.id.iv_setting: {
                new PkSettingTimeDialog(getActivity()).show();
                break;
            }

            // A random PK passes the same "5" as an all-host invite. There is no break, so control
            // falls into default, which only breaks.
            case R.id.tv_random: {
                if (listener != null) {
                    listener.onRandomPk("5");
                }
            }

            default:
                break;
        }
    }

    /**
     * Callbacks for the three ways this dialog starts a PK. The second argument is a string chosen
     * by the caller: "5" for all-host and random requests and "" for friend invites.
     */
    public interface PkInviteListener {
        void onInviteAll(LivePKAllResponse.Data item, String second);
        void onInviteFriend(LivePKFriendResponse.Data item, String second);
        void onRandomPk(String second);
    }

    /**
     * One holder type serves both lists, since both adapters inflate item_invite_pk_list.
     */
    class InviteViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;
        TextView nicknameText;
        TextView inviteButton;
        ImageView levelIcon;
        ImageView showerIcon;
        ImageView rankIcon;
        TextView dayPointText;
        TextView countText;

        public InviteViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatarImg);
            nicknameText = itemView.findViewById(R.id.nicknameTV);
            inviteButton = itemView.findViewById(R.id.tv_invite);
            levelIcon = itemView.findViewById(R.id.levelImg);
            showerIcon = itemView.findViewById(R.id.showImg);
            rankIcon = itemView.findViewById(R.id.iv_rank_level);
            dayPointText = itemView.findViewById(R.id.sdTV);
            countText = itemView.findViewById(R.id.viewer_num);
        }
    }

    class AllInviteAdapter extends BaseAdapter<InviteViewHolder, LivePKAllResponse.Data> {

        public AllInviteAdapter(Context context, ArrayList<LivePKAllResponse.Data> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int position) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_invite_pk_list, viewGroup, false);
        }

        @Override
        protected InviteViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new InviteViewHolder(view);
        }

        /**
         * Binds one waiting host. The row can be invited only when the user's status is "0".
         */
        @Override
        protected void afterBindViewHolder(InviteViewHolder holder, int position) {
            LivePKAllResponse.Data item = getItem(position);

            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatar, item.user.avatar);

            // Both branches set background, text, clickability and listener because holders are
            // recycled. Without this, a row that was once invitable would keep its old click
            // listener after being rebound to a host already in a PK.
            if (TextUtils.equals(item.user.status, "0")) {
                holder.inviteButton.setBackgroundResource(R.drawable.bg_invite);
                holder.inviteButton.setText("邀请");
                holder.inviteButton.setClickable(true);
                holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onInviteAll(item, "5");
                    }
                });
            } else {
                holder.inviteButton.setBackgroundResource(R.drawable.bg_in_pk);
                holder.inviteButton.setText("PK中");
                holder.inviteButton.setClickable(false);
                holder.inviteButton.setOnClickListener(null);
            }

            // Nicknames longer than 6 characters are cut to the first 5 plus "...", and the result
            // is written back into the item. For "abcdefg" (7) this gives "abcde..." (8). A later
            // bind cuts that again to the same "abcde...", so repeated binding gives the same
            // text.
            try {
                if (item.user.nickname != null && item.user.nickname.length() > 6) {
                    item.user.nickname = item.user.nickname.substring(0, 5) + "...";
                }
            } catch (Exception e) {

            }

            holder.nicknameText.setText(item.user.nickname);

            GlideImageLoader.loadPlaceholderImage(getContext(), holder.levelIcon, ApiUrls.getUserLevelIconUrl(item.user.user_level));
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.showerIcon, ApiUrls.getShowLevelIconUrl(item.user.shower_level));

            // An empty daypoint shows 0 in place of the raw value.
            if (MiscUtils.isEmpty(item.user.daypoint)) {
                holder.dayPointText.setText("当日星光:" + 0);
            } else {
                holder.dayPointText.setText("当日星光:" + item.user.daypoint);
            }

            boolean empty = MiscUtils.isEmpty(item.user.count_user);

            // Only one of the two badges is shown. With no season rank the user-level icon stays;
            // otherwise the rank icon replaces it.
            if (TextUtils.isEmpty(item.user.season_rank_level)) {
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
            } else {
                holder.levelIcon.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                String smallIconUrl = ApiUrls.getRankLevelSmallIconUrl(item.user.season_rank_level);
                GlideImageLoader.loadPlaceholderImage(getContext(), holder.rankIcon, smallIconUrl);
            }
        }
    }

    class FriendInviteAdapter extends BaseAdapter<InviteViewHolder, LivePKFriendResponse.Data> {

        public FriendInviteAdapter(Context context, ArrayList<LivePKFriendResponse.Data> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int position) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_invite_pk_list, viewGroup, false);
        }

        @Override
        protected InviteViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new InviteViewHolder(view);
        }

        /**
         * Binds a friend row the same way as AllInviteAdapter, with three differences. The fields
         * sit directly on the item, the invitable flag is pk_status, and levelIcon and rankIcon
         * keep their layout visibility.
         */
        @Override
        protected void afterBindViewHolder(InviteViewHolder holder, int position) {
            LivePKFriendResponse.Data data = getItem(position);

            if (TextUtils.equals(data.pk_status, "0")) {
                holder.inviteButton.setBackgroundResource(R.drawable.bg_invite);
                holder.inviteButton.setText("邀请");
                holder.inviteButton.setClickable(true);
                holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Friend invites pass "" as the second argument, unlike the "5" used for
                        // all-host invites.
                        listener.onInviteFriend(data, "");
                    }
                });
            } else {
                holder.inviteButton.setBackgroundResource(R.drawable.bg_in_pk);
                holder.inviteButton.setText("PK中");
                holder.inviteButton.setClickable(false);
                holder.inviteButton.setOnClickListener(null);
            }

            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatar, data.avatar);

            // Applies the same 6-character cut as the all-host list and writes the result back
            // into the friend item.
            try {
                if (data.nickname != null && data.nickname.length() > 6) {
                    data.nickname = data.nickname.substring(0, 5) + "...";
                }
            } catch (Exception e) {
            }

            holder.nicknameText.setText(data.nickname);

            GlideImageLoader.loadPlaceholderImage(getContext(), holder.levelIcon, ApiUrls.getUserLevelIconUrl(data.user_level));
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.showerIcon, ApiUrls.getShowLevelIconUrl(data.shower_level));

            if (MiscUtils.isEmpty(data.daypoint)) {
                holder.dayPointText.setText("当日星光:" + 0);
            } else {
                holder.dayPointText.setText("当日星光:" + data.daypoint);
            }

            boolean empty = MiscUtils.isEmpty(data.count_user);
        }
    }
}
