/*
 * Shows a ranking of star-light senders for a live room in a dialog placed with Gravity.BOTTOM:
 * the first three entries fill fixed podium views and the rest fill a RecyclerView list. show()
 * asks FansApi to load the rank for roomId, and bindRankData fills every view from a
 * LiveRankStarResponse, including the viewer's own rank row at the bottom. Tapping an avatar
 * stores that entry's overall index in rankIndex and asks LiveRoomRequest to enter the user's
 * room. The request answers through the LiveStateCallback methods, which use rankIndex to find the
 * user again and then either hand a private chat to StarRankListener or open the user's detail
 * page. Follow buttons on the podium and in the list all go through handleFollowClick.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.dialog.cancelfollow.CancelFollowDialog;
import com.landelia.doulan.fans.api.FansApi;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Implements LiveStateCallback so the LiveRoomRequest built in onInitViews, which receives this
 * dialog as its callback, reports enterRoom results here; only onLiveStateEvent and onLiveMessage
 * act on them.
 */
public class LiveRankStarDialog extends BaseDialog2 implements LiveStateCallback  {
    private Context context;
    RoundedImageView sendBg;
    private LiveRoomRequest presenter;
    /**
     * show() reads this field, so setRoomId must be called before show or the rank is requested
     * for an empty room id.
     */
    String roomId = "";
    /**
     * Holds the whole response list while bindRankData runs; after its first three entries are
     * removed it holds only the list rows, so list position p is index p here.
     */
    ArrayList<LiveRankStarResponse.Data.List> rankList = new ArrayList<>();
    /**
     * Holds the first entries copied from rankList, at most three; podium click handlers read it
     * by fixed indexes 0, 1 and 2.
     */
    ArrayList<LiveRankStarResponse.Data.List> topThree = new ArrayList<>();
    /**
     * bindRankData reads the nickname from here on every pass that gets past the self-row logic,
     * and the avatar and daypoint when the response has no myself entry, so setRoomInfo must come
     * before binding.
     */
    RoomInfo roomInfo;
    FansApi queryHelper;
    /**
     * Overall zero-based rank of the last tapped avatar: 0 to 2 for the podium, list position + 3
     * for list rows; the callbacks decode it back into topThree or rankList.
     */
    int rankIndex;
    /**
     * Set only by the constructor; when true, bindRankData writes the viewer's balance into
     * myBalanceText.
     */
    private boolean hasPendingStart;
    AnimationDrawable firstAnim;
    AnimationDrawable secondAnim;
    AnimationDrawable thirdAnim;

    Adapter adapter;
    MyRecyclerView rankList2;
    Group firstGroup,secondGroup,thirdGroup;
    ImageView firstAnimView,secondAnimView,thirdAnimView;

    RoundedImageView firstAvatar,secondAvatar,thirdAvatar;
    TextView firstName,secondName,thirdName,firstCoin,secondCoin,thirdCoin;
    TextView firstFollow,secondFollow,thirdFollow;
    /**
     * Created on the first unfollow request and reused for later ones.
     */
    CancelFollowDialog unfollowDialog = null;
    ConstraintLayout firstLayout,secondLayout,thirdLayout;
    TextView myRankText ,myCoinText,myBalanceText,myNickname;
    RoundedImageView myAvatar;
    View noRankView;
    /**
     * Called without a null check in onLiveStateEvent and onClick, so setListener must be called
     * before those can run.
     */
    StarRankListener starRankListener;

