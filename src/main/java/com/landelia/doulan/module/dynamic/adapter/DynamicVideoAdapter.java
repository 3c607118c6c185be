/*
 * Binds DynamicItem entries into a grid of video and live cards, where a null entry marks a
 * loading footer that asks the listener for the next page. getItemViewType picks one of three
 * layouts from whether the item is null or living, and createItemView inflates it; every type
 * shares DynamicListHolder. afterBindViewHolder computes and caches card sizes from the column
 * count, pads each card by its column, and fills the cover, counts, name, avatar and like icon.
 * Taps go through ItemClickListener to a profile, a like toggle, a buy prompt for locked items, or
 * the detail page. setSpanSize must be called before the first bind and setActivity before any
 * tap.
 */
package com.landelia.doulan.module.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.shoufei.BuyVideoTip;
import com.landelia.doulan.module.livelist.LiveListHelper;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.BitmapLoader;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class DynamicVideoAdapter extends BaseAdapter<DynamicListHolder,DynamicItem> {

    private DynamicListHelper dynamicListHelper;
    private Activity mActivity;
    private LoadMoreListener listLoadMoreListener;
    private DynamicItem mOpItem;
    private BuyVideoTip buyVideoTip;
    private int spanSize;
    /**
     * Compared against 38 when the cover height is set.
     */
    private int nowModule = 8;

    private View mainView;
    /**
     * Cached sizes in pixels; zero means not yet computed, and they are never reset, so a later
     * width or span change keeps the old values.
     */
    private int mItemWidth;
    private int mCoverWidth;
    private int itemSpace;
    private int itemSpaceExtra;
    /**
     * Latch against repeated page requests: it is set when the footer binds and is cleared only
     * through setIsLoadMore.
     */
    private boolean isLoadMore = false;
    /**
     * When true, avatar taps do not open a profile.
     */
    private boolean isInUserInfo = false;

    /**
     * View types returned by getItemViewType and matched in createItemView.
     */
    private static final int LAYOUT_TYPE_LOADMORE = 0;

    private static final int LAYOUT_TYPE_NORMAL_LIVING = 1;
    private static final int LAYOUT_TYPE_NORMAL_VIDEO = 2;

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }
    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }
    public void setInUserInfo(boolean inUserInfo) {
        isInUserInfo = inUserInfo;
    }
    public DynamicVideoAdapter(Context context, ArrayList<DynamicItem> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        DynamicItem item = getItem(position);
        // A null entry in the data marks the loading footer.
        if (item == null) {
            return LAYOUT_TYPE_LOADMORE;
        }
        if(item.isLiving()){
            return LAYOUT_TYPE_NORMAL_LIVING;
        }
        return LAYOUT_TYPE_NORMAL_VIDEO;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        }else if(viewType == LAYOUT_TYPE_NORMAL_VIDEO){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_gridvideo, parent, false);
        }else if(viewType == LAYOUT_TYPE_NORMAL_LIVING){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_living, parent, false);
        }
        // Any other view type falls back to the grid-video card.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_gridvideo, parent, false);
    }

    @Override
    protected DynamicListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // The footer also gets a DynamicListHolder; its fields are read only for non-null items.
        return new DynamicListHolder(itemView);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(DynamicListHolder holder, int position) {
        DynamicItem item = getItem(position);
        if(item==null){
            // The footer spans the full width, from mainView if set, otherwise from the screen.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // Only the first footer bind since the latch was cleared calls onLoadMore; later binds
            // do nothing until setIsLoadMore(false).
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
            return;
        }
        // A new listener is made on each bind so that taps act on the item now shown, not one from
        // a recycled row.
        ItemClickListener itemClickListener = new ItemClickListener(item);

        // Sizes are computed once and cached; spanSize must be set above zero before the first
        // bind, or the division fails. If mainView has not been laid out yet, its width 0 gives a
        // 0 item width, and both widths are computed again on a later bind.
        if (mItemWidth == 0) {
            if (mainView == null) {
                mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;
            } else {
                mItemWidth = mainView.getWidth() / spanSize;
            }
        }
        if(itemSpace == 0){
            itemSpace = getContext().getResources().getDimensionPixelSize(R.dimen.dynamic_gridvideo_space);
            itemSpaceExtra = getContext().getResources().getDimensionPixelSize(R.dimen.dynamic_gridvideo_space_extra);
        }
        if (mCoverWidth <= 0) {
            // Worked example with spanSize 2, mItemWidth 540, itemSpace 4 and itemSpaceExtra 8:
            // (1080 - 16 - 16) / 2 gives 524. If mItemWidth was 0 the result is negative, so this
            // line runs again on a later bind.
            mCoverWidth = (mItemWidth*spanSize-itemSpaceExtra*2-spanSize*2*itemSpace)/spanSize;
        }


        // Column position decides how the spare width is split into left and right padding
        int posNow = position % spanSize;

        // With the numbers above, the first column gets left padding 12 and right 540 - 524 - 12 =
        // 4, keeping the outer edge wider than the inner gap.
        if(posNow == 0){
            holder.itemView.setPadding(itemSpace+itemSpaceExtra,itemSpace,mItemWidth-mCoverWidth-itemSpace-itemSpaceExtra,itemSpace);
        }else if(posNow == spanSize-1){
            // The last column mirrors the first: 4 on the left and 12 on the right.
            holder.itemView.setPadding(mItemWidth-mCoverWidth-itemSpace-itemSpaceExtra, itemSpace, itemSpaceExtra+itemSpace, itemSpace);
        }else{
            // Middle columns, which exist only when spanSize is above 2, split the spare width
            // evenly.
            holder.itemView.setPadding((mItemWidth-mCoverWidth)/2, itemSpace, (mItemWidth-mCoverWidth)/2, itemSpace);
        }
        if(nowModule == 38){
            // The cover height is 1.333 times the item width, not the cover width.
            holder.coverRL.getLayoutParams().height = (int) (mItemWidth*1.333f);
        }else{
            holder.coverRL.getLayoutParams().height = (int) (mItemWidth*1.333f);
        }
        // Each non-null item is expected to carry a user, since its banner, name and avatar fields
        // are read without a null check.
        User user = item.user;
        if(holder.iv_cover!=null){
            // Locked items load their cover through loadLockedImage; both paths use the user's
            // live_banner.
            if(item.needShowLock()){
                ImageLoader.loadLockedImage(getContext(),holder.iv_cover, AvatarUrls.getBannerUrl(user.live_banner));
            }else{
                ImageLoader.loadImage(getContext(),holder.iv_cover, AvatarUrls.getBannerUrl(user.live_banner));
            }
        }
        if(holder.tv_viewnum!=null){
            holder.tv_viewnum.setText(item.view_num);
        }
        if(holder.tv_likenum!=null){
            holder.tv_likenum.setText(item.like_num);
        }
        if(holder.tv_content!=null){
            holder.tv_content.setText(item.content);
        }
        if(holder.tv_name!=null){
            holder.tv_name.setText(user.nickname);
        }
        if(holder.avatarView!=null){
            // The avatar url is built from the user id and update_avatar_time.
            holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid,user.update_avatar_time));
            holder.avatarView.setGuiZuLevel(user.guizhu);
            holder.avatarView.setVip(user.vip_util,user.viplevel);
            holder.avatarView.setOnClickListener(itemClickListener);
        }
        if(holder.iv_likestatus!=null){
            // The icon shows the item's current isZan state; a tap does not change it here.
            if(item.isZan()){
                holder.iv_likestatus.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.like_on));
            }else{
                holder.iv_likestatus.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.like_no));
            }
            holder.iv_likestatus.setOnClickListener(itemClickListener);
        }
        if(holder.iv_lock!=null){
            if(item.needShowLock()){
                holder.iv_lock.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the lock icon's space in the layout.
                holder.iv_lock.setVisibility(View.INVISIBLE);
            }
        }
        // Taps anywhere else on the card fall to the default branch of ItemClickListener.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    public void setDynamicListHelper(DynamicListHelper dynamicListHelper){
        this.dynamicListHelper = dynamicListHelper;
    }

    /**
     * Chooses cancel or like from the item's current isZan flag. Nothing happens without a helper,
     * and the activity from setActivity must be a BaseActivity or the cast throws.
     */
    private void doLike(DynamicItem item){
        if(dynamicListHelper!=null){
            if(item.isZan()){
                dynamicListHelper.cancelLikeDynamic((BaseActivity) mActivity,item.id);
            }else{
                dynamicListHelper.likeDynamic((BaseActivity) mActivity,item.id);
            }
        }
    }
    /**
     * Asks the helper to unlock the item by id; nothing happens without a helper.
     */
    private void doUnLock(DynamicItem item){
        if(dynamicListHelper!=null){
            dynamicListHelper.unlock((BaseActivity) mActivity,item.id);
        }
    }

    /**
     * One BuyVideoTip is made lazily and reused. Its listener reads mOpItem when unlock is
     * pressed, so it acts on the item from the latest call, not the one from when the tip was
     * built.
     */
    private void showBuyVideoTip(DynamicItem item) {
        mOpItem = item;
        if (buyVideoTip == null) {
            buyVideoTip = new BuyVideoTip(mActivity);
            buyVideoTip.setOnUnlockListener(new BuyVideoTip.OnUnlockListener() {
                @Override
                public void onUnlock() {
                    doUnLock(mOpItem);
                }
            });
        }
        // The cost shown is refreshed from each item before the tip opens.
        buyVideoTip.setCost(item.photo_cost);
        buyVideoTip.show();
    }

    /**
     * Sends a tap on a card by the id of the tapped view.
     */
    private class ItemClickListener implements View.OnClickListener{

        private DynamicItem item;

        public ItemClickListener(DynamicItem item){
            this.item = item;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.avatarView:
                    // On a user's own info screen, tapping the avatar does nothing.
                    if(!isInUserInfo){
                        UserProfileNavigator.open(mActivity, item.user.userid);
                    }
                    break;
                case R.id.iv_likestatus:
                    doLike(item);
                    break;
                default:
                    // Locked items show the buy prompt instead of opening the detail page.
                    if(item.needShowLock()){
                        showBuyVideoTip(item);
                    }else{
                        DynamicListHelper.openDetail(mActivity,item);
                    }
                    break;
            }
        }
    }

}
