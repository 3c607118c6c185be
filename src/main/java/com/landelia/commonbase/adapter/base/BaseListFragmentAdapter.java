/*
 * Abstract fragment pager adapter whose list holds data items of type T, not fragments; it
 * forwards the context, the FragmentManager and the data to AbsBannerListFragmentAdapter
 * unchanged.
 */
package com.landelia.commonbase.adapter.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import lib.viewpager.banner.adapter.AbsBannerListFragmentAdapter;

public abstract class BaseListFragmentAdapter<F extends Fragment, T> extends AbsBannerListFragmentAdapter<F, T> {

    public BaseListFragmentAdapter(Context context, FragmentManager fm, ArrayList<T> datas) {
        super(context, fm, datas);
    }
}
