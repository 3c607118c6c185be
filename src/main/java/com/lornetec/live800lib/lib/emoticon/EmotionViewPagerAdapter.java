/*
 * Supplies the emoji picker's pages, each a GridView inside a RelativeLayout and backed by an
 * EmojiGridAdapter starting at position times perPage. The page count and per-page size are fixed
 * in the constructor from the EmojiConfig. Every grid receives the given width and the height
 * minus 12dp. Clicks from all grids go to the one shared emojiListener.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class EmotionViewPagerAdapter extends PagerAdapter {
    private int mEmotionLayoutWidth = 0;
    private int mEmotionLayoutHeight = 0;
    private int pageCount = 0;
    EmojiConfig emojiConfig = null;
    final int perPage;// 每页的表情数;
    private DrawLoader iLoadDraw = null;
    EmotionSelectListener listener;

    public EmotionViewPagerAdapter(Context context, int width, int height, EmotionSelectListener listener, EmojiConfig config, DrawLoader iLoadDraw) {
        mEmotionLayoutWidth = width;
        mEmotionLayoutHeight = height - dp2px(context, 12);
        emojiConfig = config;
        this.listener = listener;
        this.iLoadDraw = iLoadDraw;
        // One cell per page is left out of the emoji count: with 4 columns and 2 rows, perPage is
        // 7 and page 2 starts at emoji 14.
        perPage = emojiConfig.getColumns() * emojiConfig.getRows() - 1;
        pageCount = (int) Math.ceil(emojiConfig.getEmojiCount() / (emojiConfig.getColumns() * emojiConfig.getRows() - 1.0f));
    }

    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // Reports at least one page, so an empty emoji set still yields a single page.
        return pageCount == 0 ? 1 : pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        RelativeLayout rl = new RelativeLayout(context);
        rl.setGravity(Gravity.CENTER);
        GridView gv = new GridView(context);
        // A fully transparent selector hides the pressed-cell highlight.
        gv.setSelector(new ColorDrawable(0));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_TOP);
        gv.setLayoutParams(params);
        gv.setGravity(Gravity.CENTER);
        // Stores the page index on the grid, since a single listener serves every page.
        gv.setTag(position);
        gv.setOnItemClickListener(emojiListener);

        EmojiGridAdapter gridAdapter = new EmojiGridAdapter(context, mEmotionLayoutWidth, mEmotionLayoutHeight, position * perPage, iLoadDraw, emojiConfig);
        gv.setAdapter(gridAdapter);

        gv.setNumColumns(emojiConfig.getColumns());
        rl.addView(gv);
        container.addView(rl);
        // The page root itself is the key object, which isViewFromObject matches by identity and
        // destroyItem removes.
        return rl;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Field initializers run before the constructor body, so this exists before any page is
     * instantiated.
     */
    public AdapterView.OnItemClickListener emojiListener = new EmojiItemClickListener(this);
}
