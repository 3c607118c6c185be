/*
 * Lets a list be shown without writing an adapter class: the caller supplies a binder that names a
 * layout for each view type and fills a CommonViewHolder for each item. A TypeBinder also becomes
 * the source of view types. Without one, every item has type 0 and the binder is asked only for
 * the layout of type 0.
 */
package com.landelia.doulan.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用的RecyclerView适配器
 *
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private List<T> items;
    private ViewBinder<T> binder;
    private TypeBinder<T> typeBinder;

    public CommonAdapter(List<T> items, ViewBinder<T> binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The binder receives the item, the holder, the item's view type and its position, so one
        // callback can serve several layouts.
        binder.convert(items.get(position), holder, getItemViewType(position), position);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.create(parent, binder.getLayoutRes(viewType));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeBinder == null ? 0 : typeBinder.getItemType(position);
    }


    public interface ViewBinder<T> {
        void convert(T t, CommonViewHolder holder, int itemType, int position);

        int getLayoutRes(int viewType);
    }

    public interface TypeBinder<T> extends ViewBinder<T> {

        /**
         * Receives only the position, so an implementer whose types depend on the item must look
         * the item up itself.
         */
        int getItemType(int position);
    }


    public CommonAdapter(List<T> items, TypeBinder<T> binder){
        this.items = items;
        this.binder = binder;
        // The same object serves as both view binder and type binder.
        this.typeBinder = binder;
    }

}
