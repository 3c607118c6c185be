/*
 * A FragmentPagerAdapter whose pages are the fragments of a list provided ahead of time. getItem
 * hands back the list element for a position. FragmentPagerAdapter calls getItem only for a
 * position whose fragment is not already in the FragmentManager.
 */
package lib.viewpager.banner.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 以现成 Fragment 列表为页的适配器
 */
public class AbsBannerFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

	private final Context mContext;
	protected ArrayList<F> mDatas;

	public AbsBannerFragmentAdapter(Context context, FragmentManager fm, ArrayList<F> datas) {
		super(fm);
		mContext = context;
		mDatas = datas;
	}

	public Context getContext() {
		return mContext;
	}

	@NonNull
	@Override
	public F getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so getItem is never reached with a null list.
		return mDatas == null ? 0 : mDatas.size();
	}
}
