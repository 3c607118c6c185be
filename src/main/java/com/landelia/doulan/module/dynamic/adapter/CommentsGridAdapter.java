/*
 * Feeds comment items into a recycler list and shows a loading footer wherever the list holds a
 * null entry. getItemViewType picks the footer or row type from whether the item is null,
 * createItemView inflates the matching layout, and createViewHolder wraps either one in a
 * CommentListHolder. When the footer binds, afterBindViewHolder stretches it to full width and
 * asks the listener for the next page, guarded by the isLoadMore flag that the owner resets.
 */
package com.landelia.doulan.module.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.dynamic.CommentItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

/**
 * 评论网格列表
 */
public  class CommentsGridAdapter extends BaseAdapter<CommentListHolder,CommentItem>
{
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    private int mItemWidth;
    private int nowModule = 9;
    private Activity mActivity;
    private int spanSize;
    private int itemSpace;
    private boolean isDynamicSelf = false;
    private LoadMoreListener listLoadMoreListener;
    /**
     * Stays true from the moment a footer bind requests more data until the owner calls
     * setIsLoadMore(false); while it is true, further footer binds do not call onLoadMore again.
     */
    private boolean isLoadMore = false;
    private View mainView;

    public CommentsGridAdapter(Context context, ArrayList<CommentItem> objects)
    {
        super(context, objects);
    }

    //当前模块
    public void setNowModule(int module)
    {
        nowModule = module;
    }

    //是否自己的动态
    public void setDynamicSelf(boolean value)
    {
        isDynamicSelf = value;
    }

    public void setActivity(Activity activity)
    {
        mActivity = activity;
    }

    public void setSpanSize(int size)
    {
        spanSize = size;
    }

    //是否在加载更多
    public void setIsLoadMore(boolean loadmore)
    {
        isLoadMore = loadmore;
    }

    //加载更多事件
    public void setListLoadMoreListener(LoadMoreListener listener)
    {
        listLoadMoreListener = listener;
    }

    /**
     * A null entry is the only thing that makes a position the footer, so the owner must add null
     * to the list for the loading row to appear.
     */
    @Override
    public int getItemViewType(int position)
    {
        CommentItem item = getItem(position);
        if(item == null)
        {
            return LAYOUT_TYPE_LOADMORE;
        }
        else
        {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    /**
     * The footer type inflates the loading footer; the normal type inflates the comment row.
     */
    @Override
    public View createItemView(ViewGroup parent,int viewType) {
        //加载更多
        if(viewType == LAYOUT_TYPE_LOADMORE)
        {
            return LayoutInflater.from( getContext() ).inflate(R.layout.item_common_list_loading_footer, parent, false);
        }
        else
        {
            return LayoutInflater.from( getContext() ).inflate(R.layout.item_comment_list, parent, false);
        }

    }

    @Override
    protected  CommentListHolder createViewHolder(ViewGroup parent,View itemView,int viewType)
    {
        // Footer views get a CommentListHolder too; its view fields may stay null there because
        // the footer layout is not the comment row.
        return new CommentListHolder( itemView );
    }

    public void setMainView(View view)
    {
        mainView = view;
    }

    private class CommentsGridItemClickListener implements View.OnClickListener
    {
        private CommentItem item;
        public CommentsGridItemClickListener(CommentItem _item)
        {
            item = _item;
        }

        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {

            }
        }

    }
    @Override
    protected void afterBindViewHolder(CommentListHolder holder, int position)
    {
        CommentItem item =  getItem(position);
        if(item != null)
        {
        }
        else
        {
            // Without a main view the footer width falls back to the screen width in pixels;
            // otherwise it matches the main view's current width, which is zero if that view has
            // not been laid out yet.
            if(mainView == null)
            {
                Context context = getContext();
                DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(context);
                holder.itemView.getLayoutParams().width = metrics.widthPixels;
            }
            else
            {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            //加载更多
            if(isLoadMore == false)
            {
                isLoadMore = true;
                if(listLoadMoreListener != null)
                {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

}
