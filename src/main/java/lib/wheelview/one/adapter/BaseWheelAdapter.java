/*
 * Holds a list of items for a wheel and leaves each row's view to subclasses through bindView,
 * which getView simply calls. WheelView does not set this adapter on its list directly; it wraps
 * it in padded rows and calls getView itself.
 */
package lib.wheelview.one.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮数据适配器，子类在 bindView 里给出每行视图
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

	protected List<T> mList = new ArrayList<>();

	public BaseWheelAdapter() {
	}

	public BaseWheelAdapter(Context context) {
	}

	public void setData(List<T> list) {
		// A null list becomes an empty one so getCount never fails; a non-null list is kept as
		// given, not copied.
		mList = list == null ? new ArrayList<>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
	}

	public abstract View bindView(int position, View convertView, ViewGroup parent);
}
