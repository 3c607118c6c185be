/*
 * Binds ranking entries into a vertical list where a null entry is the load-more footer and, when
 * nowModule is 17, position 0 is a top-three header whose RankItem carries the first three places
 * in rankItem1 to rankItem3. getItemViewType picks footer, header or normal type, and
 * createItemView inflates the matching layout. afterBindViewHolder chooses the receiver or the
 * consumer side of each entry by mMode and fills the row, the header slots and the rank
 * description. RankItemClickListener then sends taps either to profile opening or to follow
 * toggling. Binding and clicks read state from setNowModule, setDesModule, setRankMode,
 * setActivity and setMainView, so these must be called before items are bound or clicked.
 */
package com.landelia.doulan.module.rank.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.BitmapLoader;

import java.util.ArrayList;

import lib.util.DisplayUtil;

public class UserListAdapter extends BaseAdapter<UserListHolder, RankItem> {

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private static final int LAYOUT_TYPE_NORMAL_TOP3 = 2;

    private Activity mActivity;

    /**
     * Width forced onto the top-three header. It is computed lazily on the first bind of a
     * non-null item and then kept for the life of the adapter.
     */
    private int mItemWidth;
    /**
     * The value 17 turns on the top-three header at position 0 and shifts the shown rank numbers
     * by three. The default 6 gives a plain list.
     */
    private int nowModule = 6;
    /**
     * When set to 2, the rank description shows the previous entry's total next to the current
     * one. Any other value shows only the current total.
     */
    private int desModule = 1;
    /**
     * Set when the footer is bound. The caller must clear it with setIsLoadMore(false) so that
     * another load-more request can fire.
     */
    private boolean isLoadMore = false;
    private LoadMoreListener listLoadMoreListener;
    private View mainView;
    private UserDataManager userHelper;
    /**
     * Toggles between the v_bq view and the level view on each row. 0 shows v_bq and hides
     * levelView, 1 does the reverse. It only takes effect when the holder has both views.
     */
    public int changeType = 0;


    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setDesModule(int desModule) {
        this.desModule = desModule;
    }

