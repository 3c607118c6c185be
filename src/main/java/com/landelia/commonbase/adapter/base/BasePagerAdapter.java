/*
 * Abstract page adapter over a list of T that only forwards the context and data to
 * AbsBasePageAdapter.
 */
package com.landelia.commonbase.adapter.base;

import android.content.Context;

import java.util.ArrayList;

import lib.viewpager.banner.adapter.AbsBasePageAdapter;

public abstract class BasePagerAdapter<T> extends AbsBasePageAdapter<T> {

    public BasePagerAdapter(Context context, ArrayList<T> mDatas) {
        super(context, mDatas);
    }
}
