/*
 * RecyclerView adapter over an ArrayList held by reference. Creation is split into making the item
 * view and wrapping it in a subclass holder. Binding goes to afterBindViewHolder with the adapter
 * position, which is also the data index. Changes to the list still need the usual notify calls.
 */
package lib.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 列表数据适配器：子类给出条目 View（或构造时给布局id）、ViewHolder 和绑定
 */
public abstract class AbsBaseDataAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

	private final Context mContext;
	protected ArrayList<T> mDatas;
	/**
	 * The two-argument constructor sets this to 0, so a subclass using that constructor must
	 * override createItemView.
	 */
	private int mLayoutResId;

	public AbsBaseDataAdapter(Context context, ArrayList<T> data) {
		this(context, 0, data);
	}

	public AbsBaseDataAdapter(Context context, int layoutResId, ArrayList<T> data) {
		mContext = context;
		mLayoutResId = layoutResId;
		mDatas = data;
	}

	public Context getContext() {
		return mContext;
	}

	public ArrayList<T> getDatas() {
		return mDatas;
	}

	public T getItem(int position) {
		// Returns null instead of throwing when the list is null or the position is out of range.
		return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return mDatas == null ? 0 : mDatas.size();
	}

	protected View createItemView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
	}

	protected abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

	protected abstract void afterBindViewHolder(VH holder, int position);

	@NonNull
	@Override
	public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The view is inflated first, then handed to the subclass holder factory.
		return createViewHolder(parent, createItemView(parent, viewType), viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull VH holder, int position) {
		afterBindViewHolder(holder, position);
	}
}
