/*
 * Binds car-shop items into a grid of cells whose widths and paddings are worked out so every
 * cover image has the same width, equal gaps sit between columns, and an extra margin sits at the
 * two outer edges. The sizes are computed on the first bind, cached in fields and reused for every
 * later row. setSpanSize must be called with a non-zero value before binding, because the column
 * count is a divisor. Each bind also loads the image, name and price, and wires the buy and give
 * buttons to open the detail screen.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.ZuoJiaDetailActivity;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.api.ZuoJiaApi;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

import lib.util.DisplayUtil;

/**
 * 座驾adapter
 */
public class ZuoJiaAdapter extends BaseAdapter<ZuoJiaAdapter.ViewHolder, ZuoJiaItem> {

    /**
     * Cell width in pixels: screen width divided by spanSize. 0 means not yet computed; once set
     * it is never recomputed, even if spanSize changes.
     */
    private int mItemWidth;
    /**
     * Width of the cover area inside a cell, after the gaps are taken out. It is cached like
     * mItemWidth.
     */
    private int mCoverWidth;
    private int spanSize; //显示列数
    private int itemSpace; //间距
    private int itemSpaceExtra; //额外间距
    /**
     * Subtracted from the adapter position to get the grid index that picks a column. It is reset
     * to 0 whenever position 0 is bound.
     */
    private int positionfix = 0; //位置偏移
    private ZuoJiaApi helper;

    public interface ClickCallback {
        void onComplete();
    }

    public ZuoJiaAdapter(Context context, ArrayList<ZuoJiaItem> cfgIconItems) {
        super(context, cfgIconItems);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_horse_list, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Must be non-zero and set before the first bind, since the width maths divides by it.
     */
    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setHelper(ZuoJiaApi helper) {
        this.helper = helper;
    }

    @Override
    protected void afterBindViewHolder(final ViewHolder holder, final int position) {
        ZuoJiaItem item = getItem(position);

        if (position == 0)
            this.positionfix = 0;


        //列表宽度，平均分
        if (mItemWidth == 0) {
            // For example, 1080 px across 3 columns gives 360 per cell.
            mItemWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;
        }


        if (itemSpace == 0) {
            itemSpace = getContext().getResources().getDimensionPixelSize(
                    R.dimen.dimen_carshop_grid_space);
            itemSpaceExtra = getContext().getResources().getDimensionPixelSize(
                    R.dimen.dimen_carshop_grid_space_extra);
        }

        //图片列表，左右都有间距，且左宽 = 右宽 ，边缘多加一个间距
        if (mCoverWidth == 0) {
            // Takes all gaps out of the full row width, then splits the rest evenly. With cell
            // 360, 3 columns, itemSpace 10 and itemSpaceExtra 5: (1080 - 10 - 60) / 3 = 336, using
            // integer division.
            mCoverWidth = (mItemWidth * spanSize - itemSpaceExtra * 2 - spanSize * 2 * itemSpace) / spanSize;
        }

        final int pos = position - positionfix;

        // Each branch keeps left + right padding equal to mItemWidth - mCoverWidth. With the
        // numbers above, the first column gets 15 left and 9 right, the last column 9 and 15, and
        // middle columns 12 each. When spanSize is 1, the first branch always wins.
        if (pos % spanSize == 0) {
            //第一列，左间距为内间距+边缘多加的间距
            holder.itemView.setPadding(itemSpace + itemSpaceExtra, itemSpace,
                    mItemWidth - mCoverWidth
                            - itemSpace - itemSpaceExtra, itemSpace);
        } else if (pos % spanSize == spanSize - 1) {
            //最后一列，右间距为内间距+边缘多加的间距
            holder.itemView.setPadding(
                    mItemWidth - mCoverWidth - itemSpace
                            - itemSpaceExtra, itemSpace, itemSpace + itemSpaceExtra,
                    itemSpace);
        } else {
            //中间列，左右间距各占一半
            holder.itemView.setPadding((mItemWidth - mCoverWidth) / 2,
                    itemSpace,
                    (mItemWidth - mCoverWidth) / 2,
                    itemSpace);
        }

        holder.itemView.getLayoutParams().width = mItemWidth;
        //Item宽 = Cover宽 + Item左间距 + Item右间距
        //Cover高 = Cover宽 * 1.4f
        if (holder.itemLL != null) {

            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemLL.getLayoutParams().width = mCoverWidth;
            holder.itemLL.getLayoutParams().height = (int) (mCoverWidth * 1.4f);
        } else {
            holder.itemView.getLayoutParams().height = mItemWidth;
        }


        // The item's images field is a path appended to a fixed URL prefix.
        ImageLoader.display(getContext(), holder.iv_car, AvatarUrls.IMAGE_URL_PREFIX + item.images);

        holder.tv_name.setText(item.name);
        // tv_price and tv_price_number are found only in some layouts, so each is null-checked.
        // tv_price shows "price/unit".
        if (holder.tv_price != null)
            holder.tv_price.setText(item.price + "/" + item.aging_unit);

        if (holder.tv_price_number != null)
            holder.tv_price_number.setText(item.price);

        // Both buttons share one listener class, which tells them apart by the clicked view's id.
        holder.tv_buy.setOnClickListener(new BuyGiveClickListener(item,holder));
        holder.tv_give.setOnClickListener(new BuyGiveClickListener(item,holder));

    }

    /**
     * findViewById returns null for ids missing from the inflated layout. Bind checks that for
     * itemLL, tv_price and tv_price_number, but not for the other views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_price, tv_price_number, tv_buy, tv_give;
        public ImageView iv_car, iv_balance;
        public LinearLayout itemLL;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            iv_car = (ImageView)itemView.findViewById(R.id.iv_car);
            itemLL = (LinearLayout)itemView.findViewById(R.id.itemLL);
            iv_balance = (ImageView)itemView.findViewById(R.id.iv_balance);
            tv_price_number = (TextView)itemView.findViewById(R.id.tv_price_number);
            tv_buy = (TextView)itemView.findViewById(R.id.tv_buy);
            tv_give = (TextView)itemView.findViewById(R.id.tv_give);
        }
    }

    public class BuyGiveClickListener implements View.OnClickListener {
        ZuoJiaItem item;
        ViewHolder holder;

        public BuyGiveClickListener(ZuoJiaItem item, ViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        /**
         * Both cases start the detail screen with the item. The "type" extra is the string "0" for
         * buy and "1" for give. Clicks on any other view id do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_buy:
                    Intent intent = new Intent();
                    intent.putExtra("type","0");
                    intent.putExtra("item",item);
                    ZuoJiaDetailActivity.start(getContext(),intent);
                    break;
                case R.id.tv_give:
                    intent = new Intent();
                    intent.putExtra("type","1");
                    intent.putExtra("item",item);
                    ZuoJiaDetailActivity.start(getContext(),intent);
                    break;
            }
        }
    }
}
