/*
 * Abstract banner page adapter that forwards the context, the data list and, in one constructor, a
 * layout resource id to AbsBannerPageAdapter without change.
 */
package com.landelia.commonbase.adapter.base;

import android.content.Context;

import java.util.ArrayList;

import lib.viewpager.banner.adapter.AbsBannerPageAdapter;
import lib.viewpager.banner.adapter.BannerViewHolder;

public abstract class BaseBannerAdapter<VH extends BannerViewHolder, T> extends AbsBannerPageAdapter<VH, T> {

    public BaseBannerAdapter(Context context, ArrayList<T> data, int LayoutResId) {
        super(context, data, LayoutResId);
    }

    public BaseBannerAdapter(Context context, ArrayList<T> data) {
        super(context, data);
    }
}