    public LiveRankStarDialog(@NonNull Context context,boolean hasPendingStart) {
        super(context);
        this.context = context;
        this.hasPendingStart = hasPendingStart;
    }
    /**
     * Decides between three outcomes from the entry's fields: a toast for userid "0", a
     * confirm-then-unfollow dialog when is_follow is "1", and otherwise a follow request.
     */
    private void handleFollowClick(LiveRankStarResponse.Data.List item) {
        // Requires context to be a BaseActivity for the toast; no request is sent on this path.
        if (TextUtils.equals(item.userid, "0")) {
            ((BaseActivity) context).showToastShort(context.getResources().getString(R.string.User_tip_followself));
            return;
        }

        if (TextUtils.equals(item.is_follow, "1")) {
            if (unfollowDialog == null) {
                unfollowDialog = new CancelFollowDialog(getActivity());
            }

            // The listener is set again on every call so the reused dialog acts on the item passed
            // this time, not the one from its first use.
            unfollowDialog.setConfirmListener(new CancelFollowDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    unfollowDialog.dismiss();
                    UserQueryHelper queryHelper2 = new UserQueryHelper(getActivity().getApplication());
                    queryHelper2.cancelFollow(item.usernumber, item.userid);
                }
            });
            unfollowDialog.show();
        } else {
            // With an empty usernumber nothing is sent, although podium callers have already
            // changed their button to the followed look.
            if (!TextUtils.isEmpty(item.usernumber)) {
                UserQueryHelper queryHelper = new UserQueryHelper(getActivity().getApplication());
                queryHelper.addFollow(item.usernumber);
            }
        }


    }

    /**
     * Ignores event and errorCode and uses only rankIndex. Example: a tap on list position 1 set
     * rankIndex to 4, so this reads rankList.get(1), the fifth-ranked entry, and passes its
     * usernumber to onPrivateChat.
     */
    @Override
    public void onLiveStateEvent(LiveStateEvent event, String errorCode) {
        String userNumber = "";
        if (rankIndex <= 2) {
            userNumber = topThree.get(rankIndex).usernumber;
        } else {
            userNumber = rankList.get(rankIndex - 3).usernumber ;
        }
        starRankListener.onPrivateChat(userNumber);
    }

    @Override
    public void onLiveRefresh() {

    }

    /**
     * Same rankIndex lookup as onLiveStateEvent, but takes the userid and starts
     * UserDetailActivity1 through ActivityRouter with it as the "userid" extra.
     */
    @Override
    public void onLiveMessage(String message) {
        String userId = "";
        if (rankIndex <= 2) {
            userId = topThree.get(rankIndex).userid;
        } else {
            userId = rankList.get(rankIndex - 3).userid;
        }
        Intent intent = new Intent(getContext(), UserDetailActivity1.class);
        intent.putExtra("userid", userId);
        ActivityRouter.getLauncher("UserDetailActivity1").start(getActivity(), intent);
    }

    @Override
    public void onLiveActionResult(ResponseResult result, int interest) {

    }

    @Override
    public void onNewBroadcast(LiveNewBroadcastResponse responseResult) {

    }

    @Override
    public void onBeforeStartShow(BeforeStartShowResult responseResult) {

    }

    /**
     * Implemented by the host; onClose is sent from onClick and onPrivateChat from
     * onLiveStateEvent.
     */
    public interface StarRankListener {
        void onClose();
        void onPrivateChat(String userNumber);
    }
    /**
     * Fills the podium, the self row and the list from one response. The views from onFindView,
     * the adapter from onInitViews and roomInfo must all exist before this is called.
     */
    public void bindRankData(LiveRankStarResponse response) {
        // Both lists are cleared first so a second bind replaces the previous rows rather than
        // adding to them.
        rankList.clear();
        topThree.clear();
        rankList.addAll(response.data.list);

        // All three podium slots are hidden, then re-shown only for entries that exist; with two
        // entries the third slot stays hidden, and no old slot survives from an earlier bind.
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
        // Names longer than six characters keep five and gain "...", so "Abcdefgh" becomes
        // "Abcde...". A null nickname throws here; the catch stops truncation for the remaining
        // entries but lets the bind continue.
        try {
            for (int i = 0; i < rankList.size(); i++) {
                if (rankList.get(i).nickname.length() > 6) {
                    rankList.get(i).nickname = rankList.get(i).nickname.substring(0, 5) + "...";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Copies entries in order and breaks after index 2, so topThree holds min(size, 3)
        // entries; an empty list leaves every podium slot hidden.
        for (int i = 0; i < rankList.size(); i++) {
            topThree.add(rankList.get(i));
            if (i == 2) {
                break;
            }
        }
        // Each index fills its own fixed set of views; the three branches differ only in which
        // views and which topThree index they use.
        for (int i = 0; i < topThree.size(); i++) {
            if (i == 0) {
                firstLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.loadPlaceholderImage(getContext(),firstAvatar,topThree.get(i).avatar);
                // rankIndex is set before enterRoom so the callbacks that follow can find the
                // tapped entry.
                firstAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankIndex = 0;
                        presenter.enterRoom(topThree.get(0).userid,topThree.get(0).usernumber);
                    }
                });
                firstName.setText(topThree.get(i).nickname);
                // formatMoney falls back to "0", so a missing amount shows as "0 星光".
                firstCoin.setText(formatMoney(topThree.get(i).money) + " 星光");
                // Only "0" hides the live marker; any other value, null included, shows it and
                // starts the frame animation, which needs the ImageView's drawable to be an
                // AnimationDrawable.
                if (TextUtils.equals("0", topThree.get(i).isshowing)) {
                    firstGroup.setVisibility(View.GONE);
                } else {
                    firstGroup.setVisibility(View.VISIBLE);
                    firstAnim = (AnimationDrawable) firstAnimView.getDrawable();
                    firstAnim.start();
                }
                if (TextUtils.equals(topThree.get(i).is_follow, "1")){
                    firstFollow.setText("已关注");
                    firstFollow.setTextColor(Color.parseColor("#4Dffffff"));
                    firstFollow.setBackgroundColor(Color.parseColor("#00000000"));
                }else {
                    firstFollow.setText("关注");
                    firstFollow.setTextColor(Color.parseColor("#FF5E90FF"));
                    firstFollow.setBackground(context.getDrawable(R.drawable.bg_blue_stroke));
                }

                // A clickable listener is attached only when the entry is not followed. The click
                // switches the label first, and since is_follow is still not "1",
                // handleFollowClick takes its follow branch. The no-op listener in the else branch
                // replaces any listener left from an earlier bind.
                if (!TextUtils.equals(topThree.get(0).is_follow, "1")) {
                    firstFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            firstFollow.setText("已关注");
                            firstFollow.setTextColor(Color.parseColor("#4Dffffff"));
                            firstFollow.setBackgroundColor(Color.parseColor("#00000000"));
                            handleFollowClick(topThree.get(0));

                        }
                    });
                }else {
                    firstFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            // Same steps as slot 0, for the second entry and its views.
            if (i == 1) {
                secondLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.loadPlaceholderImage(getContext(),secondAvatar,topThree.get(i).avatar);
                secondAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankIndex = 1;
                        presenter.enterRoom(topThree.get(1).userid,topThree.get(1).usernumber);
                    }
                });
                secondName.setText(topThree.get(i).nickname);
                secondCoin.setText(formatMoney(topThree.get(i).money) + " 星光");
                if (TextUtils.equals("0", topThree.get(i).isshowing)) {
                    secondGroup.setVisibility(View.GONE);
                } else {
                    secondGroup.setVisibility(View.VISIBLE);
                    secondAnim = (AnimationDrawable) secondAnimView.getDrawable();
                    secondAnim.start();
                }
                if (TextUtils.equals(topThree.get(i).is_follow, "1")){
                    secondFollow.setText("已关注");
                    secondFollow.setTextColor(Color.parseColor("#4Dffffff"));
                    secondFollow.setBackgroundColor(Color.parseColor("#00000000"));
                }else {
                    secondFollow.setText("关注");
                    secondFollow.setTextColor(Color.parseColor("#FF5E90FF"));
                    secondFollow.setBackground(context.getDrawable(R.drawable.bg_blue_stroke));
                }
                if (!TextUtils.equals(topThree.get(1).is_follow, "1")) {
                    secondFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            secondFollow.setText("已关注");
                            secondFollow.setTextColor(Color.parseColor("#4Dffffff"));
                            secondFollow.setBackgroundColor(Color.parseColor("#00000000"));
                            handleFollowClick(topThree.get(1));
                        }
                    });
                }else {
                    secondFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            // Same steps as slot 0, for the third entry and its views.
            if (i == 2) {
                thirdLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.loadPlaceholderImage(getContext(),thirdAvatar,topThree.get(i).avatar);
                thirdAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankIndex = 2;
                        presenter.enterRoom(topThree.get(2).userid,topThree.get(2).usernumber);
                    }
                });
                thirdName.setText(topThree.get(i).nickname);
                thirdCoin.setText(formatMoney(topThree.get(i).money) + " 星光");
                if (TextUtils.equals("0", topThree.get(i).isshowing)) {
                    thirdGroup.setVisibility(View.GONE);
                } else {
                    thirdGroup.setVisibility(View.VISIBLE);
                    thirdAnim = (AnimationDrawable) thirdAnimView.getDrawable();
                    thirdAnim.start();
                }
                if (TextUtils.equals(topThree.get(i).is_follow, "1")){
                    thirdFollow.setText("已关注");
                    thirdFollow.setTextColor(Color.parseColor("#4Dffffff"));
                    thirdFollow.setBackgroundColor(Color.parseColor("#00000000"));
                }else {
                    thirdFollow.setText("关注");
                    thirdFollow.setTextColor(Color.parseColor("#FF5E90FF"));
                    thirdFollow.setBackground(context.getDrawable(R.drawable.bg_blue_stroke));
                }
                if (!TextUtils.equals(topThree.get(2).is_follow, "1")) {
                    thirdFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            thirdFollow.setText("已关注");
                            thirdFollow.setTextColor(Color.parseColor("#4Dffffff"));
                            thirdFollow.setBackgroundColor(Color.parseColor("#00000000"));
                            handleFollowClick(topThree.get(2));
                        }
                    });
                }else {
                    thirdFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }
        // Fills the viewer's own row; only NumberFormatException is caught here, so other
        // exceptions reach the caller.
        try {
            if (response.data.myself != null) {
                GlideImageLoader.loadPlaceholderImage(getContext(),myAvatar,response.data.myself.avatar);
                if (hasPendingStart) {
                    myBalanceText.setText(formatStarlight(response.data.myself.money));
                }
                int myIndex = -1;
                // Searches rankList before the top three are removed, so j + 1 is the overall
                // rank. Example: the viewer at j = 4 shows "5" in grey, while j = 0, 1 and 2 each
                // get their own color.
                for (int j = 0; j < rankList.size(); j++) {
                    if (rankList.get(j).userid.equals(response.data.myself.userid)) {
                        myRankText.setVisibility(View.VISIBLE);
                        myRankText.setText(j + 1 + "");
                        if (j == 0) {
                            myRankText.setTextColor(Color.parseColor("#FAD338"));
                        } else if (j == 1) {
                            myRankText.setTextColor(Color.parseColor("#A1C1FB"));
                        } else if (j == 2) {
                            myRankText.setTextColor(Color.parseColor("#ED8415"));
                        } else {
                            myRankText.setTextColor(Color.parseColor("#FFBBBBBB"));
                        }
                        myIndex = j;
                        // INVISIBLE keeps the placeholder's space in the layout while it is
                        // hidden.
                        noRankView.setVisibility(View.INVISIBLE);
                        if (j == 0) {
                            myCoinText.setText(formatMoney(response.data.myself.money) + " 星光");
                        } else if (rankList.size() < 2) {
                            myCoinText.setText(formatMoney(response.data.myself.money) + " 星光");
                        } else {
                            myCoinText.setText(formatMoney(response.data.myself.money) + " 星光");
                        }
                    }
                }

                // The not-ranked state is set only when the list has entries; with an empty list
                // the rank and placeholder visibility are left as they were.
                if (myIndex == -1 && rankList.size() != 0) {
                    myRankText.setVisibility(View.GONE);
                    Integer.parseInt(rankList.get(rankList.size() - 1).money);
                    Integer.parseInt(response.data.myself.money);
                    myCoinText.setText(formatMoney(response.data.myself.money) + " 星光");
                    noRankView.setVisibility(View.VISIBLE);
                }
            } else {
                // With no myself entry the row falls back to roomInfo for avatar, nickname and,
                // when hasPendingStart is set, daypoint as the balance, and it clears the coin
                // text.
                if (hasPendingStart) {
                    myBalanceText.setText(formatStarlight(roomInfo.daypoint));
                }
                GlideImageLoader.loadPlaceholderImage(getContext(),myAvatar,roomInfo.avatar);
                if (rankList.size() < 2) {

                    myCoinText.setText("");

                } else {
                    myCoinText.setText("");
                }
                myNickname.setText(roomInfo.nickname);
                noRankView.setVisibility(View.VISIBLE);
                myRankText.setVisibility(View.GONE);
            }
            // Runs on both branches, so the shown nickname always comes from roomInfo, not from
            // the response.
            myNickname.setText(roomInfo.nickname);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // the first three entries are shown in the podium views, the list holds the rest
        if (!rankList.isEmpty()) rankList.remove(0);
        if (!rankList.isEmpty()) rankList.remove(0);
        if (!rankList.isEmpty()) rankList.remove(0);

        // Notified after the removal above, so the list's first row is the fourth-ranked entry.
        adapter.notifyDataSetChanged();

    }
    public void setListener(StarRankListener listener) {
        this.starRankListener = listener;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Appends the unit without a space, so "120" gives "120星光"; null or empty input gives null.
     */
    public String formatStarlight(String gold) {
        if (!TextUtils.isEmpty(gold)) {
            try {
                return gold + "星光";
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the input unchanged unless it is null or empty, in which case it returns "0".
     */
    public String formatMoney(String money) {
        if (!TextUtils.isEmpty(money)) {
            return money;
        }
        return "0";
    }

    /**
     * super.onClick runs first; the only id handled here is tv_topup, the myBalanceText registered
     * in onSetListener, and it asks the listener to close.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_topup){
            if (!hasPendingStart) {
               starRankListener.onClose();
            }
            starRankListener.onClose();
        }
    }

    /**
     * Looks up the views of dialog_live_rank_star; bindRankData and onSetListener both use views
     * found here.
     */
    @Override
    protected void onFindView(Bundle savedInstanceState) {
        firstGroup = findViewById(R.id.gl_1);
        secondGroup = findViewById(R.id.gl_2);
        thirdGroup = findViewById(R.id.gl_3);
        firstAnimView = findViewById(R.id.iv_anim_1);
        secondAnimView = findViewById(R.id.iv_anim_2);
        thirdAnimView = findViewById(R.id.iv_anim_3);
        rankList2 = findViewById(R.id.mv_list);
        noRankView = findViewById(R.id.tv_null_rank);
        myRankText = findViewById(R.id.tv_my_rank);
        myAvatar = findViewById(R.id.my_avatar);
        firstAvatar = findViewById(R.id.avatar_first);
        secondAvatar = findViewById(R.id.avatar_second);
        thirdAvatar = findViewById(R.id.avatar_third);
        firstLayout = findViewById(R.id.constraintLayout_1);
        secondLayout = findViewById(R.id.constraintLayout_2);
        thirdLayout = findViewById(R.id.constraintLayout_3);
        firstName = findViewById(R.id.tv_name_first);
        secondName = findViewById(R.id.tv_name_second);
        thirdName = findViewById(R.id.tv_name_third);
        firstCoin = findViewById(R.id.tv_number_first);
        secondCoin = findViewById(R.id.tv_number_second);
        thirdCoin = findViewById(R.id.tv_number_third);
        firstFollow = findViewById(R.id.tv_focus_first);
        secondFollow = findViewById(R.id.tv_focus_second);
        thirdFollow = findViewById(R.id.tv_focus_third);
        sendBg = findViewById(R.id.rv_send_bg);
        myCoinText = findViewById(R.id.tv_my_coins_0);
        myBalanceText = findViewById(R.id.tv_topup);
        myNickname = findViewById(R.id.tv_name);
    }

    /**
     * The presenter receives this dialog as its callback, which is how enterRoom results reach
     * onLiveStateEvent and onLiveMessage. The adapter is given rankList and a vertical
     * LinearLayoutManager.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        initWindow(1f, 0, Gravity.BOTTOM);
        super.onInitViews(savedInstanceState);
        presenter = new LiveRoomRequest(getActivity(), this);
        queryHelper = new FansApi(getActivity().getApplication());
        adapter = new Adapter(getContext(),rankList);
        rankList2.setAdapter(adapter);
        rankList2.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_rank_star);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Relies on myBalanceText having been found in onFindView.
        myBalanceText.setOnClickListener(this);

    }

    /**
     * Every call to show requests the rank again for the current roomId.
     */
    @Override
    public void show() {
        super.show();
        queryHelper.loadRank(roomId);
    }

    /**
     * Binds the list rows that follow the podium. Rows read their entry with getItem and share
     * handleFollowClick, formatMoney, rankIndex and presenter with the dialog.
     */
    public class Adapter extends BaseAdapter<Adapter.ViewHolder, LiveRankStarResponse.Data.List> {


        public Adapter(Context context, ArrayList<LiveRankStarResponse.Data.List> mDataList) {
            super(context,mDataList);

        }


        @Override
        public View createItemView(ViewGroup mViewGroup, int viewType) {
            return LayoutInflater.from(getContext())
                    .inflate(R.layout.item_group, mViewGroup, false);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup mViewGroup, View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(ViewHolder viewHolder, int position) {
            LiveRankStarResponse.Data.List item = getItem(position);

            // Same live-marker rule as the podium: only "0" hides it, and any other value starts
            // the row's AnimationDrawable.
            if (TextUtils.equals("0", item.isshowing)) {
                viewHolder.animGroup.setVisibility(View.GONE);
            } else {
                viewHolder.animGroup.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.animView.getDrawable();
                animationDrawable.start();
            }

            // Followed rows get a no-op listener so a recycled holder does not keep the follow
            // listener from an unfollowed entry it showed before.
            if (TextUtils.equals(item.is_follow, "1")){
                viewHolder.followButton.setText("已关注");
                viewHolder.followButton.setTextColor(Color.parseColor("#4Dffffff"));
                viewHolder.followButton.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }else {
                viewHolder.followButton.setText("关注");
                viewHolder.followButton.setTextColor(Color.parseColor("#FF5E90FF"));
                viewHolder.followButton.setBackground(LiveRankStarDialog.this.context.getDrawable(R.drawable.bg_blue_stroke));
                // After handleFollowClick starts the follow, the entry's flag is switched locally
                // and the list rebinds, so the row redraws as followed with the no-op listener.
                viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleFollowClick(item);
                        if (TextUtils.equals(item.is_follow, "1")) {
                            item.is_follow = "0";
                        } else {
                            item.is_follow = "1";
                        }
                        LiveRankStarDialog.this.adapter.notifyDataSetChanged();
                    }
                });
            }


            viewHolder.levelIcon.setVisibility(View.GONE);
            viewHolder.starUnit.setText("星光");
            // Rows begin after the three podium entries, so position 0 shows rank "4".
            viewHolder.rankNumber.setText(String.valueOf(position + 4));
            viewHolder.rankNumber.setVisibility(View.VISIBLE);
            // The null check lets this run on entries that bindRankData could not shorten. A name
            // that is already shortened comes out the same: "Abcde..." has eight characters and
            // yields "Abcde..." again.
            if (!TextUtils.isEmpty(item.nickname) && item.nickname.length() > 6) {
                item.nickname = item.nickname.substring(0, 5) + "...";
            }

            viewHolder.nicknameText.setText(item.nickname);

            GlideImageLoader.loadPlaceholderImage(getContext(),viewHolder.avatar,item.avatar);
            viewHolder.coinText.setText(formatMoney(item.money));
            // Example: a tap on position 1 sets rankIndex to 4, which the callbacks turn back into
            // rankList index 1.
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rankIndex = position + 3;
                    presenter.enterRoom(rankList.get(position).userid,rankList.get(position).usernumber);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Holds the views of one item_group row, looked up once per holder and reused when the
         * holder is rebound.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView rankNumber;
            RoundedImageView avatar;
            TextView followButton;
            TextView nicknameText;
            TextView coinText;
            TextView starUnit;
            Group animGroup;
            ImageView animView;
            ImageView levelIcon;
            public ViewHolder(View view) {
                super(view);
                rankNumber = view.findViewById(R.id.tv_rank);
                avatar = view.findViewById(R.id.my_avatar);
                followButton = view.findViewById(R.id.tv_focus);
                nicknameText = view.findViewById(R.id.tv_name);
                coinText = view.findViewById(R.id.tv_coin);
                starUnit = view.findViewById(R.id.mtv_unit);
                animGroup = view.findViewById(R.id.group);
                animView = view.findViewById(R.id.iv_anim);
                levelIcon = view.findViewById(R.id.user_level);
            }
        }
    }
}
