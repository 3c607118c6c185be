/*
 * Base pager adapter with a data list, a context and null-safe item access. isViewFromObject uses
 * identity, so the object a subclass returns from instantiateItem must be the page view itself.
 * Subclasses supply instantiateItem and destroyItem.
 */
package lib.viewpager.banner.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class AbsBasePageAdapter<T> extends PagerAdapter {

	private final Context mContext;
	protected ArrayList<T> mDatas;

	public AbsBasePageAdapter(Context context, ArrayList<T> datas) {
		mContext = context;
		mDatas = datas;
	}

	public Context getContext() {
		return mContext;
	}

	public T getItem(int position) {
		// Returns null for a null list or a position out of range.
		return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
