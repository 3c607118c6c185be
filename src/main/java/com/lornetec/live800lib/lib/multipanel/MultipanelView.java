/*
 * Paged grid of panel items with a row of page dots, rebuilt from the stored `MultipanelOptions`.
 * `setConfig` only stores the options. Building happens in `initView`, which `onSizeChanged` posts
 * so it runs with the measured width and height. The layout is inflated once; each later run
 * installs a new pager adapter, resets the dots and replaces the page-change listener.
 */
package com.lornetec.live800lib.lib.multipanel;

import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.util.MResource;

public class MultipanelView extends RelativeLayout {

    /**
     * 存放View的容器
     */
    private ViewPager viewPager;

    /**
     * 页面指示器
     */
    private LinearLayout pageIndicator;

    /**
     * 页面总数
     */
    int pageCount;
    /**
     * Must be set through `setConfig` before the first size change, since `initView` reads it.
     */
    private MultipanelOptions config;

    /**
     * ViewPage的适配器
     */
    private MultipanelPagerAdapter pagerAdapter;


    /**
     * 表情View的宽
     */
    private int layoutWidth = 0;

    /**
     * 表情View的高
     */
    private int layoutHeight = 0;

    public MultipanelView(Context context) {
        super(context);
    }

    public MultipanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        return (int) (dpValue * scale + 0.5f);
    }


    private void initView() {

        // Inflation happens only on the first run; later resizes reuse the same pager and
        // indicator.
        if (viewPager == null) {
            //布局
            LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "layout", "liv_view_multipanel"), this);

            // 获得实例
            viewPager = (ViewPager) findViewById(MResource.getIdByName(getContext(), "id", "vpEmotioin"));
            pageIndicator = (LinearLayout) findViewById(MResource.getIdByName(getContext(), "id", "llPageNumber"));
        }

        // 计算页面
        pageCount = (int) Math.ceil(config.getMultipanelConfig().getTotalCount() / (float) (config.getMultipanelConfig().getColumnCount() * config.getMultipanelConfig().getRowCount()));
        if (config == null) {
            throw new RuntimeException("ILoadDraw!=null&&IMultipanelConfig!=null&&MultipanelSelectedListener!=null");
        }

        /**
         * 在构造方法里把该配置文件传入就可以了，通过多态可以将emotionConfig当作父类传进去
         */
        pagerAdapter = new MultipanelPagerAdapter(getContext(), layoutWidth, layoutHeight, config.getSelectedListener(), config.getMultipanelConfig(), config.getLoadDraw());
        // Installing a fresh adapter rebuilds every page with the current dimensions.
        viewPager.setAdapter(pagerAdapter);

        // 更新当前页面
        this.updatePageIndicator(0, pageCount);
        // With a single page the dots are hidden.
        if (pageCount == 1) {
            this.pageIndicator.setVisibility(View.GONE);
        }

        // viewpager监听事件
        if (getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updatePageIndicator(position, pageCount);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updatePageIndicator(position, pageCount);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }
    }

    /**
     * Reuses existing dot views and only creates new ones. With 3 dots and a count of 5, dots 0 to
     * 2 are reused and 3 and 4 are created. With 5 dots and a count of 2, dots 0 and 1 are shown
     * and 2 to 4 are hidden. Only the dot at `selected` is marked selected, which is what the
     * selector drawable shows.
     */
    private void updatePageIndicator(int selected, int count) {
        int current = pageIndicator.getChildCount();

        int max = Math.max(current, count);
        for (int i = 0; i < max; i++) {
            ImageView imageView;
            if (count <= current) {
                if (i >= count) {
                    pageIndicator.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }

                imageView = (ImageView) pageIndicator.getChildAt(i);
            } else {
                if (i >= current) {
                    Context context = getContext();
                    imageView = new ImageView(context);
                    imageView.setBackgroundResource(MResource.getIdByName(context, "drawable", "liv_selector_view_pager_indicator"));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2px(context, 8), dp2px(context, 8));
                    imageView.setLayoutParams(params);
                    // The margins are set on the same params object before `addView`, so the new
                    // dot still receives them.
                    params.leftMargin = dp2px(context, 3);
                    params.rightMargin = dp2px(context, 3);
                    pageIndicator.addView(imageView);
                } else {
                    imageView = (ImageView) pageIndicator.getChildAt(i);
                }
            }

            // Each visible dot's view id becomes its page index.
            imageView.setId(i);
            imageView.setSelected(i == selected);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sizes are stored before `initView` runs, because it passes them to the pager
        // adapter.
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();

        //适用于屏幕发生旋转时的变化，重新适配，但是太耗资源
        // Posted, so the pager that initView inflates and fills is laid out in a pass of its own;
        // a layout it asks for while this one runs is lost and it stays without pages.
        post(this::initView);
    }

    /**
     * 防止快速点击
     *
     * @param click
     */
    public void setClick(boolean click) {
        // Does nothing until `initView` has created an adapter.
        if (pagerAdapter != null)
            pagerAdapter.setClick(click);
    }


    public void setConfig(MultipanelOptions config) {
        // Storing the options does not rebuild anything; the pages are built on the next size
        // change.
        this.config = config;
    }
}
