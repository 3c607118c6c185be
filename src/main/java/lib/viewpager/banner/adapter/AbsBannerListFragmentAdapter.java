/*
 * A pager adapter that builds a new fragment for each page with createFragment and adds or removes
 * it through one FragmentTransaction per update pass. ViewPager calls instantiateItem and
 * destroyItem between startUpdate and finishUpdate, so every add and remove in a pass lands in the
 * same transaction, which finishUpdate commits. Page fragments are not kept or saved after they
 * are destroyed.
 */
package lib.viewpager.banner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 以数据列表为页的适配器，每页的 Fragment 由 createFragment 按位置新建
 */
public abstract class AbsBannerListFragmentAdapter<F extends Fragment, T> extends PagerAdapter {

	private final Context mContext;
	private final FragmentManager mFragmentManager;
	protected ArrayList<T> mDatas;
	/**
	 * Opened lazily by transaction() and reset to null after each commit.
	 */
	private FragmentTransaction mTransaction;

	public AbsBannerListFragmentAdapter(Context context, FragmentManager fm, ArrayList<T> datas) {
		mContext = context;
		mFragmentManager = fm;
		mDatas = datas;
	}

	public Context getContext() {
		return mContext;
	}

	public T getItem(int position) {
		// Returns null for a null list or a position out of range instead of throwing.
		return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
	}

	public abstract F createFragment(int position);

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	private FragmentTransaction transaction() {
		if (mTransaction == null) mTransaction = mFragmentManager.beginTransaction();
		return mTransaction;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		F fragment = createFragment(position);
		// Adds into the container's id, so the pager must have a view id.
		transaction().add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		transaction().remove((Fragment) object);
	}

	@Override
	public void finishUpdate(@NonNull ViewGroup container) {
		if (mTransaction != null) {
			// Commits synchronously so the fragment views exist before isViewFromObject runs. The
			// commit is allowed after state is saved, in which case the change can be lost on
			// restore.
			mTransaction.commitNowAllowingStateLoss();
			mTransaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// Matches the page view to the fragment that owns it.
		return ((Fragment) object).getView() == view;
	}
}
