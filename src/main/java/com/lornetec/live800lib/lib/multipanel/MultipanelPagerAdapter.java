/*
 * Splits the configured item count into pages of columns × rows and builds one `GridView` per
 * page. Each grid is backed by a `MultipanelGridAdapter` that starts at that page's first item.
 * All grids share one item-click listener, built from this adapter, which holds the selection
 * callback and the `isClick` flag. At least one page is always reported, so an empty config still
 * shows a blank grid.
 */
package com.lornetec.live800lib.lib.multipanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class MultipanelPagerAdapter extends PagerAdapter {

    /**
     * 面板View的宽
     */
    private int mGridWidth = 0;

    /**
     * 面板View的高
     */
    private int mGridHeight = 0;

    /**
     * ViewPage总的页数
     */
    private int pageCount = 0;
    private IMultipanelConfig multipanelConfig = null;
    private ILoadDraw iLoadDraw = null;

    /**
     * 每页显示的个数
     */
    final int perPage;

    /**
     * 点击监听接口
     */
    MultipanelSelectedListener listener;

    /**
     * 防止快速点击
     */
    boolean isClick = true;

    /**
     * @param context
     * @param width        宽
     * @param height       高
     * @param listener
     * @param multipanelConfig  多面板配置
     * @param iLoadDraw    表情需要回调接口
     */
    public MultipanelPagerAdapter(Context context, int width, int height, MultipanelSelectedListener listener, IMultipanelConfig multipanelConfig, ILoadDraw iLoadDraw) {
        this.mGridWidth = width;
        // Grids receive the given height minus 12dp, converted with this class's `dp2px`.
        this.mGridHeight = height  - dp2px(context, 12);
        this.multipanelConfig = multipanelConfig;
        this.listener = listener;
        this.iLoadDraw = iLoadDraw;
        perPage = this.multipanelConfig.getColumnCount() * this.multipanelConfig.getRowCount();
        // Example: 10 items on a 4 × 2 grid gives 10 / 8 = 1.25, rounded up to 2 pages. Zero items
        // gives 0, which `getCount` turns into 1.
        this.pageCount = (int) Math.ceil(this.multipanelConfig.getTotalCount() / (float) (this.multipanelConfig.getColumnCount() * this.multipanelConfig.getRowCount()));
    }


    /**
     * 点击监听器
     */
    public AdapterView.OnItemClickListener itemClickListener = new MultipanelItemClickListener(this);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the page layout returned by `instantiateItem`.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount == 0 ? 1 : pageCount;
    }

    /**
     * 转换dp为px
     *
     * @param context
     * @param dpValue
     * @return
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 2.625 is 31.5,
        // which becomes 32px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        RelativeLayout vpLayout = new RelativeLayout(context);
        vpLayout.setGravity(Gravity.CENTER);

        GridView gridView = new GridView(context);

        //控制点击图片背景
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // `ALIGN_TOP` is added without an anchor id.
        params.addRule(RelativeLayout.ALIGN_TOP);

        gridView.setLayoutParams(params);
        gridView.setGravity(Gravity.CENTER);
        // The page index is kept on the grid, and the grid is the `AdapterView` the shared click
        // listener receives.
        gridView.setTag(position);
        gridView.setOnItemClickListener(itemClickListener);
        // The grid starts at item `position * perPage`; with 8 per page, page 2 starts at item 16.
        gridView.setAdapter(new MultipanelGridAdapter(
                context,
                mGridWidth,
                mGridHeight,
                position * perPage,
                iLoadDraw,
                multipanelConfig));
        gridView.setNumColumns(multipanelConfig.getColumnCount());

        vpLayout.addView(gridView);
        container.addView(vpLayout);
        return vpLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the layouts themselves, so an identity check is enough.
        return view == object;
    }

    /**
     * 防止快速点击
     *
     * @param click
     */
    public void setClick(boolean click) {
        isClick = click;
    }
}
