/*
 * Lays out clan items in a grid and turns a null entry in the list into a full-width loading
 * footer. On the first normal bind it works out and caches the cell width, the spacing and a
 * square cover size, then pads each cell by its column and fills the cover and text views from the
 * item. Binding the footer fires the load-more listener once and sets isLoadMore, which stays true
 * until the owner calls setIsLoadMore(false). setSpanSize must be called before any normal item is
 * bound, and setActivity before a cell is tapped, because a tap opens the clan detail screen
 * through ActivityRouter.
 */
package com.landelia.doulan.module.clan.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.clan.JiaZuItem;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class JiaZuGridAdapter extends BaseAdapter<JiaZuListHolder, JiaZuItem> {
    /**
     * A null list entry gets this type and is shown as the loading footer.
     */
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private Activity mActivity;
    private int nowModule = 35;//当前模块
    /**
     * Stops repeated load-more calls when the footer is bound again while one request is still
     * under way.
     */
    private boolean isLoadMore = false;//是否正在请求更多数据
    private LoadMoreListener listLoadMoreListener;//列表加载更多数据监听
    /**
     * Columns per row; must be positive before binding, since both the width and the position are
     * divided by it.
     */
    private int spanSize;//row个数
    /**
     * Zero means not worked out yet; it is computed on the first normal bind and then kept.
     */
    private int mItemWidth;//单个的宽度
    private int itemSpace;//item间距
    private View mainView;//列表父view
    /**
     * Cached side length of the square cover, derived from mItemWidth and itemSpace.
     */
    private int mCoverWidth;//封面宽度

    public JiaZuGridAdapter(Context context, ArrayList<JiaZuItem> list) {
        super(context, list);
    }

    public void setNowModule(int module) {
        this.nowModule = module;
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

    @Override
    public int getItemViewType(int position) {
        JiaZuItem item = getItem(position);
        if (item == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_jiazulist_grid, parent, false);
        }
        // Any other view type falls back to the grid cell layout.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_jiazulist_grid, parent, false);
    }

    @Override
    protected JiaZuListHolder createViewHolder(ViewGroup mParent, View convertView, int position) {
        return new JiaZuListHolder(convertView);
    }

    /**
     * 设置列表所在view，让item更加适合
     */
    public void setMainView(View view) {
        mainView = view;
    }

    @Override
    protected void afterBindViewHolder(final JiaZuListHolder holder, final int position) {
        final JiaZuItem item = getItem(position);
        if (item != null) {
            //其它数据
            GridItemClickListener gridItemClickListener = new GridItemClickListener(item);
            // Cell width is the parent view's width, or the screen width when no parent was set,
            // divided by spanSize; for 1080 px and spanSize 3 that gives 360 px.
            if (mItemWidth == 0) {
                if (mainView == null) {
                    mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;
                } else {
                    mItemWidth = mainView.getWidth() / spanSize;
                }
            }

            if (itemSpace == 0) {
                itemSpace = getContext().getResources().getDimensionPixelSize(R.dimen.clan_gridlist_space);
            }
            if (mCoverWidth == 0) {
                // Three spaces come off because edge cells carry 2 + 1 spaces of side padding;
                // with a 360 px cell and a 10 px space the cover is 330 px.
                mCoverWidth = mItemWidth - itemSpace * 3;
            }

            // Column within the row: with spanSize 3, positions 0 and 3 get the wide left padding,
            // 2 and 5 the wide right padding, and 1 and 4 equal padding. With spanSize 1 every
            // cell takes the first branch.
            int between = position % spanSize;
            if (between == 0) {
                holder.itemView.setPadding(itemSpace * 2, itemSpace, itemSpace, itemSpace);
            } else if (between == spanSize - 1) {
                holder.itemView.setPadding(itemSpace, itemSpace, itemSpace * 2, itemSpace);
            } else {
                holder.itemView.setPadding(itemSpace, itemSpace, itemSpace, itemSpace);
            }

            //修正封面宽高
            if (holder.coverRL != null) {
                // Using the same value for width and height keeps the cover square.
                holder.coverRL.getLayoutParams().width = mCoverWidth;
                holder.coverRL.getLayoutParams().height = mCoverWidth;
            }
            if (holder.iv_cover != null) {
                // item.img is turned into a full address before the image is loaded.
                ImageLoader.loadImage(getContext(), holder.iv_cover, AvatarUrls.getFullUrl(item.img));
            }
            if (holder.tv_type != null) {
                holder.tv_type.setType(item);
            }
            if (holder.tv_name != null) {
                holder.tv_name.setText(item.clanname);
            }
            if (holder.tv_zhuzhang != null) {
                holder.tv_zhuzhang.setText(item.nickname);
            }
            if (holder.tv_zhubonum != null) {
                holder.tv_zhubonum.setText(item.actor_num);
            }
            if (holder.tv_membernum != null) {
                holder.tv_membernum.setText(item.member_num);
            }
            // A new listener on each bind, so a recycled cell opens the item it currently shows.
            holder.itemView.setOnClickListener(gridItemClickListener);
        } else {
            if (mainView == null) {
                // The footer spans the whole row instead of a single cell.
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            if (!isLoadMore) {
                // Set before calling out so that a rebind during the callback cannot fire a second
                // request.
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Carries the bound item; opening the detail screen needs the mActivity given through
     * setActivity.
     */
    private class GridItemClickListener implements View.OnClickListener {
        private JiaZuItem item;

        public GridItemClickListener(JiaZuItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // The clan id travels to the detail screen in the CLANID extra.
            intent.putExtra("CLANID", item.clanid);
            ActivityRouter.get("JIAZUDETAILACTIVITY").startActivity(mActivity, intent);
        }
    }
}