    public UserListAdapter(Context context, ArrayList<RankItem> allDatas) {
        super(context, allDatas);

    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public void setIsLoadMore(boolean ilLoadMore) {
        this.isLoadMore = ilLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    /**
     * Selects which user of an entry is shown and how its description is formatted. 0 uses the
     * receiver; 1, 2, 3 and 4 use the consumer; 3 also switches the description to a day, hour and
     * minute form.
     */
    private int mMode = 0;


    @Override
    public int getItemViewType(int position) {
        // A null item is always the footer. In module 17, position 0 is the header, so position 0
        // maps to type 2 and position 1 maps to type 1. Every other non-null item is type 1.
        int layoutType = 0;
        RankItem item = getItem(position);
        if (item == null) {
            layoutType = LAYOUT_TYPE_LOADMORE;
        }
        else {
            if (nowModule == 17) {//top3
                if (position == 0) {
                    layoutType = LAYOUT_TYPE_NORMAL_TOP3;
                }
                else {
                    layoutType = LAYOUT_TYPE_NORMAL;
                }
            }
            else {
                layoutType = LAYOUT_TYPE_NORMAL;
            }
        }
        return layoutType;
    }

    @Override
    public View createItemView(ViewGroup group, int viewType) {
        // The footer is checked first, so it is inflated in any module. For modules 6 and 17,
        // normal rows use item_userlist_rank, and only module 17 can inflate the top-three layout.
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, group, false);
        }
        else if (nowModule == 6) {
            if (viewType == LAYOUT_TYPE_NORMAL) {
                // 普通对象布局
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank, group, false);
            }
        }
        else if (nowModule == 17) {
            if (viewType == LAYOUT_TYPE_NORMAL) {
                // 普通对象布局
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank, group, false);
            }
            else if (viewType == LAYOUT_TYPE_NORMAL_TOP3) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank_top3, group, false);
            }

        }
        // Any module and type combination not matched above falls through to the plain rank row
        // layout.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_rank, group, false);
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        UserListHolder vh = new UserListHolder(itemView);
        return vh;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setRankMode(int mode) {
        this.mMode = mode;
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        RankItem rankItem = getItem(position);
        if (rankItem != null) {

            // A zero width means it has not been measured yet. mainView's width is used when a
            // view is set, and the screen width otherwise.
            if (mItemWidth == 0) {
                if (mainView != null) {
                    mItemWidth = mainView.getWidth();
                }
                else {
                    mItemWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
                }
            }

            // These sub-items are the three places shown in the header. They are only used to fill
            // the header, the click listener and, at position 1 in module 17, the previous-entry
            // lookup.
            RankItem rankItem1 = rankItem.rankItem1;
            RankItem rankItem2 = rankItem.rankItem2;
            RankItem rankItem3 = rankItem.rankItem3;

            User user = null;
            User user1 = null;
            User user2 = null;
            User user3 = null;
            int rankDesMode = 0;

            // Each branch picks the same side (receiver for mode 0, consumer for modes 1 to 4) for
            // the row entry and for the three header sub-items. A sub-item that is absent leaves
            // its user null, which later triggers the placeholder slot.
            if (mMode == 0) {
                user = rankItem.getReceiver();
                if (rankItem1 != null) {
                    user1 = rankItem1.getReceiver();
                }
                if (rankItem2 != null) {
                    user2 = rankItem2.getReceiver();
                }
                if (rankItem3 != null) {
                    user3 = rankItem3.getReceiver();

                }
                // rankDesMode copies the mode and is passed to every description view through
                // setMode before its text is set.
                rankDesMode = 0;

            }
            else if (mMode == 1) {
                user = rankItem.getConsumer();
                if (rankItem1 != null) {
                    user1 = rankItem1.getConsumer();
                }
                if (rankItem2 != null) {
                    user2 = rankItem2.getConsumer();
                }
                if (rankItem3 != null) {
                    user3 = rankItem3.getConsumer();


                }
                rankDesMode = 1;

            }
            else if (mMode == 4) {
                user = rankItem.getConsumer();
                if (rankItem1 != null) {
                    user1 = rankItem1.getConsumer();
                }
                if (rankItem2 != null) {
                    user2 = rankItem2.getConsumer();
                }
                if (rankItem3 != null) {
                    user3 = rankItem3.getConsumer();

                }
                rankDesMode = 4;

            }
            else if (mMode == 2) {
                user = rankItem.getConsumer();
                if (rankItem1 != null) {
                    user1 = rankItem1.getConsumer();
                }
                if (rankItem2 != null) {
                    user2 = rankItem2.getConsumer();
                }
                if (rankItem3 != null) {
                    user3 = rankItem3.getConsumer();
                }
                rankDesMode = 2;

            }
            else if (mMode == 3) {
                user = rankItem.getConsumer();
                if (rankItem1 != null) {
                    user1 = rankItem1.getConsumer();
                }
                if (rankItem2 != null) {
                    user2 = rankItem2.getConsumer();
                }
                if (rankItem3 != null) {
                    user3 = rankItem3.getConsumer();
                }
                rankDesMode = 3;

            }

            // A new listener is made on every bind so that it carries this row's user and the
            // three header users. The same instance is attached to the row, the follow button and
            // the header avatar containers, and it tells them apart by view id.
            RankItemClickListener listener = new RankItemClickListener(user);

            listener.setFirstUser(user1);
            listener.setSecondUser(user2);
            listener.setThirdUser(user3);


            // Whenever the holder has iv_icon, every position and desModule combination ends with
            // the icon visible. The log lines only record whether the view exists in the inflated
            // layout.
            if (holder.iv_icon != null) {
                Log.e("---iv_icon---", "true");
                if (position == 0) {
                    if (desModule == 2) {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                    }
                }
                else if (position == 1) {
                    if (desModule == 2) {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                    }
                }
                else if (position == 2) {
                    if (desModule == 2) {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    holder.iv_icon.setVisibility(View.VISIBLE);
                }
            }
            else {

                Log.e("---iv_icon---", "null");


            }

            // Position 0 is always hidden. In module 17, positions 1 and 2 show their number
            // because the first three places are in the header. In other modules, positions 1 and
            // 2 are hidden, and from position 3 on the number is shown.
            if (holder.tv_position != null) {

                if (position == 0) {
                    holder.tv_position.setVisibility(View.GONE);
                }
                else if (position == 1) {
                    if (nowModule == 17) {
                        holder.tv_position.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_position.setVisibility(View.GONE);
                    }

                }
                else if (position == 2) {
                    if (nowModule == 17) {
                        holder.tv_position.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_position.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.tv_position.setVisibility(View.VISIBLE);
                }

                // In module 17 the header holds places 1 to 3, so the row at position 1 shows "4".
                // In other modules position 3 shows "4".
                if (nowModule == 17) {
                    holder.tv_position.setText(String.valueOf(position + 3));
                }
                else {
                    holder.tv_position.setText(String.valueOf(position + 1));
                }
            }

            // Only the module 17 header is bound here. It gets the cached full width, a background
            // bitmap and visible slot containers. Only the avatar containers receive the click
            // listener.
            if (nowModule == 17 && position == 0) {//top3
                holder.itemView.getLayoutParams().width = mItemWidth;
                if (holder.iv_top3bg != null) {
                    holder.iv_top3bg.setImageBitmap(BitmapLoader.getInstance().loadBitmap(R.drawable.top3_bg));
                }
                if (holder.avatarView1RL != null) {
                    holder.avatarView1RL.setVisibility(View.VISIBLE);
                    holder.avatarView1RL.setOnClickListener(listener);
                }
                if (holder.info1LL != null) {
                    holder.info1LL.setVisibility(View.VISIBLE);
                }
                if (holder.avatarView2RL != null) {
                    holder.avatarView2RL.setVisibility(View.VISIBLE);
                    holder.avatarView2RL.setOnClickListener(listener);
                }
                if (holder.info2LL != null) {
                    holder.info2LL.setVisibility(View.VISIBLE);
                }
                if (holder.avatarView3RL != null) {
                    holder.avatarView3RL.setVisibility(View.VISIBLE);
                    holder.avatarView3RL.setOnClickListener(listener);
                }
                if (holder.info3LL != null) {
                    holder.info3LL.setVisibility(View.VISIBLE);
                }

                // A slot is filled only when both the sub-item and its chosen user exist.
                // Otherwise it falls back to a default avatar and a placeholder name.
                if (rankItem1 != null && user1 != null) {


                    if (holder.avatarView1 != null) {
                        holder.avatarView1.setAvatarUrl(AvatarUrls.getAvatarUrl(user1.userid, user1.update_avatar_time));
                        holder.avatarView1.setGuiZuLevel(user1.guizhu);
                        holder.avatarView1.setVipInfo(user1.vip_util, user1.viplevel);
                        holder.avatarView1.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_name1 != null) {
                        holder.tv_name1.setText(user1.nickname);
                        holder.tv_name1.setVisibility(View.VISIBLE);
                    }
                    if (holder.iv_gender1 != null) {
                        holder.iv_gender1.setGender(user1.gender);
                        holder.iv_gender1.setVisibility(View.VISIBLE);
                    }
                    if (holder.levelView1 != null) {
                        holder.levelView1.setLevel(user1.rank_id);
                        holder.levelView1.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_rankdes1 != null) {

                        // Mode 3 shows the day, hour and minute fields of the header entry itself,
                        // not of the sub-item. With desModule 2 the first place is given an empty
                        // previous value because nothing ranks above it.
                        if (mMode == 3) {
                            holder.tv_rankdes1.setMode(rankDesMode);
                            holder.tv_rankdes1.setRankDes(rankItem.day, rankItem.hour,
                                    rankItem.minutes);
                        }
                        else {
                            if (desModule == 2) {
                                holder.tv_rankdes1.setMode(rankDesMode);
                                holder.tv_rankdes1.setRankDes("", rankItem1.total);
                            }
                            else {
                                holder.tv_rankdes1.setMode(rankDesMode);
                                holder.tv_rankdes1.setRankDes(rankItem1.total);
                            }
                        }
                        holder.tv_rankdes1.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // The placeholder keeps the avatar visible but makes gender, level and
                    // description INVISIBLE rather than GONE, so the header keeps its layout while
                    // the place is empty.
                    if (holder.avatarView1 != null) {
                        holder.avatarView1.setAvatarResId(R.drawable.rank_defualt_hear);
                        holder.avatarView1.setGuiZuLevel("");
                        holder.avatarView1.setVipInfo("", "");
                        holder.avatarView1.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_name1 != null) {
                        holder.tv_name1.setText("虚位以待");
                    }
                    if (holder.iv_gender1 != null) {
                        holder.iv_gender1.setVisibility(View.INVISIBLE);
                    }
                    if (holder.levelView1 != null) {
                        holder.levelView1.setVisibility(View.INVISIBLE);
                    }
                    if (holder.tv_rankdes1 != null) {
                        holder.tv_rankdes1.setVisibility(View.INVISIBLE);
                    }

                }

                // The second slot follows the same filled-or-placeholder rule. In the two-value
                // form it compares first place's total with second place's total.
                if (rankItem2 != null && user2 != null) {


                    if (holder.avatarView2 != null) {
                        holder.avatarView2.setAvatarUrl(AvatarUrls.getAvatarUrl(user2.userid, user2.update_avatar_time));
                        holder.avatarView2.setGuiZuLevel(user2.guizhu);
                        holder.avatarView2.setVipInfo(user2.vip_util, user2.viplevel);
                        holder.avatarView2.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_name2 != null) {
                        holder.tv_name2.setText(user2.nickname);
                        holder.tv_name2.setVisibility(View.VISIBLE);
                    }
                    if (holder.iv_gender2 != null) {
                        holder.iv_gender2.setGender(user2.gender);
                        holder.iv_gender2.setVisibility(View.VISIBLE);
                    }
                    if (holder.levelView2 != null) {
                        holder.levelView2.setLevel(user2.rank_id);
                        holder.levelView2.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_rankdes2 != null) {

                        if (mMode == 3) {
                            holder.tv_rankdes2.setMode(rankDesMode);
                            holder.tv_rankdes2.setRankDes(rankItem.day, rankItem.hour,
                                    rankItem.minutes);
                        }
                        else {
                            if (desModule == 2) {
                                holder.tv_rankdes2.setMode(rankDesMode);
                                // The previous value here is first place's total, so the gap is
                                // measured against the slot directly above.
                                holder.tv_rankdes2.setRankDes(rankItem1.total, rankItem2.total);
                            }
                            else {
                                holder.tv_rankdes2.setMode(rankDesMode);
                                holder.tv_rankdes2.setRankDes(rankItem2.total);
                            }
                        }
                        holder.tv_rankdes2.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (holder.avatarView2 != null) {
                        holder.avatarView2.setAvatarResId(R.drawable.rank_defualt_hear);
                        holder.avatarView2.setGuiZuLevel("");
                        holder.avatarView2.setVipInfo("", "");
                        holder.avatarView2.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_name2 != null) {
                        holder.tv_name2.setText("虚位以待");
                    }
                    if (holder.iv_gender2 != null) {
                        holder.iv_gender2.setVisibility(View.INVISIBLE);
                    }
                    if (holder.levelView2 != null) {
                        holder.levelView2.setVisibility(View.INVISIBLE);
                    }
                    if (holder.tv_rankdes2 != null) {
                        holder.tv_rankdes2.setVisibility(View.INVISIBLE);
                    }
                }

                // The third slot compares second place's total with its own in the two-value form.
                if (rankItem3 != null && user3 != null) {

                    if (holder.avatarView3 != null) {
                        holder.avatarView3.setAvatarUrl(AvatarUrls.getAvatarUrl(user3.userid, user3.update_avatar_time));
                        holder.avatarView3.setGuiZuLevel(user3.guizhu);
                        holder.avatarView3.setVipInfo(user3.vip_util, user3.viplevel);
                        holder.avatarView3.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_name3 != null) {
                        holder.tv_name3.setText(user3.nickname);
                        holder.tv_name3.setVisibility(View.VISIBLE);
                    }
                    if (holder.iv_gender3 != null) {
                        holder.iv_gender3.setGender(user3.gender);
                        holder.iv_gender3.setVisibility(View.VISIBLE);
                    }
                    if (holder.levelView3 != null) {
                        holder.levelView3.setLevel(user3.rank_id);
                        holder.levelView3.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_rankdes3 != null) {

                        if (mMode == 3) {
                            holder.tv_rankdes3.setMode(rankDesMode);
                            holder.tv_rankdes3.setRankDes(rankItem.day, rankItem.hour,
                                    rankItem.minutes);
                        }
                        else {
                            if (desModule == 2) {
                                holder.tv_rankdes3.setMode(rankDesMode);
                                holder.tv_rankdes3.setRankDes(rankItem2.total, rankItem3.total);
                            }
                            else {
                                holder.tv_rankdes3.setMode(rankDesMode);
                                holder.tv_rankdes3.setRankDes(rankItem3.total);
                            }
                        }
                        holder.tv_rankdes3.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (holder.avatarView3 != null) {
                        holder.avatarView3.setAvatarResId(R.drawable.rank_defualt_hear);
                        holder.avatarView3.setGuiZuLevel("");
                        holder.avatarView3.setVipInfo("", "");
                        holder.avatarView3.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_name3 != null) {
                        holder.tv_name3.setText("虚位以待");
                    }
                    if (holder.iv_gender3 != null) {
                        holder.iv_gender3.setVisibility(View.INVISIBLE);
                    }
                    if (holder.levelView3 != null) {
                        holder.levelView3.setVisibility(View.INVISIBLE);
                    }
                    if (holder.tv_rankdes3 != null) {
                        holder.tv_rankdes3.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Every view is null-checked because the plain and top-three layouts hold different
            // sets of views. Only the views the inflated layout contains get bound.
            if (holder.tv_name != null) {
                holder.tv_name.setText(user.nickname);
            }
            if (holder.avatarView != null) {
                holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
                holder.avatarView.setGuiZuLevel(user.guizhu);
                holder.avatarView.setVipInfo(user.vip_util, user.viplevel);
            }
            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(user.gender);
            }
            if (holder.levelView != null) {
                holder.levelView.setLevel(user.rank_id);
            }
            if (holder.iv_status != null) {
                // The follow button shows the user's current follow state. A tap goes through the
                // listener's iv_status case to onFollowClick.
                holder.iv_status.setData(user.isFollow());

                holder.iv_status.setOnClickListener(listener);
            }
            if (holder.tv_sumary != null) {
                holder.tv_sumary.setSummary(user.summary);
            }
            if (holder.tv_rankdes != null) {

                // Mode 3 again shows time fields instead of totals, using this row's own entry.
                if (mMode == 3) {
                    holder.tv_rankdes.setMode(rankDesMode);
                    holder.tv_rankdes.setRankDes(rankItem.day, rankItem.hour,
                            rankItem.minutes);
                }
                else {
                    // In the two-value form, the row is compared with the entry ranked just above
                    // it.
                    if (desModule == 2) {

                        // the previous entry in the ranking, used to show the gap to it
                        RankItem rankItem4 = null;
                        // In module 17, position 1 is fourth place, so the entry above it is the
                        // header's third place (getItem(0).rankItem3), which may be null. Later
                        // positions use the previous list item. In other modules, position 0 has
                        // no entry above it, and position 3 compares getItem(2).total with its own
                        // total.
                        if (nowModule == 17) {
                            if (position == 1) {
                                rankItem4 = getItem(0).rankItem3;
                            }
                            else {
                                rankItem4 = getItem(position - 1);
                            }
                        }
                        else {
                            if (position != 0) {
                                rankItem4 = getItem(position - 1);
                            }
                        }

                        // When no previous entry exists, an empty string stands in for the
                        // previous total, the same as for first place in the header.
                        if (rankItem4 != null) {
                            holder.tv_rankdes.setMode(rankDesMode);
                            holder.tv_rankdes.setRankDes(rankItem4.total, rankItem.total);
                        }
                        else {
                            holder.tv_rankdes.setMode(rankDesMode);
                            holder.tv_rankdes.setRankDes("", rankItem.total);
                        }

                    }
                    else {
                        holder.tv_rankdes.setMode(rankDesMode);
                        holder.tv_rankdes.setRankDes(rankItem.total);
                    }

                }

            }
            if (holder.v_bq != null) {
                int size = 0;
                if (user.yinxiang != null) {
                    size = user.yinxiang.size();
                }
            }
            // Values of changeType other than 0 and 1 leave both views as the layout inflated
            // them.
            if (changeType == 0) {
                if (holder.v_bq != null && holder.levelView != null) {
                    holder.v_bq.setVisibility(View.VISIBLE);
                    holder.levelView.setVisibility(View.GONE);
                }
            }
            else if (changeType == 1) {
                if (holder.v_bq != null && holder.levelView != null) {
                    holder.v_bq.setVisibility(View.GONE);
                    holder.levelView.setVisibility(View.VISIBLE);
                }
            }
            // A row tap reaches the listener's default case, which opens the profile only when no
            // first-place user is attached. Taps on a filled header outside its slot containers
            // therefore do nothing.
            holder.itemView.setOnClickListener(listener);

        }
        else {
            // The footer is stretched to mainView's width, or to the screen width when no main
            // view is set, so that it spans the whole list.
            if (mainView != null) {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            else {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            }

            // At most one load-more request is made per reset of isLoadMore. The flag is set even
            // when no listener is attached.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null)
                    listLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Holds the row user plus up to three header users and routes each tap by the id of the
     * clicked view. Header containers open the matching place's profile, and the follow button
     * toggles following for the row user.
     */
    private class RankItemClickListener implements View.OnClickListener {

        private User user;
        private User firstUser;

        /**
         * These setters are called on every bind, so on non-header rows they usually carry the
         * row's own sub-items. Those are normally null, which lets the default case open the row
         * user's profile.
         */
        public void setFirstUser(User firstUser) {
            this.firstUser = firstUser;
        }

        public void setSecondUser(User secondUser) {
            this.secondUser = secondUser;
        }

        public void setThirdUser(User thirdUser) {
            this.thirdUser = thirdUser;
        }

        private User secondUser;
        private User thirdUser;

        public RankItemClickListener(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.avatarView1RL:
                case R.id.info1LL:
                    RankListHelper.openUserProfile(mActivity, firstUser);
                    break;
                case R.id.avatarView2RL:
                case R.id.info2LL:
                    RankListHelper.openUserProfile(mActivity, secondUser);
                    break;
                case R.id.avatarView3RL:
                case R.id.info3LL:
                    RankListHelper.openUserProfile(mActivity, thirdUser);
                    break;
                case R.id.iv_status:
                    // The follow flag is passed as the raw string from the user object.
                    // onFollowClick decides between follow and unfollow from it.
                    onFollowClick(user.is_follow, user.userid);
                    break;

                default:
                    if (firstUser == null) {
                        // The profile opens only when there is no first user. This keeps header
                        // rows from opening a profile for taps outside their slots.
                        RankListHelper.openUserProfile(mActivity, user);
                    }
                    break;
            }
        }
    }

    /**
     * Creates the UserDataManager lazily from the activity's application on first use. mActivity
     * must therefore be set, and it must be a BaseActivity because of the casts below. A flag of
     * "1" means the user is already followed and leads to unfollow. Any other value, including
     * null, leads to follow.
     */
    private void onFollowClick(String isFollow, String userid) {
        if (userHelper == null) {
            userHelper = new UserDataManager(mActivity.getApplication());
        }

        if ("1".equals(isFollow)) {
            userHelper.unfollowUser(((BaseActivity) mActivity), userid);
        }
        else {
            userHelper.followUser(((BaseActivity) mActivity), userid);
        }
    }

}
