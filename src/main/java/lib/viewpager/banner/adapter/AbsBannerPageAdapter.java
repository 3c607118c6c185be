/*
 * A pager adapter that builds each page like a recycler item. An item view is inflated or created,
 * a subclass wraps it in a holder and binds data by position, and the holder's root view becomes
 * both the page added to the container and the key object ViewPager tracks.
 */
package lib.viewpager.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 轮播页适配器：每页由 createItemView/createViewHolder 建立，onBindViewHolder 绑定
 */
public abstract class AbsBannerPageAdapter<VH extends BannerViewHolder, T> extends PagerAdapter {

	private final Context mContext;
	protected ArrayList<T> mDatas;
	/**
	 * The two-argument constructor leaves this at 0, so subclasses that use that constructor must
	 * override createItemView.
	 */
	private int mLayoutResId;

	public AbsBannerPageAdapter(Context context, ArrayList<T> data, int layoutResId) {
		mContext = context;
		mDatas = data;
		mLayoutResId = layoutResId;
	}

	public AbsBannerPageAdapter(Context context, ArrayList<T> data) {
		this(context, data, 0);
	}

	public Context getContext() {
		return mContext;
	}

	public T getItem(int position) {
		return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public View createItemView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
	}

	public abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

	public abstract void onBindViewHolder(VH holder, int position);

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// viewType is always 0.
		View view = createItemView(container, 0);
		VH holder = createViewHolder(container, view, 0);
		onBindViewHolder(holder, position);
		container.addView(holder.itemView);
		return holder.itemView;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so all pages
		// are bound again.
		return POSITION_NONE;
	}
}
