/*
 * Non-abstract adapter that hands a list of ready-made fragments and the FragmentManager to
 * AbsBannerFragmentAdapter, so it can be created directly without a subclass.
 */
package com.landelia.commonbase.adapter.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import lib.viewpager.banner.adapter.AbsBannerFragmentAdapter;

public class BaseBannerFragmentAdapter<F extends Fragment> extends AbsBannerFragmentAdapter<F> {

    public BaseBannerFragmentAdapter(Context context, FragmentManager fm, ArrayList<F> datas) {
        super(context, fm, datas);
    }
}
