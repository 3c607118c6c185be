/*
 * Turns a flat ArrayList into a sectioned list by inserting a header row wherever the group key
 * changes between neighbouring items. A cached table maps each adapter position to a data index or
 * a header marker. The table is rebuilt lazily on the next count, type or bind call after any
 * notify call or a size change. Headers and items get separate view types. Every create and bind
 * hook receives a data index, never an adapter position. Each header hook is a chain of
 * overridable aliases that ends in one default.
 */
package lib.recyclerview.grouprecyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 分组列表：相邻条目分组键相同归为一组，每组前插一个组头。绑定组头与条目时给出的都是数据下标。
 * 子类可用 getHeaderString/getSectionKey/getGroupKey 之一给分组键，组头视图、ViewHolder、绑定同理。
 */
public abstract class AbsBaseDataGroupAdapter<GH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, T>
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Header rows use this type and item rows always use 0, so createViewHolder always receives 0.
	 */
	private static final int TYPE_GROUP = Integer.MIN_VALUE + 7;

	private final Context mContext;
	protected ArrayList<T> mDatas;
	private int mGroupLayoutResId;
	private int mChildLayoutResId;
	/** 列表位置 -> 数据下标；组头记为 -(数据下标+1) */
	private final ArrayList<Integer> positions = new ArrayList<>();
	/**
	 * Starts true so the first query builds the table.
	 */
	private boolean dirty = true;
	/**
	 * The list size at the last rebuild. A size change forces a rebuild even without a notify
	 * call; an edit that keeps the size needs one.
	 */
	private int dataCount;

	public AbsBaseDataGroupAdapter(Context context, ArrayList<T> data) {
		this(context, 0, 0, data);
	}

	public AbsBaseDataGroupAdapter(Context context, int groupLayoutResId, ArrayList<T> data) {
		this(context, groupLayoutResId, 0, data);
	}

	public AbsBaseDataGroupAdapter(Context context, int groupLayoutResId, int childLayoutResId, ArrayList<T> data) {
		mContext = context;
		mGroupLayoutResId = groupLayoutResId;
		mChildLayoutResId = childLayoutResId;
		mDatas = data;
		// The adapter observes its own notifications, so any notify call marks the position table
		// stale.
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				dirty = true;
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				dirty = true;
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				dirty = true;
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				dirty = true;
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				dirty = true;
			}
		});
	}

	public Context getContext() {
		return mContext;
	}

	public ArrayList<T> getDatas() {
		return mDatas;
	}

	public T getItem(int position) {
		return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
	}

	/**
	 * The default key is null for every item. Two nulls compare equal, so without an override
	 * every item shares one group under a single header at the top.
	 */
	public String getHeaderString(int position) {
		return null;
	}

	public String getSectionKey(int position) {
		return getHeaderString(position);
	}

	/**
	 * The table reads this key. It falls back to getSectionKey and then to getHeaderString, so
	 * overriding any one of the three sets the key.
	 */
	public String getGroupKey(int position) {
		return getSectionKey(position);
	}

	/**
	 * Inflates the group layout id, which the shorter constructors leave as 0. In that case one of
	 * the three header view methods must be overridden.
	 */
	public View createGroupItemView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(mContext).inflate(mGroupLayoutResId, parent, false);
	}

	public View createHeadView(ViewGroup parent, int viewType) {
		return createGroupItemView(parent, viewType);
	}

	public View createGroupView(ViewGroup parent, int viewType) {
		return createHeadView(parent, viewType);
	}

	/**
	 * Returns null unless a subclass overrides this method or one of its two aliases,
	 * createHeadHolder and createGroupViewHolder.
	 */
	protected GH createGroupHolder(ViewGroup parent, View itemView, int viewType) {
		return null;
	}

	protected GH createHeadHolder(ViewGroup parent, View itemView, int viewType) {
		return createGroupHolder(parent, itemView, viewType);
	}

	protected GH createGroupViewHolder(ViewGroup parent, View itemView, int viewType) {
		return createHeadHolder(parent, itemView, viewType);
	}

	public void onBindHeaderViewHolder(GH holder, int position) {
	}

	public void bindHeadHolder(GH holder, int position) {
		onBindHeaderViewHolder(holder, position);
	}

	/**
	 * onBindViewHolder calls this with the data index of the first item in the group. It falls
	 * through to onBindHeaderViewHolder.
	 */
	public void bindGroupViewHolder(GH holder, int position) {
		bindHeadHolder(holder, position);
	}

	protected View createItemView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(mContext).inflate(mChildLayoutResId, parent, false);
	}

	protected abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

	protected abstract void afterBindViewHolder(VH holder, int position);

	/**
	 * Each item i is stored as i, preceded by -(i+1) when it starts a group. For example, keys A,
	 * A, B give [-1, 0, 1, -3, 2]: the count is 5, and position 3 is the header for data index 2.
	 */
	private ArrayList<Integer> positions() {
		int n = mDatas == null ? 0 : mDatas.size();
		if (dirty || n != dataCount) {
			positions.clear();
			String last = null;
			for (int i = 0; i < n; i++) {
				String key = getGroupKey(i);
				// Item 0 always opens a group, so a non-empty list begins with a header, while an
				// empty list has no rows at all.
				if (i == 0 || !TextUtils.equals(key, last)) positions.add(-(i + 1));
				last = key;
				positions.add(i);
			}
			dataCount = n;
			dirty = false;
		}
		return positions;
	}

	@Override
	public int getItemCount() {
		return positions().size();
	}

	@Override
	public int getItemViewType(int position) {
		// Headers are negative markers and data indexes start at 0, so the sign alone separates
		// the two.
		return positions().get(position) < 0 ? TYPE_GROUP : 0;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == TYPE_GROUP) {
			return createGroupViewHolder(parent, createGroupView(parent, viewType), viewType);
		}
		return createViewHolder(parent, createItemView(parent, viewType), viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int p = positions().get(position);
		// -p - 1 turns a marker back into a data index; for example, -3 gives 2. The casts rely on
		// the holder having been created for this row's view type.
		if (p < 0) bindGroupViewHolder((GH) holder, -p - 1);
		else afterBindViewHolder((VH) holder, p);
	}
}
